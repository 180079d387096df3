/*
 * Request body for changing an existing trip item. It names the item by folder serial number,
 * journey serial number and member ID. It carries the new times, flags, purpose, reminder, file
 * lists, map place and voice text. Every field is public and stays null unless the caller sets it.
 */
package com.beldarex.entity.reqbody;

import com.beldarex.entity.obj.FileItemObj;
import com.beldarex.entity.obj.JourneyItemMapObj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 行程管理-修改行程项信息请求体
 */
public class UpdateTripItemReqBody implements Serializable {

    /**
     * 行程目录序号
     */
    public String folderSerialNo;
    /**
     * 行程目录名称
     */
    public String folderName;
    /**
     * 行程-行程序号
     */
    public String journeySerialNo;
    /**
     * 会员ID
     */
    public String memberId;
    /**
     * 行程项开始时间
     */
    public String startTime;
    /**
     * 行程项结束时间
     */
    public String endTime;
    /**
     * 行程项是否全天项
     */
    public String fullDayFlag;
    /**
     * 出行目的
     */
    public String desc;
    /**
     * 提醒时间
     */
    public String notifyTime;
    /**
     * 提醒时间描述
     */
    public String notifyTimeDesc;
    /**
     * 是否反馈
     */
    public String feedbackFlag;
    /**
     * 是否结束
     */
    public String finishFlag;
    /**
     * 行程文件
     */
    public ArrayList<FileItemObj> fileList;

    public ArrayList<FileItemObj> files;

    /**
     * Map place name and address, sent alongside the structured journeyItemMap object.
     */
    public String mapName;
    public String mapAddress;
    public JourneyItemMapObj journeyItemMap;

    public String voiceDesc;
}
