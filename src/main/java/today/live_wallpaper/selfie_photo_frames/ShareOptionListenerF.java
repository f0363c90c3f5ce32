package today.live_wallpaper.selfie_photo_frames;

import android.view.View;

/**
 * Shares the image by email through ShareImage.
 */
class ShareOptionListenerF implements android.view.View.OnClickListener{ 
final ShareImage a; 
ShareOptionListenerF(ShareImage share) 
{ 
a=share; 
} 
 
public void onClick(View arg0) 
{ 
a.shareByEmail(); 
} 
 
}
