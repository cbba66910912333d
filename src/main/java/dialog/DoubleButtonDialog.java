/*
 * Two-button dialog with a title, a message, a main button and a cancel view, configured through
 * setters that each return the dialog so calls chain. The two action setters wrap a function in a
 * listener that passes this dialog back to it. showWithAction shows the dialog, then makes the
 * cancel view visible, allows cancelling, and runs a callback.
 */
package dialog;

import android.content.Context;
import android.view.View;

import com.example.myapplication.databinding.DialogDoubleBinding;

import kotlin.jvm.functions.Function1;


public final class DoubleButtonDialog extends com.example.myapplication.base.BaseDialog<DialogDoubleBinding> {
    public DoubleButtonDialog(Context context) {
        super(context);
    }

    @Override
    public final void init() {
        // Empty.
    }

    /**
     * Each call installs a new listener, replacing the one set before on the cancel view.
     */
    public final DoubleButtonDialog setCancelAction(Function1<? super DoubleButtonDialog, ?> action) {
        getMBinding().cancel.setOnClickListener(new CancelClickListener(action, this));
        return this;
    }

    public final DoubleButtonDialog setTitle(String title) {
        getMBinding().textView11.setText(title);
        return this;
    }

    public final DoubleButtonDialog setMessage(String message) {
        getMBinding().textView10.setText(message);
        return this;
    }
    public final DoubleButtonDialog setButtonAction(Function1<? super DoubleButtonDialog, ?> action) {
        getMBinding().button.setOnClickListener(new ButtonClickListener(action, this));
        return this;
    }

    public final DoubleButtonDialog setButtonText(String text) {
        getMBinding().button.setText(text);
        return this;
    }

    public final DoubleButtonDialog clearMessage() {
        getMBinding().textView10.setText("");
        return this;
    }

    public final void showWithAction(Function1<? super DoubleButtonDialog, ?> onShowing) {
        show();
        getMBinding().cancel.setVisibility(View.VISIBLE);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Runs last, so the callback sees the dialog already shown and cancellable.
        onShowing.invoke(this);
    }
}
