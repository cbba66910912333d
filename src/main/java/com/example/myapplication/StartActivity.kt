/*
 * Shows a splash screen that either asks for privacy consent first or runs a timed progress bar
 * and then opens MainActivity, usually after a start ad. startProgress launches three coroutines
 * on lifecycleScope: one refreshes ads, one posts progress steps into a LiveData drawn by
 * StartProgressObserver, and one polls AdManager.activeAds until a full-screen ad and a native or
 * banner ad are both loaded. When that happens, no sooner than 3 s after start, it sets the shared
 * progressSeconds to 1 so the remaining steps run faster. After the last step, isFirstAd and the
 * cached config decide whether MainActivity opens through AdManager.showAd's callback or directly.
 */
package com.example.myapplication

import android.content.Intent
import android.graphics.Color
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.ad.AdManager
import app.listeners.ConfigFactory
import app.listeners.StartAgreeClick
import app.listeners.StartCheckboxClick
import app.listeners.StartPrivacyClick
import app.listeners.StartProgressObserver
import com.example.myapplication.base.BaseActivity
import com.example.myapplication.databinding.ActivityStartBinding
import com.blankj.utilcode.util.SpanUtils
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.EmptyParams
import util.SpUtil

class StartActivity : BaseActivity<ActivityStartBinding>() {
    val progress = MutableLiveData(PROGRESS_START)
    /**
     * Read once when the activity is constructed, so later writes to the same key do not change
     * this instance.
     */
    val isFirst = SpUtil.getBoolean("isFirst")
    val isFirstAd = SpUtil.getBoolean("isFirstAD")
    /**
     * Falls back to 10 seconds when there is no cached config or it has no interval.
     */
    var progressSeconds = ConfigFactory.readCachedReturnData()?.configurationinterval?.toLong() ?: 10L
    fun startProgress() {
        App.isFirstLaunch = true

        lifecycleScope.launch {
            AdManager.refreshAds(this@StartActivity)
        }
        val startTime = System.currentTimeMillis()

        lifecycleScope.launch {
            // progressSeconds is reread on every step, so lowering it mid-run speeds up the remaining
            // steps. At the default 10 each of the 100 steps waits 100 ms (10 s total); at 1 each
            // waits 10 ms.
            for (i in PROGRESS_START until 100) {
                // 데이터 업데이트
                progress.postValue(i)

                // 지연 시간 동안 대기 (코루틴의 suspending 함수 사용)
                delay(progressSeconds * 1000 / 100)
            }
            // When isFirstAd is true, the start ad is shown only if functionadvertisement is true
            // in the cached config; when it is false, showAd is always called.
            if (isFirstAd) {
                if (ConfigFactory.readCachedReturnData()?.functionadvertisement == true) {
                    AdManager.showAd(
                        this@StartActivity, "start", "start"
                    ) {
                        // MainActivity is started first and this activity finishes 2 s later, in a
                        // new coroutine so the callback returns at once.
                        lifecycleScope.launch {
                            this@StartActivity.startActivity(Intent(this@StartActivity, MainActivity::class.java))
                            delay(2000L)
                            finish()
                        }

                    }
                } else {
                    lifecycleScope.launch {
                        this@StartActivity.startActivity(Intent(this@StartActivity, MainActivity::class.java))
                        delay(2000L)
                        finish()
                    }
                }

            } else {
                AdManager.showAd(
                    this@StartActivity, "start", "start"
                ) {
                    lifecycleScope.launch {
                        this@StartActivity.startActivity(Intent(this@StartActivity, MainActivity::class.java))
                        delay(2000L)
                        finish()
                    }

                }
            }
        }
        // If both kinds of ad never appear together, this loop keeps polling until lifecycleScope
        // is cancelled with the activity, and progress keeps the configured pace.
        lifecycleScope.launch {
            delay(500L)
            while (true) {
                val fullScreenAd = AdManager.activeAds.firstOrNull { it.adObj is AppOpenAd || it.adObj is InterstitialAd }
                if (fullScreenAd != null) {
                    val nativeOrBannerAd = AdManager.activeAds.firstOrNull { it.adObj is NativeAd || it.adObj is AdView }
                    if (nativeOrBannerAd != null) {
                        val currentTime =
                            System.currentTimeMillis() // 現在のエポック時刻（ミリ秒）を取得
                        // Both exits end with progressSeconds at 1: this branch sets it and
                        // returns, and the break below reaches the assignment after the loop.
                        // Example: at the default 10, a speed-up at about 3 s leaves roughly 70
                        // steps of 10 ms, about 0.7 s more.
                        if (currentTime - startTime > 3000L) {
                            progressSeconds = 1
                            return@launch
                        } else {
                            // Example: if both ads are ready at 1200 ms, this waits 1800 ms more
                            // before progressSeconds drops to 1.
                            val remaining = 3000 - (System.currentTimeMillis() - startTime)
                            delay(remaining)
                            break
                        }
                    } else {
                        delay(500L)
                    }
                } else {
                    delay(500L)
                }
            }
            progressSeconds = 1
        }

    }

    override fun init() {
        // On the consent path progress is not started here, and only group is shown; otherwise
        // group2 is shown and the bar starts right away.
        if (isFirst) {
            Analytics.logEvent("privacy_exposure", EmptyParams)
            mBinding.group.isVisible=true
            mBinding.group2.isVisible=false
        } else {
            Analytics.logEvent("start_exposure", EmptyParams)
            mBinding.group.isVisible=false
            mBinding.group2.isVisible=true
            startProgress()
        }
        mBinding.checkbox.isSelected = true

        // Registered after startProgress may already have posted values; LiveData hands the latest
        // value to the observer once the activity is started, so the bar still catches up.
        progress.observe(this, StartProgressObserver(this))
        val spanBuilder = SpanUtils.with(mBinding.textView2)
        spanBuilder.append("I am aware of the ")
        // setClickSpan below styles this latest segment, so only "Privacy Policy" gets the link
        // color and the tap handler.
        spanBuilder.append("Privacy Policy")
        val linkColor = Color.parseColor("#5CB7AD")
        val privacyClick = StartPrivacyClick(this)
        // Links only react to taps once the text view has a link movement method; setClickSpan
        // sets one unless the view already has its own.
        spanBuilder.setClickSpan(linkColor, false, privacyClick)
        // Applies the pending span and puts the built text into textView2.
        spanBuilder.create()
    }

    override fun setClick() {
        mBinding.start.setOnClickListener(StartAgreeClick(this))
        mBinding.checkbox.setOnClickListener(StartCheckboxClick(this))
    }
    companion object {
        const val PROGRESS_START = 0
    }

    /**
     * Without a call to super, the back button does nothing on this screen.
     */
    override fun onBackPressed() {

    }
}
