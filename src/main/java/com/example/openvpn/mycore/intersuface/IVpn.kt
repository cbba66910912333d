/*
 * VPN contract: connect with a user and password and disConnect both suspend, while isActive
 * answers without suspending.
 */
package com.example.openvpn.mycore.intersuface

interface IVpn {
    suspend fun connect(user:String,pass:String)

    suspend fun disConnect()

    fun isActive():Boolean
}
