/*
 * Holds shared constants: integer data-level tiers describing how much data a metric produces, and
 * string keys for share channels. No logic lives here; callers read these values directly.
 */
package com.qualerel.android.module.trace.utils;

/**
 * 常量定义
 */
public class MonitorConstant
{
	/** 数据等级 */
	public static class DataLevel
	{
		/**
		 * 一般数据：每天上传个几次如在某个界面的停留时间
		 */
		public static final int LEVEL_1 = 1;

		/**
		 * 不会对app造成大量的消耗,但是有可能在未来系统中产生大量的数据如list table view的滚动帧率
		 */
		public static final int LEVEL_2 = 2;
		/**
		 * LEVEL_3 and LEVEL_4 continue the same numbering but carry no stated meaning.
		 */
		public static final int LEVEL_3 = 3;
		public static final int LEVEL_4 = 4;

	}


	/**
	 * 分享渠道
	 */
	public static class Share
	{

		/**
		 * WeChat Timeline
		 */
		public static final String SHARE_PYQ = "wexintimeline";

		/**
		 * WeChat
		 */
		public static final String SHARE_WX = "wexinsession";

		/**
		 * WeChat Collect
		 */
		public static final String SHARE_WXSC = "wexinfav";

		/**
		 * 微博
		 */
		public static final String SHARE_WB = "weibo";

		/**
		 * 腾讯QQ
		 */
		public static final String SHARE_QQ = "qq";

		/**
		 * 腾讯空间
		 */
		public static final String SHARE_QZOOM = "qzone     ";

		/**
		 * 短信
		 */
		public static final String SHARE_MSG = "message";

	}
}
