/*
 * Immutable value holding one server's protocol, address, country, alias and KnotInfo list.
 */
package com.example.myapplication.bean

data class ServInfo(
    val connProtocol: Int,
    val pVal: Int,
    val serverAddr: String,
    val serverCountry: String,
    val remoteAlias: String,
    val knotInfo: List<KnotInfo>
)
