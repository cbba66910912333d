/*
 * Starts or stops the VPN from the main screen's toggle, choosing by whether OpenVpnConnector
 * reports an active connection. Both branches launch a coroutine on the activity's lifecycle scope
 * with default start, so it is scheduled at once and cancelled along with that lifecycle.
 */
package app.listeners;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import com.example.myapplication.App;
import com.example.myapplication.MainActivity;
import com.example.openvpn.mycore.OpenVpnConnector;

/**
 * Connect-disconnect toggle on the main screen.
 */
public final class MainVpnToggleClick implements View.OnClickListener {
    public final MainActivity activity;
    public MainVpnToggleClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        if (OpenVpnConnector.INSTANCE.isActive()) {
            // If the connector is active but App.isVpnActive is not yet set, nothing is launched
            // and the tap is ignored.
            if (App.isVpnActive) {
                // VpnStopTask receives the activity; the connect task below takes no arguments.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VpnStopTask(mainActivity));
                return;
            }
        } else {
            // Inactive connector: VpnConnectTask is passed to BuildersKt.launch on the activity's
            // lifecycle scope.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VpnConnectTask());
        }
    }
}
