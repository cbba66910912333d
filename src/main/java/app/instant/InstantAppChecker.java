/*
 * Answers whether the app runs as an instant app and caches the answer with the application
 * context it was computed for, so repeat calls with that same context skip the lookup. On Android
 * O and later the package manager answers; earlier, the answer is true exactly when a known
 * runtime class can be loaded.
 */
package app.instant;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.util.PlatformVersion;

public final class InstantAppChecker {
    public static Context cachedContext;
    @Nullable
    public static Boolean cachedInstantApp;

    public static synchronized boolean isInstantApp(@NonNull Context context) {
        Context cachedApplicationContext;
        Boolean instantApp;
        synchronized (InstantAppChecker.class) {
            Context applicationContext = context.getApplicationContext();
            cachedApplicationContext = cachedContext;
            Boolean cachedValue = cachedInstantApp;
            // Reuse the cached answer for the same application context
            if (cachedValue != null && cachedApplicationContext != null && applicationContext == cachedApplicationContext) {
                return cachedValue.booleanValue();
            }
            // Cleared first so that a failing lookup below leaves no stale answer paired with an
            // old context.
            cachedInstantApp = null;
            if (PlatformVersion.isAtLeastO()) {
                instantApp = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
            } else {
                try {
                    // Loaded through the passed context's class loader, not the application
                    // context's.
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    instantApp = Boolean.TRUE;
                } catch (ClassNotFoundException unused) {
                    instantApp = Boolean.FALSE;
                }
            }
            cachedInstantApp = instantApp;
            cachedContext = applicationContext;
            return instantApp.booleanValue();
        }
    }
}
