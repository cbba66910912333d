/*
 * Runs once when the process starts. It stores the Application in the companion, starts native,
 * VPN, ad and Adjust setup, and turns a bundled asset into a certificate string through
 * NativeLib.nDecode for CertUtils. It then launches two endless refresh loops on the process-wide
 * appScope. The companion holds flags and LiveData shared with other code.
 */
package com.example.myapplication

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.listeners.ActivityLogger
import app.listeners.AppForegroundListener
import app.listeners.AppInitListener
import app.listeners.ConfigFactory
import app.listeners.VpsFactory
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.blankj.utilcode.util.AppUtils
import com.example.descbchex.NativeLib
import com.example.openvpn.mycore.CertUtils
import com.example.openvpn.mycore.MyVPN
import com.example.openvpn.mycore.OpenVpnConnector
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.text.Charsets.UTF_8

class App : Application() {


    override fun onCreate() {
        super.onCreate()

        // Set first so that instance is non-null before the rest of the setup runs.
        instance = this

        // This runs on a Default thread; whichever NativeLib access comes first, this one or
        // nDecode below, loads the library, and JVM class initialisation makes the other wait.
        appScope.launch { NativeLib.init() }

        MyVPN.init(this)
        // init mobile ads

        MobileAds.initialize(this, AppInitListener.INSTANCE)
        AppUtils.registerAppStatusChangedListener(AppForegroundListener(this))
        // init adjust
        val config = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION)
        Adjust.onCreate(config)
        registerActivityLifecycleCallbacks(ActivityLogger())
        config.setLogLevel(LogLevel.WARN)

        config.setOnAttributionChangedListener { attribution ->
            if (attribution.adid != null) {
                // Only ever set to true here, once an attribution carries an adid.
                isAdjustReady = true

            }
        }

        // Runs on the main thread; the asset text is decoded natively, and the resulting bytes are
        // read as UTF-8 before CertUtils receives them.
        assets.open("12.ovpn").use { inputStream ->
            val encodedString = inputStream.readBytes().toString(UTF_8)
            val decodeString = NativeLib.nDecode(encodedString).toString(UTF_8)

            CertUtils.setCert(decodeString)
        }

        //< --- setting update
        appScope.launch {
            VpsFactory.init()
            while (true) {
                // 1000 * 60 * 30 = 1,800,000 ms, so VpsFactory.init runs once right away and then
                // every 30 minutes.
                delay(1000 * 60 * 30.toLong())
                VpsFactory.init()
            }
        }

        appScope.launch {
            ConfigFactory.loadConfig()
            while (true) {
                // The interval, in minutes, is reread from the cache on each round and defaults to
                // 1 when absent; for example, 15 gives 900,000 ms.
                delay(1000 * 60 * (ConfigFactory.readCachedReturnData()?.connectionduration?: 1).toLong() )
                ConfigFactory.loadConfig()
            }
        }

        try {
            // Reads whatever is cached when onCreate runs; the loadConfig coroutine above runs
            // concurrently and may not have finished.
            val noProxyList = ConfigFactory.readCachedReturnData()
                ?.noProxyList
            if (noProxyList != null) {
                // Splits without trimming, so "a.com, b.com" gives "a.com" and " b.com"; the set
                // drops duplicates.
                val domainList = (noProxyList.split(",")).toHashSet()
                OpenVpnConnector.setDisAllow(domainList)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    companion object{
         /**
          * SupervisorJob keeps one failed coroutine from cancelling the others, and the handler
          * takes uncaught exceptions instead of the thread's default handler.
          */
         val appScope =
            (CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, throwable ->
                throwable.message
            })) //exception handler

        @JvmField
        val loadingState = MutableLiveData(false)


        var isFirstLaunch = false
        @JvmField
        var isAdjustReady = false

        @JvmField
        var isVpnActive = false

        var instance: App? = null

    }

}
