/*
 * Reacts to a newly selected server on the server screen. It moves the check mark in the shared
 * server list from the first checked entry to the new one. When the new one has the same IP as the
 * current server, it also updates the header alias and flag. It then sets the check icon from the
 * same IP test and redraws the whole list.
 */
package app.listeners;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.example.myapplication.ServerActivity;
import com.example.myapplication.bean.VpsBean;
import com.thunderbird.network.R;

import java.io.InputStream;
import java.util.Iterator;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class ServerSelectObserver implements Observer {
    public final ServerActivity activity;

    public ServerSelectObserver(ServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        VpsBean.ReturnData.Server server = (VpsBean.ReturnData.Server) t;
        ServerActivity activity = this.activity;
        // A null value does nothing, so the old marks and views stay as they are.
        if (server != null) {
            // Find the server that is currently marked as checked
            Iterator iterator = VpsFactory.vpsList.iterator();

            Object found;
            // The loop stops at the first checked entry. Only that entry is cleared, and found
            // stays null when none is checked.
            while (true) {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
                if (((VpsBean.ReturnData.Server) found).isCheck()) {
                    break;
                }
            }

            VpsBean.ReturnData.Server previous = (VpsBean.ReturnData.Server) found;
            if (previous != null) {
                previous.setCheck(false);
            }

            // This is set after the clear, so if the selected server was the one already checked,
            // it ends up checked again.
            server.setCheck(true);
            VpsBean.ReturnData.Server current = VpsFactory.currentServer;
            // The comparison is by IP string. areEqual treats two nulls as equal, so with no
            // current server, a server with a null IP still counts as a match.
            if (Intrinsics.areEqual(current == null ? null : current.getServerIp(), server.getServerIp())) {
                activity.getMBinding().textView6.setText(server.getAlias_ser());

                try {
                    // A missing flag asset is caught and printed, but the alias above is already
                    // shown.
                    InputStream stream = activity.getAssets().open("country/" + server.getCouShort() + ".png");
                    Throwable failure = null;
                    try {
                        activity.getMBinding().imageView10
                                .setImageBitmap(BitmapFactory.decodeStream(stream));
                    } catch (Throwable e) {
                        failure = e;
                        throw e;
                    } finally {
                        // Closes the stream, attaching a close failure to the original one if any
                        CloseableKt.closeFinally(stream, failure);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            ImageView checkView = activity.getMBinding().check;
            VpsBean.ReturnData.Server connected = VpsFactory.currentServer;
            String serverIp = connected != null ? connected.getServerIp() : null;
            int checkIcon;
            // This is the same IP test as above. The check icon is shown only when the selection
            // matches the current server.
            if (Intrinsics.areEqual(serverIp, server.getServerIp())) {
                checkIcon = R.drawable.ic_vps_check;
            } else {
                checkIcon = R.drawable.ic_vps_uncheck;
            }

            checkView.setImageResource(checkIcon);
            // Every row is redrawn, so both the cleared mark and the new one show in the list.
            activity.getAdapter().notifyDataSetChanged();
        }
    }
}
