/*
 * Opens a RatingDialog over the settings screen. Each tap creates and shows its own dialog
 * instance, and no reference to it is kept.
 */
package app.listeners;

import android.view.View;

import com.example.myapplication.SettingActivity;
import dialog.RatingDialog;

public final class SettingDialogClick implements View.OnClickListener {
    public final SettingActivity activity;
    public SettingDialogClick(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        new RatingDialog(settingActivity).show();
    }
}
