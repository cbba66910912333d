/*
 * Callback that receives a VpnState through onStateChange.
 */
package com.example.openvpn.mycore.intersuface

interface VpnStateListener {
    fun onStateChange(vpnState: VpnState)
}
