/*
 * Opens the speed tool screen, with the intent's "type" extra set to "speed", but only once
 * App.isVpnActive is true.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.example.myapplication.App;
import com.example.myapplication.MainActivity;
import com.example.myapplication.ToolAnimActivity;

public final class MainSpeedClick implements View.OnClickListener {
    public final MainActivity activity;
    public MainSpeedClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        Context context = this.activity;
        // Only the flag gates this launch; while it is false the click just shows the wait toast,
        // whatever MyVPN reports.
        if (!App.isVpnActive) {
            ToastUtils.showShort("Vpn is Connecting ,please Wait");
        } else {
            intent = new Intent(context, ToolAnimActivity.class);
            intent.putExtra("type", "speed");
            context.startActivity(intent);
        }
    }
}
