package com.example.myapplication.bean

/**
 * Groups servers under one name and country code. ping and isCheck are mutable and left out of
 * equals, hashCode and toString.
 */
data class GroupBean(
    val groupName: String, val childList: List<VpsBean.ReturnData.Server>, val smallCountry: String
) {
    var ping = 1000F
    var isCheck = false
}
