/*
 * Extends BaseParamsObject with one seatNo field that starts as "".
 */
package com.beldarex.entity.obj;

import com.beldarex.service.module.webapp.core.entity.base.BaseParamsObject;

public class FlightCheckInObj  extends BaseParamsObject {
    public String seatNo = "";//座位号
}
