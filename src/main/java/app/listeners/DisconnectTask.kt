/*
 * Disconnects the VPN; when a connection is still in progress, it also logs an interrupt event and
 * clears the jump flag first.
 */
package app.listeners

import com.example.openvpn.mycore.MyVPN
import com.example.openvpn.mycore.OpenVpnConnector
import kotlinx.coroutines.CoroutineScope
import com.example.openvpn.mycore.intersuface.VpnState
import unnamed.Analytics
import unnamed.EmptyParams

class DisconnectTask : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (MyVPN.vpnState == VpnState.CONNECTING) {
            Analytics.logEvent("vpninterrupt_button", EmptyParams)
            OpenVpnConnector.setJump(false)
        }
        // Runs in every state, not only while connecting.
        OpenVpnConnector.disConnect()
    }
}
