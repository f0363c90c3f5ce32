/*
 * Robolectric tests of the app's start: the start screen's pager of ten frames, OK on a frame
 * storing its position and opening the photo picker, a picked file being decoded and passed on to
 * the editor, and a cancelled pick opening nothing.
 */
package today.live_wallpaper.selfie_photo_frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The app's start: the frame chooser and the photo picker. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsOnTheTenFrames() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ten pages, one per drawable in BackgroundPagerAdapter.imageResIds.
        assertEquals(10, main.viewPager.getAdapter().getCount());
    }

    @Test
    public void okOnAFrameRemembersItAndOpensThePicker() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.viewPager;
        // The jump is made without animation and idle lets the layout settle. The pager also keeps
        // neighbouring pages as children, so the child whose left edge equals the scroll position
        // is the page on screen.
        pager.setCurrentItem(3, false);
        idle();
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        // Tapping the frame image only shows the hint toast.
        page.findViewById(R.id.frame).performClick();
        assertEquals("Please Select on OK button", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.ok).performClick();
        // OK stores the page's position, 3, unchanged as the 0-based frame index.
        assertEquals(3, FrameIndex.framePosition);
        assertEquals(Image_Selection_From_Gallery.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPickedPhotoOpensTheEditor() throws Exception {
        Image_Selection_From_Gallery picker =
                Robolectric.buildActivity(Image_Selection_From_Gallery.class).setup().get();
        ShadowActivity shadow = shadowOf(picker);
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A 30x20 PNG in a temp file stands in for the picked image.
        File photo = File.createTempFile("photo", ".png");
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Cleared first, so the size checks below pass only if the picker decoded the file.
        Image_Selection_From_Gallery.selectedBitmap = null;
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent next = null;
        // Decoding runs through ImageUtils.showProgressAndRun and posts the result to the
        // main-thread handler, so the loop sleeps 10 ms and idles up to 200 times (about 2 s)
        // until Second's intent appears.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(10);
            idle();
            next = shadow.getNextStartedActivity();
        }
        assertEquals(Second.class.getName(), next.getComponent().getClassName());
        assertEquals(30, Image_Selection_From_Gallery.selectedBitmap.getWidth());
        assertEquals(20, Image_Selection_From_Gallery.selectedBitmap.getHeight());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aCancelledPickOpensNothing() {
        Image_Selection_From_Gallery picker =
                Robolectric.buildActivity(Image_Selection_From_Gallery.class).setup().get();
        ShadowActivity shadow = shadowOf(picker);
        // RESULT_CANCELED with null data takes the picker's early finish, so nothing is started.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        idle();
        assertNull(shadow.getNextStartedActivity());
        assertTrue(picker.isFinishing());
    }
}
