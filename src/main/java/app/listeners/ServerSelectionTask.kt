/*
 * Applies a server picked from the list, raises the loading state and closes the server screen.
 */
package app.listeners

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.myapplication.App
import com.example.myapplication.ServerActivity
import com.example.myapplication.bean.VpsBean
import kotlinx.coroutines.CoroutineScope

class ServerSelectionTask(
    private val adapter: BaseQuickAdapter<*, *>, private val position: Int, private val serverActivity: ServerActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // postValue hands the value to the main thread later; the item at position must be a
        // Server or the cast throws.
        VpsFactory.serverLiveData.postValue(adapter.data[position] as VpsBean.ReturnData.Server)
        App.loadingState.postValue(true)
        serverActivity.finish()
    }
}
