/*
 * Covers the tool screens: ToolAnimActivity's timed animation and the two report screens it leads
 * to. The tool helper passes the type extra that chooses the branch: "speed" leads to
 * SpeedUpActivityReport, and any other value leads to NetReportActivity. NetReportActivity derives
 * its rates from ShadowTrafficStats counters read a second apart. SpeedUpActivityReport fills its
 * labels from the address in the ipinfo.url property, which AppTest points at standIn's json path.
 */
package screens

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import com.example.myapplication.NetReportActivity
import com.example.myapplication.SpeedUpActivityReport
import com.example.myapplication.ToolAnimActivity
import com.thunderbird.network.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTrafficStats
import testing.AppTest
import java.time.Duration

class ToolScreensTest : AppTest() {
    private fun tool(type: String): ToolAnimActivity {
        awaitStartupSync()
        // The type extra is read at creation, so it must be set on the launching intent.
        return launch(ToolAnimActivity::class.java, Intent(app, ToolAnimActivity::class.java).putExtra("type", type))
    }

    @Test
    fun theAnimationLeadsToItsReport() {
        var screen = tool("speed")
        assertEquals("check helper", screen.mBinding.textView9.text.toString())
        // idleFor advances the looper's fake clock, so 3 seconds let the animation end and start
        // the report without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(SpeedUpActivityReport::class.java.name, nextStarted().component?.className)
        // The tool screen finishes itself once it has started the report.
        assertTrue(screen.isFinishing)
        // Any other type is the network check.
        screen = tool("network")
        assertEquals("internet checker", screen.mBinding.textView9.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(NetReportActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun theNetworkReportShowsSpeedAndStatus() {
        awaitStartupSync()
        // The device's byte counters, read when the screen starts and one second later.
        ShadowTrafficStats.setTotalTxBytes(1_500_000)
        ShadowTrafficStats.setTotalRxBytes(2_000_000)
        val screen = launch(NetReportActivity::class.java)
        assertEquals(R.drawable.ic_i_success, shadowOf(screen.mBinding.imageView16.drawable).createdFromResId)
        // The ping label is a number with an "ms" suffix; any value in 53..249 is accepted instead
        // of one figure.
        assertTrue(screen.mBinding.pingValue.text.toString().removeSuffix("ms").toInt() in 53..249)
        ShadowTrafficStats.setTotalTxBytes(1_620_000)
        ShadowTrafficStats.setTotalRxBytes(2_000_512)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Tx rose from 1,500,000 to 1,620,000 bytes in one second: 120,000 / 1024 = 117.1875,
        // shown as "117.2KB/s". Rx rose by 512, which is under 1024 and so is shown in bytes.
        assertEquals("117.2KB/s", screen.mBinding.textView23.text.toString())
        assertEquals("512B/s", screen.mBinding.textView25.text.toString())
        // The locale button starts the speed check, which is ToolAnimActivity with type "speed".
        screen.mBinding.locale.performClick()
        assertEquals("speed", nextStarted().getStringExtra("type"))
        // Without a network the status says so.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val offline = launch(NetReportActivity::class.java)
        // With no active network the ping label reads 1000ms and the status shows the failure
        // icon.
        assertEquals("1000ms", offline.mBinding.pingValue.text.toString())
        assertEquals(R.drawable.i_faill, shadowOf(offline.mBinding.imageView16.drawable).createdFromResId)
    }

    @Test
    fun theIpReportShowsWhereTheCallerIs() {
        awaitStartupSync()
        val b = launch(SpeedUpActivityReport::class.java).mBinding
        // The IP data arrives from a background request, so the test waits until the address label
        // is filled.
        waitFor { b.textView24.text.isNotEmpty() }
        assertEquals("127.0.0.1", b.textView24.text.toString())
        assertEquals("California", b.textView14.text.toString())
        assertEquals("Mountain View", b.textView16.text.toString())
        assertEquals("37.3860", b.textView18.text.toString())
        assertEquals("-122.0838", b.textView.text.toString())
        // nanme joins the country code and the region.
        assertEquals("US California", b.nanme.text.toString())
    }

    @Test
    fun anUnreadableIpAnswerLeavesTheLabelsEmpty() {
        awaitStartupSync()
        val saved = System.getProperty("ipinfo.url")
        // This path does not give the expected IP answer; finally restores the working address so
        // later tests still get one.
        System.setProperty("ipinfo.url", standIn.url() + "posted")
        try {
            val b = launch(SpeedUpActivityReport::class.java).mBinding
            waitFor { b.nanme.text.isNotEmpty() }
            // Both missing fields print as "null" in the joined label, while the address label
            // stays empty.
            assertEquals("null null", b.nanme.text.toString())
            assertEquals("", b.textView24.text.toString())
        } finally {
            System.setProperty("ipinfo.url", saved)
        }
    }
}
