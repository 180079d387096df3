/*
 * Serializable coordinate pair kept as text; both fields start null.
 */
package com.beldarex.entity.obj;

import java.io.Serializable;

/**
 * Description：行程地图实体类
 */
public class JourneyItemMapObj implements Serializable {
    public String latitude;//纬度
    public String longitude;//经度
}
