/*
 * collectAll collects the given flow into the shared collector held by CollectorHolder, suspending
 * until that collection returns.
 */
package app.flow

import app.flow.internal.CollectorHolder
import kotlinx.coroutines.flow.Flow

object FlowCollectHelper {
    @JvmStatic
    suspend fun collectAll(flow: Flow<Any?>) {
        flow.collect(CollectorHolder.collector)
    }
}
