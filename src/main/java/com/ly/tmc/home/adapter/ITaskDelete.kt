/*
 * Single no-argument callback, onDeleteOK, used to report a completed delete.
 */
package com.ly.tmc.home.adapter

interface ITaskDelete {
    fun onDeleteOK()
}
