package app.ad;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 全屏广告显示回调
 */
public final class AdDismissCallback extends a2.d_2 {
    /**
     * 资源位提供的回调
     */
    public final Function0<Unit> callback;

    /**
     * callback runs both when the ad closes and when showing fails; d() does nothing.
     */
    public AdDismissCallback(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void a() {
        //全屏广告关闭
        callback.invoke();
    }

    @Override
    public final void c(a2.a_2 adError) {
        //全屏广告展示失败
        callback.invoke();
    }

    @Override
    public final void d() {
        //全屏广告展示 （可忽略）
    }

}
