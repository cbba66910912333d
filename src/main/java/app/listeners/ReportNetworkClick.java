/*
 * Leaves the report screen for the network tool, setting the "type" extra to "network" for
 * ToolAnimActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.example.myapplication.ReportActivity;
import com.example.myapplication.ToolAnimActivity;

public final class ReportNetworkClick implements View.OnClickListener {
    public final ReportActivity activity;
    public ReportNetworkClick(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ReportActivity reportActivity = this.activity;
        Intent intent = new Intent(reportActivity, ToolAnimActivity.class);
        intent.putExtra("type", "network");
        reportActivity.startActivity(intent);
        // finish() drops the report, so back from the tool does not reopen it.
        reportActivity.finish();
    }
}
