/*
 * Applies a stored text patch to a file's contents. Both files are read as strings, the patch text
 * is parsed into DiffMatchPatch patches, and those patches are applied to the file text in one
 * timed step. The result array is returned as is: index 0 holds the patched text, and index 1
 * holds a boolean array with one flag per patch, which callers check before they save anything.
 */
package com.qualerel.rn.update.diff;

import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.qualerel.cache.io.FileUtils;
import com.qualerel.rn.update.exception.OperateFileException;
import com.qualerel.utils.LogCat;

import java.util.LinkedList;
import java.util.List;

public class DiffUtils {
	@NonNull
	private static List<DiffMatchPatch.Patch> makePatch(String patchText){
		DiffMatchPatch dmp = new DiffMatchPatch();
		return dmp.patch_fromText(patchText);
	}

    @NonNull
    public static Object[] apply(String filePath, String patchPath) throws OperateFileException {
        String patchText = FileUtils.readString(patchPath);
        String text = FileUtils.readString(filePath);
        // Only the patch text is checked for null here; the target text is passed on unchecked.
        if(patchText ==null){
            throw new OperateFileException("文件更新失败",-4);
        }
        List<DiffMatchPatch.Patch> patchesToApply = DiffUtils.makePatch(patchText);

        DiffMatchPatch dmp = new DiffMatchPatch();
        return apply(dmp,text,new LinkedList<DiffMatchPatch.Patch>(patchesToApply));
    }

    @NonNull
    private static Object[] apply(DiffMatchPatch dmp, String text, LinkedList<DiffMatchPatch.Patch> patchesToApply) {
        long startTime = SystemClock.elapsedRealtime();
        Object[] result = dmp.patch_apply(patchesToApply, text);
        long endTime = SystemClock.elapsedRealtime();
        // result[0] is the patched output, so the logged length is that of the new text, not the
        // input.
        LogCat.i("Updater",String.format("time %s,file length: %s",(endTime-startTime)+"",result[0].toString().length()));
        return result;
    }
}
