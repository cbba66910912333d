package ads

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.ad.AdManager
import app.listeners.VpsFactory
import com.example.descbchex.NativeLib
import com.example.openvpn.core.VPNLaunchHelper
import com.example.openvpn.mycore.CertUtils
import com.example.openvpn.mycore.MyVPN
import com.example.openvpn.mycore.OpenVpnConnector
import com.example.openvpn.mycore.VpnManageActivity
import com.example.openvpn.mycore.intersuface.VpnState
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import standin.StandIn
import testing.AppTest
import util.SpUtil

class AdTest : AppTest() {
    private lateinit var activity: Activity

    @Before
    fun fresh() {
        awaitStartupSync()
        OpenVpnConnector.stateListener = null
        MyVPN.vpnState = VpnState.NOT_CONNECT
        // AdManager lives as long as the JVM: forget the ads and places earlier tests left in it.
        AdManager.activeAds.clear()
        for (f in listOf("loadingKeys", "shownKeys")) (AdManager::class.java.getDeclaredField(f).apply { isAccessible = true }.get(null) as MutableSet<*>).clear()
        activity = launch(Activity::class.java)
    }

    @After
    fun disconnect() {
        VPNLaunchHelper.stopOpenVpn()
        MyVPN.vpnState = VpnState.NOT_CONNECT
    }

    /** Stores a config as ConfigFactory.loadConfig does: place ("!place": closed) to "cate:id:weight,...". */
    private fun config(vararg places: Pair<String, String>, cap: Int = 3) {
        val ads = places.joinToString(",") { (p, list) ->
            val inner = list.split(",").joinToString(",") { val (c, id, w) = it.split(":"); """{"adCate":"$c","adId":"$id","weight":$w}""" }
            """{"adPlace":"${p.removePrefix("!")}","closeSwitch":${!p.startsWith("!")},"adListInner":[$inner]}"""
        }
        SpUtil.putString("config", NativeLib.nEncode("""{"returnCode":200,"returnData":{"Startuppage":$cap,"configAd":[$ads]}}""".toByteArray()))
    }

    private fun refresh() {
        AdManager.refreshAds(activity)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun loaded(place: String) = AdManager.activeAds.filter { it.adGetter.localPath == place }.map { it.adObj }

    /** showAd as the screens call it; true when onComplete ran. */
    private fun show(place: String, adType: String, parent: ViewGroup? = null): Boolean {
        var completed = false
        val job = MainScope().launch { AdManager.showAd(activity, adType, place, parent) { completed = true } }
        waitFor { job.isCompleted }
        shadowOf(Looper.getMainLooper()).idle()
        return completed
    }

    @Test
    fun interstitialLoadsShowsAndLoadsAgain() {
        config("p" to "int:unit-p:1")
        refresh()
        val first = loaded("p").single()
        assertTrue(first is InterstitialAd)
        assertTrue(show("p", "int"))
        assertNotSame(first, loaded("p").single())
    }

    @Test
    fun nativeAdShowsOnlyInAContainer() {
        config("n" to "nav:unit-n:1")
        refresh()
        val ad = loaded("n").single()
        assertFalse(show("n", "nav"))
        assertEquals(listOf(ad), loaded("n"))
        val box = FrameLayout(activity)
        assertTrue(show("n", "nav", box))
        assertEquals(1, box.childCount)
        assertEquals("unit-n", ((box.getChildAt(0) as NativeAdView).headlineView as TextView).text)
        assertFalse(ad in loaded("n"))
    }

    @Test
    fun closedPlaceNeverShows() {
        config("!c" to "int:unit-c:1", "o" to "int:unit-o:1")
        refresh()
        assertEquals(emptyList<Any>(), loaded("c"))
        val open = loaded("o").single()
        assertTrue(show("c", "int"))
        assertEquals(listOf(open), loaded("o"))
    }

    @Test
    fun startTakesAnInterstitialAndHomeABannerWhoseClicksCount() {
        config("start" to "int:unit-s:1", "home" to "ban:unit-h:1")
        refresh()
        val int = loaded("start").single()
        assertTrue(show("start", "ban"))
        assertFalse(int in loaded("start"))
        val box = FrameLayout(activity)
        assertTrue(show("home", "int", box))
        val banner = box.getChildAt(0) as AdView
        // The banner refreshes on its own: its next load leaves the ended fetch alone.
        banner.loadAd(AdRequest(AdRequest.Builder()))
        banner.performClick()
        banner.performClick()
        assertEquals(2, SpUtil.getInt("bannerTimes"))
    }

    @Test
    fun nativeClicksUpToTheDailyCapStopLoading() {
        config("n" to "nav:unit-n:1", cap = 1)
        refresh()
        val box = FrameLayout(activity)
        show("n", "nav", box)
        box.getChildAt(0).performClick()
        assertEquals(1, SpUtil.getInt("navClick"))
        show("n", "nav", box)
        assertEquals(emptyList<Any>(), loaded("n"))
        // Past navExpair (a new day) the count starts again.
        SpUtil.getInstance().sp.edit().putLong("navExpair", 1L).apply()
        config("n" to "nav:unit-n:1", "m" to "nav:unit-m:1", cap = 1)
        refresh()
        assertEquals(0, SpUtil.getInt("navClick"))
        // The fetch stopped by the cap returned, so its place loads again too.
        assertEquals(listOf(1, 1), listOf(loaded("n").size, loaded("m").size))
    }

    @Test
    fun paidEventsPostOnlyForAdsLoadedWhileConnected() {
        // A config whose noProxyList keeps the Google packages in the tunnel.
        OpenVpnConnector.setDisAllow(emptySet())
        VpsFactory.serverLiveData.value = VpsFactory.vpsList.first()
        config("s" to "start:unit-s:1", "b" to "ban:unit-b:1", "finish" to "int:unit-f:1", "report" to "nav:unit-r:1")
        refresh()
        assertEquals(setOf("s", "b"), AdManager.activeAds.map { it.adGetter.localPath }.toSet())
        assertNull((loaded("s").single() as AppOpenAd).onPaidEventListener)
        assertNull((loaded("b").single() as AdView).onPaidEventListener)

        CertUtils.setCert("client\nremote 127.0.0.1 ${standIn.vpnPort()}\nproto tcp\n")
        ShadowVpnService.setPrepareResult(null)
        launch(VpnManageActivity::class.java)
        waitFor { MyVPN.vpnState == VpnState.CONNECTED }
        // Shown ads are replaced by ones loaded while connected; finish and report load now.
        assertTrue(show("s", "start") && show("b", "ban", FrameLayout(activity)))
        standIn.posted.clear()
        listOf("s", "b", "finish", "report").forEachIndexed { i, place ->
            val listener = when (val ad = loaded(place).single()) {
                is AppOpenAd -> ad.onPaidEventListener
                is AdView -> ad.onPaidEventListener
                is InterstitialAd -> ad.onPaidEventListener
                else -> (ad as NativeAd).onPaidEventListener
            }
            listener.onPaidEvent(AdValue(i, "USD", 100L + i))
        }
        waitFor { standIn.posted.size == 4 }
        val values = standIn.posted.onEach { assertEquals(StandIn.STATS, it["path"].asString) }
            .map { it["body"].asJsonObject["ad_values"].asJsonArray.single().asJsonObject }
            .sortedBy { it["value_micros"].asLong }
            .map { v -> listOf("remote_ip", "ad_id", "currency_code", "precision_type", "value_micros", "ad_code", "ad_format").joinToString(" ") { v[it].asString } }
        assertEquals(listOf(
            "127.0.0.1 unit-s USD 0 100 admob open", "127.0.0.1 unit-b USD 1 101 admob ban",
            "127.0.0.1 unit-f USD 2 102 admob int", "127.0.0.1 unit-r USD 3 103 admob nav"), values)
    }
}
