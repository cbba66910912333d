package app.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public interface AdDisplayer {
    /**
     * adObj arrives as Object, so implementations check its type themselves; show takes no
     * continuation.
     */
    Object show(Activity activity, Object adObj, d6.a_2 callback);

    Object showInView(Activity activity, Object adObj, ViewGroup view, boolean flag, d6.a_2<s5.n_2> callback, w5.d_2<? super s5.n_2> continuation);

    /**
     * 广告加载
     */
    Object fetch(Context context, AdGetter args, w5.d_2<Object> continuation);
}
