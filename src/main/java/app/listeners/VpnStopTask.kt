package app.listeners

import com.example.myapplication.MainActivity
import kotlinx.coroutines.CoroutineScope

/** The stop path of the main screen's buttons: confirm first while connected. */
class VpnStopTask(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = MainActivity.onVpnButtonClick(activity)
}
