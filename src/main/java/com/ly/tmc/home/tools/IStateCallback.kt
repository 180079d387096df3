/*
 * Declares a callback that receives a state passed as a string.
 */
package com.ly.tmc.home.tools

interface IStateCallback {
    fun onState(state: String)
}
