/*
 * Opens the privacy policy screen from the start screen. The start activity is not finished, so
 * back returns to the consent prompt.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.myapplication.PrivacyActivity;
import com.example.myapplication.StartActivity;

public final class StartPrivacyClick implements View.OnClickListener {
    public final StartActivity activity;
    public StartPrivacyClick(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.activity;
        context.startActivity(new Intent(context, PrivacyActivity.class));
    }
}
