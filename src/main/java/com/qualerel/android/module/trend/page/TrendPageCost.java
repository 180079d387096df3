/*
 * Builds one report row for the table "client.page.costtime", holding a page name and how long
 * that page took; callers chain pageName and pageCostTime, and trend() names the table for
 * TrendCommand.
 */
package com.qualerel.android.module.trend.page;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.TrendCommand;
import com.qualerel.trend.entity.TrendTable;

public class TrendPageCost extends TrendCommand {

    private static final TrendTable CLIENT_PAGE_COST = new TrendTable("client.page.costtime", "1");

    private static final String KEY_PAGE_NAME = "page_name";
    private static final String KEY_TIME = "time_range";

    public TrendPageCost(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return CLIENT_PAGE_COST;
    }

    public TrendPageCost pageName(String name) {
        put(KEY_PAGE_NAME, name);
        return this;
    }

    /**
     * The long is stored as its decimal text, so 1250 becomes "1250".
     */
    public TrendPageCost pageCostTime(long costTime) {
        put(KEY_TIME, String.valueOf(costTime));
        return this;
    }
}
