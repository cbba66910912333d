/*
 * Immutable value holding an ip, port, code, time and type, compared and copied as a Kotlin data
 * class.
 */
package com.example.openvpn.mycore.bean

data class  ConnectUpState(
    val ip:String,
    val port:Int,
    val code:Int,
    val time:Long,
    val type:Int
)
