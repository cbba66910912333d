/* Stand-in for the Google Mobile Ads SDK (not served): plain code written from this app's calls. */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

/** Load callback of an interstitial ad. */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
