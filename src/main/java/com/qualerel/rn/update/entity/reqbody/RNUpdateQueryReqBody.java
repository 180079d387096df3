package com.qualerel.rn.update.entity.reqbody;

/**
 * Body of the update queries (rnupdateprojectquery, rnupdatecommonquery).
 */
public class RNUpdateQueryReqBody {

    public String appId;
    public String projectId;
    public String projectVersion;
    public String commonVersion;
    /** "0": released packages, "1": packages under test */
    public String mode;
}
