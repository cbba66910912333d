/*
 * Dismisses whichever dialog it is given and returns Unit. INSTANCE is a single shared stateless
 * copy, so no new one is needed per dialog.
 */
package app.listeners;

import dialog.DoubleButtonDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ServerDismissAction extends Lambda implements Function1 {
    public static final ServerDismissAction INSTANCE = new ServerDismissAction();

    @Override
    public final Object invoke(Object it) {
        DoubleButtonDialog dialog = (DoubleButtonDialog) it;

        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public ServerDismissAction() {
        super(1);
    }
}
