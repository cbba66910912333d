package app.network

import com.example.myapplication.bean.AdValueBean
import com.google.gson.Gson
import com.google.gson.JsonParser

/**
 * Sends a list of [AdValueBean] entries to the server.
 *
 * @param adValues list of ad value entries to post
 */
object AdValueUploader {
suspend fun upAdValue(adValues: List<AdValueBean>) {
    // Any exception is printed and swallowed, so the caller never learns an upload failed.
    try {
        val apiService = Interop.createService()
        val params = AppInfo.buildParams().apply {
            add("ad_values", JsonParser.parseString(Gson().toJson(adValues)).asJsonArray)
        }
        apiService.postStats(params)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
}
