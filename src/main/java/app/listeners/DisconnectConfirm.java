package app.listeners;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import com.example.myapplication.MainActivity;

import dialog.DoubleButtonDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Confirm action of the disconnect dialog. It hands a new DisconnectTask and the activity's
 * lifecycle scope to BuildersKt.launch, then closes the dialog.
 */
public final class DisconnectConfirm extends Lambda implements Function1 {
    public final MainActivity activity;

    @Override
    public final Object invoke(Object value) {
        DoubleButtonDialog dialog = (DoubleButtonDialog) value;

        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DisconnectTask());
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public DisconnectConfirm(MainActivity activity) {
        super(1);
        this.activity = activity;
    }
}
