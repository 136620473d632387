/*
 * Describes a shortcut an ad can create: its title, icon, thumbnail, landing page, deep link and
 * download URL, plus a mode text. Every setter stores empty input as null, except setMode, which
 * ignores empty input and keeps the current mode.
 */
package qq.zz.pp.libs.adsbase.ad.model;

import qq.zz.pp.libs.common.util.TextUtil;

public final class AdShortcut {
    /**
     * Default mode text returned by getMode until setMode receives a non-empty value.
     */
    private String defaultMode = "网页快捷方式";
    private String deepLink;
    private String downloadUrl;
    private String iconUrl;
    private String landingPage;
    private String thumbnailUrl;
    private String title;

    public final String getDownloadUrl() {
        return this.downloadUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final String getDeepLink() {
        return this.deepLink;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final String getLandingPage() {
        return this.landingPage;
    }

    public final String getMode() {
        return this.defaultMode;
    }

    public final void setTitle(String value) {
        this.title = TextUtil.nullIfEmpty(value);
    }

    public final void setIconUrl(String value) {
        this.iconUrl = TextUtil.nullIfEmpty(value);
    }

    // Keeps the current mode when the new value is empty.
    public final void setMode(String value) {
        // The try covers only normalization; if nullIfEmpty threw, value would keep its original
        // form and still be assigned below.
        try {
            value = TextUtil.nullIfEmpty(value);
            if (value == null) {
                return;
            }
        } catch (Throwable ignored) {
        }
        this.defaultMode = value;
    }

    public final boolean hasTitle() {
        // The length check also rejects an empty title, although setTitle already turns empty
        // input into null.
        if (this.title == null || this.title.length() <= 0) {
            return false;
        }
        return true;
    }

    public final void setLandingPage(String value) {
        this.landingPage = TextUtil.nullIfEmpty(value);
    }

    public final void setThumbnailUrl(String value) {
        this.thumbnailUrl = TextUtil.nullIfEmpty(value);
    }

    public final void setDeepLink(String value) {
        this.deepLink = TextUtil.nullIfEmpty(value);
    }

    public final void setDownloadUrl(String value) {
        this.downloadUrl = TextUtil.nullIfEmpty(value);
    }
}
