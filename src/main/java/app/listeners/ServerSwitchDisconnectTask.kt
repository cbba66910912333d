package app.listeners

import com.example.openvpn.mycore.OpenVpnConnector

class ServerSwitchDisconnectTask {
    suspend operator fun invoke() {
        // Disconnects every time with no state check or event, unlike DisconnectTask.
        OpenVpnConnector.setJump(false)
        OpenVpnConnector.disConnect()
    }
}
