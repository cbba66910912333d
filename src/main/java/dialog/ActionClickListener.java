package dialog;

import android.view.View;

import d6.l_2;

import s5.n_2;

public final class ActionClickListener implements View.OnClickListener {

    public final l_2<? super DoubleButtonDialog, n_2> action;
    public final DoubleButtonDialog dialog;

    public ActionClickListener(l_2<? super DoubleButtonDialog, n_2> action, DoubleButtonDialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Passes the dialog, not the clicked view, to action. DoubleButtonDialog attaches this
        // listener to the cancel button.
        action.invoke(dialog);
    }
}
