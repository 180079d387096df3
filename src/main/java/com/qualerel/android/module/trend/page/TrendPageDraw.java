/*
 * Builds one report row for the table "client.android.page.draw" with a page name and a draw time,
 * using the same chaining pattern as TrendPageCost.
 */
package com.qualerel.android.module.trend.page;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.TrendCommand;
import com.qualerel.trend.entity.TrendTable;

public class TrendPageDraw extends TrendCommand {

    private static final TrendTable CLIENT_PAGE_DRAW = new TrendTable("client.android.page.draw", "1");

    private static final String KEY_PAGE_NAME = "page_name";
    private static final String KEY_TIME = "time";
    private static final String KEY_TIME_RANGE = "time_range";

    public TrendPageDraw(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return CLIENT_PAGE_DRAW;
    }

    public TrendPageDraw pageName(String name) {
        put(KEY_PAGE_NAME, name);
        return this;
    }

    /**
     * Writes the same decimal value under two keys, "time" and "time_range"; for example, 480 sets
     * both fields to "480".
     */
    public TrendPageDraw pageCostTime(long costTime) {
        put(KEY_TIME, String.valueOf(costTime));
        put(KEY_TIME_RANGE, String.valueOf(costTime));
        return this;
    }
}
