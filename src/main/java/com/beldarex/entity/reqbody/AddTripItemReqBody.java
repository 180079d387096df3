package com.beldarex.entity.reqbody;

import com.beldarex.entity.obj.FileItemObj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 行程管理-添加行程项请求体
 */
public class AddTripItemReqBody implements Serializable {

    /**
     * 费用报销单号
     */
    public String folderSerialNo;
    /**
     * 行程目录名称
     */
    public String folderName;
    /**
     * 行程项类型
     */
    public String journeyType;
    /**
     * 行程项子类型
     */
    public String journeySubType;
    /**
     * 行程项开始时间
     */
    public String startTime;
    /**
     * 行程项结束时间
     */
    public String endTime;
    /**
     * 是否全天项
     */
    public String fullDayFlag;
    /**
     * 出行目的
     */
    public String desc;
    /**
     * 语音描述
     */
    public String voiceDesc;
    /**
     * 语音时长
     */
    public String voiceSecond;
    /**
     * 文件list
     */
    public ArrayList<FileItemObj> files;
    /**
     * 添加来源
     */
    public String source;
    /**
     * 来源单号
     */
    public String sourceId;
    /**
     * 会员ID
     */
    public String memberId;
}
