package com.example.openvpn.mycore

import android.content.Intent
import com.example.openvpn.core.VPNLaunchHelper
import com.example.openvpn.core.VpnStatus
import com.example.openvpn.mycore.bean.ConnectUpState
import com.example.openvpn.mycore.intersuface.IVpn
import com.example.openvpn.mycore.intersuface.VpnState
import com.example.openvpn.mycore.intersuface.VpnStateListener

/**
 * The app's link to the OpenVPN engine: starts the profile MyVPN prepared and turns the engine's
 * states into MyVPN's, one connection attempt at a time.
 */
object OpenVpnConnector : IVpn, VpnStatus.StateListener {
    /** The screen that hears every state change. */
    var stateListener: VpnStateListener? = null

    /** Whether a disconnect opens the report screen. */
    @JvmField
    var isJump = false

    /** Packages kept out of the tunnel, from the config's noProxyList. */
    val disAllow = HashSet<String>()

    private var startTime = 0L

    init {
        VpnStatus.addStateListener(this)
    }

    fun setJump(jump: Boolean) {
        isJump = jump
    }

    fun setDisAllow(packages: Set<String>) {
        disAllow.clear()
        disAllow.addAll(packages)
    }

    fun registerStateListener(listener: VpnStateListener) {
        stateListener = listener
    }

    fun unregisterStateListener(listener: VpnStateListener) {
        if (stateListener === listener) stateListener = null
    }

    override suspend fun connect(user: String, pass: String) {
        val context = MyVPN.context ?: return
        CertUtils.profile?.mUsername = user
        CertUtils.profile?.mPassword = pass
        startTime = System.currentTimeMillis()
        // The permission screen starts the engine once the VPN permission is granted.
        context.startActivity(Intent(context, VpnManageActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override suspend fun disConnect() {
        // While connecting, MyVPN's wait ends on isDis and reports the disconnect itself.
        if (MyVPN.vpnState == VpnState.CONNECTING) MyVPN.isDis = true
        VPNLaunchHelper.stopOpenVpn()
    }

    override fun isActive(): Boolean = MyVPN.vpnState == VpnState.CONNECTED

    override fun updateState(state: String, logmessage: String?) {
        when (state) {
            "CONNECTING" -> if (MyVPN.vpnState != VpnState.CONNECTING) MyVPN.changeVpnState(VpnState.CONNECTING)
            "CONNECTED" -> {
                record(1)
                MyVPN.changeVpnState(VpnState.CONNECTED)
                MyVPN.isUnLock = true
            }
            "NOPROCESS" -> when {
                MyVPN.vpnState == VpnState.CONNECTED -> {
                    MyVPN.changeVpnState(VpnState.DISCONNECT)
                    MyVPN.changeVpnState(VpnState.NOT_CONNECT)
                }
                MyVPN.vpnState == VpnState.CONNECTING && !MyVPN.isDis -> {
                    record(0)
                    if (MyVPN.isLast) {
                        MyVPN.changeVpnState(VpnState.CONNECT_FAIL)
                        MyVPN.changeVpnState(VpnState.NOT_CONNECT)
                    }
                    MyVPN.isUnLock = true
                }
            }
        }
    }

    /** Adds the attempt on the profile's connection: 1 connected, 0 failed. */
    private fun record(code: Int) {
        val connection = CertUtils.profile?.mConnections?.firstOrNull() ?: return
        MyVPN.connectionInfo.add(
            ConnectUpState(
                connection.mServerName, connection.port(), code,
                System.currentTimeMillis() - startTime, if (connection.mUseUdp) 1 else 0
            )
        )
    }
}
