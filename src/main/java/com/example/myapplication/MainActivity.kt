/*
 * Runs the home screen, where VPN state changes drive the UI, ads and result reports. init logs an
 * exposure event, clears the isFirstAD flag, registers this activity as a VPN state listener and
 * observes the loading and server LiveData. onStart waits for focus before showing the home native
 * ad, then may offer an update dialog. A disconnect or failed connection goes through an
 * interstitial ad to ReportActivity, which is given a result code. One lazily created two-button
 * dialog serves both the update and disconnect prompts, and onStop dismisses it.
 */
package com.example.myapplication

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.example.myapplication.base.BaseActivity
import com.example.myapplication.databinding.ActivityMainBinding
import com.example.openvpn.mycore.MyVPN
import com.example.openvpn.mycore.OpenVpnConnector
import com.example.openvpn.mycore.intersuface.VpnState
import com.example.openvpn.mycore.intersuface.VpnStateListener
import app.ad.AdManager
import app.listeners.ConfigFactory
import app.listeners.ConnectedFlow
import app.listeners.ConnectingCoroutine
import app.listeners.ConnectingObserver
import app.listeners.DisconnectDialogBuilder
import app.listeners.FlagObserver
import app.listeners.MainNetworkClick
import app.listeners.MainServerClick
import app.listeners.MainVpnToggleClick
import app.listeners.MainSettingsClick
import app.listeners.MainSpeedClick
import app.listeners.MainVpnClick
import app.listeners.MultiClickListener
import app.listeners.NotConnectedCoroutine
import app.listeners.VpsFactory
import dialog.DoubleButtonDialog
import dialog.ExitDialog
import helpers.FlowAwaiter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Analytics
import unnamed.EmptyParams
import util.ActivityHelper
import util.SpUtil

class MainActivity:BaseActivity<ActivityMainBinding>(), VpnStateListener {
    @JvmField
    var pendingJob: Job? = null
    override fun init() {
        Analytics.logEvent("home_exposure", EmptyParams)
        SpUtil.putBoolean("isFirstAD", false)
        ActivityHelper.init(this)
        // This registration lasts until onDestroy unregisters it, so state callbacks can arrive
        // while the activity is stopped.
        OpenVpnConnector.registerStateListener(this)
        App.loadingState.observe(this, ConnectingObserver(this))
        VpsFactory.serverLiveData.observe(this, FlagObserver(this))
    }
    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            // Suspends until the focus flow yields a value; the 300 ms delay then runs before the
            // ad is placed into adContain.
            FlowAwaiter.awaitValue(getHasFocus())
            delay(300)
            AdManager.showAd(this@MainActivity, "nav","home", mBinding.adContain)
        }

        try {
            // Returns early when no cached config or no update message exists, so no dialog is
            // built.
            val data= ConfigFactory.readCachedReturnData()?.updateDialogMsg?:return
            // Offer the update once per launch when the installed version is below the required minimum
            if (AppUtils.getAppVersionCode() < (data.minVersion?:0)){
                if (App.isFirstLaunch){
                    // Cleared before showing, so a later onStart in the same process skips the
                    // prompt even if the user dismissed it.
                    App.isFirstLaunch=false
                    if (data.mustForce==true){

                        getDialog().showWithAction { with(it) {
                            setTitle(data.updateTitleName)
                            data.updateMesssage?.let { setMessage(it) }
                            setButtonAction(ForceUpdateAction(this,data))
                            // The forced variant hides the cancel button and blocks back and
                            // outside taps, leaving only the update action or the cancel action.
                            this.mBinding.cancel.visibility = View.GONE
                            setCancelable(false)
                            setCanceledOnTouchOutside(false)
                            setCancelAction(ForceCancelAction(this))
                        } }

                    }else{
                        getDialog().showWithAction { with(it) {
                            setTitle(data.updateTitleName)
                            data.updateMesssage?.let { setMessage(it) }
                            setButtonAction(OptionalUpdateAction(this,data))
                            setCancelAction(OptionalCancelAction(this))
                        } }
                    }
                }

            }

        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    override fun onStateChange(vpnState: VpnState) {
        when (vpnState) {
            VpnState.CONNECTED -> {
                // Each state launches in lifecycleScope and switches to Main, so UI flow objects
                // run on the main thread whatever thread reports the state.
                lifecycleScope.launch {
                    withContext(Dispatchers.Main) {
                        ConnectedFlow(this@MainActivity)()
                    }
                }
            }

            VpnState.CONNECTING -> {
                lifecycleScope.launch {
                    withContext(Dispatchers.Main) {
                        ConnectingCoroutine(this@MainActivity, null).invoke(this, null)
                    }
                }
            }

            VpnState.NOT_CONNECT -> {
                lifecycleScope.launch {
                    withContext(Dispatchers.Main) {
                        NotConnectedCoroutine(this@MainActivity, null).invoke(this, null)
                    }
                }

            }

            VpnState.DISCONNECT -> {
                lifecycleScope.launch {
                    // isJump gates the report; onStop clears it before disconnecting a pending
                    // connection, so that disconnect opens no report screen.
                    if (OpenVpnConnector.isJump) {
                        AdManager.showAd(this@MainActivity, "int","finish"){
                            val intent = Intent(this@MainActivity, ReportActivity::class.java)
                            // Result 1 marks a disconnect, and the failure branch below sends 2.
                            intent.putExtra("result",1)
                            startActivity(intent)
                        }
                    }


                }

            }

            VpnState.CONNECT_FAIL -> {
                lifecycleScope.launch {
                    AdManager.showAd(this@MainActivity,"int","finish") {
                        val intent = Intent(this@MainActivity, ReportActivity::class.java)
                        intent.putExtra("result",2)
                        startActivity(intent)
                    }
                }
                // Runs separately from the ad launch on IO, so reporting the server state and
                // logging the fail event do not wait for the ad.
                lifecycleScope.launch(Dispatchers.IO) {
                    VpsFactory.upState(MyVPN.connectionInfo)
                    Analytics.logEvent("vpnconnect") {
                        it.put("status", "fail")
                        it.put("msg", "")
                    }
                }
            }

            else -> {}
        }
    }
    /**
     * A single instance is reused, so the update and disconnect prompts reconfigure the same
     * dialog rather than stacking new ones.
     */
    private val  buttonDialog by lazy { DoubleButtonDialog(this) }
    fun getDialog():DoubleButtonDialog{
        return buttonDialog
    }
    override fun onBackPressed() {
        ExitDialog(this).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        OpenVpnConnector.unregisterStateListener(this)
    }
    override fun onStop() {
        super.onStop()
        // Dismissed here so that a dialog built against this activity is not left showing once it
        // is no longer visible.
        if (getDialog().isShowing){
            getDialog().dismiss()
        }
        // A connection still in progress when the screen stops is abandoned. Clearing isJump first
        // suppresses the report for the resulting DISCONNECT state.
        if (MyVPN.vpnState==VpnState.CONNECTING){
            lifecycleScope.launch {
                OpenVpnConnector.isJump=false
                OpenVpnConnector.disConnect()
            }
        }
    }

    override fun setClick() {
            mBinding.imageView3.setOnClickListener(MainSettingsClick(this))
            mBinding.constraintLayout.setOnClickListener(MainServerClick(this))
            mBinding.lottie.setOnClickListener(MultiClickListener(this, 0))
            mBinding.dis.setOnClickListener( MainVpnClick(this, 0))
            mBinding.lottie1.setOnClickListener(MainVpnToggleClick(this))
            mBinding.imageView5.setOnClickListener(MainSpeedClick(this))
            mBinding.imageView6.setOnClickListener(MainNetworkClick(this))
    }

    companion object {
        @JvmStatic
        fun getBinding(activity: MainActivity): ActivityMainBinding = activity.mBinding
        /**
         * When the connector is active, the user must confirm through the disconnect dialog.
         * Otherwise the click is logged and disConnect is called directly.
         */
        suspend fun onVpnButtonClick(activity: MainActivity) {
            if (OpenVpnConnector.isActive()) {
                activity.getDialog().showWithAction(DisconnectDialogBuilder(activity))
            } else {
                Analytics.logEvent("vpndisconnect_button", EmptyParams)
                OpenVpnConnector.disConnect()
            }
        }
    }
}
