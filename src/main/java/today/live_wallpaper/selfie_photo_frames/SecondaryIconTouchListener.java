package today.live_wallpaper.selfie_photo_frames;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tints the secondary icon of PhotoShare while it is pressed.
 */
class SecondaryIconTouchListener implements View.OnTouchListener {

	final PhotoShare photoShare;

	SecondaryIconTouchListener(PhotoShare ps) {
		photoShare = ps;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			photoShare.secondaryIcon.setColorFilter(PhotoShare.pressedFilter);
		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			photoShare.secondaryIcon.setColorFilter(PhotoShare.normalFilter);

		}
		// Returning false keeps the event unconsumed so the icon's click listener still fires.
		// Only DOWN, UP and CANCEL change the tint.
		return false;
	}

}
