package today.live_wallpaper.selfie_photo_frames;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Base64;

import java.util.ArrayList;

/**
 * The live wallpaper service. It holds the drops and the touch point that the engine and its
 * background layer share.
 */
public class Projection_Services extends WallpaperService {
    ArrayList fallingDrops, staticDrops, rainDrops;
    float touchX, touchY;
    SharedPreferences dataPrefs;
    SharedPreferences.Editor dataEditor;
    // The background when no picture has been set as wallpaper yet.
    String defaultBitmapKey = SelfieFrameImageData.encodedImage;
    int fallingDropCount, staticDropCount;

    @Override
    public Engine onCreateEngine() {
        return new RainWallpaperEngine(this,
                PreferenceManager.getDefaultSharedPreferences(this),
                (SensorManager) getSystemService(SENSOR_SERVICE));
    }

    /**
     * Turns a picture stored as Base64, as ShareImage.setLiveWallpaper stores it, back into a
     * Bitmap.
     */
    static Bitmap loadSavedBitmap(String encoded) {
        byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
