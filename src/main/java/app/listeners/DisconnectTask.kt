package app.listeners

import com.example.openvpn.mycore.MyVPN
import com.example.openvpn.mycore.OpenVpnConnector
import com.example.openvpn.mycore.intersuface.VpnState
import unnamed.EventParams
import unnamed.EventTracker

class DisconnectTask {
    suspend operator fun invoke() {
        // The interrupt event and setJump(false) apply only while connecting. The disconnect
        // always runs.
        if (MyVPN.vpnState == VpnState.CONNECTING) {
            EventTracker.track("vpninterrupt_button", EventParams.instance)
            OpenVpnConnector.setJump(false)
        }
        OpenVpnConnector.disConnect()
    }
}
