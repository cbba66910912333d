/* Stand-in for the OpenVPN engine library (com.example.openvpn, not served): only what this app calls, written from its calls. */
package com.example.openvpn.core;

import android.content.Context;
import com.example.openvpn.VpnProfile;
import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps the profiles in memory, with the last one saved and the last one started. */
public class ProfileManager {
    private static ProfileManager instance;
    private static VpnProfile lastSaved;
    private static VpnProfile lastUsed;
    private final Map<String, VpnProfile> profiles = new LinkedHashMap<>();

    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileManager();
        }
        return instance;
    }

    public static void saveProfile(Context context, VpnProfile profile) {
        lastSaved = profile;
    }

    public static void updateLRU(Context context, VpnProfile profile) {
        lastUsed = profile;
    }

    public synchronized void addProfile(VpnProfile profile) {
        profiles.put(profile.mUuid.toString(), profile);
    }

    public void saveProfileList(Context context) {
    }
}
