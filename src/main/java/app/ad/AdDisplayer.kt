package app.ad

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

interface AdDisplayer {
    /**
     * adObj arrives as Object, so implementations check its type themselves; show takes no
     * continuation.
     */
    fun show(activity: Activity, adObj: Any?, callback: () -> Unit): Any?

    suspend fun showInView(activity: Activity, adObj: Any?, view: ViewGroup, isBig: Boolean, callback: () -> Unit)

    /**
     * 广告加载
     */
    suspend fun fetch(context: Context, args: AdGetter): Any?
}
