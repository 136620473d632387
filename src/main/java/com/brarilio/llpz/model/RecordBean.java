/*
 * Response bean for one record: a text label, an integer amount and an integer score, plus the
 * status fields inherited from BaseBean.
 */
package com.brarilio.llpz.model;

public final class RecordBean extends BaseBean
{
	private String label;
	private int amount;
	private int score;

	public final String getLabel()
	{
		return label;
	}

	public final void setLabel(String label)
	{
		this.label = label;
	}

	public final void setAmount(int amount)
	{
		this.amount = amount;
	}

	public final void setScore(int score)
	{
		this.score = score;
	}

	public final int getAmount()
	{
		return amount;
	}

	public final int getScore()
	{
		return this.score;
	}
}
