/*
 * Immutable record of one ad value event, with identifiers, format, currency, precision type and a
 * Long micros value.
 */
package com.example.myapplication.bean

data class AdValueBean(
    val remote_ip: String,
    val ad_id: String,
    val currency_code: String,
    val precision_type: Int,
    val value_micros: Long,
    val ad_code: String,
    val ad_format: String
)
