// Stand-in for the ad service's ad request and its builder (com.google.android.gms.ads), with the
// constant that names an emulator as a test device. The ad service is not rebuilt here: the
// builder takes test devices and builds a request that loads nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static class Builder {

        /** Adds a test device. */
        public Builder addTestDevice(String testDevice) {
            return this;
        }

        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
