package com.qualerel.rn.update.entity.reqbody;

/**
 * Body of the query for the lowest bundle version each project accepts.
 */
public class RNMinVersionReqBody {

    public String appId;
    public String mode;
}
