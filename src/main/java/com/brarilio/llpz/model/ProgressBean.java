/*
 * Response bean with a progress value and a message.
 */
package com.brarilio.llpz.model;

public final class ProgressBean extends BaseBean
{
	private String message;
	private int progress;

	public final int getProgress()
	{
		return progress;
	}

	public final void setMessage(String message)
	{
		this.message = message;
	}

	/**
	 * Error text goes into the inherited description field, not into message.
	 */
	public final void setErrorMessage(String errorMessage)
	{
		setDescription(errorMessage);
	}

	public final void setProgress(int progress)
	{
		this.progress = progress;
	}
}
