/*
 * Trip item update response that returns only the folder serial number.
 */
package com.beldarex.entity.resbody;

import java.io.Serializable;

/**
 * 行程管理-修改行程项信息返回体
 */
public class UpdateTripItemResBody implements Serializable {

    public String folderSerialNo;

}
