/*
 * Builds ad candidates from the cached config and groups them by place. It preloads at most one ad
 * per place in main-thread coroutines and hands a loaded ad to callers that ask to show one. The
 * shared state is adCache, loadingKeys, shownKeys and activeAds. showAd only finds ads that
 * refreshAds has already loaded, and after showing it calls refreshAds again so the place gets a
 * new ad.
 */
package app.ad

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.listeners.ConfigFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AdManager {
    /**
     * Maps each place (localPath) to its candidates; rebuilt from config on every refresh and
     * show.
     */
    private val adCache = HashMap<String, List<AdGetter>>()
    /**
     * Places with a fetch in progress; refreshAds skips them.
     */
    private val loadingKeys = HashSet<String>()
    /**
     * Places whose ad sits in activeAds; cleared for a place when its ad is shown, so that place
     * reloads.
     */
    private val shownKeys = HashSet<String>()
    /**
     * Loaded ads waiting to be shown, from all places.
     */
    val activeAds = ArrayList<AdThings>()

    /**
     * Each config item yields one candidate per inner ad, with defaults for null fields: id "",
     * type "int", weight 0, place "start", closeSwitch false.
     */
    private fun buildAdList(): MutableList<AdGetter> {
        val adGetters = ArrayList<AdGetter>()
        val returnData = ConfigFactory.readCachedReturnData()
        if (returnData != null) {
            val configAdItems = returnData.configAd
            if (configAdItems != null) {
                for (item in configAdItems) {
                    val adItems = item?.adListInner
                    // An empty but non-null list still yields one "nav" entry with no id and
                    // weight 0, so the place stays a key in the cache.
                    if (adItems != null && adItems.isEmpty()) {
                        adGetters.add(AdGetter(item?.closeSwitch ?: false, "", "nav", 0, item?.adPlace ?: "start"))
                    }
                    // A null item or null inner list skips that item entirely.
                    val adItemsInner = item?.adListInner ?: continue
                    for (adItem in adItemsInner) {
                        adGetters.add(AdGetter(item?.closeSwitch ?: false, adItem?.adId ?: "", adItem?.adCate ?: "int", adItem?.weight ?: 0, item?.adPlace ?: "start"))
                    }
                }
            }
        }
        com.blankj.utilcode.util.LogUtils.d(adGetters)
        return adGetters
    }

    /**
     * Rebuilds the cache, then starts one coroutine per place that is neither loading nor loaded;
     * each coroutine tries candidates in turn until one fetches.
     */
    fun refreshAds(activity: Context) {
        adCache.clear()
        adCache.putAll(buildAdList().groupBy { it.localPath })
        // Unless the VPN is connected, the "finish" and "report" places are not preloaded.
        if (com.example.openvpn.mycore.MyVPN.vpnState != com.example.openvpn.mycore.intersuface.VpnState.CONNECTED) {
            adCache.remove("finish")
            adCache.remove("report")
        }
        for ((localPath, ads) in adCache) {
            if (localPath in loadingKeys || localPath in shownKeys) continue
            com.blankj.utilcode.util.LogUtils.d(adCache)
            // Candidates are tried in the order AdHeightComparator gives.
            val sorted = ads.sortedWith(AdHeightComparator<AdGetter>())
            (fun(){
                GlobalScope.launch(Dispatchers.Main){
                    for (ad in sorted) {
                        // A candidate with openAd false ends the place, and later candidates are
                        // not tried.
                        if (!ad.openAd) break
                        // An unknown type gives a null getter, and the continue on the fetch line
                        // skips it.
                        val getter: AdDisplayer? = when (ad.type) {
                            "ban" -> BannerGetter()
                            "start" -> SplashFetcher()
                            "int" -> InterstitialAdProvider()
                            "nav" -> NavGetter()
                            else -> null
                        }
                        // Marked before the suspending fetch so that a refresh running meanwhile
                        // skips this place.
                        loadingKeys.add(localPath)
                        // A null result moves on to the next candidate.
                        val adObj = getter?.fetch(activity, ad) ?: continue
                        loadingKeys.remove(localPath)
                        shownKeys.add(localPath)
                        activeAds.add(AdThings(adObj, ad, getter))
                        // The first ad that loads for this place is kept; the rest are not fetched
                        return@launch
                    }
                    // Every candidate failed or a closed one ended the place, so the place is
                    // unmarked and a later refresh retries it.
                    loadingKeys.remove(localPath)
                }
            }).invoke()
        }
    }
    /**
     * Returns with onComplete when the place has no candidates, its first candidate is closed, or
     * no preloaded ad fits. Otherwise it shows a matching ad from activeAds.
     */
    suspend fun showAd(activity: Activity, adType: String, place: String, parent: ViewGroup? = null, isBig: Boolean = false, onComplete: () -> Unit = {}) {
        adCache.clear()
        adCache.putAll(buildAdList().groupBy { it.localPath })
        // Only the first candidate's openAd decides whether the place is enabled.
        val filteredCache = adCache.filter { it.value.isNotEmpty() && it.value[0].openAd }
        if (!filteredCache.containsKey(place)) {
            onComplete()
            return
        }
        // The second sort is stable, so ads are ordered by height descending, with ties broken by
        // ads for place first.
        val sortedAds = activeAds.sortedByDescending { it.adGetter.localPath == place }.sortedByDescending { it.adGetter.height }
        // Nothing is preloaded, so the call returns without starting a refresh.
        if (sortedAds.isEmpty()) {
            onComplete()
            return
        }
        var ad: AdThings? = null
        for (item in sortedAds) {
            val type = item.adGetter.type
            // "start" accepts a start or int ad, and "home" accepts ban or nav. Any other place
            // needs a type equal to adType. The ad may come from a different place.
            if (if (place == "start") (type == "start" || type == "int") else if (place == "home") (type == "ban" || type == "nav") else type == adType) {
                ad = item
                break
            }
        }
        // No preloaded ad fits, so a refresh is started to load more.
        if (ad == null) {
            onComplete()
            AdManager.refreshAds(activity)
            return
        }
        if (ad.adGetter.type == "nav" || ad.adGetter.type == "ban") {
            // A banner or native ad with no parent returns without onComplete, and the ad stays in
            // activeAds.
            if (parent == null) return
            ad.adre.showInView(activity, ad.adObj, parent, isBig, onComplete)
        }
        else ad.adre.show(activity, ad.adObj, onComplete)
        // The ad's own place, which may differ from the requested place, is freed so the refresh
        // below loads a replacement.
        shownKeys.remove(ad.adGetter.localPath)
        activeAds.remove(ad)
        AdManager.refreshAds(activity)
    }
}
