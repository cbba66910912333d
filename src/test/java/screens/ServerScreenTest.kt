/*
 * Exercises ServerActivity, the screen for picking a server, against the server list that
 * VpsFactory loaded during app startup. The servers helper waits for that startup sync, selects
 * currentServer and clears App.loadingState before launching, so every test begins from the same
 * selection. The row and dialog helpers fetch a list row's view and the binding of the newest
 * DoubleButtonDialog. Tests tap rows, the header and the refresh button. They check that a
 * committed choice finishes the screen and leaves the chosen server in serverLiveData, with
 * loadingState set to true.
 */
package screens

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.listeners.VpsFactory
import com.example.myapplication.App
import com.example.myapplication.ServerActivity
import com.example.myapplication.databinding.DialogDoubleBinding
import com.example.openvpn.mycore.MyVPN
import com.example.openvpn.mycore.intersuface.VpnState
import com.thunderbird.network.R
import dialog.DoubleButtonDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTest

class ServerScreenTest : AppTest() {
    /**
     * Waiting for the startup sync keeps vpsList from being rewritten mid-test. Idling the main
     * looper after launch runs the posted layout work, so the RecyclerView has view holders when
     * row asks for them.
     */
    private fun servers(): ServerActivity {
        awaitStartupSync()
        VpsFactory.serverLiveData.value = VpsFactory.currentServer
        App.loadingState.value = false
        return launch(ServerActivity::class.java).also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so the !!
     * fails the test right here rather than on a later line.
     */
    private fun row(screen: ServerActivity, position: Int) = screen.mBinding.recycle.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Throws ClassCastException if the newest dialog is not a DoubleButtonDialog, for example when
     * no confirmation was shown.
     */
    private fun dialog() = (ShadowDialog.getLatestDialog() as DoubleButtonDialog).mBinding as DialogDoubleBinding

    @Test
    fun rowsShowTheServersAndTheSelection() {
        awaitStartupSync()
        // The ping is set before launch, so row 1 is bound with 700 and its icon is chosen from
        // that value.
        VpsFactory.vpsList[1].ping = 700f
        val screen = servers()
        // Three rows, one for each served entry: US, JP and DE, in that order.
        assertEquals(3, screen.mBinding.recycle.adapter!!.itemCount)
        assertEquals("Japan", row(screen, 1).requireViewById<TextView>(R.id.textView6).text.toString())
        assertEquals(R.drawable.ic_ping_there, shadowOf(row(screen, 1).requireViewById<android.widget.ImageView>(R.id.ping).drawable).createdFromResId)
        // The header is the recommended server, checked while it is the selected one.
        assertEquals("United States", screen.mBinding.textView6.text.toString())
        assertEquals(R.drawable.ic_vps_check, shadowOf(screen.mBinding.check.drawable).createdFromResId)
        // Each entry's isCheck mirrors the selection: only index 0, the US entry and
        // currentServer, is checked.
        assertEquals(listOf(true, false, false), VpsFactory.vpsList.map { it.isCheck })
        // Another selection moves the check mark.
        VpsFactory.serverLiveData.value = VpsFactory.vpsList[2]
        assertEquals(listOf(false, false, true), VpsFactory.vpsList.map { it.isCheck })
        assertEquals(R.drawable.ic_vps_uncheck, shadowOf(screen.mBinding.check.drawable).createdFromResId)
    }

    @Test
    fun aTappedRowIsSelectedAndConnected() {
        val screen = servers()
        row(screen, 1).performClick()
        // The click commits the choice and finishes the screen through posted work; waitFor runs
        // the looper until then, and idle runs what finishing posted before the shared values are
        // read.
        waitFor { screen.isFinishing }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("JP", VpsFactory.serverLiveData.value?.couShort)
        assertEquals(true, App.loadingState.value)
    }

    @Test
    fun whileConnectedARowAsksFirst() {
        val screen = servers()
        // Once connected, a row click no longer switches at once; it opens a dialog naming the
        // current server (US) and the target (DE).
        MyVPN.vpnState = VpnState.CONNECTED
        row(screen, 2).performClick()
        assertEquals("Are you sure you want to disconnect\n the VPN and switch US to DE?", dialog().textView11.text.toString())
        // Cancel leaves the screen open and the selection unchanged, so the same row is clicked
        // again to get a fresh dialog.
        dialog().cancel.performClick()
        assertFalse(screen.isFinishing)
        row(screen, 2).performClick()
        dialog().button.performClick()
        waitFor { screen.isFinishing }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("DE", VpsFactory.serverLiveData.value?.couShort)
    }

    @Test
    fun theHeaderSwitchesToTheRecommendedServer() {
        val screen = servers()
        // JP is selected while connected, so the header's US is not the selection and tapping it
        // asks to reconnect.
        VpsFactory.serverLiveData.value = VpsFactory.vpsList[1]
        MyVPN.vpnState = VpnState.CONNECTED
        screen.mBinding.constraintLayout4.performClick()
        assertEquals("Reconnect", dialog().button.text.toString())
        assertTrue(dialog().textView11.text.endsWith("switch JP to US?"))
        dialog().button.performClick()
        waitFor { screen.isFinishing }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("US", VpsFactory.serverLiveData.value?.couShort)
        assertEquals(true, App.loadingState.value)
    }

    @Test
    fun refreshReloadsTheListAndAsksWhileConnected() {
        val screen = servers()
        // Dropping an entry from the shared list gives the reload something to restore: a count
        // back at 3 shows the list came from the server again.
        VpsFactory.vpsList.removeAt(2)
        screen.mBinding.refresh.performClick()
        // The animation is shown synchronously on the click and hidden only when the reload ends.
        assertEquals(View.VISIBLE, screen.mBinding.lottie.visibility)
        waitFor { screen.mBinding.lottie.visibility == View.GONE }
        assertEquals(3, screen.mBinding.recycle.adapter!!.itemCount)
        MyVPN.vpnState = VpnState.CONNECTED
        screen.mBinding.refresh.performClick()
        assertEquals("Refresh", dialog().button.text.toString())
        dialog().button.performClick()
        waitFor { screen.mBinding.lottie.visibility == View.GONE }
        // Two updatevpslist events, one for each reload, show that the connected refresh went
        // ahead after its dialog was confirmed.
        assertTrue(events().count { it.startsWith("updatevpslist") } == 2)
    }

    @Test
    fun backShowsTheFinishAdWhenTheConfigSaysSo() {
        // The stand-in's config sets Reportpage: back waits for the ad's callback, then leaves.
        val screen = servers()
        // Back does not finish at once here; waitFor keeps the looper running until the ad's
        // callback lets the screen leave.
        screen.onBackPressed()
        waitFor { screen.isFinishing }
        // The cached config now turns Reportpage off, so a new screen finishes synchronously on
        // back.
        useConfig(standInConfig("\"Reportpage\": true" to "\"Reportpage\": false"))
        val other = launch(ServerActivity::class.java)
        other.onBackPressed()
        assertTrue(other.isFinishing)
    }
}
