/*
 * Callback that receives a trip task, possibly null, to delete.
 */
package com.ly.tmc.home.adapter

import com.ly.tmc.home.persistence.rsp.TripListRsp

interface IDeleteTaskCallback {
    fun onDeleteTask(task: TripListRsp.GroupResponseDTO.Item.WaitDTO.ItemResponseDTO?)
}
