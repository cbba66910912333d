/*
 * On each click, hands the stored dialog to the stored function, ignoring the clicked view;
 * DoubleButtonDialog attaches one to its main button.
 */
package dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;


public final class ButtonClickListener implements View.OnClickListener {

    public final Function1<? super DoubleButtonDialog, ?> action;
    public final DoubleButtonDialog dialog;

    public ButtonClickListener(Function1<? super DoubleButtonDialog, ?> action, DoubleButtonDialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        action.invoke(dialog);
    }
}
