/*
 * Applies a diff-match-patch patch file to an old text file in memory and returns the patch_apply
 * result, whose element 0 holds the new text and element 1 one success flag per patch. The old
 * file's content is passed as read, and the elapsed time and output length are logged.
 */
package update.patch;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import app.cache.io.FileUtils2;
import app.util2.Logger;

import com.qualerel.rn.update.diff.DiffMatchPatch;
import com.qualerel.rn.update.exception.OperateFileException;

import java.util.LinkedList;
import java.util.List;

public class PatchUtils {
    @NonNull
    public static List<DiffMatchPatch.Patch> parseDiffs(String patchFile) {
        DiffMatchPatch diffMatchPatch = new DiffMatchPatch();
        return diffMatchPatch.patch_fromText(patchFile);
    }

    @NonNull
    public static Object[] applyPatchFiles(String oldFilePath, String difFilePath) throws OperateFileException {
        String difFile = FileUtils2.readText(difFilePath);
        String oldFile = FileUtils2.readText(oldFilePath);
        Object[] fileMsg ;
        // A null read of the patch file fails with code -4 before any parsing.
        if (difFile == null) {
            throw new OperateFileException("文件更新失败", -4);
        }
        List<DiffMatchPatch.Patch> patchs = parseDiffs(difFile);
        DiffMatchPatch dmp = new DiffMatchPatch();
        // Copied into a LinkedList because applyPatchTimed takes that type.
        fileMsg = applyPatchTimed(dmp, oldFile, new LinkedList<>(patchs));
        return fileMsg;
    }

    @NonNull
    public static Object[] applyPatchTimed(DiffMatchPatch dmp, String oldFile, LinkedList<DiffMatchPatch.Patch> patchs) {

        long start = SystemClock.elapsedRealtime();
        Object[] fileMsg = dmp.patch_apply(patchs, oldFile);

        long end = SystemClock.elapsedRealtime();
        String duration = String.format("time %s,file length: %s", "" + (end - start), Integer.valueOf(fileMsg[0].toString().length()));
        Logger.logError("Updater", duration);

        return fileMsg;
    }


}
