/*
 * Request body whose token is read from the "tmcSP" preferences at the moment each object is
 * constructed.
 */
package com.beldarex.mixapp.network.req;

import com.blankj.utilcode.util.SPUtils;

public class AirStationReq{
    public int type;
    public String employeeId;
    public String token = SPUtils.getInstance("tmcSP").getString("app_token");
}
