package app.flow.internal

import kotlinx.coroutines.flow.FlowCollector

/** The collector FlowCollectHelper.collectAll hands every value to: it keeps none of them. */
object CollectorHolder {
    @JvmField
    val collector: FlowCollector<Any?> = FlowCollector { }
}
