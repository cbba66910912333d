/*
 * Back button on the server list, routed through onBackPressed so it behaves like the system back
 * key.
 */
package app.listeners;

import android.view.View;

import com.example.myapplication.ServerActivity;

public final class ServerBackClick implements View.OnClickListener {
    public final ServerActivity activity;
    public ServerBackClick(ServerActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        ServerActivity serverActivity = this.activity;
        serverActivity.onBackPressed();
    }
}
