/*
 * Handles the server-list toggle. A live connection must be confirmed through a reconnect dialog
 * before anything changes, while any other state goes straight to the switch coroutine.
 */
package app.listeners;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import com.example.myapplication.ServerActivity;
import com.example.openvpn.mycore.MyVPN;
import com.example.openvpn.mycore.intersuface.VpnState;

public final class ServerToggleClick implements View.OnClickListener {
    public final ServerActivity activity;
    public ServerToggleClick(ServerActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        ServerActivity serverActivity = this.activity;
        // Only CONNECTED asks first; CONNECTING, or any other state, switches without a prompt.
        if (MyVPN.INSTANCE.getVpnState() == VpnState.CONNECTED) {
            serverActivity.getHelper().showWithAction(new ReconnectDialogBuilder(serverActivity));
            // Returning here means the switch runs only through the dialog's action, not on this
            // tap.
            return;
        }
        // Not connected: SwitchFinishCoroutine is passed to BuildersKt.launch on the activity's lifecycle
        // scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(serverActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SwitchFinishCoroutine(serverActivity, null));
    }
}
