/*
 * Checked exception built from an ApiException, keeping its message, error code and detail text.
 */
package com.brarilio.llpz.error;

public final class ServerException extends Exception {
	private int errorCode;
	private String responseBody;

	public ServerException(com.brarilio.llpz.model.ApiException error) {
		super(error.getMessage());
		errorCode = error.getErrorCode();
		responseBody = error.getDetail();
	}

	/**
	 * Three lines: errorCode, errorMessage, then orgResponse holding the raw detail.
	 */
	public final String toString() {
		StringBuilder stringbuilder = new StringBuilder();
		stringbuilder.append("errorCode:").append(errorCode).append("\n");
		stringbuilder.append("errorMessage:").append(getMessage()).append("\n");
		stringbuilder.append("orgResponse:").append(responseBody);
		return stringbuilder.toString();
	}
}
