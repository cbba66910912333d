/*
 * Fills the shared two-button dialog for refreshing. The message is cleared, and the title warns
 * that a refresh disconnects. "Refresh" runs RefreshConfirm, and cancel only dismisses the dialog.
 */
package app.listeners;

import com.example.myapplication.ServerActivity;

import dialog.DoubleButtonDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RefreshDialogBuilder extends Lambda implements Function1 {
    public final ServerActivity activity;

    @Override
    public final Object invoke(Object value) {
        DoubleButtonDialog dialog = (DoubleButtonDialog) value;
        // The newline splits the warning over two title lines.
        String message = "Refreshing will disconnect the VPN,\n are you sure?";

        dialog.clearMessage();
        dialog.setButtonText("Refresh");
        dialog.setTitle(message);
        dialog.setButtonAction(new RefreshConfirm(activity));
        dialog.setCancelAction(RefreshDismissAction.INSTANCE);
        return Unit.INSTANCE;
    }

    public RefreshDialogBuilder(ServerActivity activity) {
        super(1);
        this.activity = activity;
    }
}
