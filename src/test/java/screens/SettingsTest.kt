/*
 * Checks SettingActivity's rows, the RatingDialog opened from it, and how MainActivity reacts when
 * the app leaves the foreground and returns. Clicks are made on binding views and checked through
 * the application's started-activity queue. nextStartedActivity removes one intent for each call,
 * so each assertion consumes the intent that the preceding click produced, and null means nothing
 * was started.
 */
package screens

import android.content.Intent
import com.example.myapplication.MainActivity
import com.example.myapplication.PrivacyActivity
import com.example.myapplication.SettingActivity
import com.example.myapplication.StartActivity
import com.example.myapplication.databinding.DialogRatingBinding
import dialog.RatingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import testing.AppTest

class SettingsTest : AppTest() {
    /**
     * Each call clicks imageView11 again, so every star check starts with a newly shown dialog.
     */
    private fun rating(settings: SettingActivity): DialogRatingBinding {
        settings.mBinding.imageView11.performClick()
        return (ShadowDialog.getLatestDialog() as RatingDialog).mBinding as DialogRatingBinding
    }

    @Test
    fun settingsRowsDoTheirJobs() {
        val settings = launch(SettingActivity::class.java)
        assertEquals("Version: 1.0", settings.mBinding.version.text.toString())
        settings.mBinding.imageView12.performClick()
        assertEquals(PrivacyActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        settings.mBinding.imageView13.performClick()
        val share = shadowOf(app).nextStartedActivity
        // Sharing goes through a chooser; the shared text sits in the Intent wrapped in its
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}",
            (share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java))!!.getStringExtra(Intent.EXTRA_TEXT))
        settings.mBinding.imageView3.performClick()
        // imageView3 finishes the settings screen.
        assertTrue(settings.isFinishing)
    }

    @Test
    fun ratingSendsHighStarsToTheStore() {
        val settings = launch(SettingActivity::class.java)
        // imageView9 closes the dialog and starts nothing, which the null next activity shows;
        // imageView7 closes it and opens the store page.
        rating(settings).imageView9.performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(app).nextStartedActivity)
        rating(settings).imageView7.performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", shadowOf(app).nextStartedActivity.dataString)
        rating(settings).imageView21.performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun comingBackToTheAppOpensTheStartScreenOnce() {
        // Waiting first keeps the startup sync from starting activities that would be read as this
        // test's.
        awaitStartupSync()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The first resume starts nothing.
        assertNull(shadowOf(app).nextStartedActivity)
        // Stopping and then restarting counts as leaving the app and coming back, so StartActivity
        // is started, with FLAG_ACTIVITY_NEW_TASK set.
        main.pause().stop()
        main.start().resume()
        val start = shadowOf(app).nextStartedActivity
        assertEquals(StartActivity::class.java.name, start.component?.className)
        assertTrue(start.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // Pausing and resuming without a stop counts as staying in the app, so no second
        // StartActivity is started.
        main.pause().resume()
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("MainActivity   paused") })
        main.close()
    }
}
