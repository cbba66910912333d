package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

object AppUtils {
    /** Opens the link in whatever app views it. */
    @JvmStatic
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
