/*
 * Logs a button event and starts an automatic connection only when no VPN connection is active;
 * otherwise it does nothing.
 */
package app.listeners

import com.example.openvpn.mycore.OpenVpnConnector
import kotlinx.coroutines.CoroutineScope
import unnamed.Analytics
import unnamed.EmptyParams

class VpnConnectTask : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!OpenVpnConnector.isActive()) {
            Analytics.logEvent("vpnconnect_button", EmptyParams)
            VpsFactory.autoConnect()
        }
    }
}
