package app.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public final class InterstitialAdProvider implements AdDisplayer {

    @Override
    public final Object fetch(Context context, AdGetter args, w5.d_2<Object> continuation) {
        // FetchCallback resumes this continuation, and its c() value is what fetch returns.
        w5.i_2 safeContinuation = new w5.i_2<>(b9.m_2.m(continuation));
        e6.k_2.o("拉取插页->>>", args);
        String adId = args.adids;
        FetchCallback fetchCallback = new FetchCallback(args, safeContinuation);
        a2.f_2.a_2 requestBuilder = new a2.f_2.a_2();
        l2.a_2.b(context, adId, new a2.f_2(requestBuilder), fetchCallback);
        return safeContinuation.c();
    }

    @Override
    public final Object show(Activity activity, Object adObj, d6.a_2 callback) {
        // Objects that are not l2.a_2 are ignored and the callback is never invoked; otherwise the
        // dismiss callback is attached before showing.
        if (adObj instanceof l2.a_2) {
            l2.a_2 interstitialAd = (l2.a_2) adObj;
            interstitialAd.c(new AdDismissCallback(callback));
            interstitialAd.f(activity);
            return s5.n_2.a;
        }
        return s5.n_2.a;
    }

    @Override
    public final Object showInView(Activity activity, Object adObj, ViewGroup view, boolean flag, d6.a_2<s5.n_2> callback, w5.d_2<? super s5.n_2> continuation) {
        // Does nothing and never invokes callback.
        return s5.n_2.a;
    }
}
