/*
 * Loads and renders native ads through the Google Mobile Ads SDK, with a per-day click cap kept in
 * SpUtil. fetch suspends until the loader reports a loaded ad or a failure. Once the day's stored
 * click count reaches the cap, it returns null without sending a request. Each ad click increments
 * that count, and a stored expiry time resets it after midnight. While the VPN is connected, a
 * loaded ad gets a paid-event listener that uploads its revenue, tagged with the current server
 * IP, in the background. showInView takes the object fetch returned, inflates a large or small
 * layout on the main thread, places it in the container and binds the ad's fields.
 */
package app.ad

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.example.myapplication.bean.AdValueBean
import com.example.openvpn.mycore.MyVPN
import com.example.openvpn.mycore.OpenVpnConnector
import com.example.openvpn.mycore.intersuface.VpnState
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.thunderbird.network.R
import app.listeners.ConfigFactory
import app.listeners.VpsFactory
import app.network.AdValueUploader
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import util.SpUtil

class NavGetter : AdDisplayer {
    /**
     * The body is empty, so this neither displays anything nor invokes onComplete.
     */
    override fun show(activity: Activity, adObj: Any?, onComplete: () -> Unit) {

    }

    override suspend fun showInView(
        activity: Activity,
        adObj: Any?,
        adContainer: ViewGroup,
        isBig: Boolean,
        onComplete: () -> Unit
    ) {
        //切换主线程方法
        withContext(Dispatchers.Main) {
            // Any other object, including the null that fetch returns on failure or at the cap,
            // leaves the container untouched and skips onComplete.
            if (adObj is NativeAd) {
                val inflater = LayoutInflater.from(activity)
                // isBig selects the layout, and both results are cast to NativeAdView, so each
                // layout's root must be that type.
                val adView = (if (isBig) {
                    inflater.inflate(R.layout.layout_nav_big, null)
                } else {
                    inflater.inflate(R.layout.layout_nav_ad, null)
                }) as NativeAdView

                // Whatever the container held before is cleared. onComplete runs right after the
                // view is attached, before its fields are bound.
                adContainer.removeAllViews()
                adContainer.addView(adView)
                onComplete()

                // The asset views are registered on the NativeAdView before setNativeAd so the SDK
                // can associate them with the ad's assets.
                adView.mediaView = adView.findViewById(R.id.media_view_container)
                adView.mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)

                adView.headlineView = adView.findViewById(R.id.ad_title_text_view)
                adView.bodyView = adView.findViewById(R.id.body_text_view)
                adView.callToActionView = adView.findViewById(R.id.cta_button)
                adView.iconView = adView.findViewById(R.id.icon_image_view)

                (adView.headlineView as TextView).text = adObj.headline
                val mediaContent = adObj.mediaContent
                if (mediaContent != null) {
                    adView.mediaView?.setMediaContent(mediaContent)
                }

                // Missing optional assets are hidden with INVISIBLE rather than GONE, so the
                // layout keeps their space.
                if (adObj.body == null) {
                    adView.bodyView?.visibility = View.INVISIBLE
                } else {
                    adView.bodyView?.visibility = View.VISIBLE
                    (adView.bodyView as TextView).text = adObj.body
                }
                if (adObj.callToAction == null) {
                    adView.callToActionView?.visibility = View.INVISIBLE
                } else {
                    adView.callToActionView?.visibility = View.VISIBLE
                    (adView.callToActionView as Button).text = adObj.callToAction
                }
                if (adObj.icon == null) {
                    adView.iconView?.visibility = View.INVISIBLE
                } else {
                    (adView.iconView as ImageView).setImageDrawable(adObj.icon?.drawable)
                    adView.iconView?.visibility = View.VISIBLE
                }
                // This is called last, after every asset view has been filled.
                adView.setNativeAd(adObj)
            }
        }
    }


    @OptIn(DelicateCoroutinesApi::class)
    override suspend fun fetch(context: Context, adGetter: AdGetter): Any? {
        // The continuation is resumed by a load or failure callback from the SDK, or directly when
        // the click cap is reached. The result is either a NativeAd or null.
        return suspendCoroutine { cont ->
            "拉取原生->>>" + adGetter
            val adLoaderBuilder = AdLoader.Builder(context, adGetter.adids)
                .forNativeAd(object : NativeAd.OnNativeAdLoadedListener {
                    override fun onNativeAdLoaded(ad: NativeAd) {
                        // The ad is handed to the caller before the revenue listener is set up, so
                        // an exception in that setup, which the catch below swallows, does not
                        // block the result.
                        cont.resume(ad)
                        try {
                            if (VpnState.CONNECTED == MyVPN.vpnState) {
                                // The listener is attached unless both package names are in
                                // disAllow.
                                if (!OpenVpnConnector.disAllow.contains("com.google.android.gms") || !OpenVpnConnector.disAllow.contains(
                                        "com.google.android.gsf"
                                    )
                                ) {
                                    // The server IP is read once, at load time, and captured by
                                    // the listener closure.
                                    val server = VpsFactory.serverLiveData.value
                                    val ip = server?.serverIp
                                    ad.setOnPaidEventListener {
                                        // Paid events that arrive without a server IP are not
                                        // uploaded.
                                        if (ip.isNullOrEmpty()) return@setOnPaidEventListener
                                        val adValueBean = AdValueBean(
                                            ip,
                                            adGetter.adids,
                                            it.currencyCode,
                                            it.precisionType,
                                            it.valueMicros,
                                            "admob",
                                            "nav"
                                        )
                                        GlobalScope.launch {
                                            AdValueUploader.upAdValue(mutableListOf(adValueBean))
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {

                        }
                        "拉取原生成功->>>" + adGetter
                    }
                })
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        cont.resume(null)
                        adGetter.toString()
                    }

                    // Each click raises the persisted count that the next fetch compares against
                    // the cap.
                    override fun onAdClicked() {
                        val clickCount = SpUtil.getInt("navClick")
                        SpUtil.putInt("navClick", clickCount + 1)
                        LogUtils.d("navClick", SpUtil.getInt("navClick"))
                    }
                })
            // navExpair holds epoch seconds, and 0 means it was never set. Once the current time
            // passes it, the count goes back to 0. For example, an expiry set for midnight makes a
            // fetch at 08:00 the next day reset the count.
            val navExpiry = SpUtil.getInstance().sp.getLong("navExpair", 0L)
            if (navExpiry != 0L) {
                if (navExpiry < System.currentTimeMillis() / 1000) {
                    SpUtil.putInt("navClick", 0)
                }
            }
            val clickCount = SpUtil.getInt("navClick")
            // A new expiry is written only while the count is 0, so the first fetch of a day, or
            // the first after a reset, sets it and later fetches leave it alone. Setting
            // HOUR_OF_DAY to 24 on a lenient Calendar rolls over to 00:00 of the following day.
            if (clickCount == 0) {
                //第二天凌晨
                val calendar = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 24)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                // The value is stored in seconds to match the comparison against currentTimeMillis
                // / 1000 above.
                val nextMidnight = calendar.timeInMillis / 1000
                SpUtil.getInstance().sp.edit().putLong("navExpair", nextMidnight).apply()
            }
            val clicksToday = SpUtil.getInt("navClick")

            // The daily click cap falls back to 3 when no cached config exists. At or above the
            // cap, no request is sent and the call returns null.
            val clickCap = ConfigFactory.readCachedReturnData()?.Startuppage ?: 3
            // For example, with a cap of 3, two clicks today sends the request, while three
            // resumes with null.
            if (clicksToday < clickCap) {
                val adLoader = adLoaderBuilder.build()
                val adRequest = AdRequest.Builder().build()
                adLoader.loadAd(adRequest)
            } else cont.resume(null)

        }
    }

}
