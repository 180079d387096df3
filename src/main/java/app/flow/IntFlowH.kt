/*
 * Flow of Int values with no fields, implementing only collect and taking nothing to configure it.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntFlowH : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        throw NullPointerException()
    }
}
