/*
 * Adapter for a choice dialog that shows each entry's text next to an image from a resource id
 * array, with the entry at the given position checked. On every call, getView inflates two row
 * layouts, fills both with the same entry text and the image id at that position, and returns one
 * of them according to the amount row's selected state.
 */
package today.live_wallpaper.selfie_photo_frames.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import today.live_wallpaper.selfie_photo_frames.R;

public class PhotoFrameAdapter extends ArrayAdapter {
    private int selectedIndex = 0;
    private int[] frameImages = null;
    private int selectedAmountIndex = 0;
    private int[] amountImages = null;

    /**
     * Both index fields take checkedItem, and both image fields refer to the same array. images
     * needs at least as many entries as items, or getView indexes past its end.
     */
    public PhotoFrameAdapter(Context context, int id, CharSequence[] items, int[] images, int checkedItem) {
        super(context, id, items);
        this.selectedIndex = checkedItem;
        this.frameImages = images;
        this.selectedAmountIndex = checkedItem;
        this.amountImages = images;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The context is cast to Activity to get its inflater, so the adapter must be built with
        // an Activity context. Any other Context throws ClassCastException.
        LayoutInflater liPhotoframe = ((Activity) getContext()).getLayoutInflater();
        LayoutInflater liAmount = ((Activity) getContext()).getLayoutInflater();
        View rowPhotoframe = liPhotoframe.inflate(R.layout.photoframelistitem, parent, false);
        View rowAmount = liAmount.inflate(R.layout.photoframelistitem_for_amount, parent, false);
        ImageView imageView = (ImageView) rowPhotoframe.findViewById(R.id.image);
        imageView.setImageResource(frameImages[position]);
        ImageView imageView1 = (ImageView) rowAmount.findViewById(R.id.image1);
        imageView1.setImageResource(amountImages[position]);

        CheckedTextView textView = (CheckedTextView) rowPhotoframe.findViewById(R.id.check);
        CheckedTextView textView1 = (CheckedTextView) rowAmount.findViewById(R.id.check1);

        textView.setText((CharSequence) getItem(position));
        textView1.setText((CharSequence) getItem(position));


        // Rows are freshly inflated on each call and convertView is never reused, so only the
        // checked case needs setting.
        if (position == selectedIndex) {
            textView.setChecked(true);
        }
        if (position == selectedAmountIndex) {
            textView1.setChecked(true);
        }
        if(rowAmount.isSelected()) {
            return rowPhotoframe;
        } else {
            return rowAmount;
        }
    }
}
