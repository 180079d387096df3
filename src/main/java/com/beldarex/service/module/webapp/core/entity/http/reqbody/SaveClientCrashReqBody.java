/*
 * Carries a web page load error and turns it into a TrendHybridWebViewError report through
 * getTrendInfo. For local file URLs it strips the webapp directory prefix and takes the first path
 * segment as the project. For other URLs it derives the domain and site from the URL parts.
 * getTrendInfo overwrites url, project, domain and webSite on the object itself.
 */
package com.beldarex.service.module.webapp.core.entity.http.reqbody;

import android.text.TextUtils;

import com.beldarex.BusinessTravelApplication;
import com.beldarex.service.module.webapp.core.utils.pak.H5FileUtils;
import com.qualerel.go.module.trend.hybrid.TrendHybridWebViewError;
import com.qualerel.trend.TrendClient;

import java.io.Serializable;

public class SaveClientCrashReqBody implements Serializable {

    /**
     * 参数名称: 错误类型
     */
    public String errorType;

    /**
     * 参数名称: 项目标识
     */
    public String project;

    /**
     * 参数名称: 错误码
     */
    public String errorCode;

    /**
     * 参数名称: 错误信息
     */
    public String errorDesc;

    /**
     * 参数名称: 失败的资源URL
     */
    public String url;

    /**
     * 参数名称: 域名
     */
    private String domain;

    /**
     * 参数名称:
     * 域名 + 具体地址
     */
    private String webSite;

    /**
     * 获取trend 的上传信息
     *
     * @return TrendHybridWebViewError
     */
    public TrendHybridWebViewError getTrendInfo() {
        // 本地文件：去掉webapp目录前缀，取第一级目录作为项目标识
        if (!TextUtils.isEmpty(url) && url.startsWith("file")) {
            url = url.replace("file://" + H5FileUtils.getWebappDir(BusinessTravelApplication.getInstance()) + "/", "");
            if (!TextUtils.isEmpty(url)) {
                // Takes the first segment, e.g. "hotel", and overwrites any project value already
                // set.
                project = url.split("/")[0];
            }
        } else {
            String currentUrl = url;
            if (!TextUtils.isEmpty(currentUrl)) {
                String[] domainInfo = currentUrl.split("\\?")[0].split("/");
                if (domainInfo.length >= 3) {
                    String front = "";
                    if (domainInfo.length >= 5) {
                        front = domainInfo[3];
                    }
                    domain = domainInfo[0] + "//" + domainInfo[2];
                    webSite = domain + (TextUtils.isEmpty(front) ? "" : "/" + front);
                }
            }
        }

        // Each null or empty field is sent as an empty string.
        return TrendClient.newTrend(TrendHybridWebViewError.class)
                .errorType(TextUtils.isEmpty(errorType) ? "" : errorType)
                .errorCode(TextUtils.isEmpty(errorCode) ? "" : errorCode)
                .errorDesc(TextUtils.isEmpty(errorDesc) ? "" : errorDesc)
                .failUrl(TextUtils.isEmpty(url) ? "" : url)
                .domain(TextUtils.isEmpty(domain) ? "" : domain)
                .website(TextUtils.isEmpty(webSite) ? "" : webSite)
                .project(TextUtils.isEmpty(project) ? "" : project);
    }

}
