/*
 * Opens the server list from the main screen and logs a "vpnserverlist_button" analytics event
 * each time it navigates. A wait toast blocks navigation while the VPN is connecting, or while it
 * reports connected but App.isVpnActive is still false. Any other state opens the list directly.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.example.myapplication.App;
import com.example.myapplication.MainActivity;
import com.example.myapplication.ServerActivity;
import com.example.openvpn.mycore.MyVPN;
import com.example.openvpn.mycore.intersuface.VpnState;

public final class MainServerClick implements View.OnClickListener {
    public final MainActivity activity;
    public MainServerClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        Context context = this.activity;
        if (VpnState.CONNECTING == MyVPN.INSTANCE.getVpnState()) {
            ToastUtils.showShort("Vpn is Connecting ,please Wait");
        } else if (VpnState.CONNECTED == MyVPN.INSTANCE.getVpnState()) {
            if (!App.isVpnActive) {
                ToastUtils.showShort("Vpn is Connecting ,please Wait");
                return;
            }


        String eventName = "vpnserverlist_button";
        // The event is logged only on paths that open the list, never when a toast is shown.
        unnamed.Analytics.logEvent(eventName, unnamed.EmptyParams.INSTANCE);

            Intent intent = new Intent(context, ServerActivity.class);
            context.startActivity(intent);
         } else {
            String eventName = "vpnserverlist_button";
            unnamed.Analytics.logEvent(eventName, unnamed.EmptyParams.INSTANCE);

            Intent intent = new Intent(context, ServerActivity.class);
            context.startActivity(intent);
        }
    }
}
