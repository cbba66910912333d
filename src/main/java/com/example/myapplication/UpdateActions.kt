package com.example.myapplication

import com.blankj.utilcode.util.AppUtils
import com.example.myapplication.bean.ConfigBean
import dialog.DoubleButtonDialog

/** The store page of the update's package, or of this app when the config names none. */
private fun storeUrl(dialog: DoubleButtonDialog, data: ConfigBean.ReturnData.UpdateDialogMsg) =
    "https://play.google.com/store/apps/details?id=" + (data.updatePkg ?: dialog.context.packageName)

/** Forced update: opens the store and keeps the dialog up. */
class ForceUpdateAction(private val dialog: DoubleButtonDialog, private val data: ConfigBean.ReturnData.UpdateDialogMsg) :
    (DoubleButtonDialog) -> Unit {
    override fun invoke(it: DoubleButtonDialog) = unnamed.AppUtils.openUrl(dialog.context, storeUrl(dialog, data))
}

/** Optional update: closes the dialog and opens the store. */
class OptionalUpdateAction(private val dialog: DoubleButtonDialog, private val data: ConfigBean.ReturnData.UpdateDialogMsg) :
    (DoubleButtonDialog) -> Unit {
    override fun invoke(it: DoubleButtonDialog) {
        dialog.dismiss()
        unnamed.AppUtils.openUrl(dialog.context, storeUrl(dialog, data))
    }
}

/** Declining a forced update leaves the app. */
class ForceCancelAction(private val dialog: DoubleButtonDialog) : (DoubleButtonDialog) -> Unit {
    override fun invoke(it: DoubleButtonDialog) {
        dialog.dismiss()
        AppUtils.exitApp()
    }
}

/** Declining an optional update only closes the dialog. */
class OptionalCancelAction(private val dialog: DoubleButtonDialog) : (DoubleButtonDialog) -> Unit {
    override fun invoke(it: DoubleButtonDialog) = dialog.dismiss()
}
