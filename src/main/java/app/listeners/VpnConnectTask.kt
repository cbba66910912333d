package app.listeners

import com.example.openvpn.mycore.OpenVpnConnector
import unnamed.EventParams
import unnamed.EventTracker

class VpnConnectTask {
    suspend operator fun invoke() {
        // Does nothing when already active, so repeated taps neither track nor reconnect.
        if (!OpenVpnConnector.isActive()) {
            EventTracker.track("vpnconnect_button", EventParams.instance)
            VpsFactory.autoConnect()
        }
    }
}
