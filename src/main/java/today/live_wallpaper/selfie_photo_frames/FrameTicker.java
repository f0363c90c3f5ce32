package today.live_wallpaper.selfie_photo_frames;

import android.os.SystemClock;

/**
 * Update and then draw the next frame
 */
class FrameTicker implements Runnable {
    final RainWallpaperEngine engine;

    FrameTicker(RainWallpaperEngine r) {
        this.engine = r;
    }

    @Override
    public void run() {
        long start = SystemClock.uptimeMillis();

        // dt is interval in milliseconds (time since previous frame or 60,
        // whichever is lower).
        long dt = Math.min(engine.lastFrameTime - engine.previousFrameTime, 60);
        engine.previousFrameTime = engine.lastFrameTime;
        // Pushes updates to all layers
        engine.advance(dt);
        // See drawFrame in Engine for drawing cycle
        engine.drawFrame();
        engine.lastFrameTime = SystemClock.uptimeMillis();

        // Remove pending posts so only one frame loop is scheduled
        engine.handler.removeCallbacks(engine.frameLoop);
        // Schedule the next frame about 66 ms after this one started
        if (engine.visible) {
            // The delay subtracts the time this frame took. A 20 ms frame waits 46 ms, and a frame
            // over 66 ms is posted with no delay.
            engine.handler.postDelayed(engine.frameLoop, Math.max(0,
                    66 - (engine.lastFrameTime - start)));
        }
    }

}
