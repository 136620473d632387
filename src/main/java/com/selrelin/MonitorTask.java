/*
 * Periodic timer task that drives the service's task lists. Each run first clears the shared
 * DevInitService.busy flag if more than a minute has passed since the last hand-off. When not
 * busy, it hands the first downloaded task whose open time is "0" to DevInitService.startDownload.
 * It then finds the first open task whose package is on top, counts runs in its elapsedSeconds,
 * and once the goal for its type is met finishes it through runTask or ApiClient, by source, and
 * removes it from openTasks.
 */
package com.selrelin;

import com.brarilio.llpz.api.ApiClient;

import android.app.ActivityManager;
import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

final class MonitorTask extends TimerTask {
    final DevInitService service;
    /**
     * Time of the last downloaded-task hand-off; the 60 second busy timeout is measured from it,
     * including for busy set by the open-task path.
     */
    long lastRunTime;

    MonitorTask(DevInitService service) {
        this.service = service;
    }
    
    // 打开已下载的任务，并统计前台应用的使用时长
    @Override
    public final void run() {
        	
            try {
				// Busy set at time T is cleared by the first run after T plus 60 seconds, so one
				// stuck hand-off does not block later ones.
				if ((DevInitService.busy) && (System.currentTimeMillis() - this.lastRunTime > 60 * 1000))
				    DevInitService.busy = false;
		
				if (!this.service.downloadedTasks.isEmpty() && !DevInitService.busy) {
				    for (int i = 0; i < this.service.downloadedTasks.size(); i++) {
				        if (this.service.downloadedTasks.get(i).getOpenTime().equals("0")) {
				            this.lastRunTime = System.currentTimeMillis();
				            String storagePath = StoragePath.getStoragePath();
				            File file = new File(storagePath + "/download", this.service.downloadedTasks.get(i).getPackageName() + ".apk");
				            DevInitService.busy = true;
				            // The task is marked "1" and saved before the hand-off, so a later run
				            // does not pick it again.
				            this.service.downloadedTasks.get(i).put("ad_opentime", "1");
				            this.service.saveTasks();
				            DevInitService.startDownload(this.service, file, this.service.downloadedTasks.get(i));
				            break;
				        }
				    }
				}
		
				ActivityManager activityManager = (ActivityManager) this.service.getSystemService(Context.ACTIVITY_SERVICE);
				String packageName = activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
				
				// With no open tasks, the run ends after the foreground lookup.
				if ((this.service.openTasks.isEmpty()))
					return;
				
					
				List<AdTask> finishedTasks = new ArrayList<AdTask>();
				int i = 0;
				while (i < this.service.openTasks.size()) {
					//temptask是符合packagename的对应任务
					AdTask task = this.service.openTasks.get(i);
					if (!task.getPackageName().equals(packageName)) {
						i++;
						continue;
					}
					
					// initTask runs only while the start flag is 0; the flag is set to "1" right
					// after, so it runs once per start.
					if (task.getStartFlag() == 0)
						DevInitService.initTask(this.service, task);
					
					this.service.openTasks.get(i).put(AppConstants.AD_STARTTIME_KEY, "1");
					DevInitService.busy = true;
					this.service.saveTasks();
					
					if (task.getTaskType() == 1) {
						
						// A count saved earlier under the package-name key is restored only while
						// the in-memory count is still 0.
						if ((task.elapsedSeconds == 0) && (!"".equals(AppUtils.getPreference(this.service, task.getPackageName())))) 
						{
							task.elapsedSeconds = Integer.parseInt(AppUtils.getPreference(this.service, task.getPackageName()));
						}
						
						//如果前台时间超过设定的时长,则认为任务完成
						if (task.elapsedSeconds++ >= 60 * task.getParam()) {
							if (task.source == 0)
								DevInitService.runTask(this.service, task, this.service);
							if (task.source == 1)
								ApiClient.removeInstalledApp(task.getPackageName());
							
							DevInitService.busy = false;
							finishedTasks.add(this.service.openTasks.get(i));
						} else if (task.elapsedSeconds % 60 == 0){
							//如果进入前台的记录，没达到最高的，则每60S写入本地记录
							AppUtils.setPreference(this.service, task.getPackageName(), String.valueOf(task.elapsedSeconds));
						}
					} else if (task.getTaskType() == 2 && task.getDateDiff() <= 0) {
						if (task.source == 0)
							DevInitService.runTask(this.service, task, this.service);
						if (task.source == 1)
							ApiClient.removeInstalledApp(task.getPackageName());
						DevInitService.busy = false;
						finishedTasks.add(this.service.openTasks.get(i));
					} else if (task.getTaskType() == 0 && task.getDateDiff() <= 0) {
						if (task.elapsedSeconds++ >= 60 * task.getParam()) {
							if (task.source == 0)
								DevInitService.runTask(this.service, task, this.service);
							if (task.source == 1)
								ApiClient.removeInstalledApp(task.getPackageName());
							DevInitService.busy = false;
							finishedTasks.add(this.service.openTasks.get(i));
						}
					} else if (task.elapsedSeconds++ >= task.getActiveTime()) {
                		//前台任务超过设定时间，则认为完成
                		if (task.source == 0)
                			DevInitService.runTask(this.service, task, this.service);
                		if (task.source == 1)
                			ApiClient.removeInstalledApp(task.getPackageName());
                		DevInitService.busy = false;
                		finishedTasks.add(this.service.openTasks.get(i));
                	}
					// The loop stops after the first foreground match, so at most one task
					// advances per run.
					break;
        		}
				// saveTasks runs only when at least one finished task was removed.
				if (this.service.openTasks.removeAll(finishedTasks))
					this.service.saveTasks();
  
            }catch (Exception e) {

            } 
    }
}
