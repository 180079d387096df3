package com.qualerel.rn.update.entity.obj;

/**
 * One project's lowest accepted bundle version.
 */
public class VersionObject {

    public String RNPCProjectID;
    public String RNPFID;
}
