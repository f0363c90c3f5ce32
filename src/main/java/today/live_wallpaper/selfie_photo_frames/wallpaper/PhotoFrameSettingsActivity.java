/*
 * Settings screen for the wallpaper. It loads preferences from XML, shows a banner ad and possibly
 * the interstitial held in MainActivity, and keeps the summaries of four list preferences in step
 * with their stored values. onCreate registers the activity as a listener on the default
 * preferences and fills each summary from the stored value or its default.
 * onSharedPreferenceChanged refreshes the matching summary on each later change, and onDestroy
 * removes the listener. Clicking the share row opens a text share chooser.
 */
package today.live_wallpaper.selfie_photo_frames.wallpaper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.animation.Animation;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import today.live_wallpaper.selfie_photo_frames.MainActivity;
import today.live_wallpaper.selfie_photo_frames.R;

@SuppressLint("InlinedApi")
public class PhotoFrameSettingsActivity extends PreferenceActivity
        implements
        SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener,
        Animation.AnimationListener {

    private ListPreference dropSelectionPref;
    private ListPreference staticDropPref;
    private ListPreference fallingNumberPref;
    private ListPreference staticNumberPref;
    private RecommendPreference sharePref;
    /**
     * A separate private file named "data", distinct from the default preferences where the list
     * values persist.
     */
    private SharedPreferences dataPrefs;
    private SharedPreferences.Editor dataEditor;
    /**
     * The body is the prefix and content strings joined with no separator. The chooser title is
     * the activity title.
     */
    private void shareApp() {
        String appName = getString(R.string.share_title);
        String prefix = getString(R.string.share_text_prefix);
        String content = getString(R.string.share_text_content);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
        shareIntent.putExtra(Intent.EXTRA_TEXT, prefix + content);

        startActivity(Intent.createChooser(shareIntent, getTitle()));
    }

    /**
     * Only "0" and "1" have labels. Any other value leaves the label empty, so the summary ends in
     * ": ".
     */
    private void updateDropSummary(String value) {
        String result = "";
        if (value.equals("0")) {
            result = getString(R.string.drop_selection_1);
        } else if (value.equals("1")) {
            result = getString(R.string.drop_selection_2);
        }
        dropSelectionPref
                .setSummary(getString(R.string.drop_selection_summary_prefix)
                        + ": " + result);
    }
    /**
     * Value "0" maps to label 3, "1" to label 1 and "2" to label 2, so the stored value does not
     * follow the label numbering.
     */
    private void updateStaticDropSummary(String value) {
        String result = "";
        if (value.equals("0")) {
            result = getString(R.string.static_drop_selection_3);
        } else if (value.equals("1")) {
            result = getString(R.string.static_drop_selection_1);

        } else if (value.equals("2")) {
            result = getString(R.string.static_drop_selection_2);

        }
        staticDropPref
                .setSummary(getString(R.string.static_drop_selection_summary_prefix)
                        + ": " + result);
    }

    /**
     * Stored values are drop counts as strings. Only "25", "10" and "5" get a label.
     */
    private void updateFallingNumberSummary(String value) {
        String result = "";
        if (value.equals("25")) {
            result = getString(R.string.fallingdrop_number_many);
        } else if (value.equals("10")) {
            result = getString(R.string.fallingdrop_number_normal);
        } else if (value.equals("5")) {
            result = getString(R.string.fallingdrop_number_few);
        }

        fallingNumberPref.setSummary(getString(R.string.fallingdrop_number_summary_prefix)
                + ": " + result);
    }


    /**
     * Only "60", "30" and "15" get a label. Other counts leave the summary suffix empty.
     */
    private void updateStaticNumberSummary(String value) {
        String result = "";
        if (value.equals("60")) {
            result = getString(R.string.staticdrop_number_many);
        } else if (value.equals("30")) {
            result = getString(R.string.staticdrop_number_normal);
        } else if (value.equals("15")) {
            result = getString(R.string.staticdrop_number_few);
        }

        staticNumberPref.setSummary(getString(R.string.staticdrop_number_summary_prefix)
                + ": " + result);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.photoframe_setting);
        setContentView(R.layout.photoframe_main);

        // The request lists the emulator and one device id as test devices.
        AdView adView = (AdView) this.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("CF05EF5309794DFF4235441E87543C43")
                .build());
        // The interstitial is shown only if it is loaded and either showAdLater is false with
        // adCount 0, or showAdLater is true with adCount above 0.
        if (    (((MainActivity.showAdLater == false) && (MainActivity.adCount == 0)) ||
                ((MainActivity.showAdLater == true) && (MainActivity.adCount > 0))) &&
                (MainActivity.interstitialAd != null) && (MainActivity.interstitialAd.isLoaded()) ) {
            MainActivity.interstitialAd.show();
        }

        // The defaults passed to getString below are values the summary methods recognize, so each
        // summary shows a label before anything is stored.
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        prefs.registerOnSharedPreferenceChangeListener(this);
        dataPrefs = this.getSharedPreferences("data",
                MODE_PRIVATE);
        dataEditor = dataPrefs.edit();


        // Each key must exist in photoframe_setting. A missing one leaves the field null, and the
        // summary call then throws.
        dropSelectionPref = (ListPreference) findPreference("drop_selection");
        updateDropSummary(prefs.getString("drop_selection", "0"));

        staticDropPref = (ListPreference) findPreference("static_drop_selection");
        updateStaticDropSummary(prefs.getString("static_drop_selection", "0"));

        fallingNumberPref = (ListPreference) findPreference("fallingdrop_number");
        updateFallingNumberSummary(prefs.getString("fallingdrop_number",
                "10"));

        staticNumberPref = (ListPreference) findPreference("staticdrop_number");
        updateStaticNumberSummary(prefs.getString("staticdrop_number",
                "30"));

        // RecommendPreference reads these public fields in onBindView, so they are set here in
        // onCreate, before the row is bound.
        sharePref = (RecommendPreference) findPreference("share");
        sharePref.text = getString(R.string.share_app);
        sharePref.imageResId = R.drawable.share_more;
        sharePref.setOnPreferenceClickListener(this);

    }

    @Override
    protected void onDestroy() {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        // Pairs with the registration in onCreate so that a destroyed activity stops receiving
        // changes.
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }
    static int shareCount =0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean onPreferenceClick(Preference pref) {
        if (pref == sharePref) {
            shareApp();
        }
        // Returning false tells the framework the click was not consumed here, so its default
        // handling still runs after the chooser is started.
        return false;
    }

    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Summaries are refreshed from each ListPreference's own value, not from prefs. Keys not
        // listed are ignored.
        if (key.equals("drop_selection")) {
            updateDropSummary(dropSelectionPref.getValue());
        }   else if (key.equals("static_drop_selection")) {
            updateStaticDropSummary(staticDropPref.getValue());

        } else if (key.equals("fallingdrop_number")) {
            updateFallingNumberSummary(fallingNumberPref.getValue());
        } else if (key.equals("staticdrop_number")) {
            updateStaticNumberSummary(staticNumberPref.getValue());

        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {


    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

}
