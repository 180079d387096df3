/*
 * Wraps an already parsed JSON object as a response and reads the error code, message and error
 * flag from its keys each time they are asked for, instead of copying them into fields. setContent
 * must run before any getter or toString, because every one of them dereferences content.
 */
package com.te.framework.netmid.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 以JSON对象保存内容的响应结果
 */
public class JSONObjectResponse implements IResponse<JSONObject>
{

    public static final long serialVersionUID = 1L;

    public JSONObject content;

    /**
     * @see com.te.framework.netmid.response.IResponse#getErrorCode()
     */
    @Override
    public String getErrorCode()
    {
        return content.getString("ErrorCode");
    }

    /**
     * @see com.te.framework.netmid.response.IResponse#getErrorMessage()
     */
    @Override
    public String getErrorMessage()
    {
        return content.getString("ErrorMessage");
    }

    /**
     * @see com.te.framework.netmid.response.IResponse#isValid()
     */
    @Override
    public boolean isValid()
    {
        // Only an explicit true marks the response invalid: a missing or null IsError fails the
        // equals check and counts as valid.
        return !Boolean.TRUE.equals(content.getBoolean("IsError"));
    }

    /**
     * @param content
     * @see com.te.framework.netmid.response.IResponse#setContent(java.lang.Object)
     */
    @Override
    public void setContent(JSONObject content)
    {
        this.content = content;
    }

    @Override
    public String toString()
    {

        return JSON.toJSONString(content);
    }

}
