package com.selrelin;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;

/**
 * The web offer wall's service: it downloads a task's apk (DownloadRunnable), has it installed
 * (MonitorTask, PackageAddedReceiver), opens the app, counts its seconds in front (MonitorTask,
 * ForegroundCheckTask) and then rewards the task (runTask). Its task lists survive in the
 * preferences.
 */
public class DevInitService extends Service {
    /** The task that AdSdk.openAdTask handed on last. */
    static AdTask currentTask;
    /** Set while an install or an app in front is being followed. */
    static boolean busy;

    LinkedList<AdTask> openTasks;
    LinkedList<AdTask> downloadedTasks;
    LinkedList<AdTask> downloadingTasks;
    private ActionReceiver actionReceiver;
    private PackageAddedReceiver packageReceiver;
    private Timer timer;
    private final ToastHandler toastHandler = new ToastHandler(this);

    @Override
    public void onCreate() {
        super.onCreate();
        openTasks = AppUtils.loadTasks(this, "open_tasks");
        downloadedTasks = AppUtils.loadTasks(this, "downloaded_tasks");
        downloadingTasks = new LinkedList<AdTask>();
        actionReceiver = new ActionReceiver(this);
        IntentFilter actions = new IntentFilter();
        actions.addAction(getPackageName() + ".j_android.intent.action.add_downloading_app");
        actions.addAction("j_android.intent.action.stop_downloading_app");
        actions.addAction(getPackageName() + ".j_android.intent.action.add_open_app");
        actions.addAction(AdSdk.updateTaskListAction);
        registerReceiver(actionReceiver, actions);
        packageReceiver = new PackageAddedReceiver(this);
        IntentFilter packages = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packages.addDataScheme("package");
        registerReceiver(packageReceiver, packages);
        timer = new Timer();
        timer.schedule(new MonitorTask(this), 1000, 1000);
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        unregisterReceiver(actionReceiver);
        unregisterReceiver(packageReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Starts downloading the task's apk, unless its package is already downloading. */
    final void addDownloadingTask(AdTask task) {
        for (AdTask each : downloadingTasks) {
            if (each.getPackageName().equals(task.getPackageName())) {
                return;
            }
        }
        downloadingTasks.add(task);
        saveTasks();
        new Thread(new DownloadRunnable(this, task)).start();
    }

    /** Follows an app that is already installed: its seconds in front count from its next start. */
    final void addOpenTask(AdTask task) {
        List<AdTask> same = new LinkedList<AdTask>();
        for (AdTask each : openTasks) {
            if (each.getPackageName().equals(task.getPackageName())) {
                same.add(each);
            }
        }
        openTasks.removeAll(same);
        openTasks.add(task);
        saveTasks();
    }

    final void saveTasks() {
        AppUtils.setPreference(this, "open_tasks", toJson(openTasks));
        AppUtils.setPreference(this, "downloaded_tasks", toJson(downloadedTasks));
    }

    private static String toJson(List<AdTask> tasks) {
        JSONArray array = new JSONArray();
        for (AdTask task : tasks) {
            array.put(task.toString());
        }
        return array.toString();
    }

    final void onDownloadFailed() {
        showWarning(this, "下载失败，请检查网络后重试");
    }

    static void showWarning(DevInitService service, String text) {
        Message message = service.toastHandler.obtainMessage();
        Bundle data = new Bundle();
        data.putString("toast", text);
        message.setData(data);
        service.toastHandler.sendMessage(message);
    }

    /** Asks for the downloaded apk to be installed, with a hint about unknown sources. */
    static void startDownload(DevInitService service, File apk, AdTask task) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(install);
        service.timer.schedule(new UnknownSourceTipTask(service), 3000);
    }

    /** The task's app came to the front for the first time: its seconds count from here. */
    static void initTask(DevInitService service, AdTask task) {
        task.elapsedSeconds = 0;
        service.timer.schedule(new ForegroundCheckTask(service, task), 1000, 1000);
    }

    /** The task is done: the server rewards it and the user hears of it. */
    static void runTask(DevInitService service, AdTask task, Context context) {
        AdTaskManager.getInstance(context).reportFinish(task.getAdId(), task.getTaskId());
        showWarning(service, task.getAdName() + "任务完成，奖励稍后到账");
    }

    /** A task may go on after its install unless its due date has passed. */
    static boolean isInstallAllowed(DevInitService service, AdTask task) {
        String due = task.getTaskType() == 2 || task.getTaskType() == 0 ? dueDate(task) : null;
        return due == null || due.trim().equals("")
                || new SimpleDateFormat("yyyy-MM-dd").format(new Date()).compareTo(due.trim()) <= 0;
    }

    private static String dueDate(AdTask task) {
        return AppUtils.jsonToMap(task.toString()).get("due_date") == null ? null
                : AppUtils.jsonToMap(task.toString()).get("due_date").toString();
    }

    /** Opens the freshly installed app and follows it. */
    static void startInstall(DevInitService service, AdTask task, Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(task.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
        service.addOpenTask(task);
    }
}
