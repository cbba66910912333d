/*
 * Cancel action that only dismisses the dialog it is given and returns Unit. INSTANCE is one
 * shared stateless copy that DisconnectDialogBuilder passes as the cancel action.
 */
package app.listeners;

import dialog.DoubleButtonDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DisconnectDismissAction extends Lambda implements Function1 {
    public static final DisconnectDismissAction INSTANCE = new DisconnectDismissAction();

    @Override
    public final Object invoke(Object it) {
        DoubleButtonDialog dialog = (DoubleButtonDialog) it;

        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public DisconnectDismissAction() {
        super(1);
    }
}
