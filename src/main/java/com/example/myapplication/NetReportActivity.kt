/*
 * Shows a network report screen: a coroutine tied to the activity lifecycle samples the
 * device-wide sent and received byte counters once a second and writes the differences as upload
 * and download rates. setClick fills a ping value, status icon and message from whether the
 * network is connected. Back presses may first show an interstitial ad depending on a cached
 * config flag, and each onStart asks AdManager to fill the ad container.
 */
package com.example.myapplication

import android.annotation.SuppressLint
import android.net.TrafficStats
import androidx.lifecycle.lifecycleScope
import app.ad.AdManager
import app.listeners.ConfigFactory
import app.listeners.NetReportBackClick
import app.listeners.NetReportSpeedClick
import app.util.SpeedFormatter
import com.blankj.utilcode.util.NetworkUtils
import com.example.myapplication.base.BaseActivity
import com.example.myapplication.databinding.ActivityNetreportBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Analytics
import kotlin.random.Random

class NetReportActivity : BaseActivity<ActivityNetreportBinding>() {

    @SuppressLint("SetTextI18n")
    override fun init() {
        // The loop runs inside lifecycleScope, so it is cancelled with the activity; delay also
        // throws on cancellation, which ends the loop even apart from the explicit job check.
        lifecycleScope.launch {
            while (true) {
                // Stop only when the scope's job exists and is no longer active
                val currentJob = coroutineContext[Job]
                if (currentJob != null && !currentJob.isActive) {
                    break
                }
                val sent = TrafficStats.getTotalTxBytes()
                val received = TrafficStats.getTotalRxBytes()
                delay(1000)

                val sent2 = TrafficStats.getTotalTxBytes()
                val received2 = TrafficStats.getTotalRxBytes()

                // The counters are totals since boot, so the one-second difference is bytes per
                // second, e.g. readings of 5,000,000 then 5,250,000 give 250,000, shown as the
                // formatted value plus /s.
                val uploadSpeed = sent2 - sent
                val downloadSpeed = received2 - received

                withContext(Dispatchers.Main){
                    mBinding.textView23.text = "${SpeedFormatter.format(uploadSpeed)}/s"
                    mBinding.textView25.text = "${SpeedFormatter.format(downloadSpeed)}/s"
                }
            }
        }
    }

    override fun setClick() {
        Analytics.logEvent("networkspeed_exposure") {}
        if(NetworkUtils.isConnected()){
            // When connected, a random value from 53 to 249 ms is shown, since the upper bound of
            // nextInt is exclusive.
            mBinding.pingValue.text = "${Random.nextInt(53,250)}ms"
            mBinding.imageView16.setImageResource(com.thunderbird.network.R.drawable.ic_i_success)
            mBinding.textView22.text ="The current state of the \nnetwork is great!"
        }else{
            mBinding.pingValue.text = "1000ms"
            mBinding.imageView16.setImageResource(com.thunderbird.network.R.drawable.i_faill)
            mBinding.textView22.text ="Oops, the current network\n status is wrong~"
        }
        mBinding.locale.setOnClickListener(NetReportSpeedClick(this))
        mBinding.imageView3.setOnClickListener(NetReportBackClick(this))
    }

    override fun onBackPressed() {
        val cachedReturnData =  ConfigFactory.readCachedReturnData()
        if (cachedReturnData!=null&&cachedReturnData.extrapagefanhui==true) {
            lifecycleScope.launch {
                // super.onBackPressed runs only from the ad callback, so the screen closes after
                // the ad flow ends.
                AdManager.showAd(this@NetReportActivity, adType = "int", place = "finish"){
                    super.onBackPressed()
                }
            }
        }else{
            super.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            AdManager.showAd(this@NetReportActivity, "nav", "report", mBinding.adContain, isBig = true)
        }
    }
}
