/*
 * STAND-IN for a third-party offer wall's SDK (an ad service, not rebuilt): show() opens its
 * wall as a plain dialog with no offers, and its mission listeners are kept but never called,
 * since no mission can be done here.
 */
package cn.dow.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import cn.dow.android.listener.DataListener;

public final class DOW {
    private static DOW instance;
    private final List<DataListener> listeners = new ArrayList<DataListener>();

    public static synchronized DOW getInstance(Context context) {
        if (instance == null) {
            instance = new DOW();
        }
        return instance;
    }

    public void addMissionListener(Activity activity, DataListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void show(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("合作任务").setMessage("暂无任务")
                .setPositiveButton("关闭", null).show();
    }
}
