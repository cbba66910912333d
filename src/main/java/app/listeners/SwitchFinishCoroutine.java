/*
 * The body has no suspension point, so each invoke completes all three steps in one pass and
 * returns Unit.
 */
package app.listeners;

import com.example.myapplication.App;
import com.example.myapplication.ServerActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Same steps as ReconnectFinishCoroutine. It reposts currentServer to serverLiveData, sets
 * App.loadingState and finishes the server screen.
 */
@DebugMetadata(f = "ServerActivity.kt",l = {},i = {},s = {},n = {},m = "invokeSuspend",c = "com.example.myapplication.ServerActivity$setClick$2$2")
public final class SwitchFinishCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ServerActivity activity;

    public SwitchFinishCoroutine(ServerActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // postValue delivers on the main thread later, so observers run after this body has
        // returned.
        VpsFactory.serverLiveData.postValue(VpsFactory.currentServer);
        // Observers of the loading state see true. ConnectingObserver, for one, launches
        // VpnInitTask on true.
        App.loadingState.postValue(Boolean.TRUE);
        // The activity is finished last, once both values are queued. They live in static holders
        // and outlast this screen.
        this.activity.finish();
        return Unit.INSTANCE;
    }

    @Override
    public final SwitchFinishCoroutine create(Object value, Continuation completion) {
        // Each start gets a fresh instance bound to the same activity, with its own continuation.
        return new SwitchFinishCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The new instance runs its body directly, and with nothing to suspend it finishes here.
        return this.create(value, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

}
