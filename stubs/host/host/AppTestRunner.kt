/*
 * Robolectric as the app's host. Android creates the content providers the manifest declares
 * (utilcodex's, which initializes its Utils) before Application.onCreate; Robolectric does so only
 * when its test environment is asked to.
 */
package host

import android.app.Activity
import android.view.ViewRootImpl
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * On a device the window manager makes a started activity's window visible (which starts, among
 * others, its Lottie animations); Robolectric's leaves it GONE until told.
 */
fun showWindow(activity: Activity) = (activity.window.decorView.parent as? ViewRootImpl)?.dispatchAppVisibility(true)

class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
