/*
 * For the main screen it starts a VPN connection coroutine on the activity's lifecycle scope. For
 * the rating dialog it maps the clicked view's id either to a plain dismiss or to a dismiss
 * followed by opening this app's Play Store page.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import com.example.myapplication.MainActivity;
import com.thunderbird.network.R;
import dialog.RatingDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class for two owners, chosen by ownerType. 0 means owner is a MainActivity; any other
 * value means a RatingDialog. A mismatch throws ClassCastException.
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
        switch (ownerType) {
            case 0: {
                // No VPN state is checked here, unlike the toggle handlers, so every click
                // launches a new VpnConnectTask.
                MainActivity mainActivity = (MainActivity) owner;
                // Passes a new VpnConnectTask to BuildersKt.launch, scoped to the activity's lifecycle.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VpnConnectTask());
                return;
            }

            default: {
                RatingDialog dialog = (RatingDialog) owner;
                // Routing by id: imageView2, imageView8 and imageView9 only dismiss;
                // lottieAnimationView and imageView7 dismiss and open the store page; any other id
                // does nothing.
                int id = view.getId();
                if (id != R.id.imageView2) {
                    if (id != R.id.lottieAnimationView) {
                        switch (id) {
                            case R.id.imageView7:
                                // This break leaves the switch and falls through to the store-page
                                // path below, the same path lottieAnimationView reaches by
                                // skipping the switch.
                                break;
                            case R.id.imageView8:
                            case R.id.imageView9:
                                dialog.dismiss();
                                return;
                            default:
                                return;
                        }
                    }

                    dialog.dismiss();
                    // dismiss() only hides the dialog, so getContext() still returns the context
                    // the dialog was built with.
                    Context context = dialog.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    unnamed.AppUtils.openUrl(context, "https://play.google.com/store/apps/details?id=" + dialog.getContext().getPackageName());
                    return;
                }

                dialog.dismiss();
                return;
            }
        }
    }
}
