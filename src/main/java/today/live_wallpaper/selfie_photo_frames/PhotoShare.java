/*
 * Shows the picture the editor last produced, read from Second.cropped, and offers two ways on:
 * the first icon opens My Creation (ShareImage) and the second returns to the start screen and
 * closes this one. The two colour filters are shared; ShareImage takes its tint filters from here.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shown after a save: the saved picture, an icon to My Creation (ShareImage) and one back to the
 * start screen for a new picture.
 */
public class PhotoShare extends Activity {
	/**
	 * Color.argb(100, 0, 0, 0) over SRC_ATOP lays black at alpha 100 of 255 (about 39%) only over
	 * the icon's drawn pixels, darkening it while transparent areas stay clear.
	 */
	public static ColorFilter pressedFilter = new PorterDuffColorFilter(
			Color.argb(100, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
	/**
	 * A fully transparent colour over SRC_ATOP changes no pixel, so setting this filter undoes
	 * pressedFilter.
	 */
	public static ColorFilter normalFilter = new PorterDuffColorFilter(
			Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
	ImageView primaryIcon, secondaryIcon, tertiaryIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_share);
		((ImageView) findViewById(R.id.saved_image)).setImageBitmap(Second.cropped);
		primaryIcon = (ImageView) findViewById(R.id.primary_icon);
		secondaryIcon = (ImageView) findViewById(R.id.secondary_icon);
		tertiaryIcon = (ImageView) findViewById(R.id.tertiary_icon);
		primaryIcon.setOnTouchListener(new PrimaryIconTouchListener(this));
		secondaryIcon.setOnTouchListener(new SecondaryIconTouchListener(this));
		tertiaryIcon.setOnTouchListener(new TertiaryIconTouchListener(this));
		primaryIcon.setOnClickListener(new PhotoShareFirstClickListener(this));
		secondaryIcon.setOnClickListener(new PhotoShareSecondClickListener(this));
	}

	void handleFirstClick() {
		startActivity(new Intent(this, ShareImage.class));
	}

	void handleSecondClick() {
		// FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing MainActivity in the
		// task, so the user lands on the start screen instead of on the editor; finish() closes
		// this screen too.
		startActivity(new Intent(this, MainActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		finish();
	}
}
