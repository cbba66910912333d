package shared;

import android.content.Intent;
import android.view.View;

import com.example.myapplication.PrivacyActivity;
import com.example.myapplication.SettingActivity;

/**
 * Click listener chosen by kind. 1 means target is a SettingActivity, whose row opens the privacy
 * policy.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            SettingActivity activity = (SettingActivity) target;
            activity.startActivity(new Intent(activity, PrivacyActivity.class));
        }
    }
}
