/*
 * Flow of untyped values carrying a nullable flow array and a nullable two-argument transform,
 * assignable from Java as plain fields.
 */
package app.flow

import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CombineFlow2B : Flow<Any?> {
    @JvmField var flows: Array<Flow<Any?>>? = null
    @JvmField var transform: Function2<Any?, Any?, Any?>? = null

    override suspend fun collect(collector: FlowCollector<Any?>) {
        throw NullPointerException()
    }
}
