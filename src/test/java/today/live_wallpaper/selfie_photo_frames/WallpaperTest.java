/*
 * Drives the live wallpaper under Robolectric with native graphics. Setup stores a one-colour
 * picture as Base64 PNG text under "bitmapkey" and builds an engine whose surface holder paints
 * into a 400x600 bitmap. It then runs the main looper so frames get drawn. Each test reads that
 * bitmap, the service's three drop lists or the engine's background layer to check drawing, touch,
 * per-frame motion, restart height, tilt, settings, visibility and teardown. Frames only advance
 * when a test moves looper time with run(), so several checks depend on how many milliseconds
 * pass.
 */
package today.live_wallpaper.selfie_photo_frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;

import today.live_wallpaper.selfie_photo_frames.wallpaper.FallingDrop;

/** The live wallpaper, drawn on a surface that stands in for the wallpaper host's. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    /**
     * Colour of every pixel of the stored picture, so screen pixels equal to it show where the
     * picture was drawn.
     */
    private static final int STORED = Color.rgb(20, 160, 90);

    private Projection_Services service;
    private SensorManager sensors;
    private RainWallpaperEngine engine;
    /**
     * Every lockCanvas() call draws into this bitmap, so the tests can read back whatever the
     * engine drew; its size matches the surface size given in setup.
     */
    private final Bitmap screen = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);

    /**
     * Advances the main looper's clock by the given milliseconds and runs each message that falls
     * due, which is how the engine's posted frame work gets to run.
     */
    private static void run(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Before
    public void showWallpaper() {
        service = Robolectric.setupService(Projection_Services.class);
        sensors = (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
        // Registers an accelerometer so the engine can find one and tiltingMovesTheBackgroundLayer
        // can send events to its listeners.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Bitmap picture = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
        picture.eraseColor(STORED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        // The picture is written with commit() into the "data" preferences before any engine is
        // built, so it is already in place when the engine starts.
        service.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString("bitmapkey",
                Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)).commit();

        // Checks the service's own factory; the test then builds its own engine so it can swap in
        // the fake surface holder.
        assertTrue(service.onCreateEngine() instanceof RainWallpaperEngine);
        final SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                return new Canvas(screen);
            }
        };
        // The override makes getSurfaceHolder() return the same fake holder that the lifecycle
        // calls below receive.
        engine = new RainWallpaperEngine(service,
                PreferenceManager.getDefaultSharedPreferences(service), sensors) {
            @Override
            public SurfaceHolder getSurfaceHolder() {
                return holder;
            }
        };
        // Lifecycle calls follow the host's order: create, surface created, surface sized to
        // 400x600, then visible; the 2000 ms run lets frames fill the drop lists.
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 400, 600);
        engine.onVisibilityChanged(true);
        run(2000);
    }

    @Test
    public void drawsTheStoredPictureWithDropsOfEachKind() {
        int stored = 0;
        for (int x = 0; x < 400; x += 10) {
            for (int y = 0; y < 600; y += 10) {
                stored += screen.getPixel(x, y) == STORED ? 1 : 0;
            }
        }
        // Samples a 40x60 grid every 10 pixels, 2400 points; more than 1200 of them must show the
        // stored colour, so drops may cover less than half.
        assertTrue(stored > 40 * 60 / 2);
        assertFalse(service.fallingDrops.isEmpty());
        assertFalse(service.staticDrops.isEmpty());
        assertFalse(service.rainDrops.isEmpty());
    }

    @Test
    public void aTouchSetsNearFallingDropsMovingAndLeavesFarOnes() {
        FallingDrop first = (FallingDrop) service.fallingDrops.get(0);
        // The touch lands 5 pixels right of the first drop's centre, well within 80 on both axes,
        // so that drop must start moving.
        float x = first.getX() + first.getBitmap().getWidth() / 2f + 5;
        float y = first.getY() + first.getBitmap().getHeight() / 2f;
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));

        assertTrue(first.isMoving());
        int far = 0;
        // Only the first fallingDropCount drops are checked; a drop is near when both centre
        // distances are at most 80, and exactly the near ones must be moving.
        for (int i = 0; i < Math.min(service.fallingDropCount, service.fallingDrops.size()); i++) {
            FallingDrop drop = (FallingDrop) service.fallingDrops.get(i);
            boolean near = Math.abs(drop.getX() + drop.getBitmap().getWidth() / 2f - x) <= 80
                    && Math.abs(drop.getY() + drop.getBitmap().getHeight() / 2f - y) <= 80;
            assertEquals(near, drop.isMoving());
            far += near ? 0 : 1;
        }
        // At least one far drop must exist, or a touch that moved every drop would also pass.
        assertTrue(far > 0);
    }

    @Test
    public void aFrameMovesEachFallingDropOnceInEachPassWithinTheScreensWidth() {
        int count = Math.min(service.fallingDropCount, service.fallingDrops.size());
        float[] speed = new float[count];
        float[] before = new float[count];
        for (int i = 0; i < count; i++) {
            FallingDrop drop = (FallingDrop) service.fallingDrops.get(i);
            float y = drop.getY();
            // One update(true) per drop measures its step as the change in y and leaves before[i]
            // one step ahead.
            drop.update(true);
            before[i] = drop.getY();
            speed[i] = before[i] - y;
        }
        engine.drawFrame();
        for (int i = 0; i < count; i++) {
            FallingDrop drop = (FallingDrop) service.fallingDrops.get(i);
            // After one frame each drop must have gone two more steps, one per pass; for example a
            // step of 3 from y 50 must give 56.
            assertEquals(before[i] + 2 * speed[i], drop.getY(), 1e-3);
        }
        // After 5000 ms more, every drop's x must stay below 401, within the 400 pixel width.
        run(5000);
        for (int i = 0; i < service.fallingDrops.size(); i++) {
            assertTrue(((FallingDrop) service.fallingDrops.get(i)).getX() < 401);
        }
    }

    @Test
    public void aFallingDropPastItsEndRestartsAtItsStartHeight() {
        // A drop built on its own, outside the service's lists, so only the loop below updates it.
        FallingDrop drop = new FallingDrop(service.getResources(), 400, 10, "0");
        float start = drop.getY();
        float restart = -1;
        for (int i = 0; i < 40; i++) {
            float y = drop.getY();
            drop.update(true);
            // The first fall in y marks the restart and is kept; if 40 updates never reach the
            // end, restart stays -1 and the assert fails.
            if (drop.getY() < y && restart < 0) {
                restart = drop.getY();
            }
        }
        assertEquals(start, restart, 0f);
    }

    @Test
    public void tiltingMovesTheBackgroundLayer() {
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Sends acceleration 1, 2 and 3; the expected offsets 2 and 6 are twice the x and z
        // values.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] { 1f, 2f, 3f }).build());
        // Lets any work posted in answer to the event run before the offsets are read.
        run(100);
        assertEquals(2.0, engine.backgroundLayer.offsetX, 1e-6);
        assertEquals(6.0, engine.backgroundLayer.offsetZ, 1e-6);
    }

    @Test
    public void settingsChangesApplyAtOnce() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(service);
        prefs.edit().putBoolean("showrain", false).commit();
        // The list must be empty straight after commit, with no looper time, and stay empty
        // through 1000 ms of frames.
        assertTrue(service.rainDrops.isEmpty());
        run(1000);
        assertTrue(service.rainDrops.isEmpty());

        prefs.edit().putString("fallingdrop_number", "5").commit();
        // The stored string "5" must reach the service behind the background layer as the count 5.
        assertEquals(5, engine.backgroundLayer.services.fallingDropCount);
    }

    @Test
    public void hidingStopsTheFrameLoopAndShowingRestartsIt() {
        // While hidden, 2000 ms must add no falling drops; once shown again, the same time must
        // add some, proving the loop restarted.
        engine.onVisibilityChanged(false);
        int drops = service.fallingDrops.size();
        run(2000);
        assertEquals(drops, service.fallingDrops.size());
        engine.onVisibilityChanged(true);
        run(2000);
        assertTrue(service.fallingDrops.size() > drops);
    }

    @Test
    public void destroyingReleasesTheBackground() {
        engine.onDestroy();
        // After onDestroy the background layer's bitmap field must be null.
        assertNull(engine.backgroundLayer.bitmap);
    }
}
