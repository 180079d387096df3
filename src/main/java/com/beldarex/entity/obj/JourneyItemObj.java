/*
 * Serializable trip record that keeps codes, flags and timestamps as text. Attachments, map point
 * and the flight, hotel and train detail objects are created at construction, so reads need no
 * null check unless a value is replaced with null. Object.clone on it would be shallow: the copy
 * would share the files list, the nested objects and their lists.
 */
package com.beldarex.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description：行程实体信息
 */
public class JourneyItemObj implements Serializable, Cloneable {
    public String journeySerialNo = "";//行程流水号
    public String folderSerialNo = "";//文件夹流水号
    /**
     * Type and status codes are Strings, so comparisons must use text such as "10", not the number
     * 10.
     */
    public String journeyType = "";//行程类型 1机票套餐，2国内机票，3国内机票签转，4国内机票退票，5国内机票改签，6国内机票重订，7国内机票特价，8北京接机套餐，9北京送机套餐，10国内火车票，11国内火车票签转，12国内火车票退票，13国内火车票改签，14国内汽车站票，15国内汽车站票签转，16国内汽车站票退票
    public String journeySubType = "";//内部使用
    public String journeyStatus = "";//行程状态 最终行程状态（1：待付款，4：待支持商家确认，5：已确认，6：已关闭，-1：删除行程(只有异常单才能看到))
    public String handleStatus = "";//客户安排行程的流程状态 1:本次出差行程单准备中;2:本次出差正在为您办理出差行程预订手续;3:本次出差行程出行提醒
    public String handleSubStatus = "";//内部接口返回，外部不需要关注, 1:酒店重订单号填写
    public String startTime = "";//订单开始时间（yyyy-MM-dd HH:mm:ss）
    public String endTime = "";//订单结束时间（yyyy-MM-dd HH:mm:ss）
    public String fullDayFlag = "";//是否全天
    /**
     * finishFlag and feedbackFlag hold "true" or "false" as text and default to "", which is
     * neither value.
     */
    public String finishFlag = "";// 标记行程是否已经完成，'false'-表示未完成，'true'-表示已完成
    public String feedbackFlag = "";// 标记是否在行程提醒语音点评过，'false'-表示未点评，'true'-表示已点评
    /**
     * A yyyyMMddHHmmssSSS stamp has 17 digits, beyond int range, so parsing it as a number needs a
     * long.
     */
    public String notifyTime = "";// 最新的消息提醒播报的时间戳格式(yyyyMMddHHmmssSSS)
    public String notifyTimeDesc = ""; // 最新的消息提醒播报的时间戳格式(MM月dd日 HH:mm)
    public String desc = "";//行程描述  如果是机票行程，存放本行程对应的机票航班号
    public String startDesc = "";//起始描述
    public String endDesc = "";//结束描述
    public String source = "";//来源 myTraveler行程单
    public String sourceId = "";//来源Id
    public ArrayList<FileItemObj> files = new ArrayList<FileItemObj>();//行程附件对象列表
    public String payStatus = "";//机票：机票套餐是否支持在差旅中进行单独支付(0,1)1支持
    public String residueTime = "";//机票：剩余时间显示布尔，0-不显示时间，1显示时间
    public String airways = "";//只对于机票行程返回，航司代码（可使用该航司代码去获取logo）
    public String trafficNo = "";//航班号
    public String journeyOrderPayURL = "";//支付链接
    public String journeyOrderURL = "";//订单链接
    public String voiceSecond = "";//语音消息秒数（用秒来计时）
    public String mapName = "";//目的地地图名称
    public String mapAddress = "";//目的地地址
    /**
     * Created up front so callers can write journeyItemMap.latitude directly; the inner fields
     * themselves still start null.
     */
    public JourneyItemMapObj journeyItemMap = new JourneyItemMapObj();//行程地图实体类
    public SimpleResultFlightObj simpleResultFlight = new SimpleResultFlightObj();
    public SimpleResultHotelObj simpleResultHotel = new SimpleResultHotelObj();
    public SimpleResultTrainObj simpleResultTrain = new SimpleResultTrainObj();
    public String localFullDayFlag = "";//本地判断的都时间
    public String localStartTime = "";//本地判断的开始时间
    public String localEndTime = "";//本地判断的结束时间
    /**
     * The only list field in this class with no initial value, so it stays null until assigned,
     * unlike files.
     */
    public ArrayList<String> orderItemSerialNos;//酒店订单列表

    /**
     * Each nested type implements Serializable because Java serialization of the outer object
     * fails if any object reachable through its fields is not serializable.
     */
    public static class SimpleResultFlightObj implements Serializable {
        public String checkInCounter = "";
        public String boardingGate = "";
        public String baggageCarousel = "";
        public String flightDynamicUrl = "";
    }

    public static class SimpleResultHotelObj implements Serializable {
        public String hotelAddress = "";
        public ArrayList<ResourceGPSInfoObj> resourceGPSInfos = new ArrayList<ResourceGPSInfoObj>();
    }

    public static class SimpleResultTrainObj implements Serializable {
        public String ticketGate = "";//检票口
        /**
         * Declared as List, so assigning a list type that is not serializable would break
         * serialization of the whole trip.
         */
        public List<TrainPassengerInfo> trainPassengerInfos = new ArrayList<TrainPassengerInfo>();//座位列表
    }

    public static class TrainPassengerInfo implements Serializable {
        public String name = "";//姓名
        public String seatNo = "";//座位号码
        public String seatClass = "";//座位等级
        public String statusDesc = "";//状态描述
        public String entranceType = "";//检票口
    }

    public static class ResourceGPSInfoObj implements Serializable {
        public String type = "";//类型
        public String lon = "";//经度
        public String lat = "";//纬度
    }
}
