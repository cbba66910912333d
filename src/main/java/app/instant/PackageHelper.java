/*
 * Wraps PackageManager lookups on one stored Context; the lookup methods pass
 * NameNotFoundException through to the caller. isCallerInstantApp decides by the Binder calling
 * uid: its own uid defers to InstantAppChecker's cached answer, and another uid is resolved to a
 * package name and checked on Android O and later.
 */
package app.instant;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.PlatformVersion;

public final class PackageHelper {
    @NonNull
    public final Context context;

    public PackageHelper(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public final ApplicationInfo getApplicationInfo(@NonNull String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    @NonNull
    public final CharSequence getApplicationLabel(@NonNull String packageName) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = this.context.getPackageManager();
        // Flags 0 fetches the plain ApplicationInfo that the label lookup needs.
        return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0));
    }

    @NonNull
    public final PackageInfo getPackageInfo(@NonNull String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public final boolean isCallerInstantApp() {
        // Outside a Binder transaction getCallingUid returns this process's uid, so local calls
        // also take this branch.
        if (Binder.getCallingUid() == Process.myUid()) {
            return InstantAppChecker.isInstantApp(this.context);
        }
        if (PlatformVersion.isAtLeastO()) {
            String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            // A uid with no package name falls through to false.
            if (nameForUid != null) {
                return this.context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        // False whenever PlatformVersion.isAtLeastO() is false and the caller is another uid.
        return false;
    }
}
