package com.te.framework.netmid.response;

/**
 * @ClassName StringResponse
 * @Description 字符串返回解析器
 */
public final class StringResponse implements IResponse<String>
{
    /**
     * 序列化ID
     */
    public static final long serialVersionUID = 5658881489697986864L;

    /**
     * <p>
     * 返回的结果
     * </p>
     */
    public String respContent;

    /**
     * @Title getContent
     * @Description 返回原生报文的数据访问操作
     * @return String 返回报文
     */
    public String getContent()
    {
        return respContent;
    }

    /**
     * @Title toString
     * @Description 转换为字符串
     * @return 返回报文
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return this.respContent;
    }

    /**
     * @param content <p>
     *            返回的结果
     *            </p>
     * @see com.te.framework.netmid.response.IResponse#setContent(java.lang.Object)
     */
    @Override
    public void setContent(String content)
    {
        this.respContent = content;
    }

    /**
     * 获取ErrorCode
     * 
     * @return errorCode 异常码
     * @see com.te.framework.netmid.response.IResponse#getErrorCode()
     */
    @Override
    public String getErrorCode()
    {
        return null;
    }

    /**
     * 获取ErrorMessage
     * 
     * @return errorMessage 异常提示
     * @see com.te.framework.netmid.response.IResponse#getErrorMessage()
     */
    @Override
    public String getErrorMessage()
    {
        return null;
    }

    /*
     * @see com.te.framework.netmid.response.IResponse#isValid()
     */
    @Override
    public boolean isValid()
    {
        return true;
    }
}
