package today.live_wallpaper.selfie_photo_frames;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Logs where the media scanner put a picture that Second saved.
 */
class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
	ScanCompletedListener(Second second) {
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		Log.i("ExternalStorage", "Scanned " + path + " -> uri=" + uri);
	}
}
