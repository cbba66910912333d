/*
 * Handles the main connect button, and a dismiss button when it is shared with a rating dialog.
 * For a MainActivity owner it launches either a stop or a connect coroutine on the activity's
 * lifecycle scope, so that work is cancelled when the activity's lifecycle is destroyed.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import com.example.myapplication.App;
import com.example.myapplication.MainActivity;
import com.example.openvpn.mycore.OpenVpnConnector;
import dialog.RatingDialog;

/**
 * ownerType 0 means owner is a MainActivity. Any other value means a RatingDialog, which is just
 * dismissed.
 */
public final class MainVpnClick implements View.OnClickListener {
    /**
     * Decides how owner is cast in onClick; it must match owner's real type or the cast throws
     * ClassCastException.
     */
    public final int ownerType;
    public final Object owner;

    public MainVpnClick(Object owner, int ownerType) {
        this.ownerType = ownerType;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (ownerType){
            case 0: {
                MainActivity mainActivity = (MainActivity) owner;
                // If the connector is active but App.isVpnActive is false, no branch runs and the
                // click does nothing.
                if (OpenVpnConnector.INSTANCE.isActive()) {
                    if (App.isVpnActive) {
                        // VpnStopTask is given the activity, while VpnConnectTask below is built
                        // without arguments.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VpnStopTask(mainActivity));
                    }
                } else {
                    // Inactive connector: VpnConnectTask is passed to BuildersKt.launch on the activity's
                    // lifecycle scope.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VpnConnectTask());
                }
                return;
            }

            // Every non-zero ownerType lands here, so a MainActivity passed with ownerType 1 fails
            // this cast.
            default: {
                Dialog dialog = (RatingDialog) owner;
                dialog.dismiss();
            }
        }
    }
}
