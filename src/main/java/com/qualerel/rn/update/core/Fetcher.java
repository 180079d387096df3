/*
 * Builds the update-query requests for one business project or for the common package, then turns
 * a server reply into download items. Both requesters send the app id, the locally stored version
 * for that package and a mode flag. addResultItems picks downCommon or downProject to build the
 * DownType that says where and what to download. Its FetchResultItem list is the kind of list
 * RNUpdate.onFetchSuccess queues for download.
 */
package com.qualerel.rn.update.core;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.rn.update.RNConfig;
import com.qualerel.rn.update.entity.obj.DownType;
import com.qualerel.rn.update.entity.obj.FetchResultItem;
import com.qualerel.rn.update.entity.obj.ReferenceInfo;
import com.qualerel.rn.update.entity.reqbody.RNUpdateQueryReqBody;
import com.qualerel.rn.update.entity.resBody.RNUpdateQueryResBody;
import com.qualerel.rn.update.entity.services.RNService;
import com.qualerel.rn.update.utils.RNConfigUtils;
import com.qualerel.rn.update.utils.RNPathUtils;

import java.util.ArrayList;
import java.util.List;

public class Fetcher {

    private RNUpdate mUpdate;

    public Fetcher(RNUpdate update) {
        this.mUpdate = update;
    }


    /**
     * 创建项目请求器
     *
     * @param service
     * @param projectId
     * @param showDebug true：联系服务器方便调试build或debug的版本；false：只联系release
     * @return
     */
    public static Requester createRequester(RNService service, String projectId, boolean showDebug) {
        RNUpdateQueryReqBody body = new RNUpdateQueryReqBody();
        body.appId = RNConfig.getInstance().getAppId();
        body.projectId = projectId;
        // The stored project version is sent only when reference info for this project exists;
        // otherwise projectVersion is left unset.
        ReferenceInfo referenceInfo = RNConfigUtils.readProjectObject(projectId);
        if (referenceInfo != null) {
            body.projectVersion = referenceInfo.projectVersion;
        }
        // Mode "0" is sent whenever showDebug is true or the release flag is off; "1" is sent only
        // when showDebug is false and the release flag is on.
        if (showDebug) {
            body.mode = "0";
        } else {
            body.mode = RNConfig.getInstance().isReleaseFlag() ? "1" : "0";
        }

        return RequesterFactory.create(service, body, RNUpdateQueryResBody.class);
    }

    public static Requester createCommonRequester(RNService service, boolean showDebug) {
        RNUpdateQueryReqBody body = new RNUpdateQueryReqBody();
        body.appId = RNConfig.getInstance().getAppId();
        // Reads the reference info with a null id and sends its commonVersion; no projectId is set
        // on this body.
        ReferenceInfo referenceInfo = RNConfigUtils.readProjectObject(null);
        if (referenceInfo != null) {
            body.commonVersion = referenceInfo.commonVersion;
        }
        if (showDebug) {
            body.mode = "0";
        } else {
            body.mode = RNConfig.getInstance().isReleaseFlag() ? "1" : "0";
        }

        return RequesterFactory.create(service, body, RNUpdateQueryResBody.class);
    }

    @NonNull
    public List<FetchResultItem> addResultItems(RNUpdateQueryResBody resBody,
                                                RNUpdateQueryReqBody reqBody,
                                                boolean isCommon) {
        List<FetchResultItem> items = new ArrayList<>();
        // A reply without a URL means nothing to download and gives an empty list; otherwise the
        // list holds exactly one item, so it never has more than one entry.
        if (!TextUtils.isEmpty(resBody.url)) {
            DownType downType = null;
            if (isCommon) {
                downType = Fetcher.this.downCommon(resBody, reqBody);
            } else {
                downType = Fetcher.this.downProject(resBody, reqBody);
            }
            FetchResultItem item = new FetchResultItem(resBody.url, downType, reqBody.projectId);
            items.add(item);
        }
        return items;
    }

    /**
     * 基础包的更新
     *
     * @param resBody
     * @param reqBody
     * @return
     */
    public DownType downCommon(RNUpdateQueryResBody resBody, RNUpdateQueryReqBody reqBody) {
        // Created with a null id rather than a project id, the same call downProject makes with
        // the request's project id.
        DownType downType = RNPathUtils.createDownload(null);
        downType.setCommonVersion(resBody.commonVersion);
        // Only when the reply's type is "1" is the common version the client sent kept as the old
        // version beside the new one; for any other type it stays unset.
        if ("1".equals(resBody.type)) {
            downType.setOldCommonVersion(reqBody.commonVersion);
        }
        downType.setType(resBody.type);
        downType.setMD5(resBody.md5);
        return downType;
    }

    /**
     * 业务包的更新
     *
     * @param resBody
     * @param reqBody
     * @return
     */
    public DownType downProject(RNUpdateQueryResBody resBody,
                                RNUpdateQueryReqBody reqBody) {
        // Unlike downCommon, this records both versions from the reply and never sets an old
        // version.
        DownType downType = RNPathUtils.createDownload(reqBody.projectId);
        downType.setCommonVersion(resBody.commonVersion);
        downType.setProjectVersion(resBody.projectVersion);
        downType.setMD5(resBody.md5);
        downType.setType(resBody.type);
        return downType;

    }
}
