/*
 * Applies updates to a single project's bundle directory, writing into the inverse storage root
 * while the current storage root serves as the source. updateFiles first prepares the inverse
 * root, as a copy of the current directory when the download type is "1" and as an empty start
 * otherwise, then runs the base operations there. Bundle entries are redirected to
 * <projectId>.jsbundle, and saveProjectReference replaces the config with a single record of the
 * new project and common versions.
 */
package update.apply;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.cache.io.FileUtils2;
import app.update.support.PathManager;

import rn.update.BundleVerifier;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualerel.rn.update.IUpdateCallBack;
import com.qualerel.rn.update.entity.obj.DownType;
import com.qualerel.rn.update.entity.obj.ReferenceInfo;
import com.qualerel.rn.update.entity.obj.UpgradeObject;
import com.qualerel.rn.update.exception.MD5Exception;
import com.qualerel.rn.update.exception.OperateFileException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import update.patch.PatchUtils;

public class ProjectUpdater extends AbstractUpdater {

    @Override
    public synchronized void saveReference(DownType downType) {
        saveProjectReference(downType);
    }

    /**
     * Overwrites rather than appends, so the config under the inverse root holds only this one
     * record. commonPathFor gets a null project id, so the common path points at the storage root.
     */
    public final synchronized void saveProjectReference(DownType downType) {
        Gson gson = new Gson();
        String projectId = downType.getProjectId();
        Type type = new TypeToken<List<ReferenceInfo>>() {}.getType();
        List<ReferenceInfo> list = new ArrayList<>();
        String storePath = PathManager.getConfigPath(PathManager.getInverseStorageType(projectId));
        ReferenceInfo referenceInfo = new ReferenceInfo();
        referenceInfo.commonVersion = downType.getCommonVersion();
        referenceInfo.commonPath = commonPathFor(downType, null);
        referenceInfo.projectVersion = downType.getProjectVersion();
        referenceInfo.jsMd5 = downType.getJSMD5();
        referenceInfo.packageVersion = downType.getPackageVersion();
        list.add(referenceInfo);
        FileUtils2.writeText(storePath, gson.toJson(list, type));
    }

    @Override
    public String resolveTargetPath(String updatedFilePath, DownType downloadType) {
        String projectId = downloadType.getProjectId();
        if (isJsBundle(updatedFilePath)) {
            updatedFilePath = PathManager.buildPath(PathManager.getInverseStorageType(projectId), new String[]{projectId + ".jsbundle"});
        }
        return updatedFilePath;
    }

    @Override
    public boolean applyOperation(UpgradeObject currentUpgradeObject, DownType downloadType, String unzipFileDir, String updatedFilePath) throws OperateFileException {
        boolean success;
        String nextBundleFile = PathManager.buildPath(PathManager.getInverseStorageType(downloadType.getProjectId()), new String[]{downloadType.getProjectId() + ".jsbundle"});
        String patchFile = PathManager.resolvePath(PathManager.getDownloadType(downloadType.getProjectId()), unzipFileDir, currentUpgradeObject.filePath);
        String patchFileText = FileUtils2.readText(patchFile);
        if (TextUtils.isEmpty(patchFileText)) {
            try {
                String downloadJsBundle = PathManager.buildPath(PathManager.getStorageType(downloadType.getProjectId()), new String[]{downloadType.getProjectId() + ".jsbundle"});
                FileUtils2.copyFile(new File(downloadJsBundle), new File(nextBundleFile));
                success = BundleVerifier.verifyMd5(nextBundleFile, currentUpgradeObject.md5);
            } catch (IOException e) {
                FileUtils2.delete(nextBundleFile);
                // 文件复制失败
                throw new OperateFileException(e.getMessage(), -4);
            } catch (MD5Exception e) {
                FileUtils2.delete(nextBundleFile);
                // 更新后md5不一致
                throw new OperateFileException(e.getMessage(), -2);
            }
        } else {
            Object[] fileInfo = PatchUtils.applyPatchFiles(updatedFilePath, patchFile);
            if (!allTrue((boolean[]) fileInfo[1])) {
                throw new OperateFileException(printList((boolean[]) fileInfo[1]), -2);
            }
            String dstFileText = fileInfo[0].toString();
            FileUtils2.writeText(nextBundleFile, dstFileText);
            try {
                success = BundleVerifier.verifyMd5(nextBundleFile, currentUpgradeObject.md5);
            } catch (IOException e) {
                throw new OperateFileException(e.getMessage(), -4);
            } catch (MD5Exception e) {
                // 更新后md5不一致
                throw new OperateFileException(e.getMessage(), -2);
            }
        }
        return success;
    }

    /**
     * Deletes the destination first so no stale files survive, then copies the whole source
     * directory only if it exists; a missing source leaves the destination absent.
     */
    public final void replaceFileWith(String fromFile, String destFile) throws IOException {
        FileUtils2.delete(destFile);
        File srcDirFile = new File(fromFile);
        if (srcDirFile.exists()) {
            FileUtils2.copyDirectory(srcDirFile, new File(destFile));
        }
    }

    @Override
    public boolean updateFiles(String unzipFileDir, DownType downloadType, IUpdateCallBack callBack, String projectId, List<UpgradeObject> upgradeList) throws OperateFileException {
        DownType storageType = PathManager.getStorageType(projectId);
        String updatedDirPath = PathManager.buildPath(storageType, new String[0]);
        String updateBackDir = PathManager.buildPath(PathManager.getInverseStorageType(projectId), new String[0]);
        boolean success = false;
        boolean bigVersionMigrateSuccess = false;

        try {
            if ("1".equals(downloadType.getType())) {
                replaceFileWith(updatedDirPath, updateBackDir);
            } else {
                FileUtils2.delete(updateBackDir);
            }
            success = super.updateFiles(unzipFileDir, downloadType, callBack, projectId, upgradeList);
            // Marks that directory preparation and the operations finished, so a later IOException
            // is not treated as a copy failure.
            bigVersionMigrateSuccess = true;
            // A run that reports failure discards the inverse root so no half-built directory
            // remains.
            if (!success) {
                FileUtils2.delete(updateBackDir);
            }
        } catch (IOException e) {
            if (bigVersionMigrateSuccess) {
                throw new OperateFileException(e.getMessage(), -4);
            } else {
                // 目录复制失败，清理备份目录
                FileUtils2.delete(updateBackDir);
                throw new OperateFileException(e.getMessage(), -1, -1);
            }
        }

        return success;
    }

    @NonNull
    public String commonPathFor(DownType downloadType, String projectId) {
        final String updatedFilePath;

        if (!TextUtils.isEmpty(projectId)) {
            updatedFilePath = PathManager.buildPath(PathManager.getInverseStorageType(projectId), new String[]{downloadType.getCommonVersion() + ".jsbundle"});
        } else {
            updatedFilePath = PathManager.buildPath(PathManager.getStorageType(projectId), new String[]{downloadType.getCommonVersion() + ".jsbundle"});
        }
        return updatedFilePath;
    }
}
