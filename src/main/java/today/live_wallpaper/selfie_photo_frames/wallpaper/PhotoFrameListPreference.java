/*
 * A ListPreference whose dialog shows an image beside each entry. The constructor reads string
 * arrays of image paths through a styleable attribute and turns each path into a drawable resource
 * id. onPrepareDialogBuilder then hands those ids, with the entries and the position of the stored
 * value, to PhotoFrameAdapter instances before calling the base class.
 */
package today.live_wallpaper.selfie_photo_frames.wallpaper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.util.AttributeSet;

import today.live_wallpaper.selfie_photo_frames.R;

public class PhotoFrameListPreference extends ListPreference {
    private int[] imageIds = null;
    private int[] amountImageIds = null;


    public PhotoFrameListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PhotoFrameListPreference);

        // Both arrays are read through the same attribute index, so images and amount hold the
        // same paths.
        String[] images = context.getResources().getStringArray(typedArray.getResourceId(typedArray.getIndexCount() - 1, -1));
        String[] amount = context.getResources().getStringArray(typedArray.getResourceId(typedArray.getIndexCount() - 1, -1));

        imageIds = new int[images.length];
        amountImageIds = new int[amount.length];

        for (int i = 0; i < images.length; i++) {
            // Takes the text between the first slash and the last dot as a "type/name" identifier.
            // For example, "res/drawable/frame1.png" gives "drawable/frame1". An entry lacking a
            // slash or a dot makes substring throw, and an unknown name makes getIdentifier return
            // 0.
            String imageName = images[i].substring(images[i].indexOf('/') + 1, images[i].lastIndexOf('.'));
            imageIds[i] = context.getResources().getIdentifier(imageName, null, context.getPackageName());
        }
        for (int i = 0; i < amount.length; i++) {
            String imageName = amount[i].substring(amount[i].indexOf('/') + 1, amount[i].lastIndexOf('.'));
            amountImageIds[i] = context.getResources().getIdentifier(imageName, null, context.getPackageName());
        }

        // Recycled only after both loops, once every path has been turned into a resource id.
        typedArray.recycle();
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {

        // Reads the stored value for this key, defaulting to "1", and maps it to an entry
        // position. findIndexOfValue gives -1 for an unknown value, and then no row is checked.
        int checkedItem = findIndexOfValue(getSharedPreferences().getString(this.getKey(), "1"));
        int amountCheckedItem = findIndexOfValue(getSharedPreferences().getString(this.getKey(), "1"));

        PhotoFrameAdapter styleAdapter = new PhotoFrameAdapter(getContext(), R.layout.photoframelistitem, getEntries(), imageIds, checkedItem);
        PhotoFrameAdapter amountAdapter = new PhotoFrameAdapter(getContext(), R.layout.photoframelistitem_for_amount, getEntries(), amountImageIds, amountCheckedItem);


        builder.setAdapter(styleAdapter, this);
        builder.setAdapter(amountAdapter, this);

        super.onPrepareDialogBuilder(builder);
    }
}
