/*
 * Static helpers for image handling: turning the display's rotation constant into degrees,
 * rotating a bitmap, fitting a bitmap to a target width and height, closing a Closeable while
 * discarding errors, and showing a progress dialog while a runnable runs on a new thread.
 * fitBitmap either scales and center-crops, or centers a small bitmap unscaled on a blank canvas.
 * The methods keep no shared state. Each call builds its own objects, except fitBitmap, which
 * writes its scale into the Matrix the caller passes in.
 */
package today.live_wallpaper.selfie_photo_frames.cropp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Surface;

import java.io.Closeable;

public class ImageUtils {

    @SuppressWarnings("deprecation")
    public static int getDisplayRotation(Activity activity) {
        // Maps the Surface rotation constant to degrees. Any value other than the three listed,
        // including ROTATION_0, gives 0.
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            case Surface.ROTATION_0:
            default:
                return 0;
        }
    }

    public static Bitmap rotateBitmap(Bitmap source, float rotation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // The matrix variant of createBitmap returns a new bitmap whose bounds follow the
        // rotation, so a turn of 90 or 270 degrees swaps width and height.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public static Bitmap fitBitmap(Matrix unityMatrix, Bitmap bitmap, int width, int height, boolean scale) {
        Bitmap croppedBitmap;
        int wView = width;
        int hView = height;
        int wBitmap = bitmap.getWidth();
        int hBitmap = bitmap.getHeight();

        // The scaling path is taken when scale is forced or when the bitmap is at least the target
        // size on both axes. Otherwise the bitmap is drawn unscaled, centered on a new ARGB_8888
        // canvas.
        if (scale || (wBitmap - wView >= 0 && hBitmap - hView >= 0)) {
            float widthScale = wView / (float) wBitmap;
            float heightScale = hView / (float) hBitmap;

            Matrix matrix;
            // The larger ratio is used so that the scaled bitmap covers the target on both axes,
            // with overflow on only one. Example: a 400x200 bitmap into 200x200 gives widthScale
            // 0.5 and heightScale 1.0, so heightScale is chosen.
            if (widthScale > heightScale) {
                matrix = unityMatrix;
                float scaleVal = widthScale;
                // Ratios from 0.9 up to 1 skip resampling, and the original bitmap goes straight
                // to the crop. In the 400x200 example, 1.0 leaves the bitmap at 400x200, and the
                // crop then trims 100 pixels from each side.
                if (scaleVal < 0.9F || scaleVal > 1F) {
                    matrix.setScale(scaleVal, scaleVal);
                } else {
                    matrix = null;
                }
            } else {
                matrix = unityMatrix;
                float scaleVal = heightScale;
                if (scaleVal < 0.9F || scaleVal > 1F) {
                    matrix.setScale(scaleVal, scaleVal);
                } else {
                    matrix = null;
                }
            }
            Bitmap scaledBitmap;
            if (matrix != null) {
                scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } else {
                scaledBitmap = bitmap;
            }

            // The offsets are the overflow on each axis. They are halved in the createBitmap call
            // so that the window of exactly wView by hView pixels is centered.
            int xOffset = Math.max(0, scaledBitmap.getWidth() - wView);
            int yOffset = Math.max(0, scaledBitmap.getHeight() - hView);
            croppedBitmap = Bitmap.createBitmap(scaledBitmap, xOffset / 2, yOffset / 2, wView, hView);

            // Clean up
            if (scaledBitmap != bitmap) {
                scaledBitmap.recycle();
            }
        } else {
            Canvas c;
            int xOffset;
            int yOffset;
            Rect rect;

            croppedBitmap = Bitmap.createBitmap(wView, hView, Bitmap.Config.ARGB_8888);

            c = new Canvas(croppedBitmap);

            // On an axis where the bitmap is smaller than the target, the offset clamps to 0 and
            // the whole extent is used. On a larger axis, the source window is centered.
            xOffset = Math.max(0, (wBitmap - wView) / 2);
            yOffset = Math.max(0, (hBitmap - hView) / 2);

            rect = new Rect(xOffset, yOffset, xOffset + Math.min(wView, bitmap.getWidth()),
                    yOffset + Math.min(hView, bitmap.getHeight()));
            // Half the leftover space on each side centers the copied region. Example: a 100x300
            // bitmap into 200x200 takes source rect (0,50)-(100,250) and draws it into
            // (50,0)-(150,200).
            int putWidth = (wView - rect.width()) / 2;
            int putHeight = (hView - rect.height()) / 2;

            c.drawBitmap(bitmap, rect, new Rect(putWidth, putHeight, wView - putWidth, hView
                    - putHeight), null);
        }
        return croppedBitmap;
    }

    public static void closeQuietly(Closeable closeable) {
        // A null argument does nothing, and any Throwable from close is dropped, so the caller
        // cannot tell whether the close succeeded.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Shows a {@link android.app.ProgressDialog} and runs the runnable on a new thread
     */
    public static void showProgressAndRun(
            ActivityHost activityHost,
            String title, String message, Runnable runnable, Handler handler
    ) {
        // The dialog is indeterminate and not cancelable. It is passed, together with the runnable
        // and the handler, to a ProgressWorker started on a new thread, so this method returns
        // while the work is still running.
        ProgressDialog dialog = ProgressDialog.show(activityHost, title, message, true, false);
        new Thread(new ProgressWorker(activityHost, runnable, dialog, handler)).start();
    }

}
