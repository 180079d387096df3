package com.beldarex.service.module.sp;

/**
 * @类描述 首页用到的sp的key保存的key
 *
 */
public class HomePageSharedPreferencesKeys {
    /**
     * 是否需要升级
     */
    public static final String IS_NEED_UPGRADE = "isNeedUpgrade";

    /**
     * 上次升级提示的时间戳
     */
    public static final String UPGRADE_LATEST_TIME = "upgrade_latest_time";

    /**
     * 升级下载地址
     */
    public static final String UPGRADE_URL = "upgrade_url";

    /**
     * 服务器返回的升级版本号
     */
    public static final String UPGRADE_VERSION = "upgrade_version";
}
