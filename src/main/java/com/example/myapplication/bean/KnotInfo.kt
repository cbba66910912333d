package com.example.myapplication.bean

/**
 * Plain class holding node count, link status, connection time and conType. Its equality is by
 * reference only.
 */
class KnotInfo(
    val noteNum: Int, // 节点数量
    val linkStatus: Int,  // 连接状态
    val connTimes: Long, // 连接时间
    val conType: Int,
)
