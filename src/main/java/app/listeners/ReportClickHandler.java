/*
 * Handles the rating bar on the report screen by view id. Every id it handles hides the bar, and
 * two of them also open the app's Play Store page.
 */
package app.listeners;

import android.view.View;

import com.example.myapplication.ReportActivity;
import com.thunderbird.network.R;


public final class ReportClickHandler implements View.OnClickListener {
    public final ReportActivity activity;
    public ReportClickHandler(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ReportActivity reportActivity = this.activity;
        int id = view.getId();
        // imageView2 skips everything below and only hides the bar at the end.
        if (id != R.id.imageView2) {
            // The lottie view and imageView7 both hide the bar and open this
            // app's store page.
            if (id == R.id.lottieAnimationView) {
                reportActivity.getMBinding().bar.setVisibility(View.GONE);
                // The bar is hidden before leaving for the store, so it is already gone when the
                // user returns.
                unnamed.AppUtils.openUrl(reportActivity, "https://play.google.com/store/apps/details?id=" + reportActivity.getPackageName());
                return;
            }
            switch (id) {
                case R.id.imageView7:
                    reportActivity.getMBinding().bar.setVisibility(View.GONE);
                    unnamed.AppUtils.openUrl(reportActivity, "https://play.google.com/store/apps/details?id=" + reportActivity.getPackageName());
                    return;
                case R.id.imageView8:
                case R.id.imageView9:
                    // imageView8 and imageView9 break out to the shared hide-only line; unlisted
                    // ids return without hiding the bar.
                    break;
                default:
                    return;
            }
        }
        reportActivity.getMBinding().bar.setVisibility(View.GONE);
    }
}
