/*
 * Paid-event listener for the open ad format. Each revenue event is wrapped with the server IP and
 * the ad unit ids, tagged "admob" and "open", and uploaded in the background.
 */
package app.ad

import com.example.myapplication.bean.AdValueBean
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import app.network.AdValueUploader
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class StartAdListener(val serverIp: String?, val adGetter: AdGetter):
        OnPaidEventListener {
           @OptIn(DelicateCoroutinesApi::class)
           override fun onPaidEvent(adValue: AdValue) {
               // Events without a server IP are dropped.
               if (serverIp.isNullOrEmpty()) return
               val adValueBean =
                   AdValueBean(
                       serverIp,
                       adGetter.adids,
                       adValue.currencyCode,
                       adValue.precisionType,
                       adValue.valueMicros,
                       "admob",
                       "open"
                   )
               // The upload is fire-and-forget on GlobalScope, and the listener neither waits for
               // nor observes its result.
               GlobalScope.launch {
                   AdValueUploader.upAdValue(mutableListOf(adValueBean))
               }
           }
       }
