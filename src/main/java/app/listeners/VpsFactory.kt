/*
 * Loads the VPN server list and drives connections to the selected server. init fetches the list
 * from the network, stores it encoded in shared preferences, then always rebuilds vpsList from
 * that stored copy, so a failed fetch falls back to whatever was saved last. The first server
 * becomes currentServer and, if nothing is selected yet, the value of serverLiveData. upState and
 * autoConnect both read the selected server from serverLiveData, so they have nothing to work with
 * until a server has been posted there.
 */
package app.listeners

import androidx.lifecycle.MutableLiveData
import app.json.JsonHelper
import app.network.AppInfo
import app.network.Interop
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.example.descbchex.NativeLib
import com.example.myapplication.bean.KnotInfo
import com.example.myapplication.bean.ServInfo
import com.example.myapplication.bean.VpsBean
import com.example.openvpn.core.Connection
import com.example.openvpn.mycore.MyVPN
import com.example.openvpn.mycore.bean.ConnectUpState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Analytics
import util.SpUtil
import java.lang.reflect.ParameterizedType
import java.util.Locale

object VpsFactory {
    @JvmField
    val vpsList = ArrayList<VpsBean.ReturnData.Server>()
    /**
     * Read once, when the object is first touched, from the cached config and upper-cased with
     * Locale.ROOT so the result does not depend on the device language; it stays null when no
     * config is cached.
     */
    val priorityProtocol=ConfigFactory.readCachedReturnData()?.Priorityconnection?.uppercase(Locale.ROOT)
    @JvmField
    var currentServer: VpsBean.ReturnData.Server? = null

    /**
     * Keeps the comma-separated entries that mention tcp in any letter case and strips a
     * lower-case "tcp:" prefix, so "tcp:443,udp:1194" gives ["443"]. An empty input returns an
     * empty list.
     */
    fun parseTcpPorts(input: String): List<String> {
        if (input.isEmpty()) {
            return arrayListOf()
        }
        return input.split(",")
            .filter { it.contains("tcp", ignoreCase = true) }
            .map { it.replace("tcp:", "") }
    }

    /**
     * Works like parseTcpPorts but for udp, so "tcp:443,udp:1194" gives ["1194"].
     */
    fun parseUdpPorts(input: String): List<String> {
        if (input.isEmpty()) {
            return arrayListOf()
        }
        return input.split(",")
            .filter { it.contains("udp", ignoreCase = true) }
            .map { it.replace("udp:", "") }
    }

    /**
     * A subclass keeps the generic argument in its superclass signature; init reads it through
     * genericSuperclass so Moshi gets the full List<Server> type rather than a bare List.
     */
    class ServerListType : JsonHelper.MyTypeToken<List<VpsBean.ReturnData.Server>>()
    class NullableServerListType : JsonHelper.MyTypeToken<List<VpsBean.ReturnData.Server>?>()

    suspend fun init() {
        try {
            withContext(Dispatchers.IO) {
                // Stays as initialised unless both the fetch and the serialisation succeed.
                var newData = ""
                try {
                    val apiService = Interop.createService()
                    val response = apiService.fetchVpsInfo(AppInfo.buildParams())
                    // Only a returnCode of 200 updates the stored list; any other code is just
                    // logged as a failed pull.
                    if (response.returnCode == 200) {
                        Analytics.logEvent("pullvpslist") {
                            it.put("status", "success")
                        }
                        val servers = response.returnData?.servers
                        try {
                            val type = (NullableServerListType::class.java.genericSuperclass as ParameterizedType)
                                .actualTypeArguments.first()
                            newData = JsonHelper.moshi.adapter<List<VpsBean.ReturnData.Server?>?>(type)
                                .indent("")
                                .toJson(servers)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Overwrites the previous stored list, so the read below sees the fresh
                        // servers.
                        SpUtil.putString("vpsList", NativeLib.nEncode(newData.toByteArray()))
                    } else {
                        Analytics.logEvent("pullvpslist") {
                            it.put("status", "fail")
                            response.returnMessage?.let { msg -> it.put("msg", msg) }
                        }
                    }
                } catch (e: Exception) {
                    Analytics.logEvent("pullvpslist") {
                        it.put("status", "fail")
                        it.put("msg", e.message.toString())
                    }
                    e.printStackTrace()
                }
            }
            // Cleared before reloading, so servers are never duplicated across repeated init
            // calls.
            vpsList.clear()
            // When no list has been stored yet, the built-in fallback value is decoded in its
            // place.
            val storedList = SpUtil.getInstance().sp.getString(
                "vpsList",
                "E81A6A8B3EC5C5B5864B588656D76247111382301206BE49F6AB9EFB011D1210A8DF33B50F5E5534FA4277BA096A97DA4B2F1B66E7F296E928B0AB1518ADDAF88328C1239B9CEF516982B5EE06B74C4C868AE223061EF44C7A0CCA4C184D0A1329B2BFAC0C78CCFCAD9327B0B41DFA825FC3D2E44A1780550E7A59B093875E142C1F19E2FFB8FFF1C6FD54BDABB4F42EF664498DE245CB9648E5EB9BD8297426F33BAEF040F0123297C293632ACB1233E97A98CD5E1EFE233114B870D6171E6AF06C050CBE885410BB120093A1F3F21BFC17D478F6B7EA461AC7F13CFDAED5A9446BD371918B99C888E9F0551F4FBC9B3383AE8DFDC188AE36DFA3A071260D2A5C6EF03E7759ACBBF5FBB5B162B42BFC86B0DFD3C74925A766A5DA7818107C9F731CD70C3A6BC197D89F80A5BAE7D5AE60E9760C0E4332B52680DE4E708DADF6CBD4FA99FBA8AA10547AF17F2B93B36AD0BC915BBD840A6CBBF39D637FDD53BC"
            )
            val jsonData = String(NativeLib.nDecode(storedList))
            // If parsing throws or yields null, nothing is added and vpsList stays empty.
            vpsList.addAll(
                try {
                    val type = (ServerListType::class.java.genericSuperclass as ParameterizedType)
                        .actualTypeArguments.first()
                    JsonHelper.moshi.adapter<List<VpsBean.ReturnData.Server>>(type)
                        .fromJson(jsonData)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    null
                } ?: emptyList()
            )
            LogUtils.a(vpsList.size)
            // The first listed server is the recommended one: the list's header shows it, and it
            // is selected while nothing else is.
            currentServer = vpsList.firstOrNull()
            // An existing user selection is left alone; postValue lets this run off the main
            // thread.
            if (serverLiveData.value == null) currentServer?.let { serverLiveData.postValue(it) }
            withContext(Dispatchers.IO) {
                reportServerCount()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun reportServerCount() {
        Analytics.logEvent("vpslist_count") { it.put("count", vpsList.size.toString()) }
    }

    /**
     * Sends the given connection attempts to the server together with the currently selected
     * server's details. Ping defaults to 1000 and the text fields default to empty when nothing is
     * selected. Any network or serialisation error is caught and printed, so callers never see a
     * failure.
     */
    suspend fun upState(list: List<ConnectUpState>) {
        try {
            val apiService = Interop.createService()
            val params = AppInfo.buildParams()
            // The Gson output is parsed back into a JsonObject so it can be added to the request
            // params under "serv_info".
            apiService.postEvents(params.apply {
                add(
                    "serv_info",
                    JsonParser.parseString(Gson().toJson(
                        ServInfo(
                            0,
                            serverLiveData.value?.ping?.toInt()?:1000,
                            serverLiveData.value?.serverIp?:"",
                            serverLiveData.value?.couShort?:"",
                            serverLiveData.value?.alias_ser?:"",
                            list.map {
                                // Each ConnectUpState maps one to one onto a KnotInfo, keeping the
                                // list order.
                                KnotInfo(
                                    it.port,
                                    it.code,
                                    it.time,
                                    it.type,
                                )
                            })
                        )
                    ).asJsonObject
                )
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmField
    val serverLiveData = MutableLiveData<VpsBean.ReturnData.Server>()

    /**
     * Builds one Connection per config of mode type 1, using the selected server, and hands the
     * list to MyVPN. It returns without connecting when no server is selected.
     */
    suspend fun autoConnect() {
        val returnData = ConfigFactory.readCachedReturnData()
        val server = serverLiveData.value ?: return
        val modeTyps = returnData?.modeTyps
        val connections = mutableListOf<com.example.openvpn.core.Connection>()
        modeTyps?.forEach { mode ->
            when (mode?.modeType) {
                1 -> {
                    mode.configs?.forEach {
                        // policyTypes 1 picks a TCP port. Any other value, including null, picks a
                        // UDP port.
                        var port = when(it?.policyTypes){
                            1->{
                                // Ports from cryptport are preferred; ovpTcports is only parsed
                                // when cryptport yields none.
                                val tcpPorts=parseTcpPorts(server.cryptport ?: "").ifEmpty{
                                    parseTcpPorts(server.ovpTcports ?: "")
                                }
                                // A random port spreads attempts over the server's ports; "0"
                                // marks that none exist.
                                if (tcpPorts.isEmpty()) "0" else tcpPorts.random()
                            }
                            else->{
                                val udpPorts=parseUdpPorts(server.cryptport ?: "").ifEmpty{
                                    parseUdpPorts(server.ovpTcports ?: "")
                                }
                                if (udpPorts.isEmpty()) "0" else udpPorts.random()
                            }
                        }
                        // Configs whose port list is empty are skipped, so the connection list may
                        // end up empty.
                        if(port!="0"){
                            connections.add(Connection().apply {
                                mServerName = server.serverIp
                                mServerPort = port
                                userName = server.username
                                passWord = server.privatePwd
                                // A missing timeout falls back to 15.
                                mConnectTimeout = it?.timeExceeded?:15
                                mUseUdp = it?.policyTypes!=1
                            })
                        }
                    }
                }
            }
        }
        connections.forEach {
            it.mServerName
        }
        MyVPN.autoConnect(connections)
    }
}
