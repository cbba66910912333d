/*
 * Lazily creates one shared PackageHelper under the provider's lock and returns it on every later
 * call. Only the first call's context is kept, switched to its application context when one
 * exists; contexts passed later are ignored.
 */
package app.instant;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PackageHelperProvider {
    public static PackageHelperProvider instance = new PackageHelperProvider();
    @Nullable
    public PackageHelper helper = null;

    @NonNull
    public static PackageHelper getPackageHelper(@NonNull Context context) {
        PackageHelperProvider provider = instance;
        PackageHelper packageHelper;
        synchronized (provider) {
            if (provider.helper == null) {
                if (context.getApplicationContext() != null) {
                    context = context.getApplicationContext();
                }
                provider.helper = new PackageHelper(context);
            }
            packageHelper = provider.helper;
        }
        return packageHelper;
    }
}
