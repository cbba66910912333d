/*
 * Shows the chosen server on the main screen. It decodes the flag image named by the server's
 * country code from assets into imageView4, then puts the server's alias in textView3. Any
 * exception, including a missing asset or a null server, is printed, and the steps after it are
 * skipped.
 */
package app.listeners;

import android.graphics.BitmapFactory;

import androidx.lifecycle.Observer;

import com.example.myapplication.MainActivity;
import com.example.myapplication.bean.VpsBean;

import java.io.InputStream;

import kotlin.io.CloseableKt;

public final class FlagObserver implements Observer {
    public final MainActivity activity;

    public FlagObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        VpsBean.ReturnData.Server server = (VpsBean.ReturnData.Server) t;
        MainActivity activity = this.activity;
        try {
            // The asset path is "country/" plus the code plus ".png". If that asset is missing,
            // open throws, and neither the image nor the alias is updated.
            InputStream flagStream = activity.getAssets().open("country/" + server.getCouShort() + ".png");
            Throwable failure = null;
            try {
                // If the bytes can't be decoded, decodeStream returns null, and the image view is
                // cleared.
                activity.getMBinding().imageView4
                        .setImageBitmap(BitmapFactory.decodeStream(flagStream));
            } catch (Throwable e) {
                failure = e;
                throw e;
            } finally {
                // Closes the stream, attaching a close failure to the original one if any
                CloseableKt.closeFinally(flagStream, failure);
            }

            // This line runs only after the flag has loaded and its stream has closed. A failure
            // above leaves the old alias on screen.
            activity.getMBinding().textView3.setText(server.getAlias_ser());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
