// Stand-in for the ad service's banner view (com.google.android.gms.ads). The ad service is not
// rebuilt here: this view inflates from a layout, takes a request and never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes an ad request; no ad is loaded. */
    public void loadAd(AdRequest request) {
    }
}
