/*
 * Adapts an AppOpenAd load callback to a coroutine continuation: a failed load resumes it with
 * null and a loaded ad resumes it with the ad. After that, if the VPN reports CONNECTED and the
 * disallowed-package list lacks either of two Google package names, a StartAdListener holding the
 * current server IP and the getter is attached to the ad's paid events. Any exception in that step
 * is swallowed.
 */
package app.ad;

import com.example.myapplication.bean.VpsBean;
import com.example.openvpn.mycore.MyVPN;
import com.example.openvpn.mycore.OpenVpnConnector;
import com.example.openvpn.mycore.intersuface.VpnState;

import app.listeners.VpsFactory;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.coroutines.Continuation;


public final class SplashFetchCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final Continuation<AppOpenAd> continuation;
    public final AdGetter getter;

    public SplashFetchCallback(Continuation<? super AppOpenAd> continuation, AdGetter adGetter) {
        // Unchecked cast; this callback only ever resumes with an AppOpenAd or null.
        this.continuation = (Continuation<AppOpenAd>) continuation;
        this.getter = adGetter;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.continuation.resumeWith(null);
    }

    @Override
    public final void onAdLoaded(AppOpenAd splashAd) {
        String serverIp;
        this.continuation.resumeWith(splashAd);
        try {
            if (VpnState.CONNECTED == MyVPN.INSTANCE.getVpnState()) {
                // True unless both package names are in the list; one missing name is enough.
                if (!OpenVpnConnector.INSTANCE.getDisAllow().contains("com.google.android.gms") || !OpenVpnConnector.INSTANCE.getDisAllow().contains("com.google.android.gsf")) {
                    VpsBean.ReturnData.Server server = VpsFactory.serverLiveData.getValue();
                    if (server == null) {
                        serverIp = null;
                    } else {
                        serverIp = server.getServerIp();
                    }
                    splashAd.setOnPaidEventListener(new StartAdListener(serverIp, this.getter));
                }
            }
        } catch (Exception unused) {
        }
    }
}
