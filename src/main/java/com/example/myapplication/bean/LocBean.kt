package com.example.myapplication.bean

/**
 * Immutable record describing an IP's location: city, region, country, loc, org, timezone and
 * readme.
 */
data class LocBean(
    val city: String,
    val country: String,
    val ip: String,
    val loc: String,
    val org: String,
    val readme: String,
    val region: String,
    val timezone: String
)
