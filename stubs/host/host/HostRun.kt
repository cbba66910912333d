/*
 * The start command's host: boots App and StartActivity under Robolectric as the launcher would,
 * with the stand-in servers (stubs/server) behind the app's settings, lets the looper run, follows
 * the screens the app starts, prints what each shows and saves a screenshot of each under
 * target/screens/. Run by the README's start command; not one of the tests.
 */
package host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.listeners.VpsFactory
import com.example.myapplication.StartActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.StandIn
import java.io.File
import java.nio.file.Path
import java.time.Duration

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class HostRun {
    private var shot = 0

    @Test
    fun run() {
        // The app syncs its config and server list with the API stand-in as it starts.
        RuntimeEnvironment.getApplication()
        waitFor("the server list") { VpsFactory.vpsList.isNotEmpty() }
        var activity: Activity = Robolectric.buildActivity(StartActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        showWindow(activity)
        show(activity)
        // First run: the consent screen; the user agrees.
        activity.requireViewById<View>(com.thunderbird.network.R.id.start).performClick()
        activity = follow()
        show(activity)
        // On the main screen the user taps connect; the VPN permission screen starts the engine.
        activity.requireViewById<View>(com.thunderbird.network.R.id.lottie).performClick()
        val permission = follow()
        // The system asks for the VPN permission; the user allows it.
        val request = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        shadowOf(permission).receiveResult(request, Activity.RESULT_OK, null)
        activity = follow()
        show(activity)
    }

    /** Runs the looper until the app starts the next screen, and creates that screen. */
    private fun follow(): Activity {
        var next: Intent? = null
        waitFor("the next screen") {
            next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            next != null
        }
        val cls = Class.forName(next!!.component!!.className).asSubclass(Activity::class.java)
        println("-> ${cls.simpleName}")
        // A screen that finishes while it is created (the VPN permission screen) is not shown.
        val controller = Robolectric.buildActivity(cls, next).create()
        if (!controller.get().isFinishing) showWindow(controller.start().postCreate(null).resume().visible().get())
        return controller.get()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun show(activity: Activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val root = activity.window.decorView
        val texts = ArrayList<String>()
        collect(root, texts)
        println("== ${activity.javaClass.simpleName}: ${texts.joinToString(" | ")}")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/${++shot}-${activity.javaClass.simpleName}.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot ${file.path}")
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }

    companion object {
        private lateinit var standIn: StandIn

        @JvmStatic
        @BeforeClass
        fun servers() {
            org.robolectric.shadows.ShadowLog.stream = System.out
            standIn = StandIn.start(Path.of("stubs/server/data"))
            System.setProperty("api.url", standIn.url())
            System.setProperty("ipinfo.url", standIn.url() + "json")
            println("stand-in servers at ${standIn.url()}")
        }

        @JvmStatic
        @AfterClass
        fun stop() = standIn.stop()
    }
}
