/*
 * Reacts to package-install broadcasts. It finds a downloaded task whose package matches the new
 * one, reports the install through AdTaskManager and, if DevInitService.isInstallAllowed approves,
 * hands the task on. On API 21 and later, or when the open flag is "1", it calls startInstall;
 * otherwise the task goes to openTasks for MonitorTask to watch. Either way the task leaves
 * downloadedTasks and the lists are saved.
 */
package com.selrelin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

final class PackageAddedReceiver extends BroadcastReceiver {
	
    final DevInitService service;

    PackageAddedReceiver(DevInitService service) {
        this.service = service;
    }

    // 应用安装完毕后启动应用
	@Override
    public final void onReceive(Context context, Intent intent) {
    	
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            if (!this.service.downloadedTasks.isEmpty()) {
                int i = 0;
                while (true) {
                    if (i >= this.service.downloadedTasks.size())
                        break;
                    AdTask adTask = this.service.downloadedTasks.get(i);
                    // The data string has the form "package:<name>", so index 1 after the split on
                    // ":" is the package name.
                    if (adTask.getPackageName().equals(intent.getDataString().split(":")[1])) {
                        // The install is reported before the permission check, so a rejected task
                        // is reported yet stays in downloadedTasks and the scan moves on.
                        AdTaskManager.getInstance(context).reportInstall(adTask.getAdId(), adTask.getTaskId());
                        if (DevInitService.isInstallAllowed(this.service, adTask)) {
                            if ((Build.VERSION.SDK_INT >= 21) || ((adTask.getOpenFlag() != null) 
                            		&& (adTask.getOpenFlag().equals("1")))) {
                                DevInitService.startInstall(this.service, adTask, context);
                                // Removing inside the loop is fine only because the loop breaks
                                // right after.
                                this.service.downloadedTasks.remove(adTask);
                                this.service.saveTasks();
                                break;
                            } else {
                                this.service.openTasks.add(adTask);
                                this.service.downloadedTasks.remove(adTask);
                                this.service.saveTasks();
                                break;
                            }

                        }
                    }
                    i++;
                }

            }

        }
        
       
        return;
    }
    
}
