package app.listeners;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.Observer;

import com.example.myapplication.MainActivity;

/**
 * Acts only on true: hands a new VpnInitTask and the activity's lifecycle scope to BuildersKt.launch. A
 * false value does nothing.
 */
public final class ConnectingObserver implements Observer {
    public final MainActivity activity;

    public ConnectingObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        // Unboxing throws if null is ever posted.
        boolean loading = ((Boolean) t).booleanValue();
        MainActivity activity = this.activity;
        if (loading) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VpnInitTask());
        }
    }
}
