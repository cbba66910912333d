package app.network

import com.example.myapplication.bean.AdValueBean
import f3.m_2
import f5.i_2

/**
 * Sends a list of [AdValueBean] entries to the server.
 *
 * @param adValues list of ad value entries to post
 */
suspend fun upAdValue(adValues: List<AdValueBean>) {
    // Any exception is printed and swallowed, so the caller never learns an upload failed.
    try {
        val apiService = Interop.createService()
        val params = AppInfo.buildParams().apply {
            h("ad_values", m_2().r(i_2().e(adValues)).d())
        }
        apiService.postStats(params)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
