/*
 * Drives real connect and disconnect cycles through MainActivity's button against the endpoints of
 * the startup server list. The US and JP entries connect, while every port of the DE entry fails.
 * main selects a server, launches the screen and wraps the state listener the screen registered,
 * so each state goes into states before being passed on. runVpn keeps the looper running, launches
 * VpnManageActivity whenever the app asks for permission, and records the result extra of each
 * ReportActivity start in reports. Tests then check states, reports and the attempts listed in
 * MyVPN.connectionInfo.
 */
package vpn

import android.app.Activity
import android.content.Intent
import android.net.VpnService
import android.os.Looper
import android.view.View
import app.listeners.VpsFactory
import com.example.myapplication.App
import com.example.myapplication.MainActivity
import com.example.myapplication.ReportActivity
import com.example.myapplication.databinding.DialogDoubleBinding
import com.example.openvpn.mycore.CertUtils
import com.example.openvpn.mycore.MyVPN
import com.example.openvpn.mycore.OpenVpnConnector
import com.example.openvpn.mycore.VpnManageActivity
import com.example.openvpn.mycore.intersuface.VpnState
import dialog.DoubleButtonDialog
import org.junit.Assert.assertEquals
import org.junit.Before
import java.time.Duration
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService
import testing.AppTest

class VpnTest : AppTest() {
    /**
     * Synchronized so that states can be added from whichever thread reports them while the test
     * thread reads the list.
     */
    private val states = java.util.Collections.synchronizedList(ArrayList<VpnState>())

    @Before
    fun granted() {
        // The VPN permission was granted before.
        ShadowVpnService.setPrepareResult(null)
        awaitStartupSync()
    }

    /** The main screen with [country] selected, recording every state it hears. */
    private fun main(country: String): MainActivity {
        VpsFactory.serverLiveData.value = VpsFactory.vpsList.first { it.couShort == country }
        val main = launch(MainActivity::class.java)
        // Captured before registering the wrapper, since stateListener holds one listener and
        // registering replaces MainActivity's own.
        val screen = OpenVpnConnector.stateListener!!
        OpenVpnConnector.registerStateListener(object : com.example.openvpn.mycore.intersuface.VpnStateListener {
            override fun onStateChange(vpnState: VpnState) {
                states.add(vpnState)
                screen.onStateChange(vpnState)
            }
        })
        return main
    }

    /**
     * Observed results: 0 after a successful connect, 2 when every port fails, and 1 after a
     * disconnect from the dialog while jumping.
     */
    private val reports = ArrayList<Int>()

    /**
     * Runs until [done] and MyVPN's wait has taken the last result, starting each VPN permission
     * screen the app asks for, as the system would.
     */
    private fun runVpn(done: () -> Boolean) = waitFor {
        // Each pass takes at most one started intent; intents for other screens are dropped.
        shadowOf(app).nextStartedActivity?.let {
            when (it.component?.className) {
                VpnManageActivity::class.java.name -> launch(VpnManageActivity::class.java, it)
                ReportActivity::class.java.name -> reports.add(it.getIntExtra("result", -1))
            }
        }
        // Also waiting for isUnLock to clear keeps the next step from overlapping MyVPN's wait on
        // a result.
        done() && !MyVPN.isUnLock
    }

    private fun connect(main: MainActivity) {
        // Counting reports from here means only a report from this connect ends the wait.
        val before = reports.size
        main.mBinding.lottie.performClick()
        runVpn { App.isVpnActive && reports.size > before }
    }

    private fun disconnect(main: MainActivity) {
        // Connected: the button asks first.
        main.mBinding.dis.performClick()
        // The dialog appears through posted work, so the test waits for it to show.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ((ShadowDialog.getLatestDialog() as DoubleButtonDialog).mBinding as DialogDoubleBinding).button.performClick()
        runVpn { states.last() == VpnState.NOT_CONNECT }
    }

    @Test
    fun connectReachesConnectedAndReportsSuccess() {
        val tunnels = standIn.tunnelCount()
        val main = main("US")
        connect(main)
        assertEquals(listOf(0), reports)
        assertEquals(listOf(VpnState.CONNECTING, VpnState.CONNECTED), states)
        assertEquals(View.VISIBLE, main.mBinding.group3.visibility)
        // A single entry with code 1 means the first connection tried succeeded.
        assertEquals(1, MyVPN.connectionInfo.single().code)
        // Exactly one new tunnel reached the server.
        assertEquals(tunnels + 1, standIn.tunnelCount())
    }

    @Test
    fun everyPortUnreachableFailsAndReportsFailure() {
        val main = main("DE")
        main.mBinding.lottie.performClick()
        runVpn { reports.isNotEmpty() && states.last() == VpnState.NOT_CONNECT }
        assertEquals(listOf(2), reports)
        assertEquals(listOf(VpnState.CONNECTING, VpnState.CONNECT_FAIL, VpnState.NOT_CONNECT), states)
        // Both configured connections were tried: TCP, then UDP.
        assertEquals(listOf(0, 1), MyVPN.connectionInfo.map { it.type })
        // Code 0 on both entries marks each attempt as failed before the attempt as a whole ends
        // in CONNECT_FAIL.
        assertEquals(listOf(0, 0), MyVPN.connectionInfo.map { it.code })
    }

    @Test
    fun aRefusedPermissionEndsTheAttemptSoOnlyTheNextServerIsTried() {
        val main = main("US")
        // As an earlier connect that was disconnected from the dialog leaves it.
        OpenVpnConnector.isJump = true
        // A non-null prepare result makes the app ask for the permission, and the cancel that
        // follows refuses it.
        ShadowVpnService.setPrepareResult(Intent(VpnService.SERVICE_INTERFACE))
        main.mBinding.lottie.performClick()
        val manage = launch(VpnManageActivity::class.java, nextStarted())
        // receiveResult hands RESULT_CANCELED back to VpnManageActivity for the request it made.
        shadowOf(manage).run { receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null) }
        // The waiting attempt ends through the disconnect path, with no report screen.
        runVpn { states.size == 2 }
        assertEquals(listOf(VpnState.DISCONNECT, VpnState.NOT_CONNECT), states)
        ShadowVpnService.setPrepareResult(null)
        VpsFactory.serverLiveData.value = VpsFactory.vpsList.first { it.couShort == "DE" }
        main.mBinding.lottie.performClick()
        runVpn { reports.isNotEmpty() && states.last() == VpnState.NOT_CONNECT }
        // Only the failure on DE reports.
        assertEquals(listOf(2), reports)
        // Every listed attempt used DE's address, so the refused US attempt added no entry.
        assertEquals(listOf("127.0.0.3"), MyVPN.connectionInfo.map { it.ip }.distinct())
        assertEquals(VpnState.NOT_CONNECT, MyVPN.vpnState)
    }

    @Test
    fun aServerWithoutUdpPortsIsTriedOverTcpOnly() {
        // The UDP config finds no port ("0") and is skipped.
        val tcpOnly = VpsFactory.vpsList.first { it.couShort == "DE" }.copy(cryptport = "tcp:${standIn.closedPort()}")
        // Added to the shared list so the selection refers to a listed server, and removed again
        // at the end.
        VpsFactory.vpsList.add(tcpOnly)
        val main = main("DE")
        VpsFactory.serverLiveData.value = tcpOnly
        main.mBinding.lottie.performClick()
        runVpn { reports.isNotEmpty() && states.last() == VpnState.NOT_CONNECT }
        // Only type 0 (TCP) was tried.
        assertEquals(listOf(0), MyVPN.connectionInfo.map { it.type })
        VpsFactory.vpsList.remove(tcpOnly)
    }

    @Test
    fun aSelectedServerIsConnectedFromTheMainScreen() {
        main("US")
        // The server list selects JP and sets loadingState; the main screen reconnects.
        VpsFactory.serverLiveData.value = VpsFactory.vpsList.first { it.couShort == "JP" }
        // loadingState true is what makes the main screen connect to the new selection.
        App.loadingState.value = true
        runVpn { states.lastOrNull() == VpnState.CONNECTED }
        // A single attempt, made to JP's endpoint.
        assertEquals("127.0.0.2", MyVPN.connectionInfo.single().ip)
    }

    @Test
    fun disconnectThroughTheDialogReportsOnlyWhenJumping() {
        val main = main("US")
        connect(main)
        states.clear()
        disconnect(main)
        // The connect reports 0, and the disconnect from the dialog adds a 1.
        waitFor { reports.size == 2 }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(0, 1), reports)
        assertEquals(listOf(VpnState.DISCONNECT, VpnState.NOT_CONNECT), states)
        assertEquals(View.GONE, main.mBinding.group3.visibility)
        // The config's auto-disconnect (configurationitem, 60 min) clears isJump: no report.
        connect(main)
        // Advancing the fake clock by 60 minutes sets off the config's auto-disconnect; reports
        // gains only the new connect's 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60))
        runVpn { states.last() == VpnState.NOT_CONNECT && !App.isVpnActive }
        assertEquals(listOf(0, 1, 0), reports)
    }

    @Test
    fun setCertKeepsATestProfileOnABadConfig() {
        // A parsable config returns 0, and proto tcp turns UDP off on its one connection.
        assertEquals(0, CertUtils.setCert("client\nremote 127.0.0.1 1194\nproto tcp\n"))
        assertEquals(false, CertUtils.profile!!.mConnections[0].mUseUdp)
        // 99999 is outside the 1..65535 port range; setCert returns 1 and keeps a profile named
        // "Test".
        assertEquals(1, CertUtils.setCert("remote 127.0.0.1 99999\n"))
        assertEquals("Test", CertUtils.profile!!.mName)
    }
}
