/*
 * Declares a single no-argument callback for reporting an item click.
 */
package com.ly.tmc.rn.adapter

interface IApproveItemClickCallback {

    fun onItemClicked()

}
