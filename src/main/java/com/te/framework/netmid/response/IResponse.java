package com.te.framework.netmid.response;

import java.io.Serializable;

/**
 * <p>
 * 返回对象必须要实现的接口
 * </p>
 */
public interface IResponse<T> extends Serializable
{

    /**
     * <p>
     * 获取异常码
     * </p>
     * 
     * @return errorCode 异常码
     */
    String getErrorCode();

    /**
     * <p>
     * 获取异常提示
     * </p>
     * 
     * @return errorMessage 异常提示
     */
    String getErrorMessage();

    /**
     * <p>
     * 返回的数据是否可用
     * </p>
     * 
     * @return 是否可用
     */
    boolean isValid();

    /**
     * <p>
     * 将来源的JSON数据转化为模型类
     * </p>
     * 
     * @param content
     */
    void setContent(T content);

}
