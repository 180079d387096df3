/*
 * Holds the proxy server's standard error reply in three public fields (error code, message and
 * error flag) and serves them through the response interface, so an error body can be handled like
 * any other response. The @JSONField names keep the capitalised keys when fastjson serialises the
 * object, which toString does. setContent does nothing because the class carries no payload beyond
 * these fields.
 */
package com.te.framework.netmid.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * <p>
 * 代理服务器标准的错误信息响应
 * </p>
 */
public class BaseResponse implements IResponse<Void>
{

    /**
     * 序列化ID
     */
    public static final long serialVersionUID = 3071623550266909302L;
    /**
     * 错误码
     */
    public String ErrorCode;

    /**
     * 错误信息
     */
    public String ErrorMessage;

    /**
     * 是否是错误
     */
    public boolean IsError;

    @Override
    @JSONField(name = "ErrorCode")
    public String getErrorCode()
    {
        return ErrorCode;
    }

    /**
     * <p>
     * 获取异常提示
     * </p>
     * 
     * @return errorMessage 异常提示
     */
    @Override
    @JSONField(name = "ErrorMessage")
    public String getErrorMessage()
    {
        return ErrorMessage;
    }

    /**
     * <p>
     * 是否是错误
     * </p>
     */
    @JSONField(name = "IsError")
    public boolean isIsError()
    {
        return IsError;
    }

    /**
     * @see com.te.framework.netmid.response.IResponse#isValid()
     */
    @Override
    public boolean isValid()
    {
        // Valid means simply not flagged as an error, so a new instance, whose boolean flag
        // defaults to false, counts as valid.
        return !IsError;
    }

    @Override
    public void setContent(Void content)
    {
    }

    public void setErrorCode(String errorCode)
    {
        ErrorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage)
    {
        ErrorMessage = errorMessage;
    }

    public void setIsError(boolean isError)
    {
        IsError = isError;
    }

    /**
     * <p>
     * 转换为JSON字符串
     * </p>
     */
    @Override
    public String toString()
    {
        return JSON.toJSONString(this);
    }

}
