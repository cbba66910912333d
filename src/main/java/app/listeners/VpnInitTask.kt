/*
 * Starts an automatic connection, first disconnecting an active one and clearing its jump flag.
 */
package app.listeners

import com.example.openvpn.mycore.OpenVpnConnector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class VpnInitTask : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (OpenVpnConnector.isActive()) {
            OpenVpnConnector.setJump(false)
            OpenVpnConnector.disConnect()
            // The one-second pause separates the disconnect from the new autoConnect; the idle
            // branch connects at once.
            delay(1000)
            VpsFactory.autoConnect()
        } else {
            VpsFactory.autoConnect()
        }
    }
}
