/*
 * Key names for values the update module keeps in shared preferences.
 */
package com.qualerel.rn.update.sp;

public class RNSharedPrefsKeys {
	/**
	 * react 配置文件的json key
	 */
	public static final String PRE_CONFIG = " pre_config";

	/**
	 *web可以打开的调试host
	 */
	public static final String DEBUG_HTTP_HOST = "debug_http_host";

	/**
	 * 存储了projectId 对应的实际路径
	 */
	public static final String PATH_MAP = "path_map";
}
