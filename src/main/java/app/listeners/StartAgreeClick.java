/*
 * Accepts the privacy prompt on the start screen. Without the checkbox selected it only shows a
 * toast. With it selected, it stores the consent, logs an analytics event, swaps the consent group
 * for the progress group and then starts progress.
 */
package app.listeners;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.example.myapplication.StartActivity;

import util.SpUtil;

public final class StartAgreeClick implements View.OnClickListener {
    public final StartActivity activity;
    public StartAgreeClick(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        StartActivity startActivity = this.activity;
        // Agreement is read from the view's selected state, which StartCheckboxClick flips, not
        // from a checked property.
        if (!startActivity.getMBinding().checkbox.isSelected()) {
            ToastUtils.showShort("Please Agree Privacy");
        } else {
            SpUtil.putBoolean("isFirst", false);
            unnamed.Analytics.logEvent("privacyconsent_button", unnamed.EmptyParams.INSTANCE);
            startActivity.getMBinding().group.setVisibility(View.GONE);
            startActivity.getMBinding().group2.setVisibility(View.VISIBLE);
            startActivity.startProgress();
        }
    }
}
