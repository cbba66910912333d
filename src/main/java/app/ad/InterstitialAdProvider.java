package app.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;

public final class InterstitialAdProvider implements AdDisplayer {

    @Override
    public final Object fetch(Context context, AdGetter args, Continuation<? super Object> continuation) {
        // FetchCallback resumes this continuation, and its getOrThrow() value is what fetch returns.
        SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        InterstitialAd.load(context, args.adids, new AdRequest(new AdRequest.Builder()), new FetchCallback(args, safeContinuation));
        return safeContinuation.getOrThrow();
    }

    @Override
    public final Object show(Activity activity, Object adObj, Function0 callback) {
        // Objects that are not InterstitialAd are ignored and the callback is never invoked; otherwise the
        // dismiss callback is attached before showing.
        if (adObj instanceof InterstitialAd) {
            InterstitialAd interstitialAd = (InterstitialAd) adObj;
            interstitialAd.setFullScreenContentCallback(new AdDismissCallback(callback));
            interstitialAd.show(activity);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object showInView(Activity activity, Object adObj, ViewGroup view, boolean isBig, Function0<Unit> callback, Continuation<? super Unit> continuation) {
        // Does nothing and never invokes callback.
        return Unit.INSTANCE;
    }
}
