/*
 * Under Robolectric, checks that a CrashlyticsLogger given a null message leaves the shadow log
 * empty for its tag.
 */
package fragments;

import static org.junit.Assert.*;

import app.logging.CrashlyticsLogger;
import app.logging.Logger;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

/** CrashlyticsLogger only asks whether its tag logs at DEBUG; it writes nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CrashlyticsLoggerTest {
    @Test
    public void takesAMessageAndLogsNothing() {
        // The tag is made loggable at DEBUG first, so an empty log at the end comes from the
        // logger itself and not from a level filter.
        ShadowLog.setLoggable("FirebaseCrashlytics", android.util.Log.DEBUG);
        Logger logger = new CrashlyticsLogger();
        logger.log(null);
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").isEmpty());
    }
}
