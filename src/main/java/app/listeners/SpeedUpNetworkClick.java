/*
 * Moves from the speed-up report to the network tool by setting the "type" extra to "network".
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.example.myapplication.SpeedUpActivityReport;
import com.example.myapplication.ToolAnimActivity;

public final class SpeedUpNetworkClick implements View.OnClickListener {
    public final SpeedUpActivityReport activity;
    public SpeedUpNetworkClick(SpeedUpActivityReport activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SpeedUpActivityReport activityReport = this.activity;
        Intent intent = new Intent(activityReport, ToolAnimActivity.class);
        intent.putExtra("type", "network");
        activityReport.startActivity(intent);
        // finish() removes the report, so back from the network tool does not return to it.
        activityReport.finish();
    }
}
