/*
 * Flow of untyped values whose state is a nullable array of flows plus a nullable five-argument
 * transform, both settable directly from Java.
 */
package app.flow

import kotlin.jvm.functions.Function5
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CombineFlow5B : Flow<Any?> {
    @JvmField var flows: Array<Flow<Any?>>? = null
    @JvmField var transform: Function5<Any?, Any?, Any?, Any?, Any?, Any?>? = null

    override suspend fun collect(collector: FlowCollector<Any?>) {
        throw NullPointerException()
    }
}
