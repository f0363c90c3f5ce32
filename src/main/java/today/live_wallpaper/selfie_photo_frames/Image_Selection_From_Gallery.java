package today.live_wallpaper.selfie_photo_frames;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;

import today.live_wallpaper.selfie_photo_frames.cropp.ActivityHost;
import today.live_wallpaper.selfie_photo_frames.cropp.ImageUtils;

/**
 * The photo picker: asks the system for an image, decodes it into selectedBitmap and opens the
 * editor (Second) with it.
 */
public class Image_Selection_From_Gallery extends ActivityHost {
	public static Bitmap selectedBitmap;
	final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick closes the picker and opens nothing.
		if (resultCode != RESULT_OK || data == null) {
			finish();
			return;
		}
		final Uri uri = data.getData();
		ImageUtils.showProgressAndRun(this, null, "Loading...", new Runnable() {
			public void run() {
				InputStream in = null;
				try {
					in = getContentResolver().openInputStream(uri);
					selectedBitmap = BitmapFactory.decodeStream(in);
				} catch (IOException e) {
					selectedBitmap = null;
				} finally {
					ImageUtils.closeQuietly(in);
				}
				handler.post(new Runnable() {
					public void run() {
						// A picture that could not be decoded opens no editor.
						if (selectedBitmap != null) {
							startActivity(new Intent(Image_Selection_From_Gallery.this,
									Second.class));
						}
						finish();
					}
				});
			}
		}, handler);
	}
}
