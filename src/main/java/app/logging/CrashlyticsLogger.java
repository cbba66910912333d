/*
 * log only queries whether the FirebaseCrashlytics tag is loggable at DEBUG level, discards the
 * answer and writes nothing.
 */
package app.logging;

import android.util.Log;

import androidx.annotation.Nullable;

import app.logging.LogMessage;
import app.logging.Logger;

/**
 * Logger bound to the FirebaseCrashlytics tag.
 */
public final class CrashlyticsLogger implements Logger {
    @Override // app.logging.Logger
    public final void log(@Nullable LogMessage logMessage) {
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
    }
}
