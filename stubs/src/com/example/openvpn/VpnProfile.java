/* Stand-in for the OpenVPN engine library (com.example.openvpn, not served): only what this app calls, written from its calls. */
package com.example.openvpn;

import android.content.Context;
import com.example.openvpn.core.Connection;
import java.io.Serializable;
import java.util.UUID;

public class VpnProfile implements Serializable {
    /** checkProfile results: the profile can be started, or why not. */
    public static final int NO_ERROR_FOUND = 0;
    public static final int NO_REMOTE_DEFINED = 1;
    public static final int NO_SERVER_NAME = 2;
    public static final int INVALID_PORT = 3;

    public final UUID mUuid = UUID.randomUUID();
    public String mName;
    public String mUsername;
    public String mPassword;
    public Connection[] mConnections = new Connection[0];

    public VpnProfile(String name) {
        this.mName = name;
    }

    public int checkProfile(Context context) {
        if (mConnections.length == 0) {
            return NO_REMOTE_DEFINED;
        }
        for (Connection connection : mConnections) {
            if (connection.mServerName == null || connection.mServerName.isEmpty()) {
                return NO_SERVER_NAME;
            }
            if (connection.port() < 1 || connection.port() > 65535) {
                return INVALID_PORT;
            }
        }
        return NO_ERROR_FOUND;
    }
}
