/*
 * Checked exception for failures in the key negotiation. Each constructor passes its message
 * and/or cause straight to the matching Exception constructor.
 */
package com.te.framework.rsasupport;

public class RsaSupportException extends Exception
{
    public static final long serialVersionUID = 1L;

    public RsaSupportException()
    {
        super();
    }

    public RsaSupportException(String detailMessage, Throwable throwable)
    {
        super(detailMessage, throwable);
    }

    public RsaSupportException(String detailMessage)
    {
        super(detailMessage);
    }

    public RsaSupportException(Throwable throwable)
    {
        super(throwable);
    }

}
