package com.qualerel.trend.entity.reqbody;

import com.qualerel.trend.entity.TrendPoint;

import java.util.ArrayList;

/** Body of the gateway service addtrend. */
public class TrendReqBody {

    public ArrayList<TrendPoint> pointList = new ArrayList<>();
}
