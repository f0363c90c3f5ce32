package today.live_wallpaper.selfie_photo_frames;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Pages the frames on the start screen. Tapping a frame shows a hint; its OK button opens the
 * photo picker through FolderOpenClickListener.
 */
public class BackgroundPagerAdapter extends PagerAdapter {
	final MainActivity activity;
	// The same order as Second's frame switch and frame dialog.
	final int[] imageResIds = { R.drawable.slefi_1, R.drawable.slefi_2,
			R.drawable.slefi_4, R.drawable.slefi_5, R.drawable.slefi_8,
			R.drawable.slefi_9, R.drawable.slefi_3, R.drawable.slefi_6,
			R.drawable.slefi_7, R.drawable.slefi_10 };

	BackgroundPagerAdapter(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public int getCount() {
		return imageResIds.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = activity.getLayoutInflater().inflate(R.layout.frame_page,
				container, false);
		ImageView frame = (ImageView) page.findViewById(R.id.frame);
		frame.setImageResource(imageResIds[position]);
		frame.setOnClickListener(new ToastHintClickListener(this));
		page.findViewById(R.id.ok).setOnClickListener(
				new FolderOpenClickListener(this, position));
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
