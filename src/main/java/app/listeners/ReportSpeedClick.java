/*
 * Leaves the report screen for the speed tool, setting the "type" extra to "speed" for
 * ToolAnimActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.example.myapplication.ReportActivity;
import com.example.myapplication.ToolAnimActivity;

public final class ReportSpeedClick implements View.OnClickListener {
    public final ReportActivity activity;
    public ReportSpeedClick(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ReportActivity reportActivity = this.activity;
        Intent intent = new Intent(reportActivity, ToolAnimActivity.class);
        intent.putExtra("type", "speed");
        reportActivity.startActivity(intent);
        // finish() removes the report, so back from the speed tool does not return to it.
        reportActivity.finish();
    }
}
