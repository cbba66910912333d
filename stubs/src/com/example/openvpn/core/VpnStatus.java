/* Stand-in for the OpenVPN engine library (com.example.openvpn, not served): only what this app calls, written from its calls. */
package com.example.openvpn.core;

import java.util.concurrent.CopyOnWriteArrayList;

/** The engine's state reports: CONNECTING, CONNECTED, or NOPROCESS when no tunnel runs. */
public class VpnStatus {
    private static final CopyOnWriteArrayList<StateListener> listeners = new CopyOnWriteArrayList<>();

    public interface StateListener {
        void updateState(String state, String logmessage);
    }

    public static void addStateListener(StateListener listener) {
        listeners.addIfAbsent(listener);
    }

    public static void removeStateListener(StateListener listener) {
        listeners.remove(listener);
    }

    static void updateStateString(String state, String message) {
        for (StateListener listener : listeners) {
            listener.updateState(state, message);
        }
    }
}
