/*
 * Moves from the network report to the speed tool screen by setting the "type" extra to "speed".
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.example.myapplication.NetReportActivity;
import com.example.myapplication.ToolAnimActivity;

public final class NetReportSpeedClick implements View.OnClickListener {
    public final NetReportActivity activity;
    public NetReportSpeedClick(NetReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NetReportActivity netReportActivity = this.activity;
        Intent intent = new Intent(netReportActivity, ToolAnimActivity.class);
        intent.putExtra("type", "speed");
        netReportActivity.startActivity(intent);
        // Calling finish() after startActivity removes the report from the back stack, so back
        // from the speed screen does not return to it.
        netReportActivity.finish();
    }
}
