package app.listeners;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.myapplication.ServerActivity;

import dialog.DoubleButtonDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Confirm action of the switch dialog. It hands ServerSelectionTask the tapped adapter and
 * position, together with the activity's lifecycle scope, to BuildersKt.launch, and then closes the dialog.
 */
public final class ServerSwitchConfirm extends Lambda implements Function1 {
    public final ServerActivity activity;
    public final BaseQuickAdapter<?, ?> adapter;
    public final int position;

    @Override
    public final Object invoke(Object value) {
        DoubleButtonDialog dialog = (DoubleButtonDialog) value;

        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ServerSelectionTask(adapter, position, activity));
        // Dismissed after the hand-off, so the coroutine's scope is the activity, not the dialog.
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public ServerSwitchConfirm(ServerActivity activity, BaseQuickAdapter<?, ?> adapter, int position) {
        super(1);
        this.activity = activity;
        this.adapter = adapter;
        this.position = position;
    }
}
