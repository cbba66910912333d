/* Stand-in for the Google Mobile Ads SDK (not served), under the minified name this app uses: plain code written from its calls. */
package l2;

import com.google.android.gms.ads.LoadAdError;

/** Interstitial load callback: b() failed, e() loaded. */
public abstract class b_2 {
    public void b(LoadAdError error) {
    }

    public void e(Object ad) {
    }
}
