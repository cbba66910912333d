/*
 * Shows the result report after a connection attempt, chosen by the integer extra "result": 0 is
 * success, 1 is disconnect and any other value is failure. init picks the icon and analytics event
 * from it and watches server data for the activity's lifetime, while setClick wires the back,
 * speed, network and rating buttons. Back presses log a matching return event and may show an
 * interstitial first.
 */
package com.example.myapplication

import android.view.View
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import app.ad.AdManager
import app.listeners.ConfigFactory
import app.listeners.ReportBackClick
import app.listeners.ReportClickHandler
import app.listeners.ReportNetworkClick
import app.listeners.ReportServerObserver
import app.listeners.ReportSpeedClick
import app.listeners.VpsFactory
import com.example.myapplication.base.BaseActivity
import com.example.myapplication.databinding.ActivityReportBinding
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.EmptyParams
import util.ActivityHelper

class ReportActivity : BaseActivity<ActivityReportBinding>() {

    /**
     * Read once on first use; a missing extra defaults to 0, the success case.
     */
    val resultCode by lazy { intent.getIntExtra("result",0) }

    override fun init() {
        ActivityHelper.init(this)
        VpsFactory.serverLiveData.observe(this, ReportServerObserver(this))
        if(resultCode==0){
            Analytics.logEvent("successreport_exposure", EmptyParams)
            mBinding.imageView19.setImageResource(com.thunderbird.network.R.drawable.ic_success)
        }else if(resultCode==1){
            Analytics.logEvent("disconnectreport_exposure", EmptyParams)
            mBinding.imageView19.setImageResource(com.thunderbird.network.R.drawable.ic_defeated)
            // A disconnect report hides the locale and speed-test buttons.
            mBinding.locale.visibility=View.GONE
            mBinding.testSpeed.visibility=View.GONE
            return
        }else{
            Analytics.logEvent("failurereport_exposure", EmptyParams)
            mBinding.imageView19.setImageResource(com.thunderbird.network.R.drawable.ic_faill)
        }
    }

    override fun onBackPressed() {
        // Maps the same three cases as init, e.g. a result of 2 logs failurereport_return.
        val event = if (resultCode == 0) "successereport_return" else {
            if (resultCode == 1) "disconnectreport_return"
            else "failurereport_return"
        }
        Analytics.logEvent(event, EmptyParams)
        val cachedReturnData =  ConfigFactory.readCachedReturnData()
        // With the Donotshow flag true, the activity closes only from the ad callback; a missing
        // config or any other flag value closes it at once.
        if (cachedReturnData!=null&&cachedReturnData.Donotshow==true) {
            lifecycleScope.launch {
                AdManager.showAd(this@ReportActivity, adType = "int", place = "finish"){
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
            AdManager.showAd(this@ReportActivity, "nav", "report", mBinding.adContain1, isBig = true)
        }
    }

    override fun setClick() {
        mBinding.imageView3.setOnClickListener(ReportBackClick(this))
        mBinding.testSpeed.setOnClickListener(ReportNetworkClick(this))
        mBinding.locale.setOnClickListener(ReportSpeedClick(this))
        // Every child of the rating bar gets its own ReportClickHandler.
        mBinding.ratingbar.children.forEach {
            it.setOnClickListener(ReportClickHandler(this))
        }
    }
}
