/*
 * Five connection states: connected, not connected, connecting, connect failed and disconnected.
 */
package com.example.openvpn.mycore.intersuface

enum class VpnState {
    /**
     * 连接完成
     */
    CONNECTED,

    /**
     * 未连接
     */
    NOT_CONNECT,

    /**
     * 正在连接
     */
    CONNECTING,

    /**
     * 连接失败
     */
    CONNECT_FAIL,

    /**
     * 连接已断开
     */
    DISCONNECT
}
