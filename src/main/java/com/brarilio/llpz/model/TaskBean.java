/*
 * Serializable record for one task: id, title, hint, count, status, progress, rank, name, reward,
 * description, icon, URL and deadline. It is filled and read through plain accessors with no
 * checks. IdComparator uses the id to sort tasks highest first.
 */
package com.brarilio.llpz.model;

import java.io.Serializable;

public final class TaskBean  implements Serializable
{
    /**
     * This is the sort key for IdComparator, so two tasks with the same id compare as equal.
     */
    private int id;
    private String title;
    private String hint;
    private int count;
    /**
     * Status is free text rather than a numeric code, so callers compare it as strings.
     */
    private String status;
    private int progress;
    private int rank;
    private String name;
    /**
     * The reward is text, so amounts are not added or compared as numbers here.
     */
    private String reward;
    private String description;
    private String icon;
    private String url;
    /**
     * The deadline is kept as a string and is never parsed or checked in this class.
     */
    private String deadline;

    public final int getId()
    {
        return id;
    }

    public final void setId(int id)
    {
        this.id = id;
    }

    public final void setTitle(String title)
    {
        this.title = title;
    }

    public final String getTitle()
    {
        return title;
    }

    public final void setHint(String hint)
    {
        this.hint = hint;
    }

    public final void setCount(int count)
    {
        this.count = count;
    }

    public final String getStatus()
    {
        return status;
    }

    public final void setProgress(int progress)
    {
        this.progress = progress;
    }

    public final void setStatus(String status)
    {
        this.status = status;
    }

    public final int getCount()
    {
        return count;
    }

    public final void setRank(int rank)
    {
        this.rank = rank;
    }

    public final void setName(String name)
    {
        this.name = name;
    }

    public final int getProgress()
    {
        return this.progress;
    }

    public final void setDescription(String description)
    {
        this.description = description;
    }

    public final String getName()
    {
        return this.name;
    }

    public final void setReward(String reward)
    {
        this.reward = reward;
    }

    public final String getDescription()
    {
        return this.description;
    }

    public final void setIcon(String icon)
    {
        this.icon = icon;
    }

    public final String getReward()
    {
        return this.reward;
    }

    public final void setUrl(String url)
    {
        this.url = url;
    }

    public final String getIcon()
    {
        return this.icon;
    }

    public final void setDeadline(String deadline)
    {
        this.deadline = deadline;
    }

    public final String getUrl()
    {
        return url;
    }

    public final String getDeadline()
    {
        return deadline;
    }
}
