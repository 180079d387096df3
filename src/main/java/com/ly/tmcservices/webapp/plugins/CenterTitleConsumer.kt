/*
 * Applies each emitted string as the activity's centre title; a null activity ignores it.
 */
package com.ly.tmcservices.webapp.plugins

import com.ly.tmcservices.webapp.WebActivity
import io.reactivex.functions.Consumer

internal
class CenterTitleConsumer<T>(val activity: WebActivity?) : Consumer<String> {
    override fun accept(s: String) {
        activity ?.setCenterTitle(s)
    }
}
