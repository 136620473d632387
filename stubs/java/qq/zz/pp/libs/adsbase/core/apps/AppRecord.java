/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): what the SDK keeps of an offered app.
 */
package qq.zz.pp.libs.adsbase.core.apps;

public final class AppRecord {
    String packageName;
    String itemId;
    String iconUrl;
    int installType;
    int openMode;
    int recorded;
    int appVersion;

    public void setPackageName(String value) {
        packageName = value;
    }

    public void setItemId(String value) {
        itemId = value;
    }

    public void setIconUrl(String value) {
        iconUrl = value;
    }

    public void setInstallType(int value) {
        installType = value;
    }

    public void setOpenMode(int value) {
        openMode = value;
    }

    public void setRecorded(int value) {
        recorded = value;
    }

    public void setAppVersion(int value) {
        appVersion = value;
    }
}
