package app.listeners;

import android.view.View;

import com.example.myapplication.ReportActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Back-button handler for the report screen.
 */
public final class ReportBackClick implements View.OnClickListener {
    public final ReportActivity activity;
    public ReportBackClick(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ReportActivity reportActivity = this.activity;
        Intrinsics.checkNotNullParameter(reportActivity, "this$0");
        // Same path as the system back key.
        reportActivity.onBackPressed();
    }
}
