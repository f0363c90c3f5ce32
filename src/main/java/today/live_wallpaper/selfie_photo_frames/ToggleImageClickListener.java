/*
 * Click handler that redraws the framed photo from a saved bitmap and restores Second's main
 * button bar. It hides the OK and cancel buttons, both seek-bar layouts and earsLayout.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.view.View;

class ToggleImageClickListener implements android.view.View.OnClickListener
{ 
final Second second; 
ToggleImageClickListener(Second s)
{ 
second = s; 
} 
public void onClick(View v) 
{ 
// When spareCounter is 1 the frame is drawn over cachedBitmapA. Any other value is first set to 2
// and sourceBitmap is used instead, so a value of 0 becomes 2.
if(second.spareCounter==1) 
{ 
Second.userPhotoView.setImageBitmap(second.composeFrame(second.frameIndex, Second.cachedBitmapA)); 
} 
else 
{ 
second.spareCounter=2; 
Second.userPhotoView.setImageBitmap(second.composeFrame(second.frameIndex, Second.sourceBitmap)); 
} 
Second.buttonsLayout.clearAnimation();
Second.buttonsLayout.setVisibility(View.VISIBLE);
Second.cancelButton.setVisibility(View.INVISIBLE);
Second.okButton.setVisibility(View.INVISIBLE);
Second.rgbSeekBarLayout.setVisibility(View.INVISIBLE);
Second.seekBarLayout.setVisibility(View.INVISIBLE);
Second.earsLayout.setVisibility(View.INVISIBLE);
} 
}
