/*
 * Click handler that forwards to shareToInstagram on the ShareImage it was built with, ignoring
 * the clicked view.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.view.View;

class ShareOptionListenerG implements android.view.View.OnClickListener{ 
final ShareImage shareImage; 
ShareOptionListenerG(ShareImage share) 
{ 
shareImage=share; 
} 
 
public void onClick(View arg0) 
{ 
shareImage.shareToInstagram(); 
} 
 
}
