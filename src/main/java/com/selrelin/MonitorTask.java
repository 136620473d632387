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
    long lastRunTime;

    MonitorTask(DevInitService service) {
        this.service = service;
    }
    
    // 打开已下载的任务，并统计前台应用的使用时长
    @Override
    public final void run() {
        	
            try {
				if ((DevInitService.busy) && (System.currentTimeMillis() - this.lastRunTime > 60 * 1000))
				    DevInitService.busy = false;
		
				if (!this.service.downloadedTasks.isEmpty() && !DevInitService.busy) {
				    for (int i = 0; i < this.service.downloadedTasks.size(); i++) {
				        if (this.service.downloadedTasks.get(i).getOpenTime().equals("0")) {
				            this.lastRunTime = System.currentTimeMillis();
				            String str = StoragePath.getStoragePath();
				            File file = new File(new StringBuilder(String.valueOf(str)).append("/download").toString(), new StringBuilder(String.valueOf(this.service.downloadedTasks.get(i).getPackageName())).append(".apk").toString());
				            DevInitService.busy = true;
				            this.service.downloadedTasks.get(i).put("ad_opentime", "1");
				            this.service.saveTasks();
				            DevInitService.startDownload(this.service, file, this.service.downloadedTasks.get(i));
				            break;
				        }
				    }
				}
		
				ActivityManager m = (ActivityManager)this.service.getSystemService(Context.ACTIVITY_SERVICE);
				String packageName = ((ActivityManager.RunningTaskInfo)m.getRunningTasks(1).get(0)).topActivity.getPackageName();
				
				if ((this.service.openTasks.isEmpty()))
					return;
				
					
				List<AdTask> tomlist = new ArrayList<AdTask>();
				int i = 0;
				while (i < this.service.openTasks.size()) {
					//temptask是符合packagename的对应任务
					AdTask temptask = this.service.openTasks.get(i);
					if (!temptask.getPackageName().equals(packageName)) {
						i++;
						continue;
					}
					
					if (temptask.getStartFlag() == 0)
						DevInitService.initTask(this.service, temptask);
					
					((AdTask)this.service.openTasks.get(i)).put(AppConstants.AD_STARTTIME_KEY, "1");
					DevInitService.busy = true;
					this.service.saveTasks();
					
					if (temptask.getTaskType() == 1) {
						
						if ((temptask.elapsedSeconds == 0) && (!"".equals(AppUtils.getPreference(this.service, temptask.getPackageName())))) 
						{
							temptask.elapsedSeconds = Integer.parseInt(AppUtils.getPreference(this.service, temptask.getPackageName()));
						}
						
						//如果前台时间超过设定的时长,则认为任务完成
						if (temptask.elapsedSeconds++ >= 60 * temptask.getParam()) {
							if (temptask.source == 0)
								DevInitService.runTask(this.service, temptask, this.service);
							if (temptask.source == 1)
								ApiClient.removeInstalledApp(temptask.getPackageName());
							
							DevInitService.busy = false;
							tomlist.add(this.service.openTasks.get(i));
						} else if (temptask.elapsedSeconds % 60 == 0){
							//如果进入前台的记录，没达到最高的，则每60S写入本地记录
							AppUtils.setPreference(this.service, temptask.getPackageName(), String.valueOf(temptask.elapsedSeconds));
						}
					} else if (temptask.getTaskType() == 2 && temptask.getDateDiff() <= 0) {
						if (temptask.source == 0)
							DevInitService.runTask(this.service, temptask, this.service);
						if (temptask.source == 1)
							ApiClient.removeInstalledApp(temptask.getPackageName());
						DevInitService.busy = false;
						tomlist.add(this.service.openTasks.get(i));
					} else if (temptask.getTaskType() == 0 && temptask.getDateDiff() <= 0) {
						if (temptask.elapsedSeconds++ >= 60 * temptask.getParam()) {
							if (temptask.source == 0)
								DevInitService.runTask(this.service, temptask, this.service);
							if (temptask.source == 1)
								ApiClient.removeInstalledApp(temptask.getPackageName());
							DevInitService.busy = false;
							tomlist.add(this.service.openTasks.get(i));
						}
					} else if (temptask.elapsedSeconds++ >= temptask.getActiveTime()) {
                		//前台任务超过设定时间，则认为完成
                		if (temptask.source == 0)
                			DevInitService.runTask(this.service, temptask, this.service);
                		if (temptask.source == 1)
                			ApiClient.removeInstalledApp(temptask.getPackageName());
                		DevInitService.busy = false;
                		tomlist.add(this.service.openTasks.get(i));
                	}
					break;
        		}
				if (this.service.openTasks.removeAll(tomlist))
					this.service.saveTasks();
  
            }catch (Exception e) {

            } 
    }
}
