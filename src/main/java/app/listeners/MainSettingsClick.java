/*
 * Opens the settings screen from the main screen unless a connection is still being set up.
 * CONNECTING always shows the wait toast, CONNECTED shows it only while App.isVpnActive is false,
 * and any other state opens settings directly.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.example.myapplication.App;
import com.example.myapplication.MainActivity;
import com.example.myapplication.SettingActivity;
import com.example.openvpn.mycore.MyVPN;
import com.example.openvpn.mycore.intersuface.VpnState;

public final class MainSettingsClick implements View.OnClickListener {
     public final MainActivity activity;
    public MainSettingsClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        Context context = this.activity;
        if (VpnState.CONNECTING == MyVPN.INSTANCE.getVpnState()) {
            ToastUtils.showShort("Vpn is Connecting ,please Wait");
        } else if (VpnState.CONNECTED == MyVPN.INSTANCE.getVpnState()) {
            if (!App.isVpnActive) {
                ToastUtils.showShort("Vpn is Connecting ,please Wait");
                return;
            }
            intent = new Intent(context, SettingActivity.class);
            context.startActivity(intent);
        } else {
            intent = new Intent(context, SettingActivity.class);
            context.startActivity(intent);
        }
    }
}
