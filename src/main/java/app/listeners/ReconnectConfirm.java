/*
 * A one-argument Kotlin lambda object. invoke casts its argument to DoubleButtonDialog, so a
 * caller that passes anything else gets a ClassCastException.
 */
package app.listeners;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import com.example.myapplication.ServerActivity;

import dialog.DoubleButtonDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Confirm action of the reconnect dialog. It hands ReconnectFinishCoroutine and the lifecycle
 * scope to BuildersKt.launch, then dismisses the dialog.
 */
public final class ReconnectConfirm extends Lambda implements Function1 {
    public final ServerActivity activity;

    @Override
    public final Object invoke(Object value) {
        DoubleButtonDialog dialog = (DoubleButtonDialog) value;

        // The completion passed is null. launch supplies its own completion through create, and
        // the coroutine runs on the activity's lifecycle scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReconnectFinishCoroutine(activity, null));
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public ReconnectConfirm(ServerActivity activity) {
        // Arity 1 for kotlin.jvm.internal.Lambda, matching invoke's single parameter.
        super(1);
        this.activity = activity;
    }
}
