package app.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;

/**
 * Loads and shows splash ads through AppOpenAd. Only full-screen display is supported; showInView
 * does nothing.
 */
public final class SplashFetcher implements AdDisplayer {
    @Override // app.ad.AdDisplayer
    public final Object fetch(Context context, AdGetter adGetter, Continuation<? super Object> continuation) {
        // getOrThrow returns the ad at once if the callback resumed synchronously, otherwise
        // COROUTINE_SUSPENDED until SplashFetchCallback resumes it.
        SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        AppOpenAd.load(context, adGetter.adids, new AdRequest(new AdRequest.Builder()), new SplashFetchCallback(safeContinuation, adGetter));
        return safeContinuation.getOrThrow();
    }

    @Override // app.ad.AdDisplayer
    public final Object show(Activity activity, Object adObj, Function0 callback) {
        // Anything other than a loaded AppOpenAd is ignored.
        if (!(adObj instanceof AppOpenAd)) {
            return Unit.INSTANCE;
        }
        AppOpenAd splashAd = (AppOpenAd) adObj;
        // The close callback is registered before showing, so a close is always reported to
        // callback.
        splashAd.setFullScreenContentCallback(new AdCloseCallback(callback));
        splashAd.show(activity);
        return Unit.INSTANCE;
    }

    @Override // app.ad.AdDisplayer
    public final Object showInView(Activity activity, Object adObj, ViewGroup viewGroup, boolean isBig, Function0<Unit> callback, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
