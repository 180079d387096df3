/*
 * Writes result, version type and version number to "client.hy.commodload.success", a table in the
 * same commodload family as TrendHybridCommonModule, together with the base device fields. The
 * keys are lower-case inline literals, e.g. versionNumber("5") is stored under "versionnumber".
 */
package com.qualerel.android.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.entity.TrendTable;

/**
 * 资源包解压成功率统计
 */
public class TrendHybridResCache extends TrendHybridBase {
    private static final TrendTable TREND_TABLE = new TrendTable("client.hy.commodload.success", "1");

    public TrendHybridResCache(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    public TrendHybridResCache result(String val) {
        put("result", val);
        return this;
    }

    public TrendHybridResCache versionType(String val) {
        put("versiontype", val);
        return this;
    }

    public TrendHybridResCache versionNumber(String val) {
        put("versionnumber", val);
        return this;
    }

}
