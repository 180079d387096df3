/*
 * Records third-party service calls under the third type, such as the login and payment kinds
 * named in SubType. It stores timing, result, error code, the request and response bodies, a sub
 * type and a description. The data level comes from an explicit level() value when one was set,
 * and otherwise from the error code and result.
 */
package com.qualerel.android.module.trace.monitor;

import android.text.TextUtils;

/**
 * 第三方登陆和支付相关接口
 */
public class ThirdServiceMonitor extends AbstractMonitor {
    private static final String THIRD = "third";

    //参数
    // 服务名字
    private static final String KEY_SERVICE_NAME = "serviceName";
    // 耗时
    private static final String KEY_COST_TIME = "costTime";
    // 结果
    private static final String KEY_RESULT = "result";
    // code码
    private static final String KEY_ERROR_CODE = "errorCode";

    private static final String KEY_TIME = "time";

    private static final String KEY_REQUEST = "requestBody";
    private static final String KEY_RESPONSE = "responseBody";
    private static final String KEY_SUB_TYPE = "subType";
    private static final String KEY_DESC = "desc";


    //服务名字
    public ThirdServiceMonitor serviceName(String serviceName) {
        this.map.put(KEY_SERVICE_NAME, serviceName);

        return this;
    }

    //耗时
    public ThirdServiceMonitor costTime(String costTime) {
        this.map.put(KEY_COST_TIME, costTime);
        return this;
    }


    //结果
    public ThirdServiceMonitor result(String result) {
        this.map.put(KEY_RESULT, result);
        return this;
    }


    //错误码
    public ThirdServiceMonitor errorCode(String errorCode) {
        this.map.put(KEY_ERROR_CODE, errorCode);
        return this;
    }


    //网络状态
    public ThirdServiceMonitor networkType(String type) {
        map.put("networkType", type);
        return this;
    }


    //请求参数
    public ThirdServiceMonitor request(String request) {
        map.put(KEY_REQUEST, request);
        return this;
    }


    //响应参数
    public ThirdServiceMonitor response(String response) {
        map.put(KEY_RESPONSE, response);
        return this;
    }


    /**
     * Maps each constant to a sub-type text. subType() takes a plain string, so callers can pass,
     * for example, SubType.WX_PAY.getName(), which is "weixin_pay".
     */
    public enum SubType {
        ZFB_PAY("zhifubao_pay"),
        WX_PAY("weixin_pay"),
        QQLOGIN("QQ_login"),
        WEIBOLOGIN("weibo_login"),
        ZFBLOGIN("zhifubao_login"),
        WEIXINLOGIN("weixin_login");

        private String name;

        SubType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public ThirdServiceMonitor subType(String subType) {
        map.put(KEY_SUB_TYPE, subType);

        return this;
    }


    public ThirdServiceMonitor desc(String desc) {
        map.put(KEY_DESC, desc);

        return this;
    }


    /**
     * The level is kept as text and is only interpreted in getDataLevel.
     */
    public ThirdServiceMonitor level(String level) {
        map.put("level", level);

        return this;
    }

    /**
     * 获取数据级别
     */
    @Override
    public int getDataLevel() {
        // An explicit level takes priority: level("1") gives 1. A value that does not parse, such
        // as "x", gives 3 here instead of falling through to the code rules.
        String level = map.get("level");
        if (!TextUtils.isEmpty(level)) {
            try {

                return Integer.parseInt(level);
            } catch (Exception e) {
                return 3;
            }
        }

        // Without a level, 3 is returned for codes "-3" to "-6" or "4000", or whenever the result
        // is exactly "0". errorCode "200" with result "1" gives 2, while result "0" gives 3
        // whatever the code.
        String code = map.get(KEY_ERROR_CODE);
        return "-3".equals(code)
                || "-4".equals(code)
                || "-5".equals(code)
                || "-6".equals(code)
                || "0".equals(map.get(KEY_RESULT))
                || "4000".equals(code) ?
                3 : 2;
    }


    @Override
    protected String getType() {
        return THIRD;
    }

}
