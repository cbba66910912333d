/*
 * Flips the checkbox's selected state on each tap; StartAgreeClick reads that state as the user's
 * agreement.
 */
package app.listeners;

import android.view.View;

import com.example.myapplication.StartActivity;

public final class StartCheckboxClick implements View.OnClickListener {
    public final StartActivity activity;
    public StartCheckboxClick(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        StartActivity startActivity = this.activity;
        // XOR with true is plain negation: selected true becomes false, and false becomes true.
        startActivity.getMBinding().checkbox.setSelected(startActivity.getMBinding().checkbox.isSelected() ^ true);
    }
}
