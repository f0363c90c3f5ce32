/*
 * Drives the live wallpaper. It spawns drop objects into the shared services lists, draws them
 * with its element list each frame, and routes surface, offset, touch and preference events to the
 * layers and drop settings. FrameTicker calls advance and then drawFrame, and reschedules itself
 * while visible; onVisibilityChanged starts and stops that loop and the sensor listeners. onCreate
 * builds the drop lists, bitmaps and paint, and onSurfaceCreated builds the elements list that
 * drawFrame, advance and the size and offset callbacks iterate over.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import today.live_wallpaper.selfie_photo_frames.wallpaper.FallingDrop;
import today.live_wallpaper.selfie_photo_frames.wallpaper.PhotoFrameSettingsActivity;
import today.live_wallpaper.selfie_photo_frames.wallpaper.StaticDrop;
import today.live_wallpaper.selfie_photo_frames.wallpaper.StaticDrop2;
import today.live_wallpaper.selfie_photo_frames.wallpaper.Trajectory;

/**
 * Wallpaper engine that creates and draws the drops and passes offsets and
 * sizes on to its layers.
 */
class RainWallpaperEngine extends WallpaperService.Engine implements
		SharedPreferences.OnSharedPreferenceChangeListener, GestureDetector.OnDoubleTapListener,
		GestureDetector.OnGestureListener {

	final EngineHandler handler;

	private Bitmap rainBitmap, staticSmallBitmap, staticBigBitmap;
	private GestureDetector gestureDetector;
	private ArrayList splashes = new ArrayList();
	private ArrayList splashesExtra = new ArrayList();
	/**
	 * Splash images indexed by Trajectory.originCount, so that value must stay within 0 to 2.
	 */
	private Bitmap bitmaps[] = new Bitmap[3];
	private int canvasWidth, canvasHeight,
			frameCount;
	private String dropSelection, staticDropSelection;
	// Canvas Initialization
	private Random rand;
	private Paint mPaint;
	/**
	 * Uptime milliseconds; FrameTicker passes their difference, capped at 60, to advance as the
	 * frame step.
	 */
	long lastFrameTime, previousFrameTime;

	boolean showFallingDrops, showStaticDrops, showRain;
	/**
	 * Used to determine whether to show the preferences activity when double
	 * tapping on the screen.
	 */
	private boolean settingsEnabled;

	public int surfaceWidth;

	public int surfaceHeight;

	RainWallpaperEngine(Projection_Services projection_Services,
			SharedPreferences prefs, SensorManager sensorManager) {
		// Engine is an inner class of WallpaperService, so its constructor must be invoked through
		// the service instance.
		projection_Services.super();
		services = projection_Services;

		handler = new EngineHandler(services);
		// Created here, but it only joins elements in onSurfaceCreated.
		backgroundLayer = new BackgroundImageLayer(services);

		// Paint setup
		backgroundPaint.setColor(Color.WHITE);
		backgroundPaint.setAntiAlias(false);
		backgroundPaint.setStyle(Paint.Style.FILL);
		// Setting both times to now makes the first frame step zero.
		previousFrameTime = lastFrameTime = SystemClock.uptimeMillis();

		// Links the handler back to this engine so a reload message can reach backgroundLayer.
		handler.setEngine(this);

		sensors = new SensorOrientationListener(this, sensorManager);

	}

	void drawFrame() {

		// frameCount
		frameCount++;
		// Wraps the counter at 10000; because 10000 is divisible by 5, the spawn every fifth frame
		// keeps its rhythm across the wrap. Starting from -1 in onCreate, the first frame is 0 and
		// spawns at once.
		if (frameCount >= 10000)
			frameCount = 0;

		// Instantiate FallingDrops after each 5 frames
		if (showFallingDrops && frameCount % 5 == 0) {
			// Each list gains at most one drop every fifth frame and stops growing at 101 entries;
			// the draw loops show only the first count of them.
			if (services.fallingDrops.size() < 101) {
				FallingDrop fd = new FallingDrop(services.getResources(), canvasWidth,
						canvasHeight, dropSelection);
				services.fallingDrops.add(fd);
			}
		}
		// Instantiate rain drops after each 5 frames
		if (showRain && frameCount % 5 == 0) {
			if (services.rainDrops.size() < 101) {
				StaticDrop rd = new StaticDrop(rainBitmap, canvasWidth,
						canvasHeight);
				services.rainDrops.add(rd);

			}
		}
		if (showStaticDrops && frameCount % 5 == 0) {
			if (services.staticDrops.size() < 101) {
				Random r = new Random();
				Bitmap b = null;
				// "0" picks small or big with equal odds, since nextInt(2)+1 yields 1 or 2; "1"
				// always picks big and "2" always small. Any other value passes a null bitmap to
				// StaticDrop2.
				if (staticDropSelection.equals("0")) {

					int rval = r.nextInt(2) + 1;

					switch (rval) {
					case 1:
						b = staticSmallBitmap;

						break;
					case 2:
						b = staticBigBitmap;

						break;
					}
				} else if (staticDropSelection.equals("1")) {
					b = staticBigBitmap;
				} else if (staticDropSelection.equals("2")) {
					b = staticSmallBitmap;
				}
				StaticDrop2 sd = new StaticDrop2(b, canvasWidth, canvasHeight);
				services.staticDrops.add(sd);

			}

		}

		// lockCanvas returns null when the surface is not ready, and the frame is then skipped.
		SurfaceHolder surfaceHolder = getSurfaceHolder();
		Canvas canvas = null;
		try {
			canvas = surfaceHolder.lockCanvas();
			if (canvas != null) {
				// Drops and splashes are drawn inside the element loop, once after each element;
				// with backgroundLayer as the only element, that is once per frame.
				for (int i = 0; i < elements.size(); ++i) {
					((DropElement) elements.get(i)).draw(canvas, backgroundPaint);

					// Draw Falling Drop
					int cnt = Math.min(services.fallingDropCount,
							services.fallingDrops.size());
					for (int ii = 0; ii < cnt; ii++) {
						FallingDrop fd = (FallingDrop) services.fallingDrops.get(ii);
						if (fd.isMoving()) {
							fd.avoidPoint(services.touchX, services.touchY);
						} else {
							fd.update(true);
						}

						fd.draw(canvas, mPaint);
					}

					// Draw static drops
					cnt = Math.min(services.staticDropCount, services.staticDrops.size());
					
					for (int ii = 0; ii < cnt; ii++) {
						StaticDrop2 sd = (StaticDrop2) services.staticDrops.get(ii);
						if (sd.isMoving()) {
							sd.avoidPoint(services.touchX, services.touchY);
						} else {
							sd.update(true);
						}

						sd.draw(canvas, mPaint);
					}

					// Draw rain drops
					cnt = Math.min(100, services.rainDrops.size());
					for (int ii = 0; ii < cnt; ii++) {
						StaticDrop rd = (StaticDrop) services.rainDrops.get(ii);
						if (rd.isMoving()) {
							rd.avoidPoint(services.touchX, services.touchY);
						} else {
							rd.update(true);
						}

						rd.draw(canvas, mPaint);
					}

					// Draw splashes - falling drops
					synchronized (splashes) {
						// The list is locked while iterated, so code synchronizing on it waits;
						// each Trajectory advances one step before it is drawn.
						for (int ii = 0; ii < splashes.size(); ++ii) {
							Trajectory s = (Trajectory) splashes.get(ii);
							s.advance();
							canvas.drawBitmap(bitmaps[s.originCount], s.posX - 1,
									s.posY - 1, mPaint);
						}
					}

				}
			}
		} finally {
			// The canvas is posted even if drawing throws, so the surface is unlocked for the next
			// frame.
			if (canvas != null)
				surfaceHolder.unlockCanvasAndPost(canvas);
		}

	}

	/**
	 * Every element receives the current tilt values before its update step with the frame delta.
	 */
	void advance(long deltaTime) {
		for (int i = 0; i < elements.size(); ++i) {
			DropElement element = (DropElement) elements.get(i);
			element.setOffsets(tiltX, tiltY, tiltZ);
			element.update(deltaTime);
		}
	}

	public void onCreate(SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
		// An interstitial is shown only when it has loaded and either showAdLater is false with
		// adCount 0, or showAdLater is true with adCount above 0.
		if ((!MainActivity.showAdLater && MainActivity.adCount == 0)
				|| (MainActivity.showAdLater && MainActivity.adCount > 0)) {

			if (MainActivity.interstitialAd != null && MainActivity.interstitialAd.isLoaded()) {
				MainActivity.interstitialAd.show();
			}
		}
		
		/* Picture Loading Variables */
		rand = new Random();

		/* Onscreen Drops Variables */
		services.fallingDrops = new ArrayList();
		// New lists on each create discard drops kept in services by an earlier engine.
		services.staticDrops = new ArrayList();
		services.rainDrops = new ArrayList();

		
		/* Resource Variables */
		rainBitmap = BitmapFactory.decodeResource(services.getResources(),
				R.drawable.raindrops_wallpaper_rainimage);
		staticBigBitmap=BitmapFactory.decodeResource(services.getResources(), R.drawable.staticraindrop_big);
		staticSmallBitmap=BitmapFactory.decodeResource(services.getResources(), R.drawable.staticraindrop_small);
		/* Splashed Bitmap Initialization */
		bitmaps[0] = BitmapFactory.decodeResource(services.getResources(),
				R.drawable.firstfallin_drop1);
		bitmaps[1] = BitmapFactory.decodeResource(services.getResources(),
				R.drawable.firstfallin_drop2);
		bitmaps[2] = BitmapFactory.decodeResource(services.getResources(),
				R.drawable.firstfallin_drop3);
		/* Canvas Variables */

		mPaint = new Paint();
		mPaint.setAntiAlias(true);

		/* Service Variables Initialization */
		frameCount = -1;

		/* Miscellaneous Variables Initialization */
		rand = new Random();
		// Because this engine also implements OnDoubleTapListener, the detector sends double taps
		// to onDoubleTap as well.
		gestureDetector = new GestureDetector(this);
		// Touch starts at (-1, -1), outside the surface, until onDown records a real point.
		services.touchX = -1f;
		services.touchY = -1f;

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(services);

		// Registered here and unregistered in onDestroy. Counts are stored as strings and parsed
		// with parseInt, so a non-numeric value throws NumberFormatException.
		prefs.registerOnSharedPreferenceChangeListener(this);
		/* Falling Drops preferences initialization */
		services.fallingDropCount = Integer.parseInt(prefs.getString(
				"fallingdrop_number", "10"));
		dropSelection = prefs.getString("drop_selection", "0");
		// Gets Switch (boolean) value from Preferences
		showFallingDrops = prefs.getBoolean("showfallingdrops", true);

		/* Static Drops preferences initialization */
		services.staticDropCount = Integer.parseInt(prefs.getString(
				"staticdrop_number", "30"));
		// Gets Switch (boolean) value from Preferences
		showStaticDrops = prefs.getBoolean("showstaticdrops", true);
		staticDropSelection = prefs.getString("static_drop_selection", "0");

		// Rain preferences initialization
		showRain = prefs.getBoolean("showrain", true);
		
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager mWindowManager = (WindowManager) services.
                getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.getDefaultDisplay().getMetrics(metrics);
		switch (metrics.densityDpi) {
		case DisplayMetrics.DENSITY_MEDIUM:

			break;
		case DisplayMetrics.DENSITY_HIGH:

			break;
		case DisplayMetrics.DENSITY_XHIGH:

			break;
		case DisplayMetrics.DENSITY_400:

			break;
		default:

			break;
		}

		sensors.registerListeners();
		setTouchEventsEnabled(true);
		
		// dataPrefs must exist before BackgroundImageLayer reads "bitmapkey" from it during the
		// first size change.
		services.dataPrefs = services.getSharedPreferences("data", Context.MODE_PRIVATE);
		services.dataEditor = services.dataPrefs.edit();
		label = SelfieFrameImageData.encodedImage.trim();

	}

	@Override
	public void onDesiredSizeChanged(int desiredWidth, int desiredHeight) {
		super.onDesiredSizeChanged(desiredWidth, desiredHeight);

		for (int i = 0; i < elements.size(); ++i) {
			DropElement element = (DropElement) elements.get(i);
			element.setDesiredSize(desiredWidth, desiredHeight);
		}
	}

	/** Cleans up all sub-layers and handlers. */
	public void onDestroy() {
		// Each element frees its resources first, and the frame loop, sensors and preference
		// listener are detached before the superclass teardown.
		for (int i = 0; i < elements.size(); ++i) {
			DropElement element = (DropElement) elements.get(i);
			element.release();
		}
		handler.removeCallbacks(frameLoop);
		sensors.unregisterListeners();
		PreferenceManager.getDefaultSharedPreferences(services)
				.unregisterOnSharedPreferenceChangeListener(this);

		super.onDestroy();
	}

	public boolean onDoubleTap(MotionEvent event) {
		if (settingsEnabled) {
			Intent intent = new Intent(services.getApplicationContext(),
					PhotoFrameSettingsActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			services.startActivity(intent);
		}
		// Reports the double tap as handled whether or not settings were opened.
		return true;
	}

	public boolean onDoubleTapEvent(MotionEvent e) {
		// Not used and not needed; no reason to mess with anything
		return true;
	}

	// Gesture Handling

	public boolean onDown(MotionEvent e) {
		// The touch point is stored first because each drop below tests its distance to it.
		services.touchX = e.getX();
		services.touchY = e.getY();

		// get Falling Drop dimension for calulation
		int cnt = Math.min(services.fallingDropCount, services.fallingDrops.size());

		for (int i = 0; i < cnt; i++) {
			FallingDrop fd = (FallingDrop) services.fallingDrops.get(i);
			// Distance is measured from the drop bitmap's centre. A resting drop within 80 px on
			// both axes (a square, not a circle) starts moving: centre (500,500) with touch
			// (560,430) qualifies, and touch (590,500) does not. A centre X exactly equal to the
			// touch X is excluded.
			float currentdropX = fd.getX() + fd.getBitmap().getWidth() / 2.0f;
			float currentdropY = fd.getY() + fd.getBitmap().getHeight() / 2.0f;
			if (!fd.isMoving()
					&& Math.abs(currentdropX - services.touchX) <= 80.0f
					&& Math.abs(currentdropY - services.touchY) <= 80.0f
					&& currentdropX != services.touchX) {
				fd.setMoving(true);
			}
		}
		return true;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	public void onLongPress(MotionEvent e) {
		// Not used and not needed; no reason to mess with anything

	}

	@Override
	public void onOffsetsChanged(float xOffset, float yOffset,
			float xOffsetStep, float yOffsetStep, int xPixelOffset,
			int yPixelOffset) {
		// Only home screen gets offsets
		if (isPreview()) {
			// In preview, offsets are pinned to the middle page and the top, so
			// BackgroundImageLayer shows the middle half of a bitmap twice the surface width.
			xOffset = 0.5f;
			yOffset = 0f;
		}

		for (int i = 0; i < elements.size(); ++i) {
			DropElement element = (DropElement) elements.get(i);
			// Scroll offsets go into each element's touch fields, which BackgroundImageLayer uses
			// as the horizontal page position.
			element.setTouch(xOffset, yOffset);
		}
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	/**
	 * Watch for interesting changes in the preferences.
	 */
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Each key updates only its own field, and unknown keys are ignored. Turning a drop type
		// off, or changing its image choice, empties that list so later drops are spawned with the
		// new setting.
		if (key.equals("fallingdrop_number")) {
			services.fallingDropCount = Integer.parseInt(sharedPreferences.getString(
					key, "10"));
		} else if (key.equals("staticdrop_number")) {
			services.staticDropCount = Integer.parseInt(sharedPreferences.getString(key,
					"30"));
		} else if (key.equals("drop_selection")) {
			dropSelection = sharedPreferences.getString(key, "0");
			// attempt to reset falling drop displaying new droplets
			services.fallingDrops.removeAll(services.fallingDrops);
		} else if (key.equals("showrain")) {

			showRain = sharedPreferences.getBoolean(key, true);
			if (!showRain) {
				services.rainDrops.removeAll(services.rainDrops);
			}

		} else if (key.equals("static_drop_selection")) {
			staticDropSelection = sharedPreferences.getString(key, "0");
			// attempt to reset static drops displaying new droplets
			services.staticDrops.removeAll(services.staticDrops);
		} else if (key.equals("showfallingdrops")) {
			showFallingDrops = sharedPreferences.getBoolean(key, true);
			if (!showFallingDrops) {
				services.fallingDrops.removeAll(services.fallingDrops);
			}
		} else if (key.equals("showstaticdrops")) {
			showStaticDrops = sharedPreferences.getBoolean(key, true);
			if (!showStaticDrops) {
				services.staticDrops.removeAll(services.staticDrops);
			}
		}
	}

	public void onShowPress(MotionEvent e) {
		// Not used and not needed; no reason to mess with anything

	}

	public boolean onSingleTapConfirmed(MotionEvent e) {
		// Not used and not needed; no reason to mess with anything
		return false;
	}

	public boolean onSingleTapUp(MotionEvent e) {
		// Not used and not needed; no reason to mess with anything
		return false;
	}

	public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		super.onSurfaceChanged(holder, format, width, height);

		this.surfaceWidth = width;

		this.surfaceHeight = height;

		WindowManager wm = (WindowManager) services.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		// touchPoint holds the display size, which can differ from the surface size passed in.
		touchPoint.x = display.getWidth();
		touchPoint.y = display.getHeight();

		// Each element gets the new size, and for backgroundLayer this also reloads the bitmap.
		for (int i = 0; i < elements.size(); ++i) {
			DropElement element = (DropElement) elements.get(i);
			element.setSize(width, height);
		}

	}

	@Override
	public void onSurfaceCreated(SurfaceHolder holder) {
		super.onSurfaceCreated(holder);
		// Rebuilt on every surface creation with backgroundLayer as its only entry; the loops over
		// elements in other methods depend on this having run.
		this.elements = new ArrayList();

		// A short lock reads the canvas size later used to spawn drops, and the canvas is posted
		// right away.
		Canvas c = holder.lockCanvas();
		canvasHeight = c.getHeight();
		canvasWidth = c.getWidth();

		holder.unlockCanvasAndPost(c);

		this.elements.add(backgroundLayer);

	}

	public void onSurfaceDestroyed(SurfaceHolder holder) {
		// Clearing visible stops FrameTicker from rescheduling, and removing callbacks drops any
		// queued frame.
		visible = false;
		handler.removeCallbacks(frameLoop);
		super.onSurfaceDestroyed(holder);
	}

	@Override
	public void onTouchEvent(android.view.MotionEvent event) {
		super.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
	}

	/** Registers or unregisters all listeners when visibility changes. */
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		this.visible = visible;
		// Pending frames are removed first so at most one loop runs; on show, both times are reset
		// to make the first step zero, and run() draws immediately.
		handler.removeCallbacks(frameLoop);
		if (visible) {
			sensors.registerListeners();
			previousFrameTime = lastFrameTime = SystemClock.uptimeMillis();
			frameLoop.run();
		} else {
			sensors.unregisterListeners();
		}
	}

	/**
	 * Read by FrameTicker to decide whether to schedule the next frame.
	 */
	boolean visible;
	public List elements;
	private final Paint backgroundPaint = new Paint();

	final Projection_Services services;
	BackgroundImageLayer backgroundLayer;
	/**
	 * Tilt values passed to every element as its offsets in advance.
	 */
	public double tiltX;
	public double tiltY;
	public double tiltZ;

	String label = "";

	private SensorOrientationListener sensors;

	/**
	 * A single Runnable instance, so removeCallbacks cancels exactly the posts made with it.
	 */
	final Runnable frameLoop = new FrameTicker(this);

	Point touchPoint = new Point();

}
