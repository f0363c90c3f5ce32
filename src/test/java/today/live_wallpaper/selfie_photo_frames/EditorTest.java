/*
 * Robolectric tests that drive the editor (Second) through its static views and fields and check
 * real pixels, which NATIVE graphics mode makes possible. Before each test the editor opens on a
 * solid 60x80 photo of the PHOTO colour with the first frame chosen. Tests tap tabs, move seek
 * bars and press OK or Cancel, then compare pixels of the shown bitmap with PHOTO at a frame's
 * slot centre and at the corner (5, 5). The save test follows on into PhotoShare and its two
 * icons.
 */
package today.live_wallpaper.selfie_photo_frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The editor (Second) and the screen after a save (PhotoShare). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    // Slot centres of frames 1 to 10 in getFrameBitmap, and a point on each frame.
    private static final int[][] SLOT_CENTRES = { { 381, 279 }, { 438, 279 }, { 457, 340 },
            { 674, 306 }, { 494, 344 }, { 324, 347 }, { 538, 234 }, { 351, 347 }, { 523, 370 },
            { 543, 423 } };
    /**
     * A strong red, so a pixel equal to it can only come from the photo and not from the frame
     * art.
     */
    private static final int PHOTO = Color.rgb(200, 40, 40);

    private Second second;

    /**
     * selectedBitmap and framePosition are statics that Second reads while it is created, so they
     * are set before the activity is built.
     */
    @Before
    public void openEditor() {
        Bitmap photo = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        Image_Selection_From_Gallery.selectedBitmap = photo;
        FrameIndex.framePosition = 0;
        second = Robolectric.buildActivity(Second.class).setup().get();
    }

    /**
     * Runs the main-thread work queued by a click before the test checks the result.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap shown() {
        // The editor's result view; the cast assumes it holds a BitmapDrawable.
        return ((BitmapDrawable) Second.userPhotoView.getDrawable()).getBitmap();
    }

    private static void tap(View tab) {
        tab.performClick();
        idle();
    }

    @Test
    public void opensWithThePhotoInTheChosenFrame() {
        // Start-screen position 0 shows as frameIndex 1, and (381, 279) is frame 1's slot centre
        // from SLOT_CENTRES.
        assertEquals(1, second.frameIndex);
        assertEquals(PHOTO, shown().getPixel(381, 279));
        assertNotEquals(PHOTO, shown().getPixel(5, 5));
    }

    @Test
    public void everyFramesWindowShowsThePhotoAndHidesTheRest() {
        // For frames 1 to 10, the slot centre must show the photo and the corner (5, 5) must be
        // fully opaque and not the photo's colour. selectedImage is set again each time before
        // getFrameBitmap(n).
        for (int n = 1; n <= 10; n++) {
            second.selectedImage = Image_Selection_From_Gallery.selectedBitmap;
            Bitmap framed = second.getFrameBitmap(n);
            int[] c = SLOT_CENTRES[n - 1];
            assertEquals("frame " + n, PHOTO, framed.getPixel(c[0], c[1]));
            assertEquals("frame " + n, 255, Color.alpha(framed.getPixel(5, 5)));
            assertNotEquals("frame " + n, PHOTO, framed.getPixel(5, 5));
        }
    }

    @Test
    public void theFrameTabOpensADialogWhoseFrameIsApplied() {
        tap(Second.backgroundView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewPager pager = (ViewPager) dialog.findViewById(R.id.bg_pager);
        assertEquals(10, pager.getAdapter().getCount());
        Bitmap before = shown();
        // Child 1 is the second page, so choosing its flag makes frameIndex 2, closes the dialog
        // and replaces the shown bitmap with a new object.
        pager.getChildAt(1).findViewById(R.id.flag).performClick();
        assertEquals(2, second.frameIndex);
        assertFalse(dialog.isShowing());
        assertNotSame(before, shown());
    }

    @Test
    public void saturationZeroGivesGreyAndCancelRevertsWhileOkKeeps() {
        tap(Second.saturationView);
        assertEquals(View.VISIBLE, Second.seekBarLayout.getVisibility());
        // A saturation of 0 must give equal red, green and blue; the framed view shows that grey
        // at the slot centre.
        Second.seekBar2.setProgress(0);
        int grey = Second.currentBitmap.getPixel(10, 10);
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));
        assertEquals(Color.red(grey), Color.red(shown().getPixel(381, 279)));

        // Cancel brings PHOTO back and hides the bar; OK instead makes currentBitmap the new
        // sourceBitmap, keeping the grey.
        Second.cancelButton.performClick();
        assertEquals(PHOTO, shown().getPixel(381, 279));
        assertEquals(View.INVISIBLE, Second.seekBarLayout.getVisibility());

        tap(Second.saturationView);
        Second.seekBar2.setProgress(0);
        Second.okButton.performClick();
        assertSame(Second.currentBitmap, Second.sourceBitmap);
        assertEquals(grey, Second.sourceBitmap.getPixel(10, 10));
    }

    @Test
    public void rgbBarsAtTheirMiddleLeaveColoursAndRedZeroRemovesRed() {
        tap(Second.rgbView);
        assertEquals(View.VISIBLE, Second.rgbSeekBarLayout.getVisibility());
        // Red at 0 empties the red channel, and 128, the middle, gives PHOTO back exactly.
        Second.sbred.setProgress(0);
        assertEquals(0, Color.red(Second.currentBitmap.getPixel(10, 10)));
        Second.sbred.setProgress(128);
        assertEquals(PHOTO, Second.currentBitmap.getPixel(10, 10));
        assertEquals(PHOTO, shown().getPixel(381, 279));
    }

    @Test
    public void theOriginalTabResetsBarsAndPhoto() {
        tap(Second.saturationView);
        Second.seekBar2.setProgress(0);
        Second.okButton.performClick();
        Second.sbblue.setProgress(10);
        // Original puts saturation back to 256 and the colour bars back to 128, their unchanged
        // settings, and shows PHOTO again.
        tap(Second.originalView);
        assertEquals(256, Second.seekBar2.getProgress());
        assertEquals(128, Second.sbblue.getProgress());
        assertEquals(PHOTO, shown().getPixel(381, 279));
    }

    @Test
    public void saveWritesTheFramedJpegAndOpensPhotoShare() {
        tap(Second.saveView);
        assertEquals("Image Saved To My Creation", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(),
                "Selfie photo frames").listFiles();
        // Exactly one .jpg whose size matches Second.cropped.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(Second.cropped.getWidth(), jpeg.getWidth());
        assertEquals(Second.cropped.getHeight(), jpeg.getHeight());
        Intent next = shadowOf(second).getNextStartedActivity();
        assertEquals(PhotoShare.class.getName(), next.getComponent().getClassName());

        PhotoShare share = Robolectric.buildActivity(PhotoShare.class, next).setup().get();
        assertSame(Second.cropped, ((BitmapDrawable) ((ImageView) share
                .findViewById(R.id.saved_image)).getDrawable()).getBitmap());
        share.primaryIcon.performClick();
        assertEquals(ShareImage.class.getName(),
                shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        share.secondaryIcon.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backReturnsToThePhotoPicker() {
        tap(Second.backView);
        assertEquals(Image_Selection_From_Gallery.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void cropToContentKeepsTheCommentsMargins() {
        // A 100x50 capture with a blue block over x 10 to 89 and y 5 to 39 must crop to 80x35,
        // with blue at the new (0, 0).
        Bitmap capture = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        for (int x = 10; x <= 89; x++) {
            for (int y = 5; y <= 39; y++) {
                capture.setPixel(x, y, Color.BLUE);
            }
        }
        Bitmap cropped = Second.cropToContent(capture);
        assertEquals(80, cropped.getWidth());
        assertEquals(35, cropped.getHeight());
        assertEquals(Color.BLUE, cropped.getPixel(0, 0));
    }
}
