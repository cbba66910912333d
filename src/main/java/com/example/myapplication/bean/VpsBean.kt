/*
 * Nullable data classes for a response carrying a code, a message and a payload of certificate
 * details plus a server list; all constructor fields accept null.
 */
package com.example.myapplication.bean

data class VpsBean(
    val returnCode: Int?,
    val returnData: ReturnData?,
    val returnMessage: String?
){

    data class ReturnData(
        val cert_url: String?,
        val cert_ver: Int?,
        val proSerList: List<Any?>?,
        val servers: List<Server?>?
    ){
        data class Server(
            val alias_ser: String?,
            val city: String?,
            val couShort: String?,
            val cryptport: String?,
            val groupVpes: String?,
            val icon: String?,
            val ikports: String?,
            val loadSer: Int?,
            val ovpTcports: String?,
            val privatePwd: String?,
            val serverArea: String?,
            val serverIp: String?,
            val serverValue: Int?,
            val username: String?
        ){
            // 当前是否选中
            var isCheck = false
            /**
             * Starts at 1000; body properties like this and isCheck are left out of the generated
             * equals, hashCode and copy.
             */
            var ping=1000f
        }
    }

}
