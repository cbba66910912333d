/*
 * Supplies a completion callback for the mobile ads SDK that does nothing, so callers can pass
 * INSTANCE instead of allocating a listener.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Shared singleton for OnInitializationCompleteListener.
 */
public final class AppInitListener implements OnInitializationCompleteListener {
    public static final AppInitListener INSTANCE = new AppInitListener();

    /**
     * The status is ignored, so adapter readiness is never inspected.
     */
    @Override
    public final void onInitializationComplete(InitializationStatus callback) {
    }
}
