package app.ad;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 全屏广告显示回调
 */
public final class AdCloseCallback extends a2.d_2 {
    /**
     * 资源位提供的回调
     */
    public final Function0<Unit> callback;

    /**
     * Same behaviour as AdDismissCallback: callback runs on close and on show failure.
     */
    public AdCloseCallback(Function0<Unit> callback) {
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
