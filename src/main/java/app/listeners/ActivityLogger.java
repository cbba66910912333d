/*
 * Logs every activity lifecycle transition and tells the Adjust SDK when an activity pauses or
 * resumes, so Adjust's session tracking follows whichever activity is in front. The framework
 * calls these methods for each activity in the process once the callbacks are registered with the
 * Application. Each method rejects a null activity before doing anything else. Saving instance
 * state only checks its arguments and logs nothing.
 */
package app.listeners;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.blankj.utilcode.util.LogUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lifecycle callbacks for every activity. Each event passes tag "activitylife" and the activity's
 * local class name plus a suffix to LogUtils.d.
 */
public final class ActivityLogger implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Throws before logging if the activity is null; "p0" only names the parameter in the
        // error message.
        Intrinsics.checkNotNullParameter(activity, "p0");
        LogUtils.d("activitylife", activity.getLocalClassName() + "   oncreate");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "p0");
        LogUtils.d("activitylife", activity.getLocalClassName() + "   ondestroy");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "p0");
        LogUtils.d("activitylife", activity.getLocalClassName() + "   paused");
        // Pairs with Adjust.onResume in onActivityResumed; because every activity calls both,
        // pause and resume stay balanced as one activity gives way to the next.
        Adjust.onPause();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "p0");
        LogUtils.d("activitylife", activity.getLocalClassName() + "   onresumed");
        Adjust.onResume();
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "p0");
        // The bundle is null-checked as well, so a null state bundle throws here even though
        // nothing is saved or logged.
        Intrinsics.checkNotNullParameter(bundle, "p1");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "p0");
        LogUtils.d("activitylife", activity.getLocalClassName() + "   start");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "p0");
        LogUtils.d("activitylife", activity.getLocalClassName() + "   stop");
    }
}
