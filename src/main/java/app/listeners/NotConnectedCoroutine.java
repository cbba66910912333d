/*
 * Puts the main screen into its not-connected state as a coroutine body with no suspension point.
 * It clears the shared VPN-active flag and loops the not-connected animation. It cancels any
 * pending job the activity holds, then plays the second not-connected animation in lottie1 and
 * swaps group3 for lottie1.
 */
package app.listeners;

import android.view.View;

import com.airbnb.lottie.LottieDrawable;
import com.example.myapplication.App;
import com.example.myapplication.MainActivity;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;

@DebugMetadata(f = "MainActivity.kt",l = {},i = {},s = {},n = {},m = "invokeSuspend",c = "com.example.myapplication.MainActivity$notConnect$2")
public final class NotConnectedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public NotConnectedCoroutine(MainActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The shared flag reads false before any view changes.
        App.isVpnActive = false;
        MainActivity.getBinding(this.activity).lottie.setAnimation("notConnected.json");
        // The animation loops without end until another state sets a new animation.
        MainActivity.getBinding(this.activity).lottie.setRepeatCount(LottieDrawable.INFINITE);
        MainActivity.getBinding(this.activity).lottie.playAnimation();
        // pendingJob may be null when nothing is pending. Passing a null cause makes the job
        // cancel with the default cancellation exception.
        Job pendingJob = this.activity.pendingJob;
        if (pendingJob != null) {
            pendingJob.cancel((CancellationException) null);
        }

        MainActivity.getBinding(this.activity).lottie1.setAnimation("VPN未连接.json");
        MainActivity.getBinding(this.activity).lottie1.playAnimation();
        // group3 leaves the layout and lottie1 appears.
        MainActivity.getBinding(this.activity).group3.setVisibility(View.GONE);
        MainActivity.getBinding(this.activity).lottie1.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }

    @Override
    public final NotConnectedCoroutine create(Object value, Continuation completion) {
        // Each start gets a fresh instance for the same activity.
        return new NotConnectedCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The body finishes in this one call, because nothing in it suspends.
        return this.create(value, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

}
