package today.live_wallpaper.selfie_photo_frames;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Fades the frame dialog's pages in and out as they slide.
 */
class PageTransformer implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View page, float position) {
		page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
	}
}
