/*
 * Covers the background syncs: ConfigFactory's cached config, VpsFactory's encoded server list and
 * port parsing, and the uploads that VpsFactory and AdValueUploader post. withApi points the API
 * setting at a failing server or at a closed port to exercise the fallbacks. standIn.posted
 * records each request that reaches the server, with its path and JSON body.
 */
package sync

import app.listeners.ConfigFactory
import app.listeners.VpsFactory
import app.network.AdValueUploader
import app.network.AppInfo
import com.example.openvpn.mycore.OpenVpnConnector
import com.example.myapplication.bean.AdValueBean
import com.example.openvpn.mycore.bean.ConnectUpState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.StandIn
import testing.AppTest
import util.SpUtil
import java.nio.file.Files
import java.nio.file.Path

class SyncTest : AppTest() {
    /**
     * A port with nothing listening, so every request is refused.
     */
    private val unreachable get() = "http://127.0.0.1:${standIn.closedPort()}/"

    @Test
    fun configSyncKeepsTheCacheWhenTheServerFails() {
        awaitStartupSync()
        // The bundled conf says 10 s; the stand-in serves 3, and its disallow list reaches the VPN link.
        assertEquals(3, ConfigFactory.readCachedReturnData()?.configurationinterval)
        assertEquals(setOf("com.google.android.gms", "com.google.android.gsf"), OpenVpnConnector.disAllow)
        // Copies the data files into a temporary folder so a second server can answer with code
        // 500 without touching the shared one.
        val data = Files.createTempDirectory("standin")
        for (f in listOf("config.json", "servers.json", "ipinfo.json")) Files.copy(Path.of("stubs/server/data", f), data.resolve(f))
        Files.writeString(data.resolve("config.json"), """{"returnCode":500,"returnMessage":"down","returnData":{"configurationinterval":7}}""")
        val failing = StandIn.start(data)
        // Neither a 500 answer nor an unreachable server replaces the cache, so the interval stays
        // at 3 and not at the 7 the failing answer carries.
        withApi(failing.url()) { runBlocking { ConfigFactory.loadConfig() } }
        failing.stop()
        withApi(unreachable) { runBlocking { ConfigFactory.loadConfig() } }
        assertEquals(3, ConfigFactory.readCachedReturnData()?.configurationinterval)
    }

    @Test
    fun serverListComesBackFromTheEncodedCache() {
        awaitStartupSync()
        val stored = SpUtil.getInstance().sp.getString("vpsList", null)!!
        // The list is stored encoded, so a plain country name does not appear in the stored text.
        assertFalse(stored.contains("Japan"))
        // A restart without the server: the list is rebuilt from what was stored.
        VpsFactory.vpsList.clear()
        withApi(unreachable) { runBlocking { VpsFactory.init() } }
        // With the API unreachable, init rebuilds the list from storage in its served order, and
        // the first entry becomes currentServer.
        assertEquals(listOf("US", "JP", "DE"), VpsFactory.vpsList.map { it.couShort })
        assertEquals("US", VpsFactory.currentServer?.couShort)
        // Nothing stored yet: the built-in default does not decode, and the list is empty.
        SpUtil.getInstance().sp.edit().remove("vpsList").commit()
        withApi(unreachable) { runBlocking { VpsFactory.init() } }
        assertTrue(VpsFactory.vpsList.isEmpty())
    }

    @Test
    fun portsArePickedByProtocol() {
        // Entries are "protocol:port" separated by commas; for example "tcp:443,udp:1194,tcp:8443"
        // yields 443 and 8443 for TCP, in their order.
        assertEquals(listOf("443", "8443"), VpsFactory.parseTcpPorts("tcp:443,udp:1194,tcp:8443"))
        assertEquals(listOf("1194"), VpsFactory.parseUdpPorts("tcp:443,udp:1194"))
        // An empty string, or a string with no entry for the protocol, gives an empty list.
        assertEquals(emptyList<String>(), VpsFactory.parseTcpPorts(""))
        assertEquals(emptyList<String>(), VpsFactory.parseUdpPorts("tcp:443"))
    }

    @Test
    fun uploadsReachTheServerWithTheirFields() {
        awaitStartupSync()
        standIn.posted.clear()
        // The selection is set first, so the state upload reports US as serverCountry.
        VpsFactory.serverLiveData.value = VpsFactory.vpsList.first()
        runBlocking {
            VpsFactory.upState(listOf(ConnectUpState("127.0.0.1", 443, 0, 20, 1)))
            AdValueUploader.upAdValue(listOf(AdValueBean("127.0.0.1", "unit", "USD", 2, 1500, "admob", "int")))
        }
        // Requests to the EVENTS path carry the connection state; everything else carries the ad
        // values.
        val (events, stats) = standIn.posted.partition { it["path"].asString == StandIn.EVENTS }
        val servInfo = events.single()["body"].asJsonObject["serv_info"].asJsonObject
        assertEquals("US", servInfo["serverCountry"].asString)
        // noteNum carries the port passed to ConnectUpState, 443.
        assertEquals(443, servInfo["knotInfo"].asJsonArray[0].asJsonObject["noteNum"].asInt)
        val adValue = stats.single()["body"].asJsonObject["ad_values"].asJsonArray[0].asJsonObject
        assertEquals(1500, adValue["value_micros"].asLong)
        assertEquals("int", adValue["ad_format"].asString)
        // Every request carries the app's params.
        assertEquals(app.packageName, stats.single()["body"].asJsonObject["bundle_id"].asString)
    }

    @Test
    fun requestParamsCarryTheDeviceAndApp() {
        val params = AppInfo.buildParams()
        assertEquals(app.packageName, params["bundle_id"].asString)
        assertEquals("5d41402abc4b2a76", params["andriodCode"].asString)
        assertEquals(1, params["versions"].asInt)
        assertEquals("", params["adid"].asString)
        assertFalse(params["isconnect"].asBoolean)
        // These values change from run to run, so only their presence is checked.
        assertTrue(params.has("nowTime") && params.has("softLanguage") && params.has("qtSdk"))
    }
}
