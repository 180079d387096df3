/*
 * Flow of untyped values that holds a nullable array of flows and a nullable two-argument
 * transform, both exposed as public JVM fields.
 */
package app.flow

import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CombineFlow2 : Flow<Any?> {
    @JvmField var flows: Array<Flow<Any?>>? = null
    @JvmField var transform: Function2<Any?, Any?, Any?>? = null

    override suspend fun collect(collector: FlowCollector<Any?>) {
        throw NullPointerException()
    }
}
