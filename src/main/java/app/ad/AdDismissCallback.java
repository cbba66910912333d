package app.ad;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 全屏广告显示回调
 */
public final class AdDismissCallback extends FullScreenContentCallback {
    /**
     * 资源位提供的回调
     */
    public final Function0<Unit> callback;

    /**
     * callback runs both when the ad closes and when showing fails; onAdShowedFullScreenContent()
     * does nothing.
     */
    public AdDismissCallback(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        //全屏广告关闭
        callback.invoke();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        //全屏广告展示失败
        callback.invoke();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        //全屏广告展示 （可忽略）
    }

}
