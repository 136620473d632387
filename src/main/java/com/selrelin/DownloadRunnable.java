/*
 * Runs one AdTask's download: it fetches the APK named after the package, reports success through
 * AdTaskManager, and moves the task into service.downloadedTasks once the saved file parses as a
 * package. A failed download calls service.onDownloadFailed. Whatever the outcome, even on an
 * exception, the finally block removes the first downloadingTasks entry with the same package and
 * calls saveTasks.
 */
package com.selrelin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class DownloadRunnable implements Runnable {
	
    final DevInitService service;
    
    private final AdTask task;

    DownloadRunnable(DevInitService service, AdTask task) {
        this.service = service;
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            String storagePath = StoragePath.getStoragePath();
            if (new ApkDownloader(this.service, this.task.getDownloadUrl(), this.task.getPackageName() + ".apk", this.task.getAdName()).download()) {
                AdTaskManager.getInstance(this.service).reportDownload(this.task.getAdId(), this.task.getTaskId());
                // The file is looked up as <package>.apk under the storage path's "/download"
                // folder.
                File  downloadFile = new File(storagePath + "/download", this.task.getPackageName() + ".apk");
                if ((downloadFile.exists()) && (AppUtils.isArchiveValid(this.service, downloadFile.getPath()))) {
                    // 移除同包名的旧任务，再加入当前任务
                    List<AdTask> tomlist = new ArrayList<AdTask>();
                    for (int p = 0; p < this.service.downloadedTasks.size(); p++) {
                        if (this.service.downloadedTasks.get(p).getPackageName().equals(this.task.getPackageName())) {
                            tomlist.add(this.service.downloadedTasks.get(p));
                        }
                    }
                    this.service.downloadedTasks.removeAll(tomlist);
                    this.service.downloadedTasks.add(this.task);
                }
            } else {
                this.service.onDownloadFailed();
            }
        } catch (Exception e) {
        } finally {
            // 从下载中的列表里移除该任务
            for (int k = 0; k < this.service.downloadingTasks.size(); k++) {
                // The loop breaks after the first match, so only one entry is removed, and
                // saveTasks runs only when one was found.
                if (this.service.downloadingTasks.get(k).getPackageName().equals(this.task.getPackageName())) {
                    this.service.downloadingTasks.remove(k);
                    this.service.saveTasks();
                    break;
                }
            }
        }
    }
}
