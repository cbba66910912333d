/*
 * Runs the steps after a VPN connection succeeds, all on the activity's lifecycle scope. It logs a
 * success event and updates server state on the IO dispatcher. It arms a timer that disconnects
 * after a configured number of minutes. It also waits for ads, then switches the connection
 * animation and shows an ad that leads to the report screen. The three coroutines are launched
 * back to back without waiting on one another.
 */
package app.listeners

import analytics.ParamsBuilder
import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ad.AdManager
import com.example.myapplication.App
import com.example.myapplication.MainActivity
import com.example.myapplication.ReportActivity
import com.example.openvpn.mycore.MyVPN
import com.example.openvpn.mycore.OpenVpnConnector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Analytics

class ConnectedFlow(private val activity: MainActivity) {
    /**
     * Launching returns at once, so the chained also and let start the other two jobs right away;
     * invoke returns the ad job.
     */
    suspend operator fun invoke() = activity.lifecycleScope.launch(Dispatchers.IO) {
        Analytics.logEvent(
            "vpnconnect", StatusParamsBuilder
        )
        VpsFactory.upState(MyVPN.connectionInfo)
    }.also {
        // Replaces whatever job activity.pendingJob held without cancelling it here.
        activity.pendingJob = activity.lifecycleScope.launch {
            (ConfigFactory.readCachedReturnData()?.configurationitem ?: 60).let { minutes ->
                delay(minutes * 60 * 1000L)
                // The minutes fall back to 60 when there is no cached item, giving 60 * 60 * 1000
                // = 3,600,000 ms; it disconnects only if the VPN is still active.
                if (OpenVpnConnector.isActive()) {
                    OpenVpnConnector.setJump(false)
                    OpenVpnConnector.disConnect()
                }
            }
        }
    }.let { mainJob ->
        activity.lifecycleScope.launch(Dispatchers.IO) {
            AdManager.refreshAds(activity)
            // Wait up to about ten seconds for the finish and report ads to be loaded
            var maxDelay = 10
            while (maxDelay > 0) {
                val finishAdReady = AdManager.activeAds.firstOrNull { it.adGetter.localPath == "finish" } != null
                val reportAdReady = AdManager.activeAds.firstOrNull { it.adGetter.localPath == "report" } != null
                // Once both ads are present, maxDelay goes to 0 and then -1, and the loop still
                // sleeps one more second: ready at the first check means about one second of
                // waiting, never ready means ten.
                if (finishAdReady && reportAdReady) maxDelay = 0
                maxDelay--
                delay(1000)
            }
            withContext(Dispatchers.Main) {
                MainActivity.getBinding(activity).lottie.setAnimation("connect.json")
                MainActivity.getBinding(activity).lottie.repeatCount = ValueAnimator.INFINITE
                MainActivity.getBinding(activity).lottie.playAnimation()
                MainActivity.getBinding(activity).group3.visibility = View.VISIBLE
                MainActivity.getBinding(activity).lottie1.visibility = View.INVISIBLE
                AdManager.showAd(
                    activity,
                    "int",
                    "finish"
                ) {
                    activity.startActivity(
                        Intent(
                            activity,
                            ReportActivity::class.java
                        ).apply {
                            putExtra("result", 0)
                        }
                    )
                }
            }
            App.isVpnActive = true
        }
    }

    /**
     * Sets status to success every time; serverName and serverIp are added only when the current
     * server and that field are non-null.
     */
    object StatusParamsBuilder : Function1<ParamsBuilder, Unit> {
        override fun invoke(builder: ParamsBuilder) {
            builder.put("status", "success")
            VpsFactory.serverLiveData.value?.alias_ser?.let {
                builder.put(
                    "serverName", it
                )
            }
            VpsFactory.serverLiveData.value?.serverIp?.let {
                builder.put(
                    "serverIp", it
                )
            }
        }
    }
}
