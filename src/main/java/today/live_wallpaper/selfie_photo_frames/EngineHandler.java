/*
 * Reloads the engine's background bitmap when a message with what == 1 arrives, and ignores other
 * codes; setEngine must run before such a message is handled.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.os.Handler;
import android.os.Message;

/**
 * Reloads the background bitmap of the engine on request.
 */
class EngineHandler extends Handler {
    public RainWallpaperEngine engine;
    final Projection_Services services;

    EngineHandler(Projection_Services projection_Services) {
        services = projection_Services;
    }

    void setEngine(RainWallpaperEngine e) {
        engine=e;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.what == 1) {
            engine.backgroundLayer.loadBitmap();
        }

    }
}
