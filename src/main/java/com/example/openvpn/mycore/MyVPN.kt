/*
 * Keeps shared VPN state and tries a list of connections in order until one connects or a
 * disconnect is requested. For each entry, config stores it in CertUtils.profile and saves it
 * through ProfileManager, then OpenVpnConnector.connect starts it. Next, loop polls each second
 * until isUnLock or isDis is set elsewhere. init must run first because config hands context to
 * ProfileManager.
 */
package com.example.openvpn.mycore

import android.app.Application

import com.example.openvpn.core.Connection
import com.example.openvpn.core.ProfileManager
import com.example.openvpn.mycore.bean.ConnectUpState
import com.example.openvpn.mycore.intersuface.VpnState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object MyVPN {

    var vpnState: VpnState = VpnState.NOT_CONNECT

    var connectionInfo = arrayListOf<ConnectUpState>()

    var context: Application? = null

    var isLast = false

    var isDis = false

    var isUnLock = false

    var isFirst = true

    var currentTime = 15

    fun init(context: Application) {
        this.context = context
    }


    suspend fun autoConnect(list: List<Connection>) {

        withContext(Dispatchers.IO) {
            //按顺序对每个 Connection 进行连接操作
            connectionInfo.clear()//先清空再说
            // connectionInfo is emptied even when a connection is already in progress and the call
            // returns early.
            if (vpnState == VpnState.CONNECTING) return@withContext
            isLast = false
            isDis = false
            isFirst = true
            // Example: with three entries where the first fails and the second reaches CONNECTED,
            // the loop returns after index 1 and the third is never tried.
            for ((index, connection) in list.withIndex()) {
                if (index != 0) isFirst = false//不是第一次连接

                config(connection, index, list.toList())
                val pwd = connection.passWord
                val user = connection.userName

                OpenVpnConnector.connect(user, pwd)

                loop()//阻塞，等待狀態

                // Cleared so the next entry's loop waits for a new release.
                isUnLock = false
                if (isDis) {
                    isDis = false
                    changeVpnState(VpnState.DISCONNECT)
                    changeVpnState(VpnState.NOT_CONNECT)
                    return@withContext
                }
                if (vpnState == VpnState.CONNECTED) {
                    return@withContext
                }

            }
        }
    }




    private fun config(connection: Connection, index: Int, connections: List<Connection>) {
        CertUtils.profile?.mConnections = arrayOf(connection.clone())
        ProfileManager.saveProfile(context, CertUtils.profile)
        //添加配置到ProfileManager
        val profileManager = ProfileManager.getInstance(context)
        profileManager.addProfile(CertUtils.profile)
        profileManager.saveProfileList(context)
        if (index == connections.size - 1) isLast = true//最后一次连接
        // This default is written to the caller's entry, after its clone was already stored in the
        // profile.
        if (connection.mConnectTimeout == 0) connection.mConnectTimeout = 15//没有设置
        currentTime = connection.mConnectTimeout

    }

    private suspend fun loop() {
        while (true) {
            if (isUnLock) {
                //连接锁已释放
                break
            }
            if (isDis) {//需要断开连接
                OpenVpnConnector.disConnect()
                break
            }
            //每秒检查一次
            delay(1000)
        }
    }


    fun changeVpnState(vpnState: VpnState) {
        //通知状态回调
        OpenVpnConnector.stateListener?.onStateChange(vpnState)
        MyVPN.vpnState = vpnState
    }

}
