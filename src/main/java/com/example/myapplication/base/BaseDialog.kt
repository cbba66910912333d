/*
 * Base dialog that inflates its ViewBinding the same reflective way, from its own generic
 * superclass. It then makes the window background transparent and the window full-width with
 * wrapped height, and calls init last. By then mBinding and the window layout are both ready.
 */
package com.example.myapplication.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager

import androidx.viewbinding.ViewBinding

import java.lang.reflect.ParameterizedType

abstract class BaseDialog<VB : ViewBinding>(context: Context) : Dialog(context) {
    lateinit var mBinding: VB
    abstract fun init()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run first, because setContentView has to happen before the window is adjusted
        // and before init uses mBinding.
        initViewBinding()
        // A transparent window background lets the layout's own background and corners show.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        init()
    }

    private fun initViewBinding() {
        val type: ParameterizedType = javaClass.genericSuperclass as ParameterizedType
        val typeArguments = type.actualTypeArguments.map { it as Class<*> }
        val cls = typeArguments.first { ViewBinding::class.java.isAssignableFrom(it) }
        val method = cls.getDeclaredMethod("inflate", LayoutInflater::class.java)
        mBinding = method.invoke(null, layoutInflater) as VB
        setContentView(mBinding.root)
    }



}
