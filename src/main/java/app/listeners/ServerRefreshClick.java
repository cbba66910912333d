/*
 * Refreshes the server list. While connected it asks for confirmation through a dialog built by
 * RefreshDialogBuilder; otherwise it shows the loading indicator and reloads at once.
 */
package app.listeners;

import android.view.View;

import com.example.myapplication.ServerActivity;
import com.example.openvpn.mycore.MyVPN;
import com.example.openvpn.mycore.intersuface.VpnState;

public final class ServerRefreshClick implements View.OnClickListener {
    public final ServerActivity activity;
    public ServerRefreshClick(ServerActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        ServerActivity serverActivity = this.activity;
        if (MyVPN.INSTANCE.getVpnState() == VpnState.CONNECTED) {
            serverActivity.getHelper().showWithAction(new RefreshDialogBuilder(serverActivity));
            return;
        }
        // showLoading runs first, so the indicator is visible before refresh starts.
        serverActivity.showLoading();
        serverActivity.refresh();
    }
}
