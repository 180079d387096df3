/*
 * Flow of untyped values holding a nullable array of flows and a nullable transform taking six
 * arguments, each exposed as a public field.
 */
package app.flow

import kotlin.jvm.functions.Function6
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CombineFlow6B : Flow<Any?> {
    @JvmField var flows: Array<Flow<Any?>>? = null
    @JvmField var transform: Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>? = null

    override suspend fun collect(collector: FlowCollector<Any?>) {
        throw NullPointerException()
    }
}
