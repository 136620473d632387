/*
 * Timer task that shows the service's unknown-sources install warning through
 * DevInitService.showWarning each time it runs.
 */
package com.selrelin;

import java.util.TimerTask;

final class UnknownSourceTipTask extends TimerTask {
    final DevInitService service;

    UnknownSourceTipTask(DevInitService service) {
        this.service = service;
    }
    
    // 提醒用户允许安装未知来源的应用
    @Override
    public final void run() {
        DevInitService.showWarning(this.service, "请在设置里选择允许安装\"未知来源\"的应用程序");
    }
}
