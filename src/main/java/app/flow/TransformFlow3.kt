/*
 * Flow of untyped values holding a nullable three-argument transform in a public JVM field, which
 * stays null until assigned after construction.
 */
package app.flow

import kotlin.jvm.functions.Function3
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformFlow3 : Flow<Any?> {
    @JvmField var transform: Function3<Any?, Any?, Any?, Any?>? = null

    override suspend fun collect(collector: FlowCollector<Any?>) {
        TODO()
    }
}
