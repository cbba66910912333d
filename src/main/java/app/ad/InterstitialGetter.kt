/*
 * Listens for interstitial paid events: each reported value is packed with the server IP and ad
 * unit id, tagged "admob" and "int", and uploaded in a GlobalScope coroutine.
 */
package app.ad

import app.network.AdValueUploader
import com.example.myapplication.bean.AdValueBean
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class InterstitialGetter(private val serverIp: String?, private val adItem: AdGetter) :  OnPaidEventListener {
    override fun onPaidEvent(adValue:  AdValue) {
        // The IP is fixed when the listener is built, so a null or empty one drops every event.
        if (serverIp == null || serverIp.isEmpty()) return
        val currencyCode = adValue.currencyCode
        val precisionType = adValue.precisionType
        val valueMicros  = adValue.valueMicros
        val adBean = AdValueBean(
            serverIp,       adItem.adids,   currencyCode,
            precisionType,  valueMicros,    "admob",
            "int")
        GlobalScope.launch {
            AdValueUploader.upAdValue(listOf(adBean))
        }
    }
}
