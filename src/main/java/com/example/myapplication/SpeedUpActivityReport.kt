/*
 * Shows a report screen that looks up the device's public IP details, fills labels with them, and
 * places ads at points in the screen's lifecycle. setClick starts a background coroutine that
 * fetches JSON from the IP-info service, parses it into LocBean with Moshi, then switches to the
 * main thread to set the text views; network errors are printed and skip the UI update. It also
 * wires the back and network buttons. Back presses may pass through an interstitial ad depending
 * on cached config, and onStart loads a native ad into the ad container.
 */
package com.example.myapplication

import androidx.lifecycle.lifecycleScope
import app.ad.AdManager
import app.json.JsonHelper
import app.listeners.ConfigFactory
import app.listeners.SpeedUpBackClick
import app.listeners.SpeedUpNetworkClick
import com.example.myapplication.base.BaseActivity
import com.example.myapplication.bean.LocBean
import com.example.myapplication.databinding.ActivitySpeedReportBinding
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.Analytics

class SpeedUpActivityReport : BaseActivity<ActivitySpeedReportBinding>() {

    override fun setClick() {
        Analytics.logEvent("ipadress_exposure") {
        }
        // Runs on IO because execute() below blocks the thread until the response arrives.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val builder = OkHttpClient.Builder()
                val client = builder.build()
                val requestBuilder = Request.Builder()
                // The IP-info service, from a setting that defaults to the public one
                requestBuilder.get().url(System.getProperty("ipinfo.url", "https://ipinfo.io/json"))
                val request = requestBuilder.build()

                val body = client.newCall(request).execute().body
                // Reads the body as text in its declared charset, UTF-8 by default
                val json = body?.string()

                // The anonymous type token keeps LocBean as its generic argument
                val locBean = try {
                    val type = (object : JsonHelper.MyTypeToken<LocBean>() {}.javaClass.genericSuperclass as ParameterizedType)
                        .actualTypeArguments
                        .first()
                    JsonHelper.moshi.adapter<LocBean>(type).fromJson(json ?: "")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                withContext(Dispatchers.Main) {
                    mBinding.textView14.text = locBean?.region
                    mBinding.textView16.text = locBean?.city

                    // loc holds two comma-separated parts: "37.4,-122.1" puts 37.4 here and -122.1
                    // in the next label; without a comma get(1) throws, and withContext rethrows
                    // it to the outer catch.
                    mBinding.textView18.text = locBean?.loc?.split(",")?.get(0)
                    mBinding.textView.text = locBean?.loc?.split(",")?.get(1)

                    mBinding.textView24.text = locBean?.ip
                    mBinding.nanme.text = locBean?.country + " " + locBean?.region
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        mBinding.imageView3.setOnClickListener(
            SpeedUpBackClick(
                this,
            )
        )
        mBinding.locale.setOnClickListener(
            SpeedUpNetworkClick(
                this
            )
        )
    }

    override fun init() {
    }

    override fun onBackPressed() {
        val cachedReturnData = ConfigFactory.readCachedReturnData()

        if (cachedReturnData?.extrapagefanhui == true) {
            // Navigation is deferred to the trailing lambda, so the screen closes only when showAd
            // invokes it.
            lifecycleScope.launch {
                AdManager.showAd(
                    this@SpeedUpActivityReport,
                    adType = "int",
                    place = "finish"
                )
                {
                    super.onBackPressed()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so each return to the screen requests a big native ad into
        // adContain.
        lifecycleScope.launch {
            AdManager.showAd(
                activity = this@SpeedUpActivityReport,
                adType = "nav",
                place = "report",
                parent = mBinding.adContain,
                isBig = true
            )
        }
    }
}
