/*
 * Back button on the settings screen, routed through onBackPressed so it behaves like the system
 * back key.
 */
package app.listeners;

import android.view.View;

import com.example.myapplication.SettingActivity;

public final class SettingBackClick implements View.OnClickListener {
    public final SettingActivity activity;
    public SettingBackClick(SettingActivity activity) {
        this.activity = activity;
    }
    @Override
    final public void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        settingActivity.onBackPressed();
    }
}
