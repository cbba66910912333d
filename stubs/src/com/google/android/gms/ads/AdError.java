/* Stand-in for the Google Mobile Ads SDK (not served): plain code written from this app's calls. */
package com.google.android.gms.ads;

/** An ad error: why a full-screen ad could not be shown. */
public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
