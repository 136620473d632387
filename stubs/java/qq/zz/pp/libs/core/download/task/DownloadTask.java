/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): one download: its key (the address) and the package it brings.
 */
package qq.zz.pp.libs.core.download.task;

public final class DownloadTask {
    private final String key;
    private final String packageName;

    public DownloadTask(String key, String packageName) {
        this.key = key;
        this.packageName = packageName;
    }

    public String getKey() {
        return key;
    }

    public String getPackageName() {
        return packageName;
    }
}
