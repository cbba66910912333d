package helpers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

object FlowAwaiter {
    /** Suspends until the flow emits, and returns that first value. */
    suspend fun <T> awaitValue(flow: Flow<T>): T = flow.first()
}
