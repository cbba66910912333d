/* Stand-in for the Google Mobile Ads SDK (not served): plain code written from this app's calls. */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /** Nothing to start here: the listener hears at once that initialization is complete. */
    public static void initialize(Context context, g2.b_2 listener) {
        listener.a(new g2.a_2() {
        });
    }
}
