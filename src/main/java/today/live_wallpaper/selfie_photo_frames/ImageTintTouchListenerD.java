/*
 * Press feedback for instagramButton on ShareImage. Press down applies translucentFilter, and
 * release or cancel restores transparentFilter.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.view.MotionEvent;
import android.view.View;

class ImageTintTouchListenerD implements android.view.View.OnTouchListener { 
final ShareImage shareImage; 
ImageTintTouchListenerD(ShareImage share) 
{ 
shareImage=share; 
} 
 
public boolean onTouch(View v, MotionEvent event) { 
if(event.getAction()==MotionEvent.ACTION_DOWN) { 
 
shareImage.instagramButton.setColorFilter(ShareImage.translucentFilter); 
} 
else if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) { 
shareImage.instagramButton.setColorFilter(ShareImage.transparentFilter); 
} 
 
// Returning false leaves the event unconsumed, so the button's click listener still fires.
return false; 
} 
 
}
