/*
 * Back arrow on the network report screen. It delegates to onBackPressed, so a tap behaves exactly
 * like the system back key, including any override in NetReportActivity.
 */
package app.listeners;

import android.view.View;

import com.example.myapplication.NetReportActivity;

public final class NetReportBackClick implements View.OnClickListener {
    public final NetReportActivity activity;
    public NetReportBackClick(NetReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        NetReportActivity netReportActivity = this.activity;
        netReportActivity.onBackPressed();
    }
}
