/*
 * Robolectric tests of the main screen, using helpers inherited from AppTest. Each test first
 * calls awaitStartupSync. It then drives the screen through the static state the screen reads:
 * VpsFactory.serverLiveData, MyVPN.vpnState and the App flags. The tests check the header, the
 * activities the buttons start, the exit dialog and the update prompt. Started activities are
 * popped from the shadow application's queue, so a null there means a tap started nothing.
 */
package screens

import android.content.Intent
import android.view.View
import app.listeners.VpsFactory
import com.example.myapplication.App
import com.example.myapplication.MainActivity
import com.example.myapplication.ServerActivity
import com.example.myapplication.SettingActivity
import com.example.myapplication.ToolAnimActivity
import com.example.myapplication.databinding.DialogDoubleBinding
import com.example.myapplication.databinding.DialogExitBinding
import com.example.openvpn.mycore.MyVPN
import com.example.openvpn.mycore.intersuface.VpnState
import dialog.DoubleButtonDialog
import dialog.ExitDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTest

class MainScreenTest : AppTest() {
    private fun main(): MainActivity {
        awaitStartupSync()
        return launch(MainActivity::class.java)
    }

    /**
     * Returns the next intent queued on the shadow application after the click, or null if the
     * click started no activity.
     */
    private fun tap(view: View): Intent? {
        view.performClick()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun headerShowsTheSelectedServer() {
        val main = main()
        // The header follows serverLiveData without a relaunch: choosing the JP entry shows its
        // country name and sets an image.
        VpsFactory.serverLiveData.value = VpsFactory.vpsList.first { it.couShort == "JP" }
        assertEquals("Japan", main.mBinding.textView3.text.toString())
        assertTrue(main.mBinding.imageView4.drawable != null)
    }

    @Test
    fun buttonsWaitWhileConnecting() {
        val b = main().mBinding
        // Each of the four buttons is blocked while connecting: none starts an activity, and each
        // one shows the wait toast.
        MyVPN.vpnState = VpnState.CONNECTING
        for (button in listOf(b.imageView3, b.constraintLayout, b.imageView5, b.imageView6)) {
            assertNull(tap(button))
            assertEquals("Vpn is Connecting ,please Wait", toastText())
        }
        // Connected, but the connected screen is not up yet: still waiting.
        MyVPN.vpnState = VpnState.CONNECTED
        assertNull(tap(b.imageView3))
        MyVPN.vpnState = VpnState.NOT_CONNECT
        assertEquals(SettingActivity::class.java.name, tap(b.imageView3)?.component?.className)
        assertEquals(ServerActivity::class.java.name, tap(b.constraintLayout)?.component?.className)
        // The tools need the connected screen.
        assertNull(tap(b.imageView6))
        // isVpnActive together with CONNECTED unlocks every button, the tools included.
        App.isVpnActive = true
        MyVPN.vpnState = VpnState.CONNECTED
        assertEquals(ServerActivity::class.java.name, tap(b.constraintLayout)?.component?.className)
        // The speed and network tools are told apart by the type extra; the network one is checked
        // to open ToolAnimActivity.
        assertEquals("speed", tap(b.imageView5)?.getStringExtra("type"))
        val tool = tap(b.imageView6)!!
        assertEquals(ToolAnimActivity::class.java.name, tool.component?.className)
        assertEquals("network", tool.getStringExtra("type"))
    }

    @Test
    fun backAsksBeforeExiting() {
        val main = main()
        // The exit dialog is the latest one shown. Stay closes it and keeps the activity running,
        // while exit finishes the activity.
        main.onBackPressed()
        var dialog = ShadowDialog.getLatestDialog() as ExitDialog
        (dialog.mBinding as DialogExitBinding).stay.performClick()
        assertFalse(dialog.isShowing || main.isFinishing)
        main.onBackPressed()
        dialog = ShadowDialog.getLatestDialog() as ExitDialog
        (dialog.mBinding as DialogExitBinding).exit.performClick()
        assertTrue(main.isFinishing)
    }

    private fun updatePrompt(mustForce: Boolean): DoubleButtonDialog {
        // The text replacements raise minVersion to 2, name an update package and a title, and set
        // mustForce. A launch then shows the update prompt of the chosen kind.
        useConfig(standInConfig("\"minVersion\": 0, \"mustForce\": false" to "\"minVersion\": 2, \"mustForce\": $mustForce",
            "\"updatePkg\": \"\"" to "\"updatePkg\": \"com.example.newer\"", "\"updateTitleName\": \"\"" to "\"updateTitleName\": \"Update\""))
        // A first launch is what lets this launch show the prompt; the forced test shows that a
        // later launch shows none.
        App.isFirstLaunch = true
        launch(MainActivity::class.java)
        return ShadowDialog.getLatestDialog() as DoubleButtonDialog
    }

    @Test
    fun aForcedUpdateCannotBeDismissed() {
        val dialog = updatePrompt(mustForce = true)
        val b = dialog.mBinding as DialogDoubleBinding
        assertEquals("Update", b.textView11.text.toString())
        // A forced update hides cancel and cannot be cancelled. Pressing update opens the store
        // page for the named package and leaves the dialog showing.
        assertEquals(View.GONE, b.cancel.visibility)
        assertFalse(shadowOf(dialog).isCancelable)
        b.button.performClick()
        assertEquals("https://play.google.com/store/apps/details?id=com.example.newer", shadowOf(app).nextStartedActivity.dataString)
        assertTrue(dialog.isShowing)
        // Prompted once a launch.
        App.isFirstLaunch = false
        launch(MainActivity::class.java)
        // The latest dialog is still the same one, so the relaunch with isFirstLaunch false opened
        // no new prompt.
        assertEquals(dialog, ShadowDialog.getLatestDialog())
    }

    @Test
    fun anOptionalUpdateCanBeDeclined() {
        val dialog = updatePrompt(mustForce = false)
        val b = dialog.mBinding as DialogDoubleBinding
        assertEquals(View.VISIBLE, b.cancel.visibility)
        b.cancel.performClick()
        assertFalse(dialog.isShowing)
        // Declining closes the dialog and starts nothing.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
