/*
 * Robolectric tests of the report screen. Each one is launched through report with the JP server
 * selected and an optional int "result" extra. The result picks the screen's image and which rows
 * are shown. The tests also cover the two rating controls, the tool links and the back path,
 * checking the intents queued on the shadow application and the names recorded in events().
 */
package screens

import android.content.Intent
import android.view.View
import app.listeners.VpsFactory
import com.example.myapplication.ReportActivity
import com.example.myapplication.ToolAnimActivity
import com.thunderbird.network.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.AppTest

class ReportScreenTest : AppTest() {
    /**
     * A null result leaves the extra out, which shows the success image. Results 1 and 2 give the
     * defeated and fail images, and 1 logs the disconnect events.
     */
    private fun report(result: Int?): ReportActivity {
        awaitStartupSync()
        VpsFactory.serverLiveData.value = VpsFactory.vpsList.first { it.couShort == "JP" }
        return launch(ReportActivity::class.java, Intent(app, ReportActivity::class.java).apply { result?.let { putExtra("result", it) } })
    }

    /**
     * Reads the drawable resource id the header image was created from.
     */
    private fun image(screen: ReportActivity) = shadowOf(screen.mBinding.imageView19.drawable).createdFromResId

    @Test
    fun eachResultHasItsImageAndRows() {
        val success = report(null)
        assertEquals(R.drawable.ic_success, image(success))
        assertEquals("Japan", success.mBinding.nanme.text.toString())
        assertTrue(events().any { it.startsWith("successreport_exposure") })
        val disconnect = report(1)
        assertEquals(R.drawable.ic_defeated, image(disconnect))
        assertEquals(View.GONE, disconnect.mBinding.locale.visibility)
        assertEquals(View.GONE, disconnect.mBinding.testSpeed.visibility)
        val failure = report(2)
        assertEquals(R.drawable.ic_faill, image(failure))
        assertEquals(View.VISIBLE, failure.mBinding.locale.visibility)
    }

    @Test
    fun ratingOpensTheStoreOnlyForHighStars() {
        var screen = report(0)
        // Tapping imageView8 hides the rating bar and opens nothing, while tapping the animation
        // also hides the bar but opens the store page for this app's package.
        screen.mBinding.imageView8.performClick()
        assertEquals(View.GONE, screen.mBinding.bar.visibility)
        assertNull(shadowOf(app).nextStartedActivity)
        screen = report(0)
        screen.mBinding.lottieAnimationView.performClick()
        assertEquals(View.GONE, screen.mBinding.bar.visibility)
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun toolLinksLeaveForTheTools() {
        var screen = report(0)
        // The locale row opens the speed tool and also finishes the report screen.
        screen.mBinding.locale.performClick()
        assertEquals("speed", shadowOf(app).nextStartedActivity.getStringExtra("type"))
        assertTrue(screen.isFinishing)
        screen = report(2)
        // With result 2 the testSpeed row is visible and opens the network tool.
        screen.mBinding.testSpeed.performClick()
        val tool = shadowOf(app).nextStartedActivity
        assertEquals(ToolAnimActivity::class.java.name, tool.component?.className)
        assertEquals("network", tool.getStringExtra("type"))
    }

    @Test
    fun backWaitsForTheFinishAdWhenTheConfigSaysSo() {
        // The stand-in's config sets Donotshow.
        val screen = report(1)
        screen.mBinding.imageView3.performClick()
        // Back from imageView3 does not finish at once here, so the test waits for isFinishing
        // before checking the event.
        waitFor { screen.isFinishing }
        assertTrue(events().any { it.startsWith("disconnectreport_return") })
        // Once Donotshow is false in the config, a system back press finishes the screen with no
        // wait.
        useConfig(standInConfig("\"Donotshow\": true" to "\"Donotshow\": false"))
        val other = report(2)
        other.onBackPressed()
        assertTrue(other.isFinishing)
    }
}
