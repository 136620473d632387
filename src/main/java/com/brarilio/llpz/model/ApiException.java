/*
 * A runtime exception that carries an integer error code and an optional detail string. The
 * one-message constructor sets code 10000 and no detail. The no-argument constructor leaves the
 * code 0 and the messages null.
 */
package com.brarilio.llpz.model;

public class ApiException extends RuntimeException
{
	private int errorCode;
	private String detail;

	public ApiException(String detailMessage)
	{
		super(detailMessage);
		this.errorCode = 10000;
	}

	public ApiException(int code, String message, String detailMessage)
	{
		super(message);
		this.errorCode = code;
		this.detail = detailMessage;
	}

	public ApiException() {}

	public final String getDetail()
	{
		return this.detail;
	}

	public final int getErrorCode()
	{
		return this.errorCode;
	}
}
