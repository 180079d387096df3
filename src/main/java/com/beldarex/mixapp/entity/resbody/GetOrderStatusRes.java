/*
 * Response holding two private int order counts, reached only through plain getters and setters;
 * each count reads as zero until its setter is called.
 */
package com.beldarex.mixapp.entity.resbody;

public class GetOrderStatusRes {
    /**
     * "已预订，待支付"订单数
     */
    private int waitpayOrderNum;
    /**
     * "已取消"，"预订中"订单数
     */
    private int unsubmmitOrderNum;
    public int getUnsubmmitOrderNum() {
        return unsubmmitOrderNum;
    }

    public void setUnsubmmitOrderNum(int unsubmmitOrderNum) {
        this.unsubmmitOrderNum = unsubmmitOrderNum;
    }


    public int getWaitpayOrderNum() {
        return waitpayOrderNum;
    }

    public void setWaitpayOrderNum(int waitpayOrderNum) {
        this.waitpayOrderNum = waitpayOrderNum;
    }
}
