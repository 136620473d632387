/*
 * Handles broadcasts that move the shared DevInitService.currentTask into the service's download
 * or open lists, and drops open tasks for the package named in an update broadcast.
 * AdSdk.openAdTask sets currentTask before it sends either add broadcast, so this receiver reads
 * that static field and not the "app" extra.
 */
package com.selrelin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

final class ActionReceiver extends BroadcastReceiver {
	
    final DevInitService service;

    ActionReceiver(DevInitService service) {
        this.service = service;
    }

    // 处理下载、打开应用及更新任务列表的广播
    @Override
    public final void onReceive(Context context, Intent intent) {
    	
        String action = intent.getAction();
        
        // Both add actions are prefixed with the host package name, so only broadcasts built with
        // the same prefix match; the stop action carries no prefix.
        if (action.equals(service.getPackageName() + ".j_android.intent.action.add_downloading_app")) {
            if (DevInitService.currentTask != null) {
                DevInitService.currentTask.put("ad_status", "0");
                this.service.addDownloadingTask(DevInitService.currentTask);
            }
        } else if (action.equals("j_android.intent.action.stop_downloading_app")) {
            // These extras are read but their values are discarded, so this branch changes no
            // state.
            intent.getStringExtra("title");
            intent.getIntExtra("mId", -1);
        } else if (action.equals(service.getPackageName() + ".j_android.intent.action.add_open_app")) {
            if (DevInitService.currentTask != null) {
                DevInitService.currentTask.put("ad_status", "0");
                this.service.addOpenTask(DevInitService.currentTask);
            }
        } else if (action.equals(AdSdk.updateTaskListAction)) {
            String packageName = intent.getStringExtra("pack_name");
            // A missing or blank package name leaves the open list untouched.
            if (packageName == null || packageName.trim().equals("")) {
                return;
            } else {
                // Matches are gathered first and removed afterwards, so the index loop never runs
                // over a list that shrinks under it.
                List<AdTask> templist = new ArrayList<AdTask>();
                for (int k = 0; k < this.service.openTasks.size(); k++) {
                    if (packageName.equals(this.service.openTasks.get(k).getPackageName())) {
                        templist.add(this.service.openTasks.get(k));
                    }
                }
                this.service.openTasks.removeAll(templist);
                return;
            }
        }
        
        
    }
    
}
