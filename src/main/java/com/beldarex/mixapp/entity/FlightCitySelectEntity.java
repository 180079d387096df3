/*
 * Serializable flight city choice with name, code and flags for international and port status.
 */
package com.beldarex.mixapp.entity;

import com.beldarex.service.module.webapp.core.entity.base.BaseParamsObject;

import java.io.Serializable;

/**
 * Description  机票城市选择实体
 */

public class FlightCitySelectEntity extends BaseParamsObject implements Serializable{
    public String type = ""; //附加的消息
    public String name = "";
    public String code = "";
    public String IsInter = "0";
    public String isPort = "N";
    public FlightCitySelectEntity(){

    }
    /**
     * Argument order is IsInter, code, name, isPort, which differs from the field order; type is
     * not set here and stays empty.
     */
    public FlightCitySelectEntity(String IsInter, String code, String name, String isPort) {
        this.IsInter = IsInter;
        this.code = code;
        this.name = name;
        this.isPort = isPort;
    }

}
