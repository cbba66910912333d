package testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.listeners.AppForegroundListener
import host.AppTestRunner
import host.showWindow
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandIn
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import util.SpUtil
import com.example.descbchex.NativeLib
import com.example.myapplication.App
import com.example.openvpn.core.VPNLaunchHelper
import com.example.openvpn.mycore.MyVPN
import com.example.openvpn.mycore.OpenVpnConnector
import com.example.openvpn.mycore.intersuface.VpnState
import org.junit.After
import org.junit.Before
import org.robolectric.android.controller.ActivityController
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration

/** The app in its host with the stand-in servers behind its settings. */
@RunWith(AppTestRunner::class)
abstract class AppTest {
    val app get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper and lets background work go on until [done], at most 30 s. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** The analytics events logged so far, "name {params}" each. */
    fun events(): List<String> = ShadowLog.getLogsForTag("Analytics").map { it.msg }

    /** Waits for the syncs App.onCreate starts (their last events), so that they no longer race a test. */
    fun awaitStartupSync() = waitFor { events().run { any { it.startsWith("pullglobal") } && any { it.startsWith("vpslist_count") } } }

    /** The next activity the app starts, waited for. */
    fun nextStarted(): Intent {
        var next: Intent? = null
        waitFor { next = shadowOf(app).nextStartedActivity; next != null }
        return next!!
    }

    private val screens = ArrayList<ActivityController<*>>()

    /** Creates the activity an intent starts, as the system would. */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).also { screens.add(it) }.setup().get().also { showWindow(it) }

    /**
     * Each test ends with the startup syncs done and their posts delivered, and the screens it
     * opened closed, so that nothing of it reaches the app's shared state in the next test.
     */
    @After
    fun settle() {
        awaitStartupSync()
        shadowOf(Looper.getMainLooper()).idle()
        screens.forEach { it.close() }
    }

    /** The text of the last toast (utilcode's toasts carry it in their own view). */
    fun toastText(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        val toast = ShadowToast.getLatestToast() ?: return null
        return ShadowToast.getTextOfLatestToast() ?: (toast.view as? android.widget.TextView ?: toast.view?.findViewById(android.R.id.message))?.text?.toString()
    }

    /** Stores [json] as the cached config, as ConfigFactory.loadConfig does, once the startup sync is done. */
    fun useConfig(json: String) {
        awaitStartupSync()
        SpUtil.putString("config", NativeLib.nEncode(json.toByteArray()))
    }

    /** The stand-in's config with [replace]'s pairs replaced in its text. */
    fun standInConfig(vararg replace: Pair<String, String>) =
        replace.fold(Files.readString(Path.of("stubs/server/data/config.json"))) { json, (from, to) -> json.replace(from, to) }

    /** Each test starts disconnected, as a fresh process would. */
    @Before
    fun disconnected() {
        OpenVpnConnector.stateListener = null
        VPNLaunchHelper.stopOpenVpn()
        MyVPN.vpnState = VpnState.NOT_CONNECT
        MyVPN.isDis = false
        App.isVpnActive = false
        App.isFirstLaunch = false
        App.isAdjustReady = false
        App.loadingState.value = false
        // A process has one App: drop the app-status listeners that earlier tests' Apps left in
        // utilcode's static lifecycle tracker.
        val tracker = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl")
        val listeners = tracker.getDeclaredField("mStatusListeners").apply { isAccessible = true }
            .get(tracker.getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null)) as MutableList<*>
        listeners.removeIf { it is AppForegroundListener && it.app !== app }
    }

    /** Runs [block] with the API setting pointed at [url]. */
    fun <T> withApi(url: String, block: () -> T): T {
        val saved = System.getProperty("api.url")
        System.setProperty("api.url", url)
        try {
            return block()
        } finally {
            System.setProperty("api.url", saved)
        }
    }

    companion object {
        lateinit var standIn: StandIn

        @JvmStatic
        @BeforeClass
        fun servers() {
            if (::standIn.isInitialized) return
            standIn = StandIn.start(Path.of("stubs/server/data"))
            System.setProperty("api.url", standIn.url())
            System.setProperty("ipinfo.url", standIn.url() + "json")
        }
    }
}
