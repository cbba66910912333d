/*
 * Settings screen that shows the app's version name and routes each of its four image buttons to a
 * listener. init is empty, so all setup happens in setClick.
 */
package com.example.myapplication

import android.annotation.SuppressLint
import com.blankj.utilcode.util.AppUtils
import com.example.myapplication.base.BaseActivity
import com.example.myapplication.databinding.ActivitySettingBinding
import app.listeners.SettingBackClick
import app.listeners.SettingDialogClick
import app.listeners.ShareAppClick
import shared.MultiClickListener

class SettingActivity : BaseActivity<ActivitySettingBinding>() {
    override fun init() {}

    @SuppressLint("SetTextI18n")
    override fun setClick() {
        // Builds a hard-coded English label, which is why SetTextI18n is suppressed above.
        mBinding.version.text = "Version: ${AppUtils.getAppVersionName()}"
        mBinding.imageView11.setOnClickListener(SettingDialogClick(this))
        mBinding.imageView12.setOnClickListener(MultiClickListener(this, 1))
        mBinding.imageView13.setOnClickListener(ShareAppClick(this))
        mBinding.imageView3.setOnClickListener(SettingBackClick(this))
    }
}
