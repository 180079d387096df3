/*
 * Declares each train-ticket backend call as an enum constant carrying a service name, a request
 * path and an integer cache option, and exposes all three through the IParameter accessors so the
 * gateway layer can read them from one constant. The constants hold no mutable state; each value
 * is fixed at construction and returned unchanged.
 */
package com.beldarex.library.network.webservice;

import com.qualerel.netframe.serv.gateway.IParameter;

/**
 * 火车票动态参数
 *
 */

public enum TrainParamter implements IParameter {

    /**
     * Several constants share the same path and differ only in the service name, so one handler
     * path serves many operations; the service name string is passed through as written, including
     * its letter case.
     */
    GET_TRAIN_ORDER_DETAILS("GetTrainOrderDetails", "train/orderhandler.ashx", 16),
    GET_TRAIN_ORDER_LIST("GetTrainOrderList", "train/orderhandler.ashx", 16),
    TRAIN_ORDER_CANCEL("TrainOrderCancel", "train/orderhandler.ashx", 16),
    TRAIN_ORDER_DISAPPEAR("TrainOrderDisappear", "train/orderhandler.ashx", 16),
    GET_PAYMENT_STATUS_CHECK("getpaymentstatuscheck", "train/PaymentHandler.ashx", 16),

    GET_TRAIN_ALL_CITY_V2("queryTrainStationsV2", "journeyinterlayer/train", 16),

    GET_TRAIN_ALL_CITY_V3("queryTrainStationsV3", "journeyinterlayer/train", 16),

    GET_TRAIN_SCHEDULE_BY_NO_NEW("gettrainschedulebynonew", "train/queryhandler.ashx", 16),
    GET_TRAIN_SCHEDULE_BY_DEST_NEW("gettrainschedulebysrcdestnew", "train/queryhandler.ashx", 16),

    /**
     * 预约抢票
     */
    GET_TRAIN_GRAB_BOOK_ORDER("TrainGrabTicketBookOrder", "train/GrabTicketHandler.ashx", 16),
    GET_TRAIN_GRAB_LIST("TrainGrabTicketGetOrderList", "train/GrabTicketHandler.ashx", 16),
    GET_TRAIN_GRAB_LIST_DETAIL("TrainGrabTicketGetOrderDetails", "train/GrabTicketHandler.ashx", 16),
    GET_TRAIN_GRAB_TICKET_CONFIG("TrainGrabTicketGetConfig", "train/GrabTicketHandler.ashx", 16),
    GET_TRAIN_GRAB_NOTICE_SERVER("TrainGrabTicketNotice", "train/GrabTicketHandler.ashx", 16),
    GET_TRAIN_GRAB_ORDER_STATUS("TrainGrabTicketGetOrdersStatus", "train/GrabTicketHandler.ashx", 16),
    GET_TRAIN_GRAB_DELETE_ORDER("TrainGrabTicketDeleteOrder", "train/GrabTicketHandler.ashx", 16),
    GET_TRAIN_GRAB_REBOOT_ORDER("TrainGrabTicketReBook", "train/GrabTicketHandler.ashx", 16),
    GET_TRAIN_GRAB_CANCEL_ORDER("TrainGrabTicketCancelOrder", "train/GrabTicketHandler.ashx", 16),
    GET_TRAIN_GRAB_STATION_CODE_BY_NAME("TrainGetStationCodeByName", "train/GrabTicketHandler.ashx", 16),

    GET_TRAIN_ORDER_QUESTION_DETAIL("gettrainorderquestiondetail", "train/orderhandler.ashx", 16),

    /**
     * 获取支付头部的数据
     */
    QUERY_PAY_HEADER_INFO("queryPayHeaderInfo", "journeyinterlayer/train", 16),

    /**
     * 提交火车票
     */
    CREATE_ORDER("createOrder", "journeyinterlayer/train", 32),

    /**
     * 支付轮询
     */
    GET_DIRECT_PAY_HANDLER("getdirectorderstate", "train/directpayhandler.ashx", 16);

    private final String mServiceName;
    private final String mServiceAction;
    /**
     * Returned as-is by cacheOptions; CREATE_ORDER is the only constant passing 32, and every
     * other constant passes 16.
     */
    private final int mCache;

    /**
     * Arguments arrive in the order name, path, cache, matching every constant's declaration;
     * swapping the first two strings in a constant would send the service name as the path.
     */
    TrainParamter(String serviceName, String serviceAction, int cache) {
        mServiceAction = serviceAction;
        mServiceName = serviceName;
        mCache = cache;
    }

    @Override
    public String action() {
        return mServiceAction;
    }

    @Override
    public String serviceName() {
        return mServiceName;
    }

    @Override
    public int cacheOptions() {
        return mCache;
    }
}
