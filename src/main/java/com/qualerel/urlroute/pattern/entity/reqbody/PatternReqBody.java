package com.qualerel.urlroute.pattern.entity.reqbody;

/** Request of the getredirecturl service: the version of the rules the app holds. */
public class PatternReqBody {

    public String dataVersion;
}
