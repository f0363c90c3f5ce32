/*
 * Renders the wallpaper's background: a bitmap fetched through Projection_Services.loadSavedBitmap
 * under the "bitmapkey" preference, shifted by tilt offsets and the home-screen scroll position,
 * with the falling, static and rain drops from the shared services lists drawn over it. loadBitmap
 * runs from onSizeChanged and from EngineHandler, and draw runs once per frame from the engine.
 * While bitmap is null, draw only fills the surface black and draws no drops. release recycles the
 * bitmap and drops the reference.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import today.live_wallpaper.selfie_photo_frames.wallpaper.FallingDrop;
import today.live_wallpaper.selfie_photo_frames.wallpaper.StaticDrop;
import today.live_wallpaper.selfie_photo_frames.wallpaper.StaticDrop2;

/**
 * Paints the saved background bitmap and the drops on top of it.
 */
class BackgroundImageLayer extends DropElement {
	/**
	 * Null until a load succeeds and again after recycleBitmap; draw uses it to choose between the
	 * plain black fill and the full render.
	 */
	Bitmap bitmap = null;

	BackgroundImageLayer(Projection_Services projection_Services) {
		super(projection_Services);
	}

	/**
	 * Decodes the chosen image (or the default asset) and then loads the
	 * saved bitmap into this layer.
	 */
	void loadBitmap() {
         File imageFile = null;
         InputStream assetsFile=null;

         // A chosen image path takes priority; with no path the bundled default asset is opened,
         // and if that open throws the method returns with bitmap unchanged.
         if(ShareImage.currentimagePath!=null)
         {
           imageFile = new File(ShareImage.currentimagePath);
         }
         else
         {
           try
           {
          assetsFile = services.getAssets().open("defaultwallpaper.jpg");
           }
           catch (IOException e) {

					return;
				}

         }


       BitmapFactory.Options options = new BitmapFactory.Options();

        /* Get the resolution of the bitmap without allocating the memory */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(assetsFile,null,options);
        }
        /*    Load the Bitmap into memory    */
        options.inJustDecodeBounds = false;
        options.inDensity = DisplayMetrics.DENSITY_HIGH;

        try {

         if(ShareImage.currentimagePath!=null)
         {
           bitmap=BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
         }
         else
         {
           bitmap = BitmapFactory.decodeStream(assetsFile,null, options);
         }

      // Whatever was decoded above is replaced by the bitmap loadSavedBitmap returns for the
      // stored key, or for services.defaultBitmapKey when no key is stored.
      bitmap = Projection_Services.loadSavedBitmap(services.dataPrefs.getString("bitmapkey", services.defaultBitmapKey));



        } catch (OutOfMemoryError e) {
            // Running out of memory during decoding shows a short toast instead of crashing;
            // bitmap keeps its last assigned value.
            Toast.makeText(services.getBaseContext(),
                    "Not enough memory to load image", Toast.LENGTH_SHORT)
                    .show();
        } finally {
            // The asset stream is closed once the decode step is reached, and a failure while
            // closing is ignored.
            if (assetsFile != null) {
                try {
                    assetsFile.close();
                } catch (IOException e) {
                }
            }
        }
	}

	@Override
	void draw(Canvas canvas1, Paint mPaint) {
		if (!visible)
			return;

		if (bitmap == null) {
			mPaint.setColor(Color.BLACK);
			canvas1.drawRect(0, 0, width, height, mPaint);
		} else {
			double mX, mY;
			
			// Mirror the offsets when the surface is not in portrait
			if (width < height){
				mX = offsetX;
				mY = offsetZ - 45;
			} else {
				mX = -offsetX;
				mY = -(offsetZ + 45);
			}
			
			int mw = bitmap.getWidth();
			int mh = bitmap.getHeight();

			// Horizontal start is half the width minus the full bitmap width, plus twice the tilt
			// offset, plus (0.5 + touchX) widths. With width 1080, mw 2160, mX 0 and touchX 0.5:
			// 540 - 2160 + 0 + 1080 = -540, which shows the bitmap's middle half.
			int mCurrentX = (int) ((int) ((int) (width / 2. - mw) + mX * 2) + (.5f + touchX) * width);
			// Vertical start centres the bitmap and adds twice the tilt offset; height 1920, mh
			// 1920 and mY 0 give 0.
			int mCurrentY = (int) ((int) (height / 2. - mh / 2.) + mY * 2);

			// If the bitmap covers the surface both ways, x is clamped to [width - mw, 0] and y
			// likewise, so no edge shows; -540 stays inside [-1080, 0]. Otherwise the surface is
			// filled black first, so uncovered areas appear black.
			if (mw >= width && mh >= height) {
				mCurrentX = Math.min(Math.max(mCurrentX, -mw + width), 0);
				mCurrentY = Math.min(Math.max(mCurrentY, -mh + height), 0);
			} else {
				mPaint.setColor(Color.BLACK);
				canvas1.drawRect(0, 0, width, height, mPaint);
			}
			
            // The bitmap is fetched again on every frame and scaled to twice the canvas width and
            // the full canvas height. When the canvas matches width and height, mw and mh above
            // equal 2*width and height from the second frame on.
            bitmap = Projection_Services.loadSavedBitmap(services.dataPrefs.getString("bitmapkey", services.defaultBitmapKey));

             bitmap=Bitmap.createScaledBitmap(bitmap,canvas1.getWidth()*2,canvas1.getHeight(),true);

             // Draw background bitmap
			canvas1.drawBitmap(bitmap,mCurrentX , mCurrentY, mPaint);

			// Draw drops

			int cnt = Math.min(services.fallingDropCount, services.fallingDrops.size());
			// Only the first fallingDropCount drops are drawn, capped by the list size; a moving
			// drop is pushed away from the last touch point, and the others advance normally.
			for (int i = 0; i < cnt; ++i) {
				FallingDrop fd = (FallingDrop) services.fallingDrops.get(i);
				if (fd.isMoving()) {
					fd.avoidPoint(services.touchX, services.touchY);
				} else {
					fd.update(true);
				}

				fd.draw(canvas1, mPaint);
			}

			// Draw Static drop

			cnt = Math.min(services.staticDropCount,
					services.staticDrops.size());

			// The same pattern for static drops, limited by staticDropCount.
			for (int i = 0; i < cnt; i++) {
				StaticDrop2 sd = (StaticDrop2) services.staticDrops.get(i);
				if (sd.isMoving()) {
					sd.avoidPoint(services.touchX, services.touchY);
				} else {
					sd.update(true);
				}

				sd.draw(canvas1, mPaint);
			}

			// Draw rain drop

			cnt = Math.min(100, services.rainDrops.size());

			// Rain drops are capped at a fixed 100, independent of any preference.
			for (int i = 0; i < cnt; i++) {
				StaticDrop rd = (StaticDrop) services.rainDrops.get(i);
				if (rd.isMoving()) {
					rd.avoidPoint(services.touchX, services.touchY);
				} else {
					rd.update(true);
				}

				rd.draw(canvas1, mPaint);
			}

		}

	}

	/**
	 * Cleans up any bitmap resources attached to this layer.
	 */
	void recycleBitmap() {
		// Works when bitmap is already null; the reference is cleared either way, so draw falls
		// back to the black fill.
		if (bitmap != null)
			bitmap.recycle();
		bitmap = null;
		// Garbage collect as well to make sure bitmap is actually freed
		System.gc();
	}

	@Override
	void release() {
		recycleBitmap();
	}

	@Override
	void onSizeChanged() {
		// Each new surface size reloads the bitmap.
		loadBitmap();
	}

}
