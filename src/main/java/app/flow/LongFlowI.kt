/*
 * Flow of Long values that keeps no state, so its only member is the collect override.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LongFlowI : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        throw NullPointerException()
    }
}
