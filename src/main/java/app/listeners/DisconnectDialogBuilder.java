package app.listeners;

import com.example.myapplication.MainActivity;

import dialog.DoubleButtonDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Fills the shared two-button dialog for disconnecting. The message is cleared, the "Disconnect"
 * button runs DisconnectConfirm, and cancel only closes the dialog.
 */
public final class DisconnectDialogBuilder extends Lambda implements Function1 {
    public final MainActivity activity;

    @Override
    public final Object invoke(Object value) {
        DoubleButtonDialog dialog = (DoubleButtonDialog) value;

        dialog.clearMessage();
        dialog.setButtonText("Disconnect");
        dialog.setTitle("Are you sure you want to disconnect the VPN?");
        dialog.setButtonAction(new DisconnectConfirm(activity));
        dialog.setCancelAction(DisconnectDismissAction.INSTANCE);
        return Unit.INSTANCE;
    }

    public DisconnectDialogBuilder(MainActivity activity) {
        super(1);
        this.activity = activity;
    }
}
