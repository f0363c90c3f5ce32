/*
 * Click handler that shows a long, centred toast asking the user to press OK. It uses the
 * adapter's activity as the toast context and changes no other state.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class ToastHintClickListener implements android.view.View.OnClickListener
{
	final BackgroundPagerAdapter adapter;
	ToastHintClickListener(BackgroundPagerAdapter adapter)
	{
		this.adapter=adapter;
	}
	public void onClick(View v) 
	{
		Toast toast=Toast.makeText(adapter.activity,"Please Select on OK button", Toast.LENGTH_LONG);
        // Offsets of 0 and 0 leave the toast exactly at the screen centre.
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
	}
}
