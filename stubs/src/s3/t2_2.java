/* Stand-in for an internal of the Google Mobile Ads SDK (not served), under the minified name this app uses: the type and the members it calls. */
package s3;

import android.content.Context;

/** Gives the package that holds the SDK's resources: the app's own here. */
public final class t2_2 {
    public static String a(Context context) {
        return context.getPackageName();
    }
}
