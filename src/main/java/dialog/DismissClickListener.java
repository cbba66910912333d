/*
 * Dismisses the stored ExitDialog on every click, whatever view was clicked.
 */
package dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final ExitDialog dialog;

    public DismissClickListener(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
