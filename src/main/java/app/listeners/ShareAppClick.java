/*
 * Shares a Play Store link to this app as plain text through the system chooser.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.myapplication.SettingActivity;

public final class ShareAppClick implements android.view.View.OnClickListener {
    public final SettingActivity activity;
    public ShareAppClick(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        Context context =  this.activity;
        // The link uses the running package name, so it follows whatever package the app is
        // installed under.
        String link = new StringBuilder().append("https://play.google.com/store/apps/details?id=").append(context.getPackageName()).toString();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, link);
        Intent chooser = Intent.createChooser(intent, "");
        // NEW_TASK is added to the chooser intent itself, not to the inner send intent.
        context.startActivity(chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
