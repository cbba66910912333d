/* Stand-in for the OpenVPN engine library (com.example.openvpn, not served): only what this app calls, written from its calls. */
package com.example.openvpn.core;

import java.io.Serializable;

/** One remote of a profile. */
public class Connection implements Serializable, Cloneable {
    public String mServerName = "openvpn.example.com";
    public String mServerPort = "1194";
    public boolean mUseUdp = true;
    public int mConnectTimeout = 0;
    public String userName;
    public String passWord;

    /** The port as a number, -1 when it is not one. */
    public int port() {
        try {
            return Integer.parseInt(mServerPort.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public Connection clone() {
        try {
            return (Connection) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
