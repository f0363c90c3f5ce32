/*
 * Click handler that forwards to shareToWhatsApp on the ShareImage it was built with, ignoring the
 * clicked view.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.view.View;

class ShareOptionListenerB implements android.view.View.OnClickListener{ 
final ShareImage shareImage; 
ShareOptionListenerB(ShareImage share) 
{ 
shareImage=share; 
} 
 
public void onClick(View arg0) 
{ 
shareImage.shareToWhatsApp(); 
} 
 
}
