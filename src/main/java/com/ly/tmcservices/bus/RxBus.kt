package com.ly.tmcservices.bus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * App-wide event bus: what is sent reaches every current subscriber (codes such as 10000 for an expired session,
 * or the pickers' result events).
 */
object RxBus {
    private val bus = PublishSubject.create<Any>().toSerialized()

    fun send(event: Any) = bus.onNext(event)

    fun toObservable(): Observable<Any> = bus
}
