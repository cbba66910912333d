/* Stand-in for the OpenVPN engine library (com.example.openvpn, not served): only what this app calls, written from its calls. */
package com.example.openvpn.core;

import android.content.Context;
import com.example.openvpn.VpnProfile;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Starts the profile's single connection: a TCP connect to its server and port within its connect
 * timeout, reported through VpnStatus. No tunnel traffic is carried; the open socket stands for it.
 */
public class VPNLaunchHelper {
    private static final Object lock = new Object();
    private static Socket current;

    public static void startOpenVpn(VpnProfile profile, Context context) {
        Connection connection = profile.mConnections[0];
        Socket socket = new Socket();
        synchronized (lock) {
            current = socket;
        }
        VpnStatus.updateStateString("CONNECTING", connection.mServerName + ":" + connection.mServerPort);
        new Thread(() -> {
            try {
                int timeout = connection.mConnectTimeout > 0 ? connection.mConnectTimeout : 15;
                socket.connect(new InetSocketAddress(connection.mServerName, connection.port()), timeout * 1000);
                synchronized (lock) {
                    if (current != socket) {
                        return;
                    }
                }
                VpnStatus.updateStateString("CONNECTED", connection.mServerName + ":" + connection.mServerPort);
            } catch (IOException | IllegalArgumentException e) {
                end(socket, e.toString());
            }
        }, "openvpn-standin").start();
    }

    /** Stops whatever runs; reports NOPROCESS when something did. */
    public static void stopOpenVpn() {
        Socket socket;
        synchronized (lock) {
            socket = current;
        }
        if (socket != null) {
            end(socket, "stopped");
        }
    }

    private static void end(Socket socket, String message) {
        synchronized (lock) {
            if (current != socket) {
                return;
            }
            current = null;
        }
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        VpnStatus.updateStateString("NOPROCESS", message);
    }
}
