/*
 * Confirm action of the refresh dialog. It starts RefreshDisconnectTask in the server screen's
 * lifecycle scope, so the task is cancelled if that activity is destroyed. Then it closes the
 * dialog, shows loading and asks the activity to refresh its list.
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

public final class RefreshConfirm extends Lambda implements Function1 {
    public final ServerActivity activity;

    public RefreshConfirm(ServerActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        // Order: the disconnect task is handed to BuildersKt.launch, the dialog is closed, loading is
        // shown, and only then refresh() runs.
        DoubleButtonDialog dialog = (DoubleButtonDialog) value;
        // The task gets a new instance on every confirm, and no handle to it is kept.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshDisconnectTask());
        dialog.dismiss();
        this.activity.showLoading();
        this.activity.refresh();
        return Unit.INSTANCE;
    }
}
