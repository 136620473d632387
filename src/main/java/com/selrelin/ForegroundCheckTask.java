/*
 * Timer task that watches whether the task's app stays on top, judged by the top activity of the
 * most recent running task. When another package is on top, it resets the matching open task's
 * start flag to "0", warns for tasks with a negative param and cancels itself. While the app stays
 * on top, it cancels once elapsedSeconds reaches the active time (param < 0) or param minutes
 * (types 0 and 1). This class only reads elapsedSeconds and never advances it.
 */
package com.selrelin;

import android.app.ActivityManager;
import android.content.Context;

import java.util.TimerTask;

final class ForegroundCheckTask extends TimerTask {
    final DevInitService service;
    private final AdTask task;

    ForegroundCheckTask(DevInitService service, AdTask task) {
        this.service = service;
        this.task = task;
    }

    @Override
    public final void run() {
        ActivityManager activityManager = (ActivityManager) this.service.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = ((ActivityManager.RunningTaskInfo) activityManager.getRunningTasks(1).get(0)).topActivity.getPackageName();
        
        //广告应用已不在前台
        if (!this.task.getPackageName().equals(packageName)) {
            //找到对应的广告任务，并重置其启动标记
            int j = 0;
             while (true) {
                if (j < this.service.openTasks.size()) {
                    if (this.service.openTasks.get(j).getPackageName().equals(this.task.getPackageName())) {
                        // Only the first open task with this package is reset and saved.
                        this.service.openTasks.get(j).put(AppConstants.AD_STARTTIME_KEY, "0");
                        this.service.saveTasks();
                        break;
                    }
                    j++;
                } else break;
            }
             
            if (this.task.getParam() < 0) {
                DevInitService.showWarning(this.service, this.task.getAdName() + "还差一点点就得到奖励啦好可惜，回去多用一会吧~");
            }
            cancel();
            return;
        }
        if (this.task.getParam() < 0) {
        	
            if (this.task.elapsedSeconds >= this.task.getActiveTime()) {
                cancel();
                return;
            }
            
        } else if (((this.task.getTaskType() == 0) || (this.task.getTaskType() == 1)) && (this.task.elapsedSeconds >= 60 * this.task.getParam())) {
            cancel();
        }
    }
}
