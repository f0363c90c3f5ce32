/*
 * On a tap, rebuilds the framed photo with composeFrame for the current frameIndex, using
 * cachedBitmapB when spareCounter is 1 and sourceBitmap otherwise. It then shows the buttons
 * layout and hides the ok, cancel, seek-bar and RGB controls.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.view.View;

/**
 * Shows the framed photo for the current counter state and restores the
 * buttons layout.
 */
class SecondToggleClickListener implements View.OnClickListener {
	final Second second;

	SecondToggleClickListener(Second second) {
		this.second = second;
	}

	@Override
	public void onClick(View v) {

		if (second.spareCounter == 1) {
			Second.userPhotoView.setImageBitmap(second.composeFrame(
					second.frameIndex, Second.cachedBitmapB));

		} else {
			// Any value other than 1 is set to 2 before composing from the source bitmap.
			second.spareCounter = 2;

			Second.userPhotoView.setImageBitmap(second.composeFrame(
					second.frameIndex, Second.sourceBitmap));

		}

		Second.buttonsLayout.clearAnimation();
		Second.buttonsLayout.setVisibility(View.VISIBLE);
		Second.cancelButton.setVisibility(View.INVISIBLE);
		Second.okButton.setVisibility(View.INVISIBLE);
		Second.rgbSeekBarLayout.setVisibility(View.INVISIBLE);
		Second.seekBarLayout.setVisibility(View.INVISIBLE);
		Second.rgbButtonsLayout.setVisibility(View.INVISIBLE);

	}

}
