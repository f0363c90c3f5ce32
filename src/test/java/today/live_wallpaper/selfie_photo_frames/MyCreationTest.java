/*
 * Robolectric tests of My Creation (ShareImage) against real JPEG files in the "Selfie photo
 * frames" folder on Robolectric's external storage. The folder is made before each test, save
 * writes a blank JPEG of a given size into it, and open builds the activity so that onCreate lists
 * what is there. The tests cover paging and the preview dialog, share buttons with an installed
 * and a missing app, storing a picture for the wallpaper, and the dialog shown for an empty
 * folder.
 */
package today.live_wallpaper.selfie_photo_frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My Creation (ShareImage): the saved pictures and what can be done with them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCreationTest {
    private File folder;

    @Before
    public void makeFolder() {
        folder = new File(Environment.getExternalStorageDirectory(), "Selfie photo frames");
        // The folder exists before each test, so with no file saved listFiles returns an empty
        // array and the no-picture dialog appears.
        folder.mkdirs();
    }

    /**
     * Writes a blank ARGB_8888 bitmap as JPEG at quality 90; only its width and height matter to
     * the tests.
     */
    private File save(String name, int width, int height) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private ShareImage open() {
        return Robolectric.buildActivity(ShareImage.class).setup().get();
    }

    @Test
    public void pagesThroughSavedPicturesAndPreviewsTheCurrentOne() throws Exception {
        save("a.jpg", 40, 30);
        save("b.jpg", 40, 30);
        ShareImage share = open();
        // Two files give two pages.
        assertEquals(2, ShareImage.viewPager.getAdapter().getCount());

        // Tapping a page opens share.dialog with a preview at full width (40); the cancle button
        // closes it, and so does tapping the preview image.
        ShareImage.viewPager.getChildAt(0).performClick();
        assertTrue(share.dialog.isShowing());
        ImageView image = (ImageView) share.dialog.findViewById(R.id.image_dailog);
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        share.dialog.findViewById(R.id.cancle).performClick();
        assertFalse(share.dialog.isShowing());

        ShareImage.viewPager.getChildAt(0).performClick();
        share.dialog.findViewById(R.id.image_dailog).performClick();
        assertFalse(share.dialog.isShowing());
    }

    @Test
    public void aShareButtonSendsThePictureToAnInstalledAppOrSaysItIsMissing() throws Exception {
        File picture = save("a.jpg", 40, 30);
        // Only WhatsApp is installed through the shadow package manager, so WhatsApp must be sent
        // to directly and Facebook reported missing.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        ShareImage share = open();

        share.whatsappButton.performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("image/jpeg", sent.getType());
        assertEquals(Uri.fromFile(picture), sent.getParcelableExtra(Intent.EXTRA_STREAM));

        share.facebookButton.performClick();
        assertEquals("Facebook is not installed", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes what it returns; the WhatsApp intent was already taken,
        // so null proves that the Facebook button started nothing.
        assertNull(shadowOf(share).getNextStartedActivity());

        share.moreButton.performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an inner send intent that carries the same file Uri.
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(picture), inner.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setAsStoresThePictureForTheWallpaperAndOpensItsChooser() throws Exception {
        File picture = save("a.jpg", 48, 36);
        ShareImage share = open();
        share.setAsButton.performClick();

        assertEquals(picture.getAbsolutePath(), ShareImage.currentimagePath);
        String stored = share.getSharedPreferences("data", Context.MODE_PRIVATE)
                .getString("bitmapkey", null);
        // The stored string must decode back, through Projection_Services.loadSavedBitmap, into a
        // 48x36 picture, the size of the saved file.
        Bitmap background = Projection_Services.loadSavedBitmap(stored);
        assertEquals(48, background.getWidth());
        assertEquals(36, background.getHeight());
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        // The chooser names Projection_Services as the wallpaper to set.
        assertEquals(new ComponentName(share, Projection_Services.class), chooser
                .getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void withNoSavedPictureADialogSaysSoAndExitCloses() {
        ShareImage share = open();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No picture saved yet", shadowOf(dialog).getMessage());
        // Stay (negative) leaves the screen open and Exit (positive) finishes it; idle runs the
        // click work queued on the main looper.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(share.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(share.isFinishing());
    }
}
