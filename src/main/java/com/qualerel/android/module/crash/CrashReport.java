/*
 * Uploads the crash records that CrashStorage has saved, then removes them. report() lists the
 * stored files, loads each one into a CrashInfo and deletes any that cannot be read. It sends all
 * loaded records in one request on a background task wrapper, and the success callback deletes
 * every listed file. The instance is created once through getInstance and keeps the application
 * context of the first caller.
 */
package com.qualerel.android.module.crash;

import android.content.Context;

import com.qualerel.android.module.crash.entity.obj.CrashInfo;
import com.qualerel.android.module.crash.entity.reqbody.CrashCollectionReqBody;
import com.qualerel.android.module.crash.entity.webservice.CrashCollectionParameter;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.IService;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.TaskWrapper;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.WrapperFactory;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.LogCat;

import java.util.ArrayList;

/**
 * 异常信息上报
 */
public class CrashReport {

    private static CrashReport sCrashReport;

    public static CrashReport getInstance(Context context) {

        if (sCrashReport == null) {
            sCrashReport = new CrashReport(context);
        }

        return sCrashReport;
    }

    private Context mContext;
    private CrashStorage mCrashStorage;
    private TaskWrapper mWrapper;
    private IService mService;

    private CrashReport(Context context) {

        mContext = context.getApplicationContext();
        mCrashStorage = new CrashStorage(mContext);
        mWrapper = WrapperFactory.createBackground();
        // Built once and reused for every report call.
        mService = new WebService(CrashCollectionParameter.SAVE_CLIENT_CRASH_INFO_MULTI);

    }

    /**
     * 异常信息上传
     */
    public void report() {

        if (mContext == null) {
            return;
        }

        // 存储的文件
        final String[] names = mCrashStorage.names();

        if (names == null) {
            return;
        }

        int nameSize = names.length;
        ArrayList<CrashInfo> infoList = new ArrayList<CrashInfo>();

        // Times only the file reading; the result is logged in milliseconds.
        long startTime = System.currentTimeMillis();

        for (int i = 0; i < nameSize; i++) {

            String name = names[i];
            CrashInfo info = mCrashStorage.checkout(name);

            if (info != null) {
                infoList.add(info);
            } else {
                // 无法读取的文件直接删除
                mCrashStorage.delete(name);
            }

        }

        long spendTime = System.currentTimeMillis() - startTime;
        LogCat.printf("CRASH", "spend : %s", spendTime);

        // No request is made when there are no files or none could be read.
        if (infoList.isEmpty()) {
            return;
        }

        CrashCollectionReqBody requestBody = new CrashCollectionReqBody();
        requestBody.crashInfoList = infoList;
        Requester requester = RequesterFactory.create(mService, requestBody);

        // The files are deleted once the upload succeeds; after a failure they stay for the next report.
        mWrapper.sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                // 上传成功后删除文件
                for (String name : names) {
                    mCrashStorage.delete(name);
                }
            }
        });

    }

}
