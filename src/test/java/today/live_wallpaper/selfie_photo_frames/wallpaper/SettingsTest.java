/*
 * Opens the settings activity under Robolectric and checks its preferences. Each list preference's
 * summary joins a prefix with the chosen entry's label, follows setValue at once, and the value
 * lands in the default shared preferences. It also opens the falling-drop style dialog to check
 * that every row has an image and a label. Finally it clicks the share row to check the chooser
 * intent it starts. Each test opens a fresh activity through open().
 */
package today.live_wallpaper.selfie_photo_frames.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import today.live_wallpaper.selfie_photo_frames.R;

/** The wallpaper's settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * setup() takes the activity through create, start and resume, so the preferences are loaded
     * before a test reads them.
     */
    private static PhotoFrameSettingsActivity open() {
        return Robolectric.buildActivity(PhotoFrameSettingsActivity.class).setup().get();
    }

    /**
     * Reads a preference's current summary as text; a missing key or a null summary ends the test
     * with a NullPointerException.
     */
    private static String summary(PhotoFrameSettingsActivity settings, String key) {
        return settings.findPreference(key).getSummary().toString();
    }

    @Test
    public void startsWithTheDefaultSummaries() {
        PhotoFrameSettingsActivity settings = open();
        // Defaults: "Blue drops" for the falling style, "Big and small drops" for the static style
        // and "Normal" for both counts.
        assertEquals("Falling drops: Blue drops", summary(settings, "drop_selection"));
        assertEquals("Static drops: Big and small drops", summary(settings, "static_drop_selection"));
        assertEquals("Falling drops: Normal", summary(settings, "fallingdrop_number"));
        assertEquals("Static drops: Normal", summary(settings, "staticdrop_number"));
        assertNotNull(settings.findPreference("showfallingdrops"));
        assertNotNull(settings.findPreference("showstaticdrops"));
        assertNotNull(settings.findPreference("showrain"));
        // Idling the main looper lets pending list work run before the rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.getListView().getChildCount() > 3);
    }

    @Test
    public void aStoredValueChangesItsSummary() {
        PhotoFrameSettingsActivity settings = open();
        ((ListPreference) settings.findPreference("fallingdrop_number")).setValue("25");
        // The value "25" must map to the label "Many" in the summary.
        assertEquals("Falling drops: Many", summary(settings, "fallingdrop_number"));
        ((ListPreference) settings.findPreference("static_drop_selection")).setValue("2");
        // The value "2" must map to "Small drops", and the next check reads back the raw string
        // that was saved.
        assertEquals("Static drops: Small drops", summary(settings, "static_drop_selection"));
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(settings)
                .getString("static_drop_selection", null));
    }

    @Test
    public void aStyleDialogShowsAnImageBesideEachEntry() {
        PhotoFrameSettingsActivity settings = open();
        // The click opens the list dialog, which is then found as the latest alert dialog.
        settings.findPreference("drop_selection").performClick(settings.getPreferenceScreen());
        ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
        ListAdapter rows = list.getAdapter();
        assertEquals(2, rows.getCount());
        for (int i = 0; i < 2; i++) {
            // Each row is built fresh with no view to reuse; image1 and check1 are the image and
            // label ids in the row layout.
            View row = rows.getView(i, null, list);
            assertNotNull(((ImageView) row.findViewById(R.id.image1)).getDrawable());
            assertEquals(i == 0 ? "Blue drops" : "White drops",
                    ((CheckedTextView) row.findViewById(R.id.check1)).getText().toString());
        }
    }

    @Test
    public void theShareRowSendsTheShareText() {
        PhotoFrameSettingsActivity settings = open();
        settings.findPreference("share").performClick(settings.getPreferenceScreen());
        // The click must start a chooser whose wrapped intent carries the share text.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Put your photo in a frame and behind rain drops with Selfie photo frames,"
                + " a live wallpaper.",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
