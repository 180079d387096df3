/*
 * FlowCollector of untyped values that keeps no state and implements only emit.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

class StubCollectorL0 : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw NullPointerException()
    }
}
