package com.example.myapplication

import androidx.lifecycle.lifecycleScope
import app.ad.AdManager
import app.json.JsonUtils
import app.listeners.ConfigFactory
import app.listeners.SpeedUpBackClick
import app.listeners.SpeedUpNetworkClick
import b9.a0_2
import b9.y_2
import com.example.myapplication.base.BaseActivity
import com.example.myapplication.bean.LocBean
import com.example.myapplication.databinding.ActivitySpeedReportBinding
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import t8.l0_2
import y8.l_2

class SpeedUpActivityReport : BaseActivity<ActivitySpeedReportBinding>() {

    override fun setClick() {
        Analytics.logEvent("ipadress_exposure") {
        }
        lifecycleScope.launch(l0_2.b) {
            try {
                var builder = y_2.a_2()
                var config = y_2(builder)
                var builder2 = a0_2.a_2()
                builder2.b().g("https://ipinfo.io/json")
                var request = builder2.a()

                val body = f9.e(config, request, false).e().E
                // Reads the body as text in its declared charset, UTF-8 by default
                val json = body?.r()?.use { source ->
                    source.x(c9.c_2.s(source, body.f()?.a(Charsets.UTF_8) ?: Charsets.UTF_8))
                }

                // The anonymous type token keeps LocBean as its generic argument
                val locBeanNew = try {
                    val type = (object : JsonUtils.MyTypeToken<LocBean>() {}.javaClass.genericSuperclass as ParameterizedType)
                        .actualTypeArguments
                        .first()
                    // A null body is parsed as an empty string, and any parse error gives null, so
                    // every label below is then set from null.
                    JsonUtils.moshi.b<LocBean>(type).a(json ?: "")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                withContext(l_2.a) {
                    mBinding.textView14.text = locBeanNew?.region
                    mBinding.textView16.text = locBeanNew?.city

                    // loc holds two comma-separated parts: the first goes to textView18, the
                    // second to textView.
                    mBinding.textView18.text = locBeanNew?.loc?.split(",")?.get(0)
                    mBinding.textView.text = locBeanNew?.loc?.split(",")?.get(1)

                    mBinding.textView24.text = locBeanNew?.ip
                    mBinding.nanme.text = locBeanNew?.country + " " + locBeanNew?.region
                }
            } catch (e: Exception) {
                // Any exception, including one thrown while setting labels, is only printed, so
                // labels set before it keep their new text.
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

        // Only an explicit true shows the ad; a null cache or flag goes straight back.
        if (cachedReturnData?.extrapagefanhui == true) {
            lifecycleScope.launch {
                AdManager.showAd(
                    this@SpeedUpActivityReport,
                    scene = "int",
                    mode = "finish"
                )
                {
                    // Back navigation finishes only when the ad callback runs.
                    super.onBackPressed()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so the report ad is requested each time.
        lifecycleScope.launch {
            AdManager.showAd(
                activity = this@SpeedUpActivityReport,
                scene = "nav",
                mode = "report",
                adContainer = mBinding.adContain,
                translucentStatusBar = true
            )
        }
    }
}
