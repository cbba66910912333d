/* Stand-in for the Google Mobile Ads SDK (not served): plain code written from this app's calls. */
package com.google.android.gms.ads;

/** A banner size in dp; e is the largest height and d marks an inline adaptive size (the SDK's own minified fields). */
public final class AdSize {
    public final int width;
    public final int height;
    public int e;
    public boolean d;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
