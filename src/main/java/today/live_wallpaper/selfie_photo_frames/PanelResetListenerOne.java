/*
 * Click handler that returns Second to its main button bar. It hides the OK and cancel buttons,
 * both seek-bar layouts and earsLayout.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.view.View;

class PanelResetListenerOne implements android.view.View.OnClickListener
{
	final Second second;
	PanelResetListenerOne(Second s)
	{
		second=s;
	}
	public void onClick(View v) 
	{
		Second.buttonsLayout.clearAnimation();
			Second.buttonsLayout.setVisibility(View.VISIBLE);
			Second.cancelButton.setVisibility(View.INVISIBLE);
			Second.okButton.setVisibility(View.INVISIBLE);
			Second.seekBarLayout.setVisibility(View.INVISIBLE);
			Second.rgbSeekBarLayout.setVisibility(View.INVISIBLE);
			Second.earsLayout.setVisibility(View.INVISIBLE);
			// currentBitmap becomes the new sourceBitmap and cachedBitmapA.
			Second.sourceBitmap=Second.currentBitmap;
			Second.cachedBitmapA=Second.sourceBitmap;
			// Clearing selectedFlag makes the next frame pick store currentBitmap as selectedImage
			// again.
			second.selectedFlag=false;
	}
}
