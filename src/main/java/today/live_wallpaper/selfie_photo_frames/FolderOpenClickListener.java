package today.live_wallpaper.selfie_photo_frames;

import android.content.Intent;
import android.view.View;

/**
 * Remembers the current pager page and opens Image_Selection_From_Gallery.
 */
class FolderOpenClickListener implements View.OnClickListener {
	// instance variables
	final BackgroundPagerAdapter gallery; // Adapter Class
	final int index;

	FolderOpenClickListener(BackgroundPagerAdapter bpa, int i) {
		this.gallery = bpa;
		this.index = i;
	}

	@Override
	public void onClick(View v) {
		FrameIndex.framePosition = gallery.activity.viewPager.getCurrentItem();
		Intent i1 = new Intent().putExtra("imageId",
				gallery.imageResIds[index]);
		Intent i = new Intent(gallery.activity.getApplicationContext(),
				Image_Selection_From_Gallery.class);
		gallery.activity.startActivity(i);
	}
}
