package today.live_wallpaper.selfie_photo_frames;

import android.view.View;

/**
 * Shares to WhatsApp through ShareImage.
 */
class ShareOptionListenerB implements android.view.View.OnClickListener{ 
final ShareImage a; 
ShareOptionListenerB(ShareImage share) 
{ 
a=share; 
} 
 
public void onClick(View arg0) 
{ 
a.shareToWhatsApp(); 
} 
 
}
