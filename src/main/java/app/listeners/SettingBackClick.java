package app.listeners;

import android.view.View;

import com.example.myapplication.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Back-button handler for the settings screen.
 */
public final class SettingBackClick implements View.OnClickListener {
    public final SettingActivity activity;
    public SettingBackClick(SettingActivity activity) {
        this.activity = activity;
    }
    @Override
    final public void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        Intrinsics.checkNotNullParameter(settingActivity, "this$0");
        // Same path as the system back key.
        settingActivity.onBackPressed();
    }
}
