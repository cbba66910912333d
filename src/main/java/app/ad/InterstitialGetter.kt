package app.ad

import app.network.AdValueUploader
import com.example.myapplication.bean.AdValueBean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * serverIp is fixed at construction, and every upload is labelled "int".
 */
class InterstitialGetter(private val serverIp: String?, private val adItem: AdGetter) :  a2.l_2 {
    override fun a(adValue:  a2.h_2) {
        // With a null or empty IP, nothing is uploaded.
        if (serverIp == null || serverIp.isEmpty()) return
        val currencyCode = adValue.b
        val precisionType = adValue.a
        val valueMicros  = adValue.c
        val adBean = AdValueBean(
            serverIp,       adItem.adids,   currencyCode,
            precisionType,  valueMicros,    "admob",
            "int")
        GlobalScope.launch {
            AdValueUploader.upAdValue(listOf(adBean))
        }
    }
}
