/*
 * A preference row that never persists a value. When bound, it puts the imageResId and text that
 * its owner assigned into an image view and a text view. onBindView reads the public fields on
 * every bind, so they must be set before the row is shown.
 */
package today.live_wallpaper.selfie_photo_frames.wallpaper;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import today.live_wallpaper.selfie_photo_frames.R;

public class RecommendPreference extends Preference {
    private ImageView imageView;
    private TextView textView;
    public int imageResId;
    public String text;

    protected RecommendPreference(Context context) {
        super(context);
    }

    public RecommendPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // The row's layout must contain recommend_image and recommend_text. If it does not, the
        // lookups return null and the set calls throw.
        imageView = (ImageView) view.findViewById(R.id.recommend_image);
        textView = (TextView) view.findViewById(R.id.recommend_text);
        imageView.setImageResource(imageResId);
        textView.setText(text);
    }

}
