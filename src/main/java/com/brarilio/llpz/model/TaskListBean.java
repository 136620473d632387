/*
 * Response bean for a paged task list. It holds the tasks on the current page and a separate list
 * of completed tasks, along with the total count, page size and current page number.
 */
package com.brarilio.llpz.model;

import java.util.ArrayList;

public final class TaskListBean extends BaseBean
{
	private ArrayList<TaskBean> taskList;
	/**
	 * These paging numbers are stored as received. Nothing here checks them against the list
	 * lengths or works out a page count.
	 */
	private int totalCount;
	private int pageSize;
	private int currentPage;
	private ArrayList<TaskBean> completedTasks;

	public final ArrayList<TaskBean> getTaskList()
	{
		return taskList;
	}

	public final void setTaskList(ArrayList<TaskBean> taskList)
	{
		this.taskList = taskList;
	}

	public final void setCompletedTasks(ArrayList<TaskBean> completedTasks)
	{
		this.completedTasks = completedTasks;
	}

	public final void setCurrentPage(int currentPage)
	{
		this.currentPage = currentPage;
	}

	public final void setPageSize(int pageSize)
	{
		this.pageSize = pageSize;
	}

	public final ArrayList<TaskBean> getCompletedTasks()
	{
		return completedTasks;
	}

	public final void setTotalCount(int totalCount)
	{
		this.totalCount = totalCount;
	}

	public final int getCurrentPage()
	{
		return currentPage;
	}

	public final int getPageSize()
	{
		return pageSize;
	}

	public final int getTotalCount()
	{
		return totalCount;
	}
}
