/*
 * Puts the main screen into its connecting look as a coroutine body with no suspension point, so
 * one call to invoke does all the work and returns Unit. It first raises the connector's jump flag
 * and then drives two Lottie views. lottie1 plays its asset once as started here. lottie is
 * limited to a frame range and loops it.
 */
package app.listeners;

import com.airbnb.lottie.LottieDrawable;
import com.example.myapplication.MainActivity;
import com.example.openvpn.mycore.OpenVpnConnector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(f = "MainActivity.kt",l = {},i = {},s = {},n = {},m = "invokeSuspend",c = "com.example.myapplication.MainActivity$connecting$2")
public final class ConnectingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public ConnectingCoroutine(MainActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The connector flag is raised before any view changes.
        OpenVpnConnector.INSTANCE.setJump(true);
        MainActivity.getBinding(this.activity).lottie.setAnimation("连接中2.json");
        MainActivity.getBinding(this.activity).lottie1.setAnimation("VPN连接中.json");
        MainActivity.getBinding(this.activity).lottie1.playAnimation();
        // Frames 10 through 38 are the only part played, so the loop below repeats just that slice
        // of the asset.
        MainActivity.getBinding(this.activity).lottie.setMinAndMaxFrame(10, 38);
        // It repeats without end, so this animation loops until another state replaces it.
        MainActivity.getBinding(this.activity).lottie.setRepeatCount(LottieDrawable.INFINITE);
        MainActivity.getBinding(this.activity).lottie.playAnimation();
        return Unit.INSTANCE;
    }

    @Override
    public final ConnectingCoroutine create(Object value, Continuation completion) {
        // Each start gets a fresh instance bound to the same activity, with its own continuation.
        return new ConnectingCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The body has nothing to suspend on, so it finishes on this first call.
        return this.create(value, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

}
