/*
 * Base activity that draws edge-to-edge and inflates its ViewBinding by reflection from the
 * subclass's type argument. It then calls init and setClick in that order. It also offers a typed
 * launch helper and a focus flow that is refreshed when hasWindowFocus is called.
 */
package com.example.myapplication.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBinding

import java.lang.reflect.ParameterizedType

import kotlinx.coroutines.flow.MutableStateFlow

//all:   ActivityA:  extends BaseActivity<AbtBinding>
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var mBinding: VB
    abstract fun init()
    abstract fun setClick()
    override fun onCreate(savedInstanceState: Bundle?) {
        WindowCompat.setDecorFitsSystemWindows(window, false) //沉浸
        super.onCreate(savedInstanceState)
        //获取 ActivityA 对应的 ViewBinding 实例
        initViewBinding()
        // This runs after initViewBinding, so init and setClick can use mBinding safely.
        init()
        setClick()
    }
    private fun initViewBinding() { //ActivityB extends BaseActivity<BbtBinding>
        // This cast holds only when the concrete class directly extends BaseActivity<X>. If there
        // is a non-generic class in between, it throws ClassCastException.
        val type: ParameterizedType = javaClass.genericSuperclass as ParameterizedType
        val typeArguments = type.actualTypeArguments.map { it as Class<*> }
        // If no type argument is a ViewBinding class, first throws NoSuchElementException.
        val cls = typeArguments.first { ViewBinding::class.java.isAssignableFrom(it) }
        val method = cls.getDeclaredMethod("inflate", LayoutInflater::class.java)
        // A null receiver works because the generated inflate(LayoutInflater) is static.
        mBinding = method.invoke(null, layoutInflater) as VB
        setContentView(mBinding.root)
    }

    /**
     * The action can add extras or flags before the intent starts.
     */
    inline fun <reified T : Activity> toPage(action: (Intent) -> Unit = {}) {
        val intent = Intent(this, T::class.java)
        action(intent)
        startActivity(intent)
    }

    /**
     * This is written only inside hasWindowFocus, so the flow changes when that method is called,
     * not on every focus change.
     */
    private val hasFocus = MutableStateFlow(false)
    fun getHasFocus(): MutableStateFlow<Boolean> {
        return hasFocus
    }

    override fun hasWindowFocus(): Boolean {
        hasFocus.value = super.hasWindowFocus()
        return super.hasWindowFocus()
    }
}
