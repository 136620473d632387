/*
 * Runs the app-update flow. scheduleUpdateCheck starts an UpdateCheckTask thread at most once per
 * interval; that task calls fetchUpdateInfo, which caches a valid server response, and then
 * downloadUpdateIfNeeded, which fetches the APK over Wi-Fi. State is shared through two
 * preferences, "update_time" and "update_message", and through the APK file at <external
 * storage>/download/<package>.apk. Later, promptStoredUpdate reparses the cached message, compares
 * versions and shows UpdateDialogHandler in install or download mode.
 */
package com.brarilio.llpz.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.selrelin.ApkDownloader;
import com.brarilio.llpz.model.UpdateBean;
import com.brarilio.llpz.network.HttpHelper;

import java.io.File;
import java.util.Map;

public final class UpdateManager {

    /**
     * 24 hours in milliseconds: the minimum gap between network checks.
     */
    private static long updateIntervalMillis = 86400000L;

    public static void scheduleUpdateCheck(Context context) {
        String lastUpdateTime = AppUtils.getPreference(context, "update_time", "0");
        // The default "0" makes the first run always check; a stored value that is not a number
        // makes parseLong throw.
        if (System.currentTimeMillis() - Long.parseLong(lastUpdateTime) > updateIntervalMillis) {
            new Thread(new UpdateCheckTask(context)).start();
        }
    }

    /**
     * Synchronized on the class, so only one caller at a time runs the downloaded check and starts
     * a download. Without Wi-Fi nothing happens, and a later check retries.
     */
    public static synchronized void downloadUpdateIfNeeded(Context context, UpdateBean updateInfo) {
        if (isValidUpdate(updateInfo) && !isApkDownloaded(context, updateInfo)) {
            if (AppUtils.isWifiConnected(context)) {
                downloadApk(context, updateInfo);
            }
        }
    }

    private static void showUpdateDialog(Context context, UpdateBean updateInfo, int actionMode) {
        if (updateInfo.getForceUpdate() == 1 || updateInfo.getRecommendUpdate() == 1) {
            DialogHelper.showDialog(context, new UpdateDialogHandler(updateInfo, actionMode, context));
        }
    }

    public static boolean isValidUpdate(UpdateBean updateInfo) {
        // A null bean counts as invalid, so callers need no separate null check.
        return updateInfo != null && updateInfo.getStatus() == 0 && updateInfo.getUpdateStatus() == 1;
    }

    public static UpdateBean getUpdateInfo(Context context) {
        return fetchUpdateInfo(context);
    }

    public static boolean downloadApk(Context context, UpdateBean updateInfo) {
        ApkDownloader downloader = new ApkDownloader(context, updateInfo.getDownloadUrl(), context.getPackageName() + ".apk", "");
        return downloader.download();
    }

    public static void promptStoredUpdate(Context context) {
        String storedUpdate = AppUtils.getPreference(context, "update_message", "");
        if (storedUpdate == null || storedUpdate.trim().equals("")) {
            return;
        }
        UpdateBean updateInfo = ApiResponseParser.parseUpdateInfo(storedUpdate);
        Log.i("fdfdd..............", updateInfo.toString());
        // isNewerVersionAvailable rereads the same cached message, so the dialog appears only when
        // the server version beats the installed one.
        if (isNewerVersionAvailable(context)) {
            // Mode 0 means the verified APK is on disk and the dialog installs it; mode 1 makes
            // the dialog download it first.
            if (isApkDownloaded(context, updateInfo)) {
                showUpdateDialog(context, updateInfo, 0);
            } else {
                showUpdateDialog(context, updateInfo, 1);
            }
        }
    }

    public static boolean isApkDownloaded(Context context, UpdateBean updateInfo) {
        if (isValidUpdate(updateInfo)) {
            String externalPath = AppUtils.getExternalStoragePath();
            File apkFile = new File(externalPath + "/download/", context.getPackageName() + ".apk");
            if (apkFile.exists()) {
                PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(externalPath + "/download/" + context.getPackageName() + ".apk", 1);
                // This is a prefix match: an archive versionName of "1.2.3" is accepted for a
                // server version of "1.2" or "1.2.3".
                if (packageInfo != null && packageInfo.versionName.startsWith(updateInfo.getVersion())) {
                    return true;
                }
                // A file that cannot be parsed or has another version is removed, so that a fresh
                // download replaces it.
                apkFile.delete();
            }
        }
        return false;
    }

    public static UpdateBean fetchUpdateInfo(Context context) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(context);
        // code is the MD5 of the package name joined with a fixed suffix.
        params.put("code", AppUtils.md5(context.getPackageName() + "YOUR_CODE_SALT"));
        params.put("channel", DeviceInfo.getChannel(context));
        UpdateBean updateInfo = null;
        try {
            String response = HttpHelper.get("https://a.update-service.example/verify.do?", DeviceInfo.encodeParams(params));
            // The timestamp is saved only after the request returns, so a failed request is
            // retried at the next scheduleUpdateCheck; any exception leaves the result null.
            AppUtils.putPreference(context, "update_time", System.currentTimeMillis() + "");
            updateInfo = ApiResponseParser.parseUpdateInfo(response);
            if (isValidUpdate(updateInfo)) {
                // Only a valid response is cached; an invalid one keeps the previous cached
                // message.
                AppUtils.putPreference(context, "update_message", response);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return updateInfo;
    }

    public static boolean isNewerVersionAvailable(Context context) {
        String storedUpdate = AppUtils.getPreference(context, "update_message", "");
        if (storedUpdate == null || storedUpdate.trim().equals("")) {
            return false;
        }
        UpdateBean updateInfo = ApiResponseParser.parseUpdateInfo(storedUpdate);
        if (!isValidUpdate(updateInfo)) {
            return false;
        }
        String remoteVersion = updateInfo.getVersion();
        String localVersion = DeviceInfo.getAppVersion(context, 1);
        String[] remoteSegments = remoteVersion.trim().split("\\.");
        String[] localSegments = localVersion.trim().split("\\.");
        // Compare the first three version segments (a missing one is 0); the first differing decides
        boolean newer = false;
        for (int i = 0; i < 3; i++) {
            // Example: remote "1.3" against local "1.2.9" ties on segment 0, then 3 > 2 gives
            // true. "1.2" against "1.2.0" ties on all three segments and returns false. A segment
            // that is not an integer makes parseInt throw.
            int remote = i < remoteSegments.length ? Integer.parseInt(remoteSegments[i]) : 0;
            int local = i < localSegments.length ? Integer.parseInt(localSegments[i]) : 0;
            if (remote == local) {
                continue;
            }
            if (remote > local) {
                newer = true;
            }
            break;
        }
        return newer;
    }
}
