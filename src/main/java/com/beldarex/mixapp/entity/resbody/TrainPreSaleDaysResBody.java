package com.beldarex.mixapp.entity.resbody;

/**
 * 获取可预订的火车票日期
 */
public class TrainPreSaleDaysResBody {

    /**
     * 最小可预定日期(日期以YYYY-MM-dd的格式返回)
     */
    public String beginDate;
    /**
     * 最大可预定日期(日期以YYYY-MM-dd的格式返回)
     */
    public String endDate;
    /**
     * 火车票预售天数
     */
    public String trainPreSaleDays;


}
