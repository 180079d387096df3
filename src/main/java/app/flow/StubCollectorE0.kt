/*
 * FlowCollector of untyped values whose only member is the suspending emit override.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

class StubCollectorE0 : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw NullPointerException()
    }
}
