/*
 * Handles a tap: stores the pager's current page in the static FrameIndex.framePosition, then
 * starts Image_Selection_From_Gallery from the adapter's activity.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.content.Intent;
import android.view.View;

/**
 * Remembers the current pager page and opens Image_Selection_From_Gallery.
 */
class FolderOpenClickListener implements View.OnClickListener {
	final BackgroundPagerAdapter adapter;
	final int index;

	FolderOpenClickListener(BackgroundPagerAdapter bpa, int i) {
		this.adapter = bpa;
		this.index = i;
	}

	@Override
	public void onClick(View v) {
		FrameIndex.framePosition = adapter.activity.viewPager.getCurrentItem();
		Intent i = new Intent(adapter.activity.getApplicationContext(),
				Image_Selection_From_Gallery.class);
		adapter.activity.startActivity(i);
	}
}
