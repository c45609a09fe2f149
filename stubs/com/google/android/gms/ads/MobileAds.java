// Stand-in for the ad service's MobileAds: the ad service is not rebuilt here, so this connects to
// nothing and shows no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
