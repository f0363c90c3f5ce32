package today.live_wallpaper.selfie_photo_frames;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Start screen: pages through the frames; a frame's OK button opens the photo picker. It also
 * holds the interstitial ad state that the other screens and the wallpaper read.
 */
public class MainActivity extends Activity {
	public static boolean showAdLater;
	public static int adCount;
	public static InterstitialAd interstitialAd;
	ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		interstitialAd = new InterstitialAd(this);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(new BackgroundPagerAdapter(this));
	}
}
