/*
 * Response bean for an app update check. It holds an update status and the recommend and force
 * markers as ints, a download URL, a version string, release notes and an update time. The class
 * only stores these values and decides nothing itself.
 */
package com.brarilio.llpz.model;

public final class UpdateBean extends BaseBean {
    private int updateStatus;
    private int recommendUpdate;
    private String downloadUrl;
    /**
     * The version is plain text, and no version comparison happens here.
     */
    private String version;
    /**
     * This is an int rather than a boolean, so callers decide which values mean a forced update.
     */
    private int forceUpdate;
    private String whatNews;
    /**
     * The update time can be set and shows up in toString, but this class has no getter for it.
     */
    private String updateTime;

    public final int getUpdateStatus() {
        return updateStatus;
    }

    public final void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public final void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final void setRecommendUpdate(int recommendUpdate) {
        this.recommendUpdate = recommendUpdate;
    }

    public final void setWhatNews(String whatNews) {
        this.whatNews = whatNews;
    }

    public final int getRecommendUpdate() {
        return this.recommendUpdate;
    }

    public final void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public final String getDownloadUrl() {
        return downloadUrl;
    }

    public final String getVersion() {
        return version;
    }

    public final int getForceUpdate() {
        return forceUpdate;
    }

    public final String getWhatNews() {
        return whatNews;
    }

    @Override
    public final String toString() {
        // The labels are snake_case names, and every field appears in the output.
        return "UpdateBean [status=" + this.updateStatus + ", app_recommend_update=" + this.recommendUpdate + ", download_url=" + this.downloadUrl + ", version=" + this.version + ", update_is_force=" + this.forceUpdate + ", what_news=" + this.whatNews + ", utime=" + this.updateTime + "]";
    }
}
