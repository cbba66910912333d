/*
 * Fetches the remote configuration, stores it encoded in shared preferences under "config", and
 * reads it back to apply its comma-separated no-proxy list through OpenVpnConnector.setDisAllow.
 * loadConfig writes the key and then calls readCachedReturnData, which reads the same key, so the
 * write must come first. When the key is absent, the bundled "conf" asset text is read instead.
 * Both methods get their Moshi adapter from a token subclass's generic superclass. Success and
 * failure of each fetch are logged as the "pullglobal" event.
 */
package app.listeners

import app.network.AppInfo
import app.network.Interop
import com.example.descbchex.NativeLib
import com.example.myapplication.App
import com.example.myapplication.bean.ConfigBean
import com.example.openvpn.mycore.OpenVpnConnector
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import app.json.JsonHelper
import okio.Buffer
import unnamed.Analytics
import util.SpUtil
import java.io.IOException
import java.lang.reflect.ParameterizedType

object ConfigFactory {

    /**
     * Uses the bundled "conf" asset text as the default when no "config" preference exists,
     * decodes it with NativeLib.nDecode and parses it as ConfigBean. A parse failure prints the
     * stack trace and yields null, and so does a bean without returnData.
     */
    fun readCachedReturnData(): ConfigBean.ReturnData? {
        val bundledConfig = App.instance?.assets?.open("conf")?.use { it.readBytes() }?.decodeToString()
        val storedConfig = SpUtil.getInstance().sp.getString("config", bundledConfig)
        val configJson = NativeLib.nDecode(storedConfig).decodeToString()
        val configBean = try {
            // The subclass keeps ConfigBean as its superclass's type argument, so reflection
            // recovers the full type for Moshi's adapter lookup.
            val type = (ConfigBeanTypeToken::class.java.genericSuperclass as ParameterizedType)
                .actualTypeArguments
                .first()
            JsonHelper.moshi.adapter<ConfigBean>(type).fromJson(configJson)
        } catch (e : Exception) {
            e.printStackTrace()
            null
        }
        return configBean?.returnData
    }

     suspend fun loadConfig() {

         try {
             // Only returnCode 200 counts as success; any other code logs failure with the server
             // message, and an exception thrown here or below logs failure with the exception
             // message.
             val response = Interop.createService().fetchConfig(AppInfo.buildParams())
             if (response.returnCode == 200) {
                var config = ""
                try {
                    val type = (ConfigBeanToken::class.java.genericSuperclass as ParameterizedType)
                        .actualTypeArguments
                        .first()
                    val adapter: JsonAdapter<ConfigBean> = JsonHelper.moshi.adapter(type)
                    val buffer = Buffer()
                    try {
                        val writer = JsonWriter.of(buffer)
                        val originalIndent = writer.indent
                        // An empty indent makes the writer emit compact JSON with no line breaks;
                        // the finally restores the old indent even if toJson throws.
                        writer.indent = ""
                        try {
                            adapter.toJson(writer, response)
                        } finally {
                            writer.indent = originalIndent
                        }
                    } catch (e: IOException) {
                        // The IOException becomes an AssertionError, which is an Error and not an
                        // Exception, so none of this method's catch blocks handle it.
                        throw AssertionError(e)
                    }
                    config = buffer.readUtf8()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Stored encoded under the key that readCachedReturnData reads, so this write has
                // to happen before the re-read below.
                SpUtil.putString("config", NativeLib.nEncode(config.toByteArray(Charsets.UTF_8)))
                 Analytics.logEvent("pullglobal") { it.put("status", "success") }
                // Parse cached return data
                 try {
                     // Either return exits loadConfig quietly when there is no return data or no
                     // noProxyList. For example, "a,b,a" becomes the set {a, b}.
                     val returnData = ConfigFactory.readCachedReturnData() ?: return
                     val nonProxySet = returnData.noProxyList
                         ?.split(",")
                         ?.toHashSet()
                         ?: return
                     OpenVpnConnector.setDisAllow(nonProxySet)
                 } catch (e: Exception) {
                     e.printStackTrace()
                 }
            } else {
                Analytics.logEvent("pullglobal") {
                    it.put("status", "fail")
                    response.returnMessage?.let { message ->
                        it.put("msg", message)
                    }
                }
            }
        } catch (e: Exception) {
            Analytics.logEvent("pullglobal") {
                it.put("status", "fail")
                it.put("msg", e.message.toString())
            }
            e.printStackTrace()
        }
    }
}
