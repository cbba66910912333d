/*
 * Finishes a reconnect on the server screen as a coroutine body with no suspension point. It
 * reposts the current server to the selected-server LiveData and posts true to the shared loading
 * state, where ConnectingObserver reacts to true by launching VpnInitTask. Then it closes the
 * screen. Both values live in static holders, so they outlast the finished activity.
 */
package app.listeners;

import com.example.myapplication.App;
import com.example.myapplication.ServerActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(f = "ServerActivity.kt",l = {},i = {},s = {},n = {},m = "invokeSuspend",c = "com.example.myapplication.ServerActivity$setClick$2$1$1$1")
public final class ReconnectFinishCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ServerActivity activity;

    public ReconnectFinishCoroutine(ServerActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // postValue hands the value to the main thread later, so observers run after this body
        // returns, not inline.
        VpsFactory.serverLiveData.postValue(VpsFactory.currentServer);
        App.loadingState.postValue(Boolean.TRUE);
        // The screen is finished only after both posts have been queued.
        this.activity.finish();
        return Unit.INSTANCE;
    }

    @Override
    public final ReconnectFinishCoroutine create(Object value, Continuation completion) {
        // Each start gets a fresh instance bound to the same activity.
        return new ReconnectFinishCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Nothing in the body suspends, so it finishes in this call.
        return this.create(value, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

}
