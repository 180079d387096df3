/*
 * Applies updates to the shared common bundle, which lives under the storage root and is named
 * after the common version. Bundle entries are redirected to the previous common version's file,
 * Merge entries write the patched or copied result to the new version's file, and saveReference
 * prepends a record of the new version to a JSON list in the storage config, keeping older records
 * behind it.
 */
package update.apply;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.cache.io.FileUtils2;
import app.update.support.PathManager;

import rn.update.BundleVerifier;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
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

public class CommonUpdater extends AbstractUpdater {
    @Override
    public synchronized void saveReference(DownType downType) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<ReferenceInfo>>() {}.getType();
        String storePath = PathManager.getConfigPath(PathManager.getStorageType(null));
        List<ReferenceInfo> list = null;
        try {
            list = gson.fromJson(FileUtils2.readText(storePath), type);
        } catch (JsonSyntaxException e) {
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        ReferenceInfo referenceInfo = new ReferenceInfo();
        referenceInfo.commonVersion = downType.getCommonVersion();
        referenceInfo.commonPath = commonBundlePath(downType);
        referenceInfo.jsMd5 = downType.getJSMD5();
        referenceInfo.packageVersion = downType.getPackageVersion();
        if (list.indexOf(referenceInfo) == -1) {
            list.add(0, referenceInfo);
        }
        FileUtils2.writeText(storePath, gson.toJson(list, type));
    }

    @NonNull
    public String commonBundlePath(DownType downloadType) {
        return PathManager.buildPath(PathManager.getStorageType(null), new String[]{downloadType.getCommonVersion() + ".jsbundle"});
    }

    @Override
    public String resolveTargetPath(String updatedFilePath, DownType downloadType) {
        String oldCommonVersionDir = downloadType.getOldCommonVersion();
        if (updatedFilePath.contains(".jsbundle")) {
            if (TextUtils.isEmpty(oldCommonVersionDir)) {
                return commonBundlePath(downloadType);
            } else {
                updatedFilePath = PathManager.buildPath(PathManager.getStorageType(null), new String[]{oldCommonVersionDir + ".jsbundle"});
            }
        }
        return updatedFilePath;
    }

    @Override
    public boolean applyOperation(UpgradeObject currentUpgradeObject, DownType downloadType, String unzipFileDir, String updatedFilePath) throws OperateFileException {
        boolean success;
        String nextBundleFile = commonBundlePath(downloadType);
        String patchFile = PathManager.resolvePath(PathManager.getDownloadType(null), unzipFileDir, currentUpgradeObject.filePath);
        String patchFileText = FileUtils2.readText(patchFile);
        // 差量patch为空，直接复制文件
        if (TextUtils.isEmpty(patchFileText)) {
            try {
                FileUtils2.copyFile(new File(updatedFilePath), new File(nextBundleFile));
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
                FileUtils2.delete(nextBundleFile);
                throw new OperateFileException(printList((boolean[]) fileInfo[1]), -2);
            }
            String dstFileText = fileInfo[0].toString();
            FileUtils2.writeText(nextBundleFile, dstFileText);
            try {
                success = BundleVerifier.verifyMd5(nextBundleFile, currentUpgradeObject.md5);
            } catch (IOException e) {
                FileUtils2.delete(nextBundleFile);
                throw new OperateFileException(e.getMessage(), -4);
            } catch (MD5Exception e) {
                FileUtils2.delete(nextBundleFile);
                // 更新后md5不一致
                throw new OperateFileException(e.getMessage(), -2);
            }
        }
        return success;
    }
}
