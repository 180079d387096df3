/*
 * Contract for the share actions a web page can trigger: clearing stored share data, sharing from
 * a URL, and sharing built from calls made by the page.
 */
package com.beldarex.service.module.webapp.core.plugin.share;

import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;

public interface IWebViewShare {

    /**
     * 清除所有分享信息
     */
    void clearShareEntity();

    void shareWxFromUrl();

    /**
     * 微信分享
     */
    void share_weixin_msg(H5CallContent h5CallContent);

    /**
     * 分享
     */
    void shareInfoFromH5(H5CallContent h5CallContent);

    /**
     * show 所有的分享平台图标
     */
    void shareAllDefault();

}
