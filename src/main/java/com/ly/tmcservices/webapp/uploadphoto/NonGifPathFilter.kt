package com.ly.tmcservices.webapp.uploadphoto

import android.text.TextUtils
import top.zibin.luban.CompressionPredicate

/**
 * 包 名: com.ly.tmcservices.webapp.uploadphoto
 */
object NonGifPathFilter : CompressionPredicate {

    /**
     * Determine the conditions for Compression
     *
     * @param path The path of the source image
     * @return the result of judgment, true, compressed, false without compression
     */
    override fun apply(path: String?): Boolean {
        // Null or empty paths and names ending in ".gif", in any letter case, return false, so
        // Luban does not compress them.
        return if (TextUtils.isEmpty(path)) {
            false
        } else !path!!.lowercase().endsWith(".gif")
    }
}
