/*
 * Keeps one process-wide tag path in public static strings and joins the prefix, the deepest
 * non-empty level and the suffix into a single pipe-separated, URL-decoded string that getTag
 * returns.
 */
package com.qualerel.track;

import android.text.TextUtils;

import java.net.URLDecoder;

public class TraceTag {
	public enum ETagLevel {
		_level0(0),
		_level1(1),
		_level2(2),
		_level3(3),
		_level4(4),
		_level10(10),
		;
		public int level;

		ETagLevel(int level) {
			setLevel(level);
		}

		public int getLevel() {
			return level;
		}

		public void setLevel(int level) {
			this.level = level;
		}

	}

	/**
	 * Callers set these directly. Null and empty both count as unset in the joins below.
	 */
	public static String tagPrefix    = "";
	public static String tagLevel1    = "";
	public static String tagLevel2    = "";
	public static String tagLevel3    = "";
	public static String tagLevel4    = "";
	public static String tagLevel5    = "";
	public static String tagLevel6    = "";
	public static String tagSuffix    = "";

	/**
	 * Scans from level 6 down to level 1 and returns the first non-empty value, so lower levels
	 * are ignored while a higher one is set. Returns null when all six are empty.
	 */
	public static String getDeepestTag() {
		if (!TextUtils.isEmpty(tagLevel6)) return tagLevel6;

		if (!TextUtils.isEmpty(tagLevel5)) return tagLevel5;

		if (!TextUtils.isEmpty(tagLevel4)) return tagLevel4;

		if (!TextUtils.isEmpty(tagLevel3)) return tagLevel3;

		if (!TextUtils.isEmpty(tagLevel2)) return tagLevel2;

		if (!TextUtils.isEmpty(tagLevel1)) return tagLevel1;

		return null;
	}
	public static String buildTagPath() {
		String deepestTag = getDeepestTag();

		String result ="";
		if (TextUtils.isEmpty(deepestTag)) {
			if (!TextUtils.isEmpty(tagPrefix)) result = tagPrefix + "|";
		} else {
			// Examples: prefix "a", deepest "c" and suffix "s" give "a|c|s"; only suffix "s" gives
			// "||s"; only prefix "a" gives "a||"; all empty gives "".
			result=tagPrefix + "|" + deepestTag;
		}

		if (!TextUtils.isEmpty(tagSuffix)) {
			if (TextUtils.isEmpty(result)) {
				result="||" + tagSuffix;
			} else {
				result=result + "|" + tagSuffix;
			}
		} else {
			if (!TextUtils.isEmpty(result)) result=result + "|";
		}

		if (!TextUtils.isEmpty(result)) {
			try {
				// URLDecoder also turns "+" into a space, so "a+b" in any part comes out as "a b".
				result= URLDecoder.decode(result);
			} catch (IllegalArgumentException e) {
				// A malformed escape leaves the joined path as it is.
			}
		}

		return result;
	}



	/** The current tag path, as events carry it. */
	public static String getTag() {
		return buildTagPath();
	}
}
