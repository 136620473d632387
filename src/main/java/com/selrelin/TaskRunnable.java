/*
 * Runnable that finishes one task with DevInitService.runTask and, for source 1, also calls
 * ApiClient.removeInstalledApp with the task's package name, the same pairing MonitorTask uses
 * inline.
 */
package com.selrelin;

import com.brarilio.llpz.api.ApiClient;

import android.content.Context;

final class TaskRunnable implements Runnable {
	
    final DevInitService service;
    
    private final Context context;
    
    private final AdTask task;
    
    
    TaskRunnable(DevInitService service, AdTask task, Context context) {
        this.service = service;
        this.task = task;
        this.context = context;
    }

    // 执行任务，来源为1时移除对应的应用记录
    @Override
    public final void run() {
    	
        DevInitService.runTask(this.service, this.task, this.context);
        if (this.task.source == 1)
            ApiClient.removeInstalledApp(this.task.getPackageName());
        
    }
    
}
