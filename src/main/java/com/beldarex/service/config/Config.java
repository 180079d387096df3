package com.beldarex.service.config;

/**
 * 配置文件
 */
public class Config {

    /** api接口版本号 */
    public static String apiVersion = "2.3.1";

    /** 接口域名 */
    public static String domain = System.getProperty("server.host", "https://travelapi.example/");

}
