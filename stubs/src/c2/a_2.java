/* Stand-in for the Google Mobile Ads SDK (not served), under the minified name this app uses: plain code written from its calls. */
package c2;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

/** An app-open (start) ad. */
public class a_2 {
    public final String adUnitId;
    private a2.d_2 fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Load: the callback gets the ad, or a load error when the unit id is empty. */
    public static void b(Context context, String adUnitId, AdRequest request, a_3 callback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            callback.b(new LoadAdError(1, "Missing ad unit id"));
        } else {
            callback.e(new a_2(adUnitId));
        }
    }

    public void c(a2.d_2 callback) {
        this.fullScreenContentCallback = callback;
    }

    public void d(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    /** Show: reports the ad shown, then dismissed. */
    public void e(Activity activity) {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.d();
            fullScreenContentCallback.a();
        }
    }

    /** Load callback: b() failed, e() loaded. */
    public abstract static class a_3 {
        public void b(LoadAdError error) {
        }

        public void e(Object ad) {
        }
    }
}
