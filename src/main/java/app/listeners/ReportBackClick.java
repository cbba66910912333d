/*
 * Back button on the report screen, routed through onBackPressed so it matches the system back
 * key.
 */
package app.listeners;

import android.view.View;

import com.example.myapplication.ReportActivity;

public final class ReportBackClick implements View.OnClickListener {
    public final ReportActivity activity;
    public ReportBackClick(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ReportActivity reportActivity = this.activity;
        reportActivity.onBackPressed();
    }
}
