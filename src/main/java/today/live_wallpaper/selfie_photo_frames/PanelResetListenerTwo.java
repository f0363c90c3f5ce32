/*
 * Click handler that returns Second to its main button bar. It hides the OK and cancel buttons,
 * both seek-bar layouts and rgbButtonsLayout.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.view.View;

class PanelResetListenerTwo implements android.view.View.OnClickListener
{
	final Second second;
	PanelResetListenerTwo(Second s)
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
			Second.rgbButtonsLayout.setVisibility(View.INVISIBLE);
			// currentBitmap becomes the new sourceBitmap and cachedBitmapB.
			Second.sourceBitmap=Second.currentBitmap;
			Second.cachedBitmapB=Second.sourceBitmap;
			// Clearing selectedFlag makes the next frame pick store currentBitmap as selectedImage
			// again.
			second.selectedFlag=false;
	}
}
