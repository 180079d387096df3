/*
 * Reports true only when the cached approval response's controlNeeded is 2 or 3; a null cached
 * field throws.
 */
package com.beldarex.mixapp.utils;

import com.beldarex.mixapp.cache.MemoryCache;

public class ApprovalSheetUtils {
    public static boolean isShowForceControl() {
        return (MemoryCache.INSTANCE.mGetApprovalResBody.controlNeeded.equals("2") || MemoryCache.INSTANCE.mGetApprovalResBody.controlNeeded.equals("3"));
    }
}
