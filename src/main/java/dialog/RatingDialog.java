/*
 * Rating dialog whose init gives every direct child of the rating bar layout a MultiClickListener
 * and imageView21 a MainVpnClick, each built with this dialog and the value 1.
 */
package dialog;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewGroupKt;

import app.listeners.MainVpnClick;
import app.listeners.MultiClickListener;

import com.example.myapplication.databinding.DialogRatingBinding;

import java.util.Iterator;

public final class RatingDialog extends com.example.myapplication.base.BaseDialog<DialogRatingBinding> {

    public RatingDialog(Context context) {
        super(context);
    }

    @Override
    public final void init() {
        ConstraintLayout ratingbar = getMBinding().ratingbar;
        // getChildren yields only direct children, so views nested deeper get no listener here.
        for (Iterator<View> iterator = ViewGroupKt.getChildren(ratingbar).iterator(); iterator.hasNext();) {
            View child = iterator.next();
            child.setOnClickListener(new MultiClickListener(this, 1));
        }
        getMBinding().imageView21.setOnClickListener(new MainVpnClick(this, 1));
    }

}
