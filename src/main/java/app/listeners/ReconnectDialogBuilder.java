/*
 * Fills the shared two-button dialog for switching servers while connected. The message is cleared
 * and the button reads "Reconnect". The title names the selected server's country code and then
 * the current server's. Confirm runs ReconnectConfirm, and cancel only dismisses the dialog.
 */
package app.listeners;

import com.example.myapplication.ServerActivity;
import com.example.myapplication.bean.VpsBean;

import dialog.DoubleButtonDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReconnectDialogBuilder extends Lambda implements Function1 {
    public final ServerActivity activity;

    @Override
    public final Object invoke(Object value) {
        DoubleButtonDialog dialog = (DoubleButtonDialog) value;

        dialog.clearMessage();
        dialog.setButtonText("Reconnect");
        StringBuilder message = (new StringBuilder()).append("Are you sure you want to disconnect\n the VPN and switch ");
        VpsBean.ReturnData.Server selected = VpsFactory.serverLiveData.getValue();
        // A null server appends the text "null", so with nothing selected the title reads
        // "...switch null to XX?".
        message.append(selected != null ? selected.getCouShort() : null).append(" to ");
        VpsBean.ReturnData.Server current = VpsFactory.currentServer;
        // The current server's code goes after "to", and a '?' closes the question.
        dialog.setTitle(message.append(current != null ? current.getCouShort() : null).append('?').toString());
        dialog.setButtonAction(new ReconnectConfirm(activity));
        dialog.setCancelAction(ReconnectDismissAction.INSTANCE);
        return Unit.INSTANCE;
    }

    public ReconnectDialogBuilder(ServerActivity activity) {
        super(1);
        this.activity = activity;
    }
}
