// Stand-in for the ad service's ad request (com.google.android.gms.ads), with the constant that
// names an emulator as a test device. The ad service is not rebuilt here.
package com.google.android.gms.ads;

public class d_2 {
    public static final String a = "emulator";
}
