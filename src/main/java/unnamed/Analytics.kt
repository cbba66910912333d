package unnamed

import analytics.ParamsBuilder
import android.util.Log

/** The app's analytics: each event is recorded, with its parameters, in the log. */
object Analytics {
    @JvmStatic
    fun logEvent(name: String, params: (ParamsBuilder) -> Unit) {
        val builder = ParamsBuilder()
        params(builder)
        Log.i("Analytics", "$name ${builder.params}")
    }
}

/** An event without parameters. */
object EmptyParams : (ParamsBuilder) -> Unit {
    override fun invoke(builder: ParamsBuilder) {}
}
