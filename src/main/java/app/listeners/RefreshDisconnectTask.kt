/*
 * Clears the jump flag and then disconnects, with no state check on the VPN.
 */
package app.listeners

import com.example.openvpn.mycore.OpenVpnConnector
import kotlinx.coroutines.CoroutineScope

class RefreshDisconnectTask : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        OpenVpnConnector.setJump(false)
        OpenVpnConnector.disConnect()
    }
}
