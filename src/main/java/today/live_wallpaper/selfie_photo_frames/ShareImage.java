/*
 * Lists the files in the "Selfie photo frames" folder on external storage, decodes each into one
 * page of a ViewPager and wires seven buttons to share or wallpaper actions. Every action works on
 * imageFiles at the pager's current index, so the page order and the array order must stay the
 * same. With no files, a dialog is shown and neither the pager nor the buttons are set up. Sharing
 * to a named app first checks that its package is installed, and setLiveWallpaper hands the
 * picture to the wallpaper through shared preferences.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * My Creation: pages through the saved pictures and shares the current one, or makes it the
 * live wallpaper's background.
 */
public class ShareImage extends Activity {
	/**
	 * In listFiles order, reset on each onCreate; index n is page n. Null when the folder does not
	 * exist or cannot be listed.
	 */
	public static File[] imageFiles;
	public static ViewPager viewPager;
	public static String currentimagePath;
	/**
	 * The same filter objects as PhotoShare's pressed and normal filters.
	 */
	public static ColorFilter translucentFilter = PhotoShare.pressedFilter;
	public static ColorFilter transparentFilter = PhotoShare.normalFilter;
	Dialog dialog;
	ImageView facebookButton, whatsappButton, twitterButton, instagramButton,
			mailButton, moreButton, setAsButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_image);
		imageFiles = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Selfie photo frames/").listFiles();
		// Both null and an empty folder take this path; the early return leaves the pager and all
		// buttons unset.
		if (imageFiles == null || imageFiles.length == 0) {
			new AlertDialog.Builder(this).setMessage("No picture saved yet")
					.setPositiveButton("Exit", new ExitDialogListener(this))
					.setNegativeButton("Stay", new NoOpDialogListener(this))
					.show();
			return;
		}
		List<ImageView> images = new ArrayList<ImageView>();
		// One page per file in listing order, which is what keeps currentFile's index valid.
		for (File file : imageFiles) {
			ImageView imageView = new ImageView(this);
			imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
			images.add(imageView);
		}
		viewPager = (ViewPager) findViewById(R.id.share_pager);
		viewPager.setAdapter(new ImagePagerAdapter(this, images));

		facebookButton = (ImageView) findViewById(R.id.facebook);
		whatsappButton = (ImageView) findViewById(R.id.whatsapp);
		twitterButton = (ImageView) findViewById(R.id.twitter);
		instagramButton = (ImageView) findViewById(R.id.instagram);
		mailButton = (ImageView) findViewById(R.id.mail);
		moreButton = (ImageView) findViewById(R.id.more);
		setAsButton = (ImageView) findViewById(R.id.set_as);
		facebookButton.setOnTouchListener(new ImageTintTouchListenerA(this));
		whatsappButton.setOnTouchListener(new ImageTintTouchListenerB(this));
		twitterButton.setOnTouchListener(new ImageTintTouchListenerC(this));
		instagramButton.setOnTouchListener(new ImageTintTouchListenerD(this));
		mailButton.setOnTouchListener(new ImageTintTouchListenerE(this));
		moreButton.setOnTouchListener(new ImageTintTouchListenerF(this));
		setAsButton.setOnTouchListener(new ImageTintTouchListenerG(this));
		facebookButton.setOnClickListener(new ShareOptionListenerA(this));
		whatsappButton.setOnClickListener(new ShareOptionListenerB(this));
		twitterButton.setOnClickListener(new ShareOptionListenerC(this));
		instagramButton.setOnClickListener(new ShareOptionListenerG(this));
		mailButton.setOnClickListener(new ShareOptionListenerF(this));
		moreButton.setOnClickListener(new ShareOptionListenerD(this));
		setAsButton.setOnClickListener(new ShareOptionListenerE(this));
	}

	/**
	 * The current page number doubles as the index into imageFiles.
	 */
	private File currentFile() {
		return imageFiles[viewPager.getCurrentItem()];
	}

	private Intent imageIntent(String type) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType(type);
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(currentFile()));
		return intent;
	}

	// Sends the picture to one app, or says that the app is not installed.
	private void shareTo(String packageName, String appName) {
		// getPackageInfo throws NameNotFoundException for a package that is not installed, which
		// serves as the install check. With only WhatsApp installed, the WhatsApp button sends
		// straight to "com.whatsapp", while Facebook gives "Facebook is not installed" and starts
		// nothing.
		try {
			getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			Toast.makeText(this, appName + " is not installed", Toast.LENGTH_SHORT).show();
			return;
		}
		startActivity(imageIntent("image/jpeg").setPackage(packageName));
	}

	void shareToFacebook() {
		shareTo("com.facebook.katana", "Facebook");
	}

	void shareToWhatsApp() {
		shareTo("com.whatsapp", "WhatsApp");
	}

	void shareToTwitter() {
		shareTo("com.twitter.android", "Twitter");
	}

	void shareToInstagram() {
		shareTo("com.instagram.android", "Instagram");
	}

	void share() {
		// A chooser lets the user pick any app that takes an image/jpeg send.
		startActivity(Intent.createChooser(imageIntent("image/jpeg"), "Share via"));
	}

	void shareByEmail() {
		// The message/rfc822 type limits the chooser to apps that handle mail; the app name
		// becomes the subject.
		Intent intent = imageIntent("message/rfc822");
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		startActivity(Intent.createChooser(intent, "Send email"));
	}

	// The picture is stored as Base64 under "bitmapkey", where the wallpaper's
	// BackgroundImageLayer reads it, then the live-wallpaper chooser opens on this wallpaper.
	void setLiveWallpaper() {
		currentimagePath = currentFile().getAbsolutePath();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The picture is re-encoded as JPEG at quality 90 whatever its file format; the size
		// survives, so a 48x36 file comes back as 48x36 from Projection_Services.loadSavedBitmap.
		BitmapFactory.decodeFile(currentimagePath).compress(Bitmap.CompressFormat.JPEG, 90, out);
		// commit() writes synchronously, so the new value is stored before the wallpaper chooser
		// opens.
		getSharedPreferences("data", MODE_PRIVATE).edit().putString("bitmapkey",
				Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)).commit();
		Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		// Naming Projection_Services preselects this app's live wallpaper in the system chooser.
		intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
				new ComponentName(this, Projection_Services.class));
		startActivity(intent);
	}
}
