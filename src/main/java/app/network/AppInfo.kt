package app.network

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.content.pm.PackageInfoCompat
import com.blankj.utilcode.util.h_2
import com.blankj.utilcode.util.l_2
import f5.p_2

/**
 * Collects device and app information and builds the common request parameters.
 */
object AppInfo {

    val application: Application = h_2.a()

    val appName: String = if (!l_2.d(h_2.a().packageName)) {
        try {
            val pm = h_2.a().packageManager
            val pkg = pm.getPackageInfo(h_2.a().packageName, 0)
            if (pkg != null) pkg.applicationInfo.loadLabel(pm).toString() else ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    } else {
        ""
    }

    val androidId: String = Settings.Secure.getString(
        application.contentResolver,
        Settings.Secure.ANDROID_ID
    )

    /**
     * Country comes from the system configuration, while language comes from the app's resources,
     * so the two can reflect different locales.
     */
    val country: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Resources.getSystem().configuration.locales[0].country
    } else {
        Resources.getSystem().configuration.locale.country
    }

    val language: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        application.resources.configuration.locales[0].language
    } else {
        application.resources.configuration.locale.language
    }

    val simCountryIso: String = try {
        (application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
            .simCountryIso
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

    /**
     * Falls back to the SIM operator when no network operator is reported; any Throwable yields
     * "".
     */
    val networkOperator: String = try {
        val tm = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val op = tm.networkOperator
        op.ifEmpty { tm.simOperator }
    } catch (t: Throwable) {
        t.printStackTrace()
        ""
    }

    /**
     * 0L when the package info cannot be read.
     */
    val installTime: Long = try {
        application.packageManager.getPackageInfo(application.packageName, 0).firstInstallTime
    } catch (e: Exception) {
        0L
    }

    /**
     * On P and later the long version code is cut to Int, dropping its upper 32 bits, so
     * 0x1_0000_0005 becomes 5.
     */
    val versionCode: Int = try {
        val pi = application.packageManager.getPackageInfo(application.packageName, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PackageInfoCompat.getLongVersionCode(pi).toInt()
        } else {
            @Suppress("DEPRECATION")
            pi.versionCode
        }
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        // Only NameNotFoundException falls back to 1; any other exception escapes the object's
        // initialization.
        1
    }

    /**
     * Returns a new mutable [p_2] pre-populated with the standard device/app fields.
     */
    fun buildParams(): p_2 {
        // Values are fixed when AppInfo is first touched, except nowTime, read on every call; each
        // call returns a fresh instance callers may extend.
        return p_2().apply {
            r("nationSim", simCountryIso)
            n("versions", versionCode)
            n("nowTime", System.currentTimeMillis())
            n("openAppTime", installTime)
            r("softLanguage", language)
            r("appname", appName)
            n("qtSdk", Build.VERSION.SDK_INT)
            // The adid field is always sent empty.
            r("adid", "")
            r("andriodCode", androidId)
            h("isconnect", t(false))
            r("state", country)
            r("bundle_id", application.packageName)
            r("publicNetwork", networkOperator)
        }
    }
}
