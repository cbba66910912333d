/*
 * Loads a banner AdView whose width fits the screen and suspends until its first load or failure.
 * On load, when the VPN is connected, it registers a paid-event listener that uploads the ad value
 * tagged with the current server IP. Clicks are counted in preferences. show does nothing, and
 * showInView puts the view in a parent.
 */
package app.ad

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import app.listeners.VpsFactory
import app.network.AdValueUploader
import com.example.myapplication.bean.AdValueBean
import com.example.openvpn.mycore.MyVPN
import com.example.openvpn.mycore.OpenVpnConnector
import com.example.openvpn.mycore.intersuface.VpnState
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import util.SpUtil
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BannerGetter: AdDisplayer {

    /**
     * The call suspends until the listener resumes it, with the view from onAdLoaded() or null from onAdFailedToLoad().
     */
    override suspend fun fetch(context: Context, item: AdGetter): Any? = suspendCoroutine { cont ->
        val bannerView = AdView(context)
        // Screen metrics come from the application context's window manager.
        val windowManager = com.blankj.utilcode.util.Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val density = displayMetrics.density
        // Banner width in dp: screen width less a 40dp margin
        val adSize =  AdSize(((displayMetrics.widthPixels.toFloat() - (40.0f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()) / density).toInt(),
                    0)
        adSize.e  = 51
        adSize.d  = true
        bannerView.setAdSize(adSize)
        // The candidate's adids is the ad unit id.
        bannerView.setAdUnitId(item.adids)
        val builder = AdRequest.Builder()
        val adRequest = AdRequest(builder)

        // The banner refreshes on its own: only its first load or failure resumes the call.
        var resumed = false
        bannerView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                // The flag also matters because resuming a continuation twice throws
                // IllegalStateException.
                if (!resumed) cont.resume(bannerView)
                resumed = true
                try {
                    // Paid-event tracking is set up only if the VPN is connected when the banner
                    // loads and the disAllow check passes.
                    if (VpnState.CONNECTED == MyVPN.vpnState) {
                        if (!OpenVpnConnector.disAllow.contains(
                                "com.google.android.gms"
                            ) || !OpenVpnConnector.disAllow.contains(
                                "com.google.android.gsf"
                            )
                        ){
                            // The server IP is captured at load time; events arriving while it is
                            // null or empty are dropped.
                            val serverIp = VpsFactory.serverLiveData.value?.serverIp
                            bannerView.setOnPaidEventListener(object :  OnPaidEventListener{
                                override fun onPaidEvent(adValue:  AdValue) {
                                    if (serverIp == null || serverIp.isEmpty()) return
                                    val currencyCode = adValue.currencyCode
                                    val precisionType = adValue.precisionType
                                    val valueMicros  = adValue.valueMicros
                                    val adBean = AdValueBean(
                                        serverIp,item.adids,currencyCode,precisionType,valueMicros,"admob","ban"
                                    )
                                    // The upload runs on GlobalScope, apart from the listener
                                    // callback.
                                    GlobalScope.launch {
                                        AdValueUploader.upAdValue(listOf(adBean))
                                    }
                                }
                            })
                        }
                    }
                } catch (_: Exception) {
                }
            }

            override fun onAdClicked() {
                // Each click adds one to the "bannerTimes" count stored in preferences.
                SpUtil.putInt("bannerTimes", SpUtil.getInt("bannerTimes") + 1)
                com.blankj.utilcode.util.LogUtils.d("bannerTimes", SpUtil.getInt("bannerTimes"))
            }

            override fun onAdFailedToLoad(loadError:  LoadAdError) {
                if (!resumed) cont.resume(null)
                resumed = true
            }
        })
        bannerView.loadAd(adRequest)
    }

    /**
     * Banners appear only through showInView; this call never invokes onComplete.
     */
    override fun show(activity: Activity, adObj: Any?, onComplete: () -> Unit) { }

    override suspend fun showInView(activity: Activity, adObj: Any?, parent: ViewGroup, isBig: Boolean, onComplete: () -> Unit) {
        // Anything other than an AdView returns without calling onComplete.
        if (adObj !is AdView) return
        // Clears the parent so the banner is its only child.
        parent.removeAllViews()
        parent.addView(adObj)
        onComplete()
    }
}
