package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's preference store. A boolean that was never written reads true: the first run.
 */
public final class SpUtil {
    public final SharedPreferences sp;

    private SpUtil(Context context) {
        sp = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /** The store of the running application. */
    public static SpUtil getInstance() {
        return new SpUtil(Utils.getApp());
    }

    public static boolean getBoolean(String key) {
        return getInstance().sp.getBoolean(key, true);
    }

    public static void putBoolean(String key, boolean value) {
        getInstance().sp.edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key) {
        return getInstance().sp.getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        getInstance().sp.edit().putInt(key, value).apply();
    }

    public static void putString(String key, String value) {
        getInstance().sp.edit().putString(key, value).apply();
    }
}
