/*
 * Shows the server list screen: init fills the adapter from VpsFactory.vpsList and shows the
 * current server's alias and flag. setClick attaches listeners that receive this activity.
 * showLoading and refresh work as a pair: showLoading starts an endless lottie animation, and
 * refresh stops and hides it once VpsFactory.init() has returned, then redraws the list. A back
 * press may show an ad before the screen closes.
 */
package com.example.myapplication

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieDrawable
import com.example.myapplication.adapter.ServerAdapter
import com.example.myapplication.base.BaseActivity
import com.example.myapplication.databinding.ActivityServerBinding
import app.ad.AdManager
import app.listeners.ConfigFactory
import app.listeners.ServerItemClick
import app.listeners.ServerBackClick
import app.listeners.ServerRefreshClick
import app.listeners.ServerSelectObserver
import app.listeners.ServerToggleClick
import app.listeners.VpsFactory
import dialog.DoubleButtonDialog
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.EmptyParams

class ServerActivity : BaseActivity<ActivityServerBinding>() {
    /**
     * Created lazily on first access, so init, refresh and setClick all share one instance.
     */
    val adapter by lazy {
        ServerAdapter()
    }
    val helper by lazy {
        DoubleButtonDialog(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun init() {
        Analytics.logEvent("vps_list_exposure") {}
        mBinding.recycle.adapter = adapter
        val vpsList = VpsFactory.vpsList
        @Suppress("UNCHECKED_CAST")
        adapter.setNewInstance(vpsList as MutableList<Any>)
        mBinding.textView6.text = VpsFactory.currentServer?.alias_ser
        try {
            // When currentServer is null, the template yields a path ending in null.png. A missing
            // asset throws and is caught below, leaving the flag image as it was.
            assets.open("country/${VpsFactory.currentServer?.couShort}.png").use {
                mBinding.imageView10.setImageBitmap(BitmapFactory.decodeStream(it))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mBinding.imageView18.setOnClickListener(ServerBackClick(this))
        lifecycleScope.launch {
            // The observer is bound to this activity's lifecycle, so ServerSelectObserver only
            // receives updates while the screen is active.
            VpsFactory.serverLiveData.observe(this@ServerActivity, ServerSelectObserver(this@ServerActivity))
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    fun refresh(){
        Analytics.logEvent("updatevpslist", EmptyParams)
        lifecycleScope.launch {
            // The lines below run only after this call returns, so the spinner stays visible until
            // the reload ends.
            VpsFactory.init()
            mBinding.lottie.cancelAnimation()
            mBinding.lottie.visibility = View.GONE
            adapter.notifyDataSetChanged()
        }
    }
    override fun setClick() {
        adapter.setOnItemClickListener(ServerItemClick(this))
        mBinding.constraintLayout4.setOnClickListener(ServerToggleClick(this))
        mBinding.refresh.setOnClickListener(ServerRefreshClick(this))
    }
    /**
     * 显示加载中动画
     */
    fun showLoading(){
        mBinding.lottie.visibility = View.VISIBLE
        mBinding.lottie.setAnimation("loading.json")
        mBinding.lottie.repeatCount = LottieDrawable.INFINITE
        mBinding.lottie.playAnimation()
    }
    override fun onBackPressed() {
        // Shows an ad before closing when the cached config's reportpage flag is set
        val data= ConfigFactory.readCachedReturnData()
        // The == true check treats a missing cached config or a null flag as false, so the screen
        // closes at once.
        if(data?.Reportpage == true){
            lifecycleScope.launch {
                // The screen closes only inside onComplete, so it stays open until the ad call
                // reports completion.
                AdManager.showAd(this@ServerActivity,"int","finish", onComplete = {
                    super.onBackPressed()
                })
            }
        }else{
            super.onBackPressed()
        }
    }

}
