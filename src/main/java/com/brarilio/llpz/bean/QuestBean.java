package com.brarilio.llpz.bean;

/**
 * One task of the task list page; the account tab hands its list to AppConfig.
 */
public final class QuestBean {
}
