/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): hears a download's start, progress, finish (onPause: the apk waits to be installed), failure (onStop) and the install of its package (onCompleted, with the hash of its key).
 */
package qq.zz.pp.libs.core.download.listener;

import qq.zz.pp.libs.core.download.task.DownloadTask;

public interface DownloadListener {
    void onReady();

    void onRemove(DownloadTask task);

    void onStart(DownloadTask task);

    void onPause(DownloadTask task);

    void onProgress(DownloadTask task, long loaded, long length, int progress, long bytes);

    void onStop(DownloadTask task);

    void onCompleted(int keyHash);
}
