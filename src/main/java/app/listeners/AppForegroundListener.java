package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.example.myapplication.App;
import com.example.myapplication.StartActivity;

/**
 * Reopens StartActivity once for each onBackground() call.
 */
public final class AppForegroundListener implements Utils.OnAppStatusChangedListener {
    public final App app;
    public AppForegroundListener(App app) {
        this.app = app;
    }

    @Override
    public final void onBackground(Activity activity) {
        // Arms the flag that onForeground() checks before relaunching.
        App.isAdjustReady = true;
    }

    @Override
    public final void onForeground(Activity activity) {
        if (App.isAdjustReady) {
            Context context = app;
            Intent intent = new Intent(app, StartActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because an Application context, not an Activity,
            // starts the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Clearing the flag means a second onForeground() without a new onBackground() does nothing.
            App.isAdjustReady = false;
        }
    }
}
