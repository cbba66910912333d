/*
 * Tests the instant-app check and the package helper against the Robolectric application.
 * InstantAppChecker keeps its last answer in two static fields, cachedContext and
 * cachedInstantApp, and the first test sets them directly. A call reuses the cached answer while
 * its context's application context is the object held in cachedContext; otherwise it checks again
 * and replaces both fields. PackageHelperProvider returns the same helper on later calls, bound to
 * the first caller's application context.
 */
package fragments;

import static org.junit.Assert.*;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.os.Process;

import app.instant.InstantAppChecker;
import app.instant.PackageHelper;
import app.instant.PackageHelperProvider;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InstantAppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void checkIsCachedPerApplicationContext() {
        // The fields are static, so clearing the answer keeps a result from an earlier test out of
        // this check.
        InstantAppChecker.cachedInstantApp = null;
        assertFalse(InstantAppChecker.isInstantApp(app));
        assertSame(app, InstantAppChecker.cachedContext);
        assertEquals(Boolean.FALSE, InstantAppChecker.cachedInstantApp);
        // The same application context reads the cache (set here to tell it apart).
        InstantAppChecker.cachedInstantApp = Boolean.TRUE;
        // The wrapper's application context is app itself, so the TRUE planted in the cache comes
        // back instead of a fresh FALSE.
        assertTrue(InstantAppChecker.isInstantApp(new ContextWrapper(app)));
        // Another application context checks again.
        InstantAppChecker.cachedContext = new ContextWrapper(app);
        // cachedContext now holds a wrapper, which is not the same object as app, so the check
        // runs again and stores app.
        assertFalse(InstantAppChecker.isInstantApp(app));
        assertSame(app, InstantAppChecker.cachedContext);
    }

    @Test
    public void helperAsksThePackageManager() throws PackageManager.NameNotFoundException {
        PackageHelper helper = PackageHelperProvider.getPackageHelper(new ContextWrapper(app));
        // Only the first caller's context is kept, as its application context.
        assertSame(helper, PackageHelperProvider.getPackageHelper(app));
        assertSame(app, helper.context);
        assertEquals(app.getPackageName(), helper.getPackageInfo(app.getPackageName(), 0).packageName);
        // For the calling uid Robolectric reports by default, the helper answers false.
        assertFalse(helper.isCallerInstantApp());
        // Another caller with no package name is not instant.
        ShadowBinder.setCallingUid(Process.myUid() + 1);
        try {
            assertFalse(helper.isCallerInstantApp());
        } finally {
            // Resetting the shadow binder restores the calling uid for later tests.
            ShadowBinder.reset();
        }
    }
}
