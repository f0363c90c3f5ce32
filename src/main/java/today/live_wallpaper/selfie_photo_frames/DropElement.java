package today.live_wallpaper.selfie_photo_frames;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Shared behavior for all drop elements. Keeps a reference to the service,
 * width, height, desired size, visibility, touch coords and offsets, as well
 * as basic listeners for changes to each. Includes empty implementations for
 * drawing and updating, to be overridden.
 */
class DropElement {
    public float touchX, touchY;
    public int width, height;
    public int desiredWidth, desiredHeight;
    public double offsetX, offsetY, offsetZ;
    public boolean visible;
    final Projection_Services services;

    DropElement(Projection_Services s) {
        services = s;
        // Elements start visible; BackgroundImageLayer skips drawing whenever visible is false.
        visible = true;
    }

    /**
     * Unlike the other setters, this calls no hook.
     */
    public void setOffsets(double x, double y, double z) {
        offsetX = x;
        offsetY = y;
        offsetZ = z;
    }

    void setTouch(float x2, float y2) {
        touchX = x2;
        touchY = y2;
        // Values are stored before the hook is called, so overrides already see the new fields.
        onTouchChanged();
    }

    void setSize(int width2, int height2) {
        width = width2;
        height = height2;
        onSizeChanged();
    }

    void setDesiredSize(int width2, int height2) {
        desiredWidth = width2;
        desiredHeight = height2;
        onDesiredSizeChanged();
    }

    void update(long dt) {
    }

    void draw(Canvas c, Paint p) {
    }

    void release() {
    }

    void onTouchChanged() {
    }

    void onSizeChanged() {
    }

    void onDesiredSizeChanged() {
    }
}
