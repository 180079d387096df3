/*
 * Describes one package to handle: its type, common and project versions, checksums, project id,
 * directory name and resolved path. clone copies every field except mPath, so a copy must call
 * unDeletableType again to have a path. unDeletableType builds that path under the internal cache
 * directory, using the common branch when mProjectId is empty and a per-project branch otherwise.
 */
package com.qualerel.rn.update.entity.obj;

import android.text.TextUtils;

import app.rn.update.RnUpdateConfig;
import app.update.support.PathManager;

import com.qualerel.cache.Cache;
import com.qualerel.cache.CacheHandler;

public class DownType implements Cloneable {

    public String mType;
    public String mCommonVersion;//通用包版本号 -- 公用版本标识
    public String mProjectVersion;//应用包版本号 -- 项目内独有标识

    public String mOldCommonVersion;//之前通用包版本号

    public String mMD5;//独有md5
    public String mJSMD5;//通用包md5 ,也用于js文件md5

    public String mProjectId;//项目id
    public String mDir;//操作文件名称
    /**
     * There is no accessor for this field, but clone still carries it over.
     */
    public String mReferenceProjectId;
    public String mPath;//路径
    public String mPackageVersion;//app 版本


    /**
     * The project id is empty, so unDeletableType resolves this descriptor to the common branch.
     */
    public DownType(String dir) {
        this(dir, "");
    }

    public DownType(String dir, String projectId) {
        mProjectId = projectId;
        mDir = dir;
    }


    public String getCommonVersion() {
        return mCommonVersion;
    }

    public String getJSMD5() {
        return mJSMD5;
    }

    public String getMD5() {
        return mMD5;
    }

    public String getOldCommonVersion() {
        return mOldCommonVersion;
    }

    public String getPackageVersion() {
        return mPackageVersion;
    }

    public String getPath() {
        return mPath;
    }

    public String getProjectId() {
        return mProjectId;
    }

    public String getProjectVersion() {
        return mProjectVersion;
    }

    public String getType() {
        return mType;
    }

    public void setCommonVersion(String commonVersion) {
        mCommonVersion = commonVersion;
    }

    public void setJSMD5(String JSMD5) {
        mJSMD5 = JSMD5;
    }

    public void setMD5(String MD5) {
        mMD5 = MD5;
    }

    public void setOldCommonVersion(String oldCommonVersion) {
        mOldCommonVersion = oldCommonVersion;
    }

    public void setPackageVersion(String packageVersion) {
        mPackageVersion = packageVersion;
    }

    public void setProjectVersion(String projectVersion) {
        mProjectVersion = projectVersion;
    }

    public void setType(String type) {
        mType = type;
    }

    /**
     * A new object is built through the constructor rather than with super.clone, which is why
     * mPath is left unset.
     */
    @Override
    public DownType clone() {
        DownType entry = new DownType(mDir, mProjectId);

        entry.mCommonVersion = mCommonVersion;
        entry.mProjectVersion = mProjectVersion;
        entry.mOldCommonVersion = mOldCommonVersion;
        entry.mMD5 = mMD5;
        entry.mJSMD5 = mJSMD5;
        entry.mType = mType;
        entry.mReferenceProjectId = mReferenceProjectId;
        entry.mPackageVersion = mPackageVersion;

        return entry;
    }

    /**
     * 不可删除的文件位置拼写。
     *
     * @return 当前对象
     */
    public DownType unDeletableType() {
        Cache cache = Cache.getInstance(RnUpdateConfig.getInstance().getContext());
        CacheHandler createDefaultHandle = cache.createDefaultHandler();
        // The handler is switched to internal storage before its file path is read, so the path
        // lies in app-internal space.
        createDefaultHandle.useInternal();
        // With an empty project id and mDir "x", the segments are rn, common, x; with project id
        // "p1" they are rn, project, p1, x. In both cases the joined segments are appended
        // directly to the handler's file path.
        if (TextUtils.isEmpty(mProjectId)) {
            mPath = String.format("%s%s", createDefaultHandle.getFilePath(), PathManager.joinSegments(
                    new String[]{"rn", "common", mDir}));
        } else {
            mPath = String.format("%s%s", createDefaultHandle.getFilePath(), PathManager.joinSegments(
                    new String[]{"rn", "project", mProjectId, mDir}));
        }
        // Returning this allows a chained call such as new
        // DownType(dir).unDeletableType().getPath().
        return this;
    }

}
