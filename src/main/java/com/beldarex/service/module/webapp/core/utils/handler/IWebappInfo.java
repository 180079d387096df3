/*
 * Describes one webapp instance by index, URL and mark, plus activation and destroy state; the
 * index offsets request codes in WebappCallbackHandler.
 */
package com.beldarex.service.module.webapp.core.utils.handler;

/**
 * 描述webapp bundle及状态基本情况的接口。
 *
 */
public interface IWebappInfo {
    public void setIndex(int index);

    public void setUrl(String url);

    public void setMark(String mark);

    public int getIndex();

    public String getUrl();

    public String getMark();

    public boolean isActivation();

    public boolean isDestroy();
}
