/*
 * Response bean that wraps a list of records.
 */
package com.brarilio.llpz.model;

import java.util.List;

public final class RecordListBean extends BaseBean
{
	private List<RecordBean> records;

	public final List<RecordBean> getRecords()
	{
		return records;
	}

	/**
	 * The count score is stored in the inherited level field, so getLevel returns it.
	 */
	public final void setCountScore(int countScore)
	{
		setLevel(countScore);
	}

	public final void setRecords(List<RecordBean> records)
	{
		this.records = records;
	}
}
