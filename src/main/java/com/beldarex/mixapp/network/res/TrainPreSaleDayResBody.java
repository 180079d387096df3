package com.beldarex.mixapp.network.res;

public class TrainPreSaleDayResBody {
    /*trainPreSaleDays（个数）
    beginDate
    endDate
            预售期过滤后，按顺序输出，倒数第一个开始日期 往前加可预订天数，代表 最大可选时间
    */
    public String trainPreSaleDays;
    /**
     * trainPreSaleDays is a string; convert it to a number before adding it to a date.
     */
    public String beginDate;
    public String endDate;
}
