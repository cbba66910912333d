/* Stand-in for the Google Mobile Ads SDK (not served): plain code written from this app's calls. */
package com.google.android.gms.ads;

/** Load callback of a full-screen ad: told the load failed or gives the loaded ad. */
public abstract class AdLoadCallback<AdT> {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded(AdT ad) {
    }
}
