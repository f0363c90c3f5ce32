/*
 * Shows the gallery photo inside one of ten selfie frames, lets the user change its saturation and
 * colour balance, and saves the framed result. onCreate binds the views and listener objects, then
 * draws the frame picked by FrameIndex.framePosition through getFrameBitmap. It registers the
 * activity as listener of bounceAnim, so when that animation ends onAnimationEnd acts on the mode
 * field: back to the gallery, a frame picker dialog, save, the saturation panel, the RGB panel, or
 * a reset. The filter methods read the seek bars and publish their output through the static
 * filteredBitmap and currentBitmap. A save captures captureLayout, trims transparent margins and
 * writes a JPEG.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class Second extends Activity implements Animation.AnimationListener {
	/**
	 * Written by getRedFiltered, getGreenFiltered and getBlueFiltered just before the matching
	 * apply method reads them, so these four only hold meaning for the filter call in progress.
	 */
	float colorOffset;
	float redScale;
	float greenScale;
	float blueScale;
	/**
	 * The static views, bitmaps and context are set in onCreate and can be reached from other
	 * classes without a Second reference; they keep whatever the most recently created instance
	 * stored.
	 */
	public static Context context;
	Dialog dialog;
	public static ImageView userPhotoView, backgroundView, saveView, backView, saturationView, rgbView, originalView;
	/**
	 * In this file cachedBitmapA and cachedBitmapB are only cleared, by the mode 6 reset;
	 * filteredBitmap is overwritten with a fresh bitmap by every saturate or colour filter call.
	 */
	public static Bitmap cachedBitmapA, cachedBitmapB, filteredBitmap;
	public static LinearLayout seekBarLayout, earsLayout, rgbButtonsLayout, rgbSeekBarLayout;
	public static Button okButton, cancelButton, rgbOkButton, rgbCancelButton;
	public static SeekBar seekBar2, sbred, sbgreen, sbblue;
	int pos;
	RelativeLayout.LayoutParams params;
	RelativeLayout captureLayout;
	int actualWidth, actualHeight;
	public static LinearLayout buttonsLayout;
	Animation rightScaleAnim;
	Animation bounceAnim;
	public static Bitmap cropped;
	/**
	 * sourceBitmap is the input each filter reads; onCreate and the mode 6 reset point it at
	 * selectedImage.
	 */
	public static Bitmap sourceBitmap;
	public boolean selectedFlag;
	/**
	 * One-based case number for getFrameBitmap, from 1 to 10; onCreate derives it from
	 * FrameIndex.framePosition.
	 */
	public int frameIndex;
	/**
	 * Read once when the instance is built; getFrameBitmap replaces it with a scaled copy, so
	 * after the first render it no longer holds the gallery bitmap itself.
	 */
	public Bitmap selectedImage = Image_Selection_From_Gallery.selectedBitmap;
	/**
	 * Chooses the action onAnimationEnd takes, using the values 1 to 6; any other value makes that
	 * callback do nothing.
	 */
	int mode;
	int spareCounter;
	public static Bitmap capturedBitmap;
	/**
	 * Set to the unfiltered photo in onCreate and on reset, and to the newest filter output after
	 * each filter call.
	 */
	public static Bitmap currentBitmap;

	/**
	 * Builds a new ARGB_8888 bitmap the size of the decoded frame drawable, draws the scaled photo
	 * into a fixed window and then paints the frame over it. Case 1 scales the photo to 203 by 315
	 * and places it at left 280, top 122, so it covers x 280 to 483 and y 122 to 437.
	 */
	protected Bitmap getFrameBitmap(int position) {

		Bitmap overlayBorder = null;
		Canvas comboImage = null;
		Bitmap result = null;
		Rect border = null;
		// Cases map to drawables out of name order, for example case 3 uses slefi_4 and case 7
		// uses slefi_3; this order must stay in step with the pager array in onAnimationEnd.
		switch (position) {
		case 1:

			overlayBorder = BitmapFactory.decodeResource(getResources(),
					R.drawable.slefi_1);

			result = Bitmap.createBitmap(overlayBorder.getWidth(),
					overlayBorder.getHeight(), Bitmap.Config.ARGB_8888);

			comboImage = new Canvas(result);

			// Stores the scaled copy back in the field, so a later call rescales the already
			// scaled picture rather than the gallery original.
			selectedImage = Bitmap.createScaledBitmap(selectedImage,
					203, 315, true);

			Rect rsf = new Rect(280, 122, selectedImage.getWidth() + 280,
					selectedImage.getHeight() + 122);
			border = rsf;
			break;
		case 2:

			overlayBorder = BitmapFactory.decodeResource(getResources(),
					R.drawable.slefi_2);

			result = Bitmap.createBitmap(overlayBorder.getWidth(),
					overlayBorder.getHeight(), Bitmap.Config.ARGB_8888);

			comboImage = new Canvas(result);

			selectedImage = Bitmap.createScaledBitmap(selectedImage,
					203, 315, true);

			Rect rsf2 = new Rect(337, 122, selectedImage.getWidth() + 337,
					selectedImage.getHeight() + 122);
			border = rsf2;
			break;
		case 3:

			overlayBorder = BitmapFactory.decodeResource(getResources(),
					R.drawable.slefi_4);

			result = Bitmap.createBitmap(overlayBorder.getWidth(),
					overlayBorder.getHeight(), Bitmap.Config.ARGB_8888);

			comboImage = new Canvas(result);
			selectedImage = Bitmap.createScaledBitmap(selectedImage,
					241, 381, true);

			Rect rsf3 = new Rect(337, 150, selectedImage.getWidth() + 337,
					selectedImage.getHeight() + 150);
			border = rsf3;
			break;
		case 4:

			overlayBorder = BitmapFactory.decodeResource(getResources(),
					R.drawable.slefi_5);

			result = Bitmap.createBitmap(overlayBorder.getWidth(),
					overlayBorder.getHeight(), Bitmap.Config.ARGB_8888);
			comboImage = new Canvas(result);
			selectedImage = Bitmap.createScaledBitmap(selectedImage,
					269, 353, true);

			Rect rsf4 = new Rect(540, 130, selectedImage.getWidth() + 540,
					selectedImage.getHeight() + 130);
			border = rsf4;
			break;
		case 5:

			overlayBorder = BitmapFactory.decodeResource(getResources(),
					R.drawable.slefi_8);

			result = Bitmap.createBitmap(overlayBorder.getWidth(),
					overlayBorder.getHeight(), Bitmap.Config.ARGB_8888);

			comboImage = new Canvas(result);

			selectedImage = Bitmap.createScaledBitmap(selectedImage,
					229, 409, true);

			Rect rsf5 = new Rect(380, 140, selectedImage.getWidth() + 380,
					selectedImage.getHeight() + 140);
			border = rsf5;
			break;
		case 6:

			overlayBorder = BitmapFactory.decodeResource(getResources(),
					R.drawable.slefi_9);

			result = Bitmap.createBitmap(overlayBorder.getWidth(),
					overlayBorder.getHeight(), Bitmap.Config.ARGB_8888);
			comboImage = new Canvas(result);
			selectedImage = Bitmap.createScaledBitmap(selectedImage,
					269, 355, true);

			Rect rsf6 = new Rect(190, 170, selectedImage.getWidth() + 190,
					selectedImage.getHeight() + 170);
			border = rsf6;
			break;
		case 7:

			overlayBorder = BitmapFactory.decodeResource(getResources(),
					R.drawable.slefi_3);

			result = Bitmap.createBitmap(overlayBorder.getWidth(),
					overlayBorder.getHeight(), Bitmap.Config.ARGB_8888);

			comboImage = new Canvas(result);

			selectedImage = Bitmap.createScaledBitmap(selectedImage,
					403, 229, true);

			Rect rsf7 = new Rect(337, 120, selectedImage.getWidth() + 337,
					selectedImage.getHeight() + 120);
			border = rsf7;
			break;
		case 8:

			overlayBorder = BitmapFactory.decodeResource(getResources(),
					R.drawable.slefi_6);

			result = Bitmap.createBitmap(overlayBorder.getWidth(),
					overlayBorder.getHeight(), Bitmap.Config.ARGB_8888);

			comboImage = new Canvas(result);

			selectedImage = Bitmap.createScaledBitmap(selectedImage,
					482, 295, true);

			Rect rsf8 = new Rect(110, 200, selectedImage.getWidth() + 110,
					selectedImage.getHeight() + 200);
			border = rsf8;
			break;
		case 9:

			overlayBorder = BitmapFactory.decodeResource(getResources(),
					R.drawable.slefi_7);

			result = Bitmap.createBitmap(overlayBorder.getWidth(),
					overlayBorder.getHeight(), Bitmap.Config.ARGB_8888);

			comboImage = new Canvas(result);

			selectedImage = Bitmap.createScaledBitmap(selectedImage,
					407, 240, true);

			Rect rsf9 = new Rect(320, 250, selectedImage.getWidth() + 320,
					selectedImage.getHeight() + 250);
			border = rsf9;
			break;
		case 10:

			overlayBorder = BitmapFactory.decodeResource(getResources(),
					R.drawable.slefi_10);

			result = Bitmap.createBitmap(overlayBorder.getWidth(),
					overlayBorder.getHeight(), Bitmap.Config.ARGB_8888);

			comboImage = new Canvas(result);

			selectedImage = Bitmap.createScaledBitmap(selectedImage,
					426, 227, true);

			Rect rsf10 = new Rect(330, 310, selectedImage.getWidth() + 330,
					selectedImage.getHeight() + 310);
			border = rsf10;
			break;

		default:
			break;
		}

		// The source rectangle covers the whole scaled photo and has the same size as the
		// destination window, so drawBitmap copies it at 1:1.
		Rect rsloop = new Rect(0, 0, selectedImage.getWidth(),
				selectedImage.getHeight());

		comboImage.drawBitmap(selectedImage, rsloop, border, null);
		// Drawn after the photo, so opaque frame pixels cover it and the photo only shows through
		// the frame's transparent areas.
		comboImage.drawBitmap(overlayBorder, 0, 0, null);

		return result;
	}


	/**
	 * Same frame table and window positions as getFrameBitmap, but the photo comes in as a
	 * parameter. Reassigning ph_full only changes the local reference, so neither the caller's
	 * variable nor selectedImage is changed.
	 */
	protected Bitmap composeFrame(int position, Bitmap ph_full) {
		Rect rsf = null;		
		Bitmap border = null;
		Bitmap result2 = null;
		Canvas comboImage2 = null;

		switch (position) {
		case 1:

			border = BitmapFactory.decodeResource(getResources(),
					R.drawable.slefi_1);

			result2 = Bitmap.createBitmap(border.getWidth(),
					border.getHeight(), Bitmap.Config.ARGB_8888);

			comboImage2 = new Canvas(result2);

			ph_full = Bitmap.createScaledBitmap(ph_full, 203, 315, true);

			rsf = new Rect(280, 122, ph_full.getWidth() + 280,
					ph_full.getHeight() + 122);

			break;
		case 2:

			border = BitmapFactory.decodeResource(getResources(),
					R.drawable.slefi_2);

			result2 = Bitmap.createBitmap(border.getWidth(),
					border.getHeight(), Bitmap.Config.ARGB_8888);

			comboImage2 = new Canvas(result2);

			ph_full = Bitmap.createScaledBitmap(ph_full, 203, 315, true);

			rsf = new Rect(337, 122, ph_full.getWidth() + 337,
					ph_full.getHeight() + 122);

			break;
		case 3:

			border = BitmapFactory.decodeResource(getResources(),
					R.drawable.slefi_4);

			result2 = Bitmap.createBitmap(border.getWidth(),
					border.getHeight(), Bitmap.Config.ARGB_8888);

			comboImage2 = new Canvas(result2);

			ph_full = Bitmap.createScaledBitmap(ph_full, 241, 381, true);

			rsf = new Rect(337, 150, ph_full.getWidth() + 337,
					ph_full.getHeight() + 150);

			break;
		case 4:

			border = BitmapFactory.decodeResource(getResources(),
					R.drawable.slefi_5);

			result2 = Bitmap.createBitmap(border.getWidth(),
					border.getHeight(), Bitmap.Config.ARGB_8888);
			comboImage2 = new Canvas(result2);
			ph_full = Bitmap.createScaledBitmap(ph_full, 269, 353, true);

			rsf = new Rect(540, 130, ph_full.getWidth() + 540,
					ph_full.getHeight() + 130);
			break;
		case 5:

			border = BitmapFactory.decodeResource(getResources(),
					R.drawable.slefi_8);

			result2 = Bitmap.createBitmap(border.getWidth(),
					border.getHeight(), Bitmap.Config.ARGB_8888);

			comboImage2 = new Canvas(result2);

			ph_full = Bitmap.createScaledBitmap(ph_full, 229, 409, true);

			rsf = new Rect(380, 140, ph_full.getWidth() + 380,
					ph_full.getHeight() + 140);

			break;
		case 6:

			border = BitmapFactory.decodeResource(getResources(),
					R.drawable.slefi_9);

			result2 = Bitmap.createBitmap(border.getWidth(),
					border.getHeight(), Bitmap.Config.ARGB_8888);
			comboImage2 = new Canvas(result2);
			ph_full = Bitmap.createScaledBitmap(ph_full, 269, 355, true);

			rsf = new Rect(190, 170, ph_full.getWidth() + 190,
					ph_full.getHeight() + 170);

			break;
		case 7:

			border = BitmapFactory.decodeResource(getResources(),
					R.drawable.slefi_3);

			result2 = Bitmap.createBitmap(border.getWidth(),
					border.getHeight(), Bitmap.Config.ARGB_8888);

			comboImage2 = new Canvas(result2);

			ph_full = Bitmap.createScaledBitmap(ph_full, 403, 229, true);

			rsf = new Rect(337, 120, ph_full.getWidth() + 337,
					ph_full.getHeight() + 120);

			break;
		case 8:

			border = BitmapFactory.decodeResource(getResources(),
					R.drawable.slefi_6);

			result2 = Bitmap.createBitmap(border.getWidth(),
					border.getHeight(), Bitmap.Config.ARGB_8888);

			comboImage2 = new Canvas(result2);

			ph_full = Bitmap.createScaledBitmap(ph_full, 482, 295, true);

			rsf = new Rect(110, 200, ph_full.getWidth() + 110,
					ph_full.getHeight() + 200);

			break;
		case 9:

			border = BitmapFactory.decodeResource(getResources(),
					R.drawable.slefi_7);

			result2 = Bitmap.createBitmap(border.getWidth(),
					border.getHeight(), Bitmap.Config.ARGB_8888);

			comboImage2 = new Canvas(result2);

			ph_full = Bitmap.createScaledBitmap(ph_full, 407, 240, true);

			rsf = new Rect(320, 250, ph_full.getWidth() + 320,
					ph_full.getHeight() + 250);

			break;
		case 10:

			border = BitmapFactory.decodeResource(getResources(),
					R.drawable.slefi_10);

			result2 = Bitmap.createBitmap(border.getWidth(),
					border.getHeight(), Bitmap.Config.ARGB_8888);

			comboImage2 = new Canvas(result2);

			ph_full = Bitmap.createScaledBitmap(ph_full, 426, 227, true);

			rsf = new Rect(330, 310, ph_full.getWidth() + 330,
					ph_full.getHeight() + 310);

			break;

		default:
			break;
		}

		Rect rsloop = new Rect(0, 0, ph_full.getWidth(), ph_full.getHeight());

		comboImage2.drawBitmap(ph_full, rsloop, rsf, null);
		// As in getFrameBitmap, the frame goes on last so it sits above the photo.
		comboImage2.drawBitmap(border, 0, 0, null);

		return result2;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_layout);
		// Show the interstitial ad when it is due and already loaded
		if ((!MainActivity.showAdLater && MainActivity.adCount == 0
				|| MainActivity.showAdLater && MainActivity.adCount > 0)
				&& MainActivity.interstitialAd != null
				&& MainActivity.interstitialAd.isLoaded()) {
			MainActivity.interstitialAd.show();
		}
		userPhotoView = (ImageView) findViewById(R.id.userphoto1);
		saveView = (ImageView) findViewById(R.id.save);
		backgroundView = (ImageView) findViewById(R.id.backgrd);
		saturationView = (ImageView) findViewById(R.id.saturation);
		backView = (ImageView) findViewById(R.id.back);
		originalView = (ImageView) findViewById(R.id.origanal_image);
		rgbView = (ImageView) findViewById(R.id.rgb);
		okButton = (Button) findViewById(R.id.ok_btn);
		cancelButton = (Button) findViewById(R.id.cancel_btn);
		rgbOkButton = (Button) findViewById(R.id.rgbok_btn);
		rgbCancelButton = (Button) findViewById(R.id.rgbcancel_btn);
		captureLayout = (RelativeLayout) findViewById(R.id.capturelayout);

		buttonsLayout = (LinearLayout) findViewById(R.id.buttons_layout);
		earsLayout = (LinearLayout) findViewById(R.id.btnearselayout);
		rgbButtonsLayout = (LinearLayout) findViewById(R.id.btn_rgnb_linear);
		// Taken before getFrameBitmap runs below, so sourceBitmap and currentBitmap keep the
		// unscaled gallery bitmap while selectedImage is replaced with a scaled copy.
		sourceBitmap = this.selectedImage;
		context = getApplicationContext();
		// rightScaleAnim plays on buttonsLayout without a listener; only bounceAnim reports to
		// this activity, so only its end reaches onAnimationEnd.
		rightScaleAnim = AnimationUtils.loadAnimation(this, R.anim.rightscale);
		bounceAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.btn_bounce);
		bounceAnim.setAnimationListener(this);
		buttonsLayout.startAnimation(rightScaleAnim);
		seekBar2 = (SeekBar) findViewById(R.id.seekBar2);
		seekBarLayout = (LinearLayout) findViewById(R.id.seekBarlinear2);
		rgbSeekBarLayout = (LinearLayout) findViewById(R.id.rgb_seekbar_lay);
		sbred = (SeekBar) findViewById(R.id.sb_red);
		sbgreen = (SeekBar) findViewById(R.id.sb_green);
		sbblue = (SeekBar) findViewById(R.id.sb_blue);
		// Screen size in pixels, kept in actualWidth and actualHeight.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		actualHeight = displaymetrics.heightPixels;
		actualWidth = displaymetrics.widthPixels;
		currentBitmap = this.selectedImage;
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		// Each listener gets this activity, so it can reach both the instance state and the filter
		// methods.
		backView.setOnClickListener(new SecondResetClickListener(this));

		originalView
				.setOnClickListener(new AnimatedTabListenerSix(this));

		backgroundView.setOnClickListener(new AnimatedTabListenerTwo(this));
		saveView.setOnClickListener(new AnimatedTabListenerThree(this));
		saturationView.setOnClickListener(new AnimatedTabListenerFour(this));
		okButton.setOnClickListener(new PanelResetListenerOne(this));
		cancelButton.setOnClickListener(new ToggleImageClickListener(this));
		rgbView.setOnClickListener(new AnimatedTabListenerFive(this));
		rgbOkButton.setOnClickListener(new PanelResetListenerTwo(this));
		rgbCancelButton.setOnClickListener(new SecondToggleClickListener(this));

		// Converts the zero-based position to the one-based case numbers that getFrameBitmap
		// switches on.
		frameIndex = FrameIndex.framePosition + 1;

		userPhotoView.setImageBitmap(this.getFrameBitmap(frameIndex));

		// The saturation bar and the three colour bars each have their own listener object.
		seekBar2.setOnSeekBarChangeListener(new FilterSeekListenerOne(this));
		sbred.setOnSeekBarChangeListener(new FilterSeekListenerTwo(this));

		sbgreen.setOnSeekBarChangeListener(new FilterSeekListenerThree(this));

		sbblue.setOnSeekBarChangeListener(new FilterSeekListenerFour(this));

	}

	/**
	 * Runs when an animation that has this activity as listener finishes, and takes the action
	 * chosen by mode. Nothing here changes mode, so the same action repeats on the next end until
	 * something else sets it.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		if (mode == 1) {
			
			spareCounter = 1;

			// Mode 1 leaves this screen for Image_Selection_From_Gallery and finishes it, so Back does not
			// return here.
			Intent intent = new Intent(Second.this,
					Image_Selection_From_Gallery.class);
				startActivity(intent);
				finish();

		} else if (mode == 2) {

			// Mode 2 opens a dialog with a paged list of the ten frames and a circle indicator
			// under it.
			dialog = new Dialog(this);
			dialog.setContentView(R.layout.bg_select_dialog);
			dialog.setTitle("Select Greeting");

			ViewPager myPager = (ViewPager) dialog.findViewById(R.id.bg_pager);
			// Listed in the same order as the getFrameBitmap cases, so array index i matches case
			// i plus 1.
			FrameImagePagerAdapter adapter = new FrameImagePagerAdapter(this,
					this, new int[] { R.drawable.slefi_1, R.drawable.slefi_2,
							R.drawable.slefi_4, R.drawable.slefi_5,
							R.drawable.slefi_8, R.drawable.slefi_9,
							R.drawable.slefi_3, R.drawable.slefi_6,
							R.drawable.slefi_7, R.drawable.slefi_10 });
			myPager.setPageTransformer(true, new PageTransformer());
			myPager.setAdapter(adapter);

			CirclePageIndicator titleIndicator = (CirclePageIndicator) dialog
					.findViewById(R.id.bg_indicator);
			titleIndicator.setViewPager(myPager);
			// getStartPosition always returns 0, so the pager opens on the first frame.
			myPager.setCurrentItem(getStartPosition());
			dialog.show();
		} else if (mode == 3) {

			// The controls are hidden before the drawing cache is captured so they do not appear
			// in the saved picture. A failed capture or crop saves nothing and says so.
			try {
				rgbSeekBarLayout.setVisibility(View.INVISIBLE);
				seekBarLayout.setVisibility(View.INVISIBLE);
				saveView.setVisibility(View.INVISIBLE);
				backgroundView.setVisibility(View.INVISIBLE);
				saveView.setVisibility(View.INVISIBLE);
				saturationView.setVisibility(View.INVISIBLE);
				backView.setVisibility(View.INVISIBLE);
				buttonsLayout.setVisibility(View.INVISIBLE);

				// The drawing cache is enabled only for the capture, and the bitmap is built from
				// it before the cache is turned off again.
				captureLayout.setDrawingCacheEnabled(true);
				capturedBitmap = Bitmap.createBitmap(captureLayout.getDrawingCache());
				captureLayout.setDrawingCacheEnabled(false);
				// cropToContent removes the fully transparent border of the capture before it is
				// written.
				cropped = cropToContent(capturedBitmap);
				saveToGallery(cropped);

				Toast.makeText(getApplicationContext(),
						"Image Saved To My Creation", Toast.LENGTH_LONG).show();
				// The capture and crop stay in the static capturedBitmap and cropped after this
				// screen is left, and nothing in this branch makes the hidden controls visible
				// again.
				startActivity(new Intent(Second.this,
						PhotoShare.class));

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"Image not saved", Toast.LENGTH_LONG).show();
			}

		} else if (mode == 4) {

			// Mode 4 opens the saturation panel: the RGB bars and main buttons are hidden and the
			// seek bar area with OK and Cancel is shown.
			rgbSeekBarLayout.setVisibility(View.INVISIBLE);
			buttonsLayout.setVisibility(View.INVISIBLE);
			earsLayout.setVisibility(View.VISIBLE);
			okButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
			seekBarLayout.setVisibility(View.VISIBLE);

			// Makes seekBar2 itself visible when it was hidden; the other calls in this block
			// repeat settings made just above.
			if (seekBar2.getVisibility() == View.INVISIBLE) {

				seekBar2.setVisibility(View.VISIBLE);
				earsLayout.setVisibility(View.VISIBLE);
				okButton.setVisibility(View.VISIBLE);
				cancelButton.setVisibility(View.VISIBLE);
				seekBarLayout.setVisibility(View.VISIBLE);

			}
		}

		else if (mode == 5) {

			// Mode 5 opens the RGB panel and hides the saturation panel and the main buttons.
			rgbSeekBarLayout.setVisibility(View.VISIBLE);
			rgbButtonsLayout.setVisibility(View.VISIBLE);
			earsLayout.setVisibility(View.INVISIBLE);
			seekBarLayout.setVisibility(View.INVISIBLE);
			buttonsLayout.setVisibility(View.INVISIBLE);
		}

		else if (mode == 6) {

			// These are the neutral positions: 256 divided by 256 gives saturation 1.0, and 128
			// gives a colour scale of 1.0 with offset 0, so the filters would leave the photo
			// unchanged.
			seekBar2.setProgress(256);
			sbred.setProgress(128);
			sbgreen.setProgress(128);
			sbblue.setProgress(128);
			cachedBitmapA = null;
			cachedBitmapB = null;
			filteredBitmap = null;

			sourceBitmap = this.selectedImage;
			currentBitmap = this.selectedImage;
			// sourceBitmap and currentBitmap take the current, possibly rescaled, selectedImage before the
			// field is restored from the gallery selection on this line.
			this.selectedImage = Image_Selection_From_Gallery.selectedBitmap;

			// getFrameBitmap scales the restored field again, so the frame is redrawn from the
			// gallery bitmap.
			userPhotoView.setImageBitmap(getFrameBitmap(frameIndex));

		}

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	// Crops the bitmap to the bounds of its non-transparent pixels
	public static Bitmap cropToContent(Bitmap bitmap) {
		// Reads every pixel with getPixel, one call per pixel, and keeps the smallest margin seen
		// on each of the four sides.
		int height = bitmap.getHeight();
		int width = bitmap.getWidth();
		// Starting each margin at the full width or height means any content pixel lowers it;
		// startHere is 0, so x minus startHere is just x.
		int bottom = height;
		int top = height;
		int right = width;
		int left = width;
		int startHere = 0;
		for (int x = startHere; x < width; x++) {
			for (int y = startHere; y < height; y++) {
				// Only the packed ARGB value 0 counts as empty, so a transparent pixel with
				// non-zero colour bits still counts as content.
				if (bitmap.getPixel(x, y) != 0) {
					if (x - startHere < left) {
						left = x - startHere;
					}
					// right and bottom hold margins measured from the far edge, not coordinates.
					// For example, width 100 with content in columns 10 to 89 gives left 10, right
					// 10 and a crop width of 100-10-10 = 80.
					if (width - 1 - x < right) {
						right = width - 1 - x;
					}
					if (y - startHere < top) {
						top = y - startHere;
					}
					if (height - 1 - y < bottom) {
						bottom = height - 1 - y;
					}
				}
			}
		}
		// For the height, a 200-row bitmap with content in rows 5 to 194 gives top 5, bottom 5 and
		// a crop height of 200 minus 5 minus 5, which is 190.
		return Bitmap.createBitmap(bitmap, left, top, width - left - right,
				height - top - bottom);
	}

	/**
	 * Draws the bitmap once through a saturation colour matrix onto a new ARGB_8888 bitmap and
	 * publishes the result as both filteredBitmap and currentBitmap.
	 */
	private Bitmap saturate(Bitmap bitmap, float progress) {

		Canvas canvas;
		Paint paint;
		filteredBitmap = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(filteredBitmap);
		paint = new Paint();

		ColorMatrix satMatrix = new ColorMatrix();
		// With ColorMatrix.setSaturation, 0 gives greyscale and 1 keeps the original colours.
		satMatrix.setSaturation(progress);
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(satMatrix);
		paint.setColorFilter(f);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		currentBitmap = filteredBitmap;

		return filteredBitmap;
	}

	final Bitmap getSaturatedImage() {

		float progress;
		// The bar is divided by 256, so progress 128 gives saturation 0.5 and progress 256 gives
		// 1.0.
		progress = seekBar2.getProgress() / 256F;

		return saturate(sourceBitmap, progress);
	}

	/**
	 * Writes the bitmap as a JPEG into a folder under the external storage root, then asks the
	 * media scanner to index the new file.
	 */
	private void saveToGallery(Bitmap bmp) {
		File path = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Selfie photo frames/");
		// mkdirs creates the folder and any missing parents, and does nothing when they already
		// exist.
		path.mkdirs();

		// Names use a random number from 0 to 9999; a name an earlier save holds is drawn again,
		// so no saved picture is replaced.
		String imgName = "Phono Greeting-" + new Random().nextInt(10000)
				+ ".jpg";
		File myCaptureFile = new File(path, imgName);

		while (myCaptureFile.exists()) {
			myCaptureFile = new File(path, "Phono Greeting-" + new Random().nextInt(10000) + ".jpg");
		}
		// try-with-resources closes the stream even when compress or flush throws; the exception
		// is printed and not rethrown, so the caller still shows its success message.
		try (FileOutputStream astream = new FileOutputStream(myCaptureFile)) {
			// JPEG at quality 90; JPEG keeps no alpha, so transparent pixels left after the crop
			// lose their transparency in the file.
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, astream);
			astream.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Scanning the path lets the media provider list the file; ScanCompletedListener gets the
		// callback once the scan is done.
		MediaScannerConnection.scanFile(Second.this,
				new String[] { myCaptureFile.toString() }, null,
				new ScanCompletedListener(this));

	}

	final Bitmap getRedFiltered() {

		// Only the red bar sets the offset here, but that offset is added to all three channels.
		// At the reset value 128 the scale is 1.0 and the offset 0, so colours are unchanged. At 0
		// the scale is 0 and the offset is -128.
		colorOffset = sbred.getProgress() - 128F;
		redScale = sbred.getProgress() / 128F;
		greenScale = sbgreen.getProgress() / 128F;
		blueScale = sbblue.getProgress() / 128F;

		// Every filter starts from sourceBitmap rather than currentBitmap, so red, green, blue and
		// saturation changes never stack. Only the result of the last call ends up in
		// currentBitmap.
		return applyRedFilter(sourceBitmap);
	}

	/**
	 * Builds a new bitmap with the source's size and config and draws the source onto it through
	 * the 4 by 5 colour matrix made from the fields set by getRedFiltered.
	 */
	private Bitmap applyRedFilter(Bitmap bitmap) {
		filteredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				bitmap.getConfig());

		Paint paint = new Paint();

		Canvas canvas = new Canvas(filteredBitmap);

		// Row-major 4 by 5 matrix: each colour channel is its own scale times the channel plus
		// colorOffset, and alpha passes through. With red at 192 and green and blue at 128 this
		// gives offset 64, red = 1.5R + 64, green = G + 64 and blue = B + 64, each clamped to 0 to
		// 255.
		float[] matrix = { redScale, 0, 0, 0, colorOffset, 0, greenScale, 0,
				0, colorOffset, 0, 0, blueScale, 0, colorOffset, 0, 0, 0, 1, 0 };
		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
		paint.setColorFilter(filter);

		// Clears the new bitmap to fully transparent before the filtered source is drawn.
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		currentBitmap = filteredBitmap;
		return filteredBitmap;
	}

	/**
	 * Same as getRedFiltered except the offset comes from the green bar; green at 64 gives offset
	 * -64 and a green scale of 0.5.
	 */
	final Bitmap getGreenFiltered() {
		colorOffset = sbgreen.getProgress() - 128F;
		redScale = sbred.getProgress() / 128F;
		greenScale = sbgreen.getProgress() / 128F;
		blueScale = sbblue.getProgress() / 128F;
		return applyGreenFilter(sourceBitmap);
	}

	/**
	 * Same drawing steps and matrix as applyRedFilter; only the caller that fills the fields
	 * differs.
	 */
	private Bitmap applyGreenFilter(Bitmap bitmap) {
		filteredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				bitmap.getConfig());
		Paint paint = new Paint();

		Canvas canvas = new Canvas(filteredBitmap);

		float[] matrix = { redScale, 0, 0, 0, colorOffset, 0, greenScale, 0,
				0, colorOffset, 0, 0, blueScale, 0, colorOffset, 0, 0, 0, 1, 0 };
		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
		paint.setColorFilter(filter);

		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		currentBitmap = filteredBitmap;
		return filteredBitmap;
	}

	/**
	 * Same as getRedFiltered except the offset comes from the blue bar, so the blue bar's position
	 * shifts all three channels.
	 */
	final Bitmap getBlueFiltered() {
		colorOffset = sbblue.getProgress() - 128F;
		redScale = sbred.getProgress() / 128F;
		greenScale = sbgreen.getProgress() / 128F;
		blueScale = sbblue.getProgress() / 128F;
		return applyBlueFilter(sourceBitmap);
	}

	/**
	 * Same drawing steps and matrix as applyRedFilter, using the values just set by
	 * getBlueFiltered.
	 */
	private Bitmap applyBlueFilter(Bitmap bitmap) {
		filteredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				bitmap.getConfig());
		Paint paint = new Paint();

		Canvas canvas = new Canvas(filteredBitmap);

		float[] matrix = { redScale, 0, 0, 0, colorOffset, 0, greenScale, 0,
				0, colorOffset, 0, 0, blueScale, 0, colorOffset, 0, 0, 0, 1, 0 };
		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
		paint.setColorFilter(filter);

		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		currentBitmap = filteredBitmap;
		return filteredBitmap;
	}


	/**
	 * Start page for the frame pager opened in mode 2.
	 */
	private int getStartPosition() {
		return 0;
	}
}
