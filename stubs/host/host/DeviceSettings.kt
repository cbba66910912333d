/*
 * The host device's settings: every Android device has an ANDROID_ID, which Robolectric's
 * settings lack. Set before the application starts, as on a device.
 */
package host

import android.provider.Settings
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

class DeviceSettings : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5d41402abc4b2a76")
    }
}
