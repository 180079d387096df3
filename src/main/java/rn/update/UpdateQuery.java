/*
 * Builds update query requests for the common bundle and for single projects, and turns a query
 * response into download items. Both query builders take appId from the config, read the installed
 * version from the stored reference (the common one when the project id is null), and set mode "0"
 * in full mode or when debug is off, and "1" otherwise. buildFetchResults yields at most one item,
 * carrying a DownType with the versions, MD5 and type from the response.
 */
package rn.update;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerel.rn.update.entity.obj.DownType;
import com.qualerel.rn.update.entity.obj.FetchResultItem;
import com.qualerel.rn.update.entity.obj.ReferenceInfo;
import com.qualerel.rn.update.entity.reqbody.RNUpdateQueryReqBody;
import com.qualerel.rn.update.entity.resBody.RNUpdateQueryResBody;

import request.core.Request2;
import request.core.Requests;
import net.rentarex.post.PostService;
import app.rn.update.RnUpdateConfig;
import app.update.support.PathManager;
import app.update.support.ReferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class UpdateQuery {

    /**
     * projectVersion is left unset when no reference is stored for the project.
     */
    public static Request2 queryProjectUpdate(PostService client, String projectId, boolean fullMode) {
        RNUpdateQueryReqBody body = new RNUpdateQueryReqBody();
        body.appId = RnUpdateConfig.getInstance().getBundleName();
        body.projectId = projectId;
        ReferenceInfo reference = ReferenceUtil.getFirstReference(projectId);
        if (reference != null) {
            body.projectVersion = reference.projectVersion;
        }
        // For example, fullMode true sends "0" even when debug is enabled.
        if (fullMode) {
            body.mode = "0";
        } else {
            body.mode = RnUpdateConfig.getInstance().isDebugEnabled() ? "1" : "0";
        }

        Request2 request = Requests.create(client,
                body, RNUpdateQueryResBody.class);

        return request;
    }

    /**
     * Copies the response's versions, MD5, type and package version onto the project's download
     * type.
     */
    public DownType buildProjectType(RNUpdateQueryResBody res, RNUpdateQueryReqBody body) {

        DownType downType = PathManager.getDownloadType(body.projectId);
        downType.setCommonVersion(res.commonVersion);
        downType.setProjectVersion(res.projectVersion);
        downType.setMD5(res.md5);
        downType.setType(res.type);
        downType.setPackageVersion(res.packageVersion);
        return downType;
    }


    public static Request2 queryCommonUpdate(PostService client, boolean fullMode) {
        RNUpdateQueryReqBody body = new RNUpdateQueryReqBody();
        body.appId = RnUpdateConfig.getInstance().getBundleName();
        ReferenceInfo reference = ReferenceUtil.getFirstReference(null);
        if (reference != null) {
            body.commonVersion = reference.commonVersion;
        }
        if (fullMode) {
            body.mode = "0";
        } else {
            body.mode = RnUpdateConfig.getInstance().isDebugEnabled() ? "1" : "0";
        }

        Request2 request = Requests.create(client,
                body, RNUpdateQueryResBody.class);

        return request;
    }

    /**
     * Never returns null: the list is empty when the response has no url, and otherwise holds one
     * item carrying body.projectId, which is null for common queries.
     */
    @NonNull
    public List<FetchResultItem> buildFetchResults(RNUpdateQueryResBody res,
                                                   RNUpdateQueryReqBody body, boolean isCommon) {

        List<FetchResultItem> results = new ArrayList<>();


        if (!TextUtils.isEmpty(res.url)) {
            DownType downType = null;
            if (isCommon) {
                downType = buildCommonType(res, body);
                results.add(new FetchResultItem(res.url, downType, body.projectId));
            } else {
                downType = buildProjectType(res, body);
                results.add(new FetchResultItem(res.url, downType, body.projectId));
            }


        }
        return results;
    }

    public DownType buildCommonType(RNUpdateQueryResBody res, RNUpdateQueryReqBody body) {
        DownType downType = PathManager.getDownloadType(null);
        downType.setCommonVersion(res.commonVersion);
        // Only when the response type is "1" is the request's common version recorded as the old
        // common version.
        if ("1".equals(res.type)) {
            downType.setOldCommonVersion(body.commonVersion);
        }
        downType.setType(res.type);
        downType.setMD5(res.md5);
        downType.setPackageVersion(res.packageVersion);
        return downType;
    }

}
