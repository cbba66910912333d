/*
 * Back button on the speed-up report, routed through onBackPressed so it matches the system back
 * key.
 */
package app.listeners;

import android.view.View;

import com.example.myapplication.SpeedUpActivityReport;

public final class SpeedUpBackClick implements View.OnClickListener {
    public final SpeedUpActivityReport activity;
    public SpeedUpBackClick(SpeedUpActivityReport activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SpeedUpActivityReport activityReport = this.activity;
        activityReport.onBackPressed();
    }
}
