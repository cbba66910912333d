package app.logging;

import android.util.Log;

import androidx.annotation.Nullable;

import app.logging.a_2;
import app.logging.b_2;

/**
 * Logger bound to the FirebaseCrashlytics tag; level 3 is Log.DEBUG.
 */
public final class CrashlyticsLogger implements b_2 {
    @Override // app.logging.b_2
    public final void a(@Nullable a_2 logMessage) {
        Log.isLoggable("FirebaseCrashlytics", 3);
    }
}
