/*
 * Response to adding trip items, holding a list of created journey items, each with its own order
 * links.
 */
package com.beldarex.entity.resbody;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 行程管理-添加行程项返回体
 */
public class AddTripItemResBody implements Serializable {

    public ArrayList<JourneyItem> journeyItems;

    /**
     * One order reference, holding the order serial number and the order item serial number.
     */
    public static class OrderItem implements Serializable {
        /**
         * 订单序列号
         */
        public String orderSerialNo;
        /**
         * 订单项序列号
         */
        public String itemSerialNo;
    }

    public static class JourneyItem implements Serializable {
        /**
         * Orders linked to this journey item, one OrderItem per link.
         */
        public ArrayList<OrderItem> orderItems;
        /**
         * 行程项序列号
         */
        public String journeySerialNo;
    }
}
