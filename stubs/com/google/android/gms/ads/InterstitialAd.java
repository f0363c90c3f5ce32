// Stand-in for the ad service's full-screen ad (com.google.android.gms.ads). The ad service is
// not rebuilt here: no ad is ever loaded, so isLoaded() answers false and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
