/*
 * Handles a reset tap: stops animations on the static Second views, plays the instance's bounce
 * animation on the back view, hides both seek-bar layouts and sets mode to 1.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.view.View;

/**
 * Clears the button animations, starts the back animation and hides the seek
 * bar layouts.
 */
class SecondResetClickListener implements View.OnClickListener {
	final Second second;

	SecondResetClickListener(Second second) {
		this.second = second;
	}

	@Override
	public void onClick(View v) {
		Second.buttonsLayout.clearAnimation();
		Second.rgbView.clearAnimation();
		Second.saturationView.clearAnimation();
		Second.saveView.clearAnimation();
		Second.backgroundView.clearAnimation();
		Second.originalView.clearAnimation();

		Second.backView.startAnimation(second.bounceAnim);

		Second.rgbSeekBarLayout.setVisibility(View.INVISIBLE);
		Second.seekBarLayout.setVisibility(View.INVISIBLE);
		second.mode = 1;
	}

}
