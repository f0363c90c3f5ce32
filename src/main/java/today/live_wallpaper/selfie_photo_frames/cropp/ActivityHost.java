package today.live_wallpaper.selfie_photo_frames.cropp;

import android.app.Activity;

/**
 * An activity that can host ImageUtils.showProgressAndRun's progress dialog.
 */
public class ActivityHost extends Activity {
}
