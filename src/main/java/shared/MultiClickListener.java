package shared;

import android.content.Intent;
import android.view.View;

import com.example.myapplication.PrivacyActivity;
import com.example.myapplication.SettingActivity;

/**
 * Click listener chosen by ownerType. 1 means owner is a SettingActivity, whose row opens the privacy
 * policy.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int ownerType;
    public final Object owner;

    public MultiClickListener(Object owner, int ownerType) {
        this.ownerType = ownerType;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (ownerType == 1) {
            SettingActivity activity = (SettingActivity) owner;
            activity.startActivity(new Intent(activity, PrivacyActivity.class));
        }
    }
}
