/*
 * Holds process-wide app state in one lazily created instance: user identity and login fields,
 * share and message details, the selected route and group, a quest list, the base URL and display
 * strings. Callers reach it through getInstance and read or write fields with plain accessors, so
 * every screen sees the same values for as long as the process keeps the static instance. No
 * method here validates what it stores, and setters keep the exact reference they are given.
 */
package com.brarilio.llpz;

import com.brarilio.llpz.bean.QuestBean;
import com.brarilio.llpz.constants.UrlConstants;
import com.brarilio.llpz.model.GroupBean;
import com.brarilio.llpz.model.RouteBean;

import java.util.ArrayList;

public final class AppConfig {
    /**
     * Stays null until the first getInstance call creates the object.
     */
    private static AppConfig instance = null;

    /**
     * Read by getRetryCount; within this class it is only ever set back to 0 by resetRetryCount,
     * never raised.
     */
    private int retryCount = 0;

    /**
     * Starts at 0 until setShareSource is called.
     */
    private int shareSource;
    /**
     * -1 means no position has been selected yet; setSelectedIndex replaces it with any int
     * without a range check.
     */
    private int selectedIndex = -1;
    /**
     * ready and loaded only go from false to true, through markReady and markLoaded; no method in
     * this class sets them back to false.
     */
    private boolean ready;
    private boolean loaded = false;

    /**
     * Holds the list reference passed to setQuests, so later changes to that list by the caller
     * show up here; null until that call.
     */
    private ArrayList<QuestBean> quests;


    private String uid;
    private String pnum;
    private String shareEntry;
    private String messageType;
    private String messageId;

    private RouteBean provider;
    private GroupBean config;

    private String description;
    private String shareUrl;
    private String version;
    private String pageTitle;
    /**
     * Starts as UrlConstants.downloadUrl and keeps that value until setBaseUrl replaces it;
     * getBaseUrl returns whatever was set last, including null.
     */
    private String baseUrl = UrlConstants.downloadUrl;
    private String updateTime;
    private String nickname;
    private String phone;
    private String verifyCode;
    private String password;

    public final String getUid() {
        return uid;
    }

    public final String getShareUrl() {
        return shareUrl;
    }

    public final String getMessageType() {
        return messageType;
    }

    public final String getMessageId() {
        return messageId;
    }

    public final RouteBean getProvider() {
        return provider;
    }

    public final void setConfig(GroupBean config) {
        this.config = config;
    }

    public final GroupBean getConfig() {
        return config;
    }

    public final String getShareEntry() {
        return shareEntry;
    }

    public final String getPassword() {
        return password;
    }

    public final String getPnum() {
        return pnum;
    }

    public final int getShareSource() {
        return shareSource;
    }

    public final String getNickname() {
        return nickname;
    }

    private AppConfig() {
    }

    /**
     * Lazy creation: the first call builds the object and every later call returns that same
     * object.
     */
    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public final void setUid(String string) {
        uid = string;
    }

    public final void setShareUrl(String url) {
        this.shareUrl = url;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setPageTitle(String title) {
        this.pageTitle = title;
    }

    public final void setBaseUrl(String url) {
        baseUrl = url;
    }

    public final String getBaseUrl() {
        return baseUrl;
    }

    public final String getVersion() {
        return version;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    /**
     * The position is stored as given, so -1 or an out-of-range value is kept unchanged.
     */
    public final void setSelectedIndex(int position) {
        selectedIndex = position;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final int getRetryCount() {
        return retryCount;
    }

    public final void resetRetryCount() {
        retryCount = 0;
    }

    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setProvider(RouteBean provider) {
        this.provider = provider;
    }

    public final void setShareEntry(String shareEntry) {
        this.shareEntry = shareEntry;
    }

    public final void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public final void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public final void setPnum(String pnum) {
        this.pnum = pnum;
    }

    public final void setShareSource(int shareSource) {
        this.shareSource = shareSource;
    }

    public final void markReady() {
        this.ready = true;
    }

    public final void markLoaded() {
        this.loaded = true;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final String getDescription() {
        return description;
    }

    public final String getVerifyCode() {
        return verifyCode;
    }

    public final void setQuests(ArrayList<QuestBean> quests) {
        this.quests = quests;
    }

    public final String getPhone() {
        return phone;
    }
}
