package com.ly.tmcservices.webapp.constants

/**
 * States of the web page sent to H5 (as the tag name) when the screen resumes or pauses.
 */
enum class WebViewState {
    TAG_IS_RESUMED,
    TAG_IS_PAUSED
}
