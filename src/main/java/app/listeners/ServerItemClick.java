/*
 * Decides what a tap on a server row does from MyVPN's current state. When connected, it shows a
 * ServerSwitchDialog built from the adapter, position and activity through the activity's helper.
 * Otherwise it runs ServerSelectionTask on the activity's lifecycle scope.
 */
package app.listeners;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.myapplication.ServerActivity;
import com.example.openvpn.mycore.MyVPN;
import com.example.openvpn.mycore.intersuface.VpnState;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Row click of the server list. While connected it asks before switching; otherwise it selects the
 * tapped server at once.
 */
public final class ServerItemClick implements OnItemClickListener {
    public final ServerActivity activity;

    public ServerItemClick(ServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Only CONNECTED asks first; CONNECTING and every other state select straight away.
        if (MyVPN.INSTANCE.getVpnState() == VpnState.CONNECTED) {
            activity.getHelper().showWithAction(new ServerSwitchDialog(adapter, position, activity));
            return;
        }
        // The clicked view is unused; the adapter and position identify the row.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ServerSelectionTask(adapter, position, activity));
    }
}
