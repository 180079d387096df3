/*
 * Records a network request's service name, cost time, result, error code, apmat value and network
 * type as an rtt record. getDataLevel grades the record from these stored strings, giving 3 to
 * slow requests and error outcomes and 2 to the rest.
 */
package com.qualerel.android.module.trace.monitor;

/**
 * 网络请求耗时
 */
public class RttMonitor extends AbstractMonitor {
    private static final String RTT = "rtt";
    private static final String KEY_SERVICE_NAME = "serviceName";
    private static final String KEY_COST_TIME = "costTime";
    private static final String KEY_RESULT = "result";
    private static final String KEY_ERROR_CODE = "errorCode";
    private static final String KEY_APMAT = "apmat";

    public RttMonitor serviceName(String serviceName) {
        map.put(KEY_SERVICE_NAME, serviceName);
        return this;
    }

    public RttMonitor costTime(String costTime) {
        map.put(KEY_COST_TIME, costTime);
        return this;
    }

    public RttMonitor result(String result) {
        map.put(KEY_RESULT, result);
        return this;
    }

    public RttMonitor errorCode(String errorCode) {
        map.put(KEY_ERROR_CODE, errorCode);
        return this;
    }


    public RttMonitor apmat(String apmat) {
        map.put(KEY_APMAT, apmat);
        return this;
    }


    public RttMonitor networkType(String networkType) {
        map.put("networkType", networkType);
        return this;
    }


    @Override
    public int getDataLevel() {
        // A cost of 15000 or more returns 3 at once. A missing or non-numeric cost makes
        // Long.valueOf throw; the exception is printed and grading carries on with the result and
        // error code.
        String costTime = map.get(KEY_COST_TIME);
        try {
            if (Long.valueOf(costTime) >= 15000)
                return 3;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Level 2 needs errorCode to be exactly "0" and a result that is neither "22" nor "54".
        // errorCode "0" with result "22" gives 3, and a missing errorCode gives 3.
        String cachedLeve = map.get(KEY_RESULT);
        return "0".equals(map.get(KEY_ERROR_CODE))
                && !"22".equals(cachedLeve)
                && !"54".equals(cachedLeve) ?
                2 : 3;
    }


    @Override
    protected String getType() {
        return RTT;
    }

}
