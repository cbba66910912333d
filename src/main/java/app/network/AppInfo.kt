/*
 * Gathers device, locale, telephony and package facts once, while the object initializes, into
 * read-only properties, and buildParams copies them into a new JsonObject for each request. Only
 * the timestamp in buildParams is read per call, so a later change of locale or SIM shows up only
 * after the process restarts. The package and telephony lookups fall back to an empty string, 0 or
 * 1 when they throw.
 */
package app.network

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.content.pm.PackageInfoCompat
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject

/**
 * Collects device and app information and builds the common request parameters.
 */
object AppInfo {

    /**
     * Declared first because the properties below read it during object initialization, which runs
     * in declaration order; moved lower, it would still be null when they run.
     */
    val application: Application = Utils.getApp()

    val appName: String = if (!StringUtils.isSpace(Utils.getApp().packageName)) {
        try {
            val pm = Utils.getApp().packageManager
            val pkg = pm.getPackageInfo(Utils.getApp().packageName, 0)
            // A null package info gives an empty name; otherwise the label is loaded through the
            // same package manager.
            if (pkg != null) pkg.applicationInfo!!.loadLabel(pm).toString() else ""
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
     * Country comes from the system-wide configuration, while language below comes from the app's
     * own resources, so the two can come from different locales.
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

    val networkOperator: String = try {
        val tm = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val op = tm.networkOperator
        // An empty network operator, as when no network is registered, falls back to the SIM
        // operator; Throwable is caught here, wider than the Exception caught above.
        op.ifEmpty { tm.simOperator }
    } catch (t: Throwable) {
        t.printStackTrace()
        ""
    }

    val installTime: Long = try {
        application.packageManager.getPackageInfo(application.packageName, 0).firstInstallTime
    } catch (e: Exception) {
        // 0 means the install time could not be read.
        0L
    }

    val versionCode: Int = try {
        val pi = application.packageManager.getPackageInfo(application.packageName, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // toInt keeps only the low 32 bits of the long version code.
            PackageInfoCompat.getLongVersionCode(pi).toInt()
        } else {
            @Suppress("DEPRECATION")
            pi.versionCode
        }
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        // 1 is the version sent when the package lookup fails.
        1
    }

    /**
     * Returns a new mutable [JsonObject] pre-populated with the standard device/app fields.
     */
    fun buildParams(): JsonObject {
        // A new object per call, so a caller such as AdValueUploader can add fields without
        // affecting other requests.
        return JsonObject().apply {
            addProperty("nationSim", simCountryIso)
            addProperty("versions", versionCode)
            addProperty("nowTime", System.currentTimeMillis())
            addProperty("openAppTime", installTime)
            addProperty("softLanguage", language)
            addProperty("appname", appName)
            addProperty("qtSdk", Build.VERSION.SDK_INT)
            // adid is always sent empty and isconnect always false.
            addProperty("adid", "")
            addProperty("andriodCode", androidId)
            addProperty("isconnect", false)
            addProperty("state", country)
            addProperty("bundle_id", application.packageName)
            addProperty("publicNetwork", networkOperator)
        }
    }
}
