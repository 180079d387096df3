package com.qualerel.android.module.crash.entity.reqbody;

import com.qualerel.android.module.crash.entity.obj.CrashInfo;

import java.util.ArrayList;

/** Body of the gateway service saveclientcrashinfomulti. */
public class CrashCollectionReqBody {

    public ArrayList<CrashInfo> crashInfoList = new ArrayList<>();
}
