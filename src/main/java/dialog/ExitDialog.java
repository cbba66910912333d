package dialog;

import android.app.Activity;

import com.example.myapplication.databinding.DialogExitBinding;

/**
 * Asked on back from the main screen: "Stay" only closes the dialog, "Exit" also finishes the
 * activity.
 */
public final class ExitDialog extends com.example.myapplication.base.BaseDialog<DialogExitBinding> {
    public final Activity activity;

    public ExitDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void init() {
        getMBinding().stay.setOnClickListener(new DismissClickListener(this));
        getMBinding().exit.setOnClickListener(view -> {
            dismiss();
            activity.finish();
        });
    }
}
