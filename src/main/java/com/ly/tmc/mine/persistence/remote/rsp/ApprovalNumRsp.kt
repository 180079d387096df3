package com.ly.tmc.mine.persistence.remote.rsp

/**
 * Answer of the approval count: the orders waiting for the user's approval.
 */
class ApprovalNumRsp {
    var approvalOrderNum: Int = 0
}
