/*
 * Maps each request type to an integer method code. Three types share code 1, so the code alone
 * does not tell the types apart.
 */
package com.te.framework.netmid.api;

/**
 * 请求类型
 *
 */
public enum ReqType {
    DOTNET_POST(1),
    JAVA_GET(0),
    JAVA_PUT(2),
    JAVA_POST_BODY(1),
    @Deprecated
    JAVA_POST_URL(1),
    JAVA_DELETE(3);

    public int method;

    ReqType(int method) {
        this.method = method;
    }

    public int getMethod() {
        return method;
    }
}
