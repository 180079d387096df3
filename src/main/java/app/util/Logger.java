/*
 * Writes debug text under a Tripnest tag, split into chunks, only while enabled is true. enabled
 * is copied from DebugConfig when this class loads, so changing DebugConfig later has no effect
 * here.
 */
package app.util;

import android.text.TextUtils;

import app.config.DebugConfig;

public class Logger {
	/**
	 * 是否打开调试
	 */
	public static boolean enabled = DebugConfig.enabled;
	/**
	 * 分段长度
	 */
	public static int chunkSize = 2000;

	/**
	 * 处理带有自定义 Tag 的字符串
	 *
	 * @param tag
	 *            tag
	 * @param content
	 *            内容
	 */
	public static void logTagged(String tag, String content) {
		if (enabled) {
			String tagContent = "Tripnest " + tag;
			logChunked(tagContent, content);
		}
	}

	/**
	 * 处理内容
	 *
	 * @param content
	 *            内容
	 */
	public static void log(String content) {
		if (enabled) {
			logChunked("Tripnest", content);
		}
	}

	/**
	 * Null or empty content returns at once. Example: 4500 characters split into 0 to 2000, 2000
	 * to 4000 and 4000 to 4500; after 100 chunks, 200000 characters, the rest is not reached.
	 */
	public static void logChunked(String tag, String content) {
		if (TextUtils.isEmpty(content)) {
			return;
		}
		int contentLen = content.length();

		int maxOut = chunkSize;
		int startPot = 0;

		// 按 chunkSize 分段截取内容，最多 100 段
		for (int i = 0; i < 100; i++) {
			if (contentLen <= maxOut) {
				content.substring(startPot, contentLen);
				return;
			} else {
				content.substring(startPot, maxOut);
				startPot = maxOut;
				maxOut += chunkSize;
			}
		}

	}
}
