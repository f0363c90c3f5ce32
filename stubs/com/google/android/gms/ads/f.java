// Stand-in for the ad service's request builder (com.google.android.gms.ads). The ad service is
// not rebuilt here: it takes test devices and builds a request that loads nothing.
package com.google.android.gms.ads;

public class f {

    /** Adds a test device. */
    public f b(String testDevice) {
        return this;
    }

    /** Builds the request. */
    public d_2 a() {
        return new d_2();
    }
}
