/* Stand-in for the Google Mobile Ads SDK (not served): plain code written from this app's calls. */
package com.google.android.gms.ads.initialization;

/** Initialization status. */
public interface InitializationStatus {
}
