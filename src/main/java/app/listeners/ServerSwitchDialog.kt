/*
 * Fills a confirmation dialog for switching servers, wiring the confirm button to
 * ServerSwitchConfirm for the tapped item and the cancel button to ServerDismissAction.
 */
package app.listeners

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.myapplication.ServerActivity
import com.example.myapplication.bean.VpsBean
import dialog.DoubleButtonDialog

class ServerSwitchDialog(
    private val adapter: BaseQuickAdapter<*, *>,
    private val position: Int,
    private val serverActivity: ServerActivity
) : Function1<DoubleButtonDialog, Unit> {
    override fun invoke(dialog: DoubleButtonDialog) {
        dialog.clearMessage()
        dialog.setButtonText("Reconnect")
        // If no server is currently set, the first short name appears as the text null in the
        // title.
        dialog.setTitle("Are you sure you want to disconnect\n the VPN and switch ${VpsFactory.serverLiveData.value?.couShort} to ${(adapter.data[position] as VpsBean.ReturnData.Server).couShort}?")
        dialog.setButtonAction(
            ServerSwitchConfirm(
                serverActivity,
                adapter,
                position
            )
        )
        dialog.setCancelAction(ServerDismissAction.INSTANCE)
    }
}
