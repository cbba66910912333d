/*
 * Plays one of two Lottie animations, picked by the "type" extra, then opens a report screen:
 * SpeedUpActivityReport for "speed" and NetReportActivity for anything else, including a missing
 * extra. The same extra also sets the label and picks which analytics event is logged. When the
 * single play ends, the cached config's ServerList flag decides whether navigation waits for
 * AdManager.showAd's "int"/"finish" callback or happens at once. In both cases this activity
 * finishes after starting the report.
 */
package com.example.myapplication

import android.animation.Animator
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.ad.AdManager
import app.listeners.ConfigFactory
import com.example.myapplication.base.BaseActivity
import com.example.myapplication.databinding.ActivityToolAnimBinding
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.EmptyParams

class ToolAnimActivity : BaseActivity<ActivityToolAnimBinding>() {
    override fun init() {
        // Any type other than "speed", including a missing extra, falls through to the second
        // asset.
        mBinding.lottie.setAnimation(
            if (intent.getStringExtra("type") == "speed") "核查IP.json" else "网络加速.json"
        )
        // A repeat count of 0 plays the animation once, so onAnimationEnd, and with it the
        // navigation, runs once.
        mBinding.lottie.repeatCount = 0
        if (intent.getStringExtra("type") == "speed"){
            mBinding.textView9.text="check helper"
            Analytics.logEvent("checkipadress_button", EmptyParams)
        }else{
            Analytics.logEvent("networkchecker_button", EmptyParams)
            mBinding.textView9.text="internet checker"

        }
        mBinding.lottie.playAnimation()
        mBinding.lottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                // A missing config or a null ServerList counts as false and skips the ad.
                if (ConfigFactory.readCachedReturnData()?.ServerList == true) {
                    lifecycleScope.launch {
                        AdManager.showAd(
                            this@ToolAnimActivity,
                            "int", "finish"

                        ) {
                            if (intent.getStringExtra("type") == "speed") {
                                startActivity(
                                    Intent(
                                        this@ToolAnimActivity,
                                        SpeedUpActivityReport::class.java
                                    )
                                )
                            } else {
                                    startActivity(
                                        Intent(
                                            this@ToolAnimActivity,
                                            NetReportActivity::class.java
                                        )
                                    )
                            }
                            // Finishing after the report starts removes this screen, so going back
                            // from the report does not replay the animation.
                            finish()

                        }
                    }

                } else {
                    if (intent.getStringExtra("type") == "speed") {
                        startActivity(
                            Intent(
                                this@ToolAnimActivity,
                                SpeedUpActivityReport::class.java
                            )
                        )
                    } else {
                        startActivity(
                            Intent(
                                this@ToolAnimActivity,
                                NetReportActivity::class.java
                            )
                        )
                    }
                    finish()
                }
            }
        })
    }

    /**
     * This screen has no clickable controls, so nothing is wired here.
     */
    override fun setClick() {

    }
}
