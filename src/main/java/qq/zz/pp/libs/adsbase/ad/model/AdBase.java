/*
 * Holds a downloadable ad resource: its remote URL, file name, sub path and the local cached path,
 * whose presence sets the cache state. A root directory is held in a static field shared by every
 * instance. getPlayableUrl joins that root with the instance's sub path into a file URL and falls
 * back to the remote URL when either part is empty, so the root should be set before playable URLs
 * are read.
 */
package qq.zz.pp.libs.adsbase.ad.model;

import java.io.Serializable;

import qq.zz.pp.libs.common.util.TextUtil;

public class AdBase implements Serializable {
    /**
     * Static, so one value applies to every instance, and setting it changes getPlayableUrl for
     * all of them at once.
     */
    private static String rootDir = null;
    private String cachedPath;
    private String fileName;
    /**
     * 1 while no cached path is set and 2 once one is; only setCachedPath changes it, and an empty
     * string counts as no path.
     */
    private int cacheState = 1;
    private String remoteUrl;
    private String subPath = null;
    private String url;

    public final void setUrl(String value) {
        url = value;
    }

    public final int getCacheState() {
        return cacheState;
    }

    public final String getUrl() {
        return url;
    }

    public final void setSubPath(String value) {
        subPath = value;
    }

    public final void setRemoteUrl(String value) {
        remoteUrl = value;
    }

    public final void setFileName(String value) {
        fileName = value;
    }

    public final String getFileName() {
        return fileName;
    }

    public final String getCachedPath() {
        return cachedPath;
    }

    public final void setCachedPath(String value) {
        cachedPath = TextUtil.nullIfEmpty(value);
        if (cachedPath == null) {
            cacheState = 1;
        } else {
            cacheState = 2;
        }
    }

    public static String getRootDir() {
        return rootDir;
    }

    public static void setRootDir(String value) {
        rootDir = value;
    }

    // Prefers the local file when both the root dir and the sub path are known.
    public final String getPlayableUrl() {
        if (TextUtil.isEmpty(rootDir) || TextUtil.isEmpty(subPath)) {
            return remoteUrl;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("file://");
        sb.append(rootDir);
        sb.append(subPath);
        return sb.toString();
    }

    public final String getSubPath() {
        return subPath;
    }
}
