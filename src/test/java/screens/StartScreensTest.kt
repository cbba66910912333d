/*
 * Covers the launch path: App.onCreate's use of cached config and the bundled profile,
 * StartActivity's consent gate, and the privacy screen it links to. The start helper launches
 * StartActivity with an ACTION_MAIN intent, as the launcher would. The isFirst preference chooses
 * the branch: false goes straight on to MainActivity behind a progress view, while the default
 * first run waits for consent.
 */
package screens

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import com.example.myapplication.MainActivity
import com.example.myapplication.PrivacyActivity
import com.example.myapplication.StartActivity
import com.example.openvpn.mycore.CertUtils
import com.example.openvpn.mycore.OpenVpnConnector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.AppTest
import util.SpUtil

class StartScreensTest : AppTest() {
    private fun start() = launch(StartActivity::class.java, Intent(Intent.ACTION_MAIN))

    @Test
    fun appStartTakesTheBundledProfileAndTheCachedDisallowList() {
        // A later start, with a config cached by an earlier run and the API out of reach.
        useConfig(standInConfig("com.google.android.gms,com.google.android.gsf" to "org.example.one,org.example.two"))
        // Clearing the disallow set and the profile means whatever is there afterwards was put
        // there by onCreate.
        OpenVpnConnector.setDisAllow(emptySet())
        CertUtils.setCert("")
        // A closed port refuses the connection, so the config fetch fails and onCreate must fall
        // back to what is cached.
        withApi("http://127.0.0.1:${standIn.closedPort()}/") {
            app.onCreate()
            assertEquals(setOf("org.example.one", "org.example.two"), OpenVpnConnector.disAllow)
            // The profile is the bundled 12.ovpn's, with its remote.
            val remote = CertUtils.profile!!.mConnections.single()
            assertEquals(listOf("127.0.0.1", "1194"), listOf(remote.mServerName, remote.mServerPort))
            // onCreate starts a second round of syncs; waiting for both events to reach 2 lets
            // that round finish before withApi restores the API setting.
            waitFor { events().count { it.startsWith("pullglobal") } == 2 && events().count { it.startsWith("vpslist_count") } == 2 }
        }
    }

    @Test
    fun secondRunReachesMain() {
        // isFirst false marks a later run, with consent already given.
        SpUtil.putBoolean("isFirst", false)
        val b = start().mBinding
        assertEquals(View.VISIBLE, b.progress.visibility)
        // The progress view shows at once, and MainActivity is started without any tap.
        assertEquals(MainActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun firstRunAsksForConsentFirst() {
        val b = start().mBinding
        assertEquals(View.VISIBLE, b.start.visibility)
        assertEquals(View.GONE, b.progress.visibility)
        // The box starts ticked; untick it and agreeing only asks for it.
        b.checkbox.performClick()
        b.start.performClick()
        assertEquals("Please Agree Privacy", toastText())
        // isFirst stays true while consent is refused, and the start button stays on screen.
        assertTrue(SpUtil.getBoolean("isFirst"))
        assertEquals(View.VISIBLE, b.start.visibility)
        b.checkbox.performClick()
        b.start.performClick()
        assertFalse(SpUtil.getBoolean("isFirst"))
        // Agreeing clears isFirst, logs a privacyconsent_button event and swaps the button for the
        // progress view.
        assertTrue(events().any { it.startsWith("privacyconsent_button") })
        assertEquals(View.GONE, b.start.visibility)
        assertEquals(View.VISIBLE, b.progress.visibility)
        assertEquals(MainActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun privacyPolicyOpensAndKeepsLinksInside() {
        val text = start().mBinding.textView2
        (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java).single().onClick(text)
        val intent = nextStarted()
        assertEquals(PrivacyActivity::class.java.name, intent.component?.className)
        val privacy = launch(PrivacyActivity::class.java, intent)
        val web = shadowOf(privacy.mBinding.webview)
        assertEquals("https://app.example/privacy", web.lastLoadedUrl)
        // Returning true means the WebView handles the link itself, and the page is loaded in the
        // same view rather than handed to another app.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(privacy.mBinding.webview, "https://app.example/terms"))
        assertEquals("https://app.example/terms", web.lastLoadedUrl)
        // With a second page loaded, back leaves the privacy screen open.
        privacy.onBackPressed()
        assertFalse(privacy.isFinishing)
    }
}
