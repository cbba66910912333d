/*
 * Updates the report screen's header each time the observed server changes. It loads a flag image
 * from the app's assets using the server's short country code, then shows the server alias. Any
 * failure, including a missing asset, is rethrown unchecked out of onChanged.
 */
package app.listeners;

import android.graphics.BitmapFactory;

import androidx.lifecycle.Observer;

import com.example.myapplication.ReportActivity;
import com.example.myapplication.bean.VpsBean;

import java.io.InputStream;

import kotlin.io.CloseableKt;

public final class ReportServerObserver implements Observer {
    public final ReportActivity activity;
    public ReportServerObserver(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        try {
            ReportActivity reportActivity = this.activity;
            // The Observer is raw, so the value is cast; anything that is not a Server throws
            // ClassCastException.
            VpsBean.ReturnData.Server server = (VpsBean.ReturnData.Server) value;

            // The asset path is country/<couShort>.png; for example, couShort "US" opens
            // country/US.png.
            InputStream assetStream = reportActivity.getAssets().open(new StringBuilder().append("country/").append(server.getCouShort()).append(".png").toString());
            try {
                reportActivity.getMBinding().circleImageView.setImageBitmap(BitmapFactory.decodeStream(assetStream));
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // closeFinally closes the stream and attaches any failure from close to e as
                    // suppressed, so the decode error is the one that is rethrown.
                    CloseableKt.closeFinally(assetStream, e);
                }
            }
            CloseableKt.closeFinally(assetStream, null);

            // The alias is set only after the image step succeeds; an asset failure leaves the old
            // name showing.
            reportActivity.getMBinding().nanme.setText(server.getAlias_ser());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as the asset IOException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
