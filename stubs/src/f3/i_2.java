/* Stand-in for an internal of Google Play services (not served), under the minified name this app uses: the type and the members it calls. */
package f3;

import android.os.Build;

/** Platform version check: a() is true from Android 8.0 (API 26), where instant apps are known to the PackageManager. */
public final class i_2 {
    public static boolean a() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
