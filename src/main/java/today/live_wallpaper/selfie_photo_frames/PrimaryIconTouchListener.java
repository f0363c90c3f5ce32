/*
 * Tints PhotoShare's primary icon with the pressed filter on touch down and restores the normal
 * filter on up or cancel.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tints the primary icon of PhotoShare while it is pressed.
 */
class PrimaryIconTouchListener implements View.OnTouchListener {

	final PhotoShare photoShare;

	PrimaryIconTouchListener(PhotoShare ps) {
		photoShare = ps;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			photoShare.primaryIcon.setColorFilter(PhotoShare.pressedFilter);
		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			photoShare.primaryIcon.setColorFilter(PhotoShare.normalFilter);

		}
		// Returning false leaves the event unconsumed, so a click listener on the icon still
		// receives it.
		return false;
	}

}
