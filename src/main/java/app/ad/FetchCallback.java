/*
 * Bridges an interstitial ad load to a suspended coroutine. The continuation is resumed with the
 * loaded InterstitialAd, or with null on failure, so the waiting fetch gets the ad or null. After
 * a successful load, and only while the VPN state is CONNECTED, it also attaches a paid-event
 * listener. That listener is built from the selected server's IP and the AdGetter.
 */
package app.ad;

import com.example.myapplication.bean.VpsBean;
import com.example.openvpn.mycore.MyVPN;
import com.example.openvpn.mycore.OpenVpnConnector;
import com.example.openvpn.mycore.intersuface.VpnState;

import app.listeners.VpsFactory;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import kotlin.coroutines.Continuation;


/**
 * 拉取插页广告回调，通过续体返回结果
 */
public final class FetchCallback extends InterstitialAdLoadCallback {
    /**
     * The request parameters, handed on to the paid-event listener.
     */
    public final AdGetter adGetter;
    public final Continuation<Object> continuation;

    public FetchCallback(AdGetter adGetter, Continuation<Object> continuation) {
        this.adGetter = adGetter;
        this.continuation = continuation;
    }

    /**
     * 广告拉取失败
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Failure resumes with null, so the waiting caller sees no ad rather than an exception.
        // The LoadAdError itself is dropped.
        continuation.resumeWith(null);
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        // The continuation is resumed before the listener is attached, so the caller may already
        // hold the ad while the listener below is being set.
        continuation.resumeWith(ad);
        // Any exception from the state check or the listener setup is swallowed, so the ad already
        // delivered is unaffected.
        try {
            if (VpnState.CONNECTED == MyVPN.INSTANCE.getVpnState()) {
                //插页过 Google
                // Runs unless both Google packages are in the disallow list; serverIp is null when
                // no server is selected.
                if (!OpenVpnConnector.INSTANCE.getDisAllow().contains("com.google.android.gms")
                        || !OpenVpnConnector.INSTANCE.getDisAllow().contains("com.google.android.gsf")) {
                    VpsBean.ReturnData.Server server = VpsFactory.serverLiveData.getValue();
                    String serverIp = server == null ? null : server.getServerIp();
                    ad.setOnPaidEventListener(new InterstitialGetter(serverIp, adGetter));
                }
            }
        } catch (Exception ignored) {
        }
    }
}
