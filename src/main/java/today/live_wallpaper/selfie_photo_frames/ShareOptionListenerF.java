/*
 * Click handler that forwards to shareByEmail on the ShareImage it was built with, ignoring the
 * clicked view.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.view.View;

class ShareOptionListenerF implements android.view.View.OnClickListener{ 
final ShareImage shareImage; 
ShareOptionListenerF(ShareImage share) 
{ 
shareImage=share; 
} 
 
public void onClick(View arg0) 
{ 
shareImage.shareByEmail(); 
} 
 
}
