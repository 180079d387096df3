/*
 * Checked exception that carries an integer error code along with the usual message and cause.
 * Every constructor assigns the code, so the field's initial -1 is always overwritten, and the
 * setter can change it later.
 */
package com.te.framework.net.error;

public class NetFrameworkError extends Exception
{
	/**
	 * An explicit serial version means Java serialization uses this value instead of computing one
	 * from the class shape.
	 */
	public static final long serialVersionUID = 2218726033415300965L;
	/**
	 * 错误码
	 */
	public int errorCode = -1;

	public NetFrameworkError(int errorCode)
	{
		this.errorCode = errorCode;
	}

	public int getErrorCode()
	{
		return errorCode;
	}

	public void setErrorCode(int errorCode)
	{
		this.errorCode = errorCode;
	}

	public NetFrameworkError(String detailMessage, int errorCode) {
		super(detailMessage);
		this.errorCode = errorCode;
	}

	public NetFrameworkError(String detailMessage, Throwable throwable, int errorCode) {
		super(detailMessage, throwable);
		this.errorCode = errorCode;
	}

	public NetFrameworkError(Throwable throwable, int errorCode) {
		super(throwable);
		this.errorCode = errorCode;
	}
}
