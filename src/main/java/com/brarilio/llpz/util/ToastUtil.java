/*
 * Shows one reused, centred custom toast and hides it on a timer. Each call cancels the pending
 * hide, updates the text of the existing toast or inflates a new one, shows it, and posts
 * ToastHider after the duration. Repeated calls therefore extend the display instead of stacking
 * toasts.
 */
package com.brarilio.llpz.util;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brarilio.llpz.R;

/**
 * 负责自定义吐司的显示
 */
public final class ToastUtil {


    /**
     * Created when the class loads, so it binds to that thread's Looper, and the hide runs there.
     */
    private static final Handler handler = new Handler();
    private static final Runnable hideRunnable = new ToastHider();


    static Toast toast;

    /**
     * 展示自定义吐司
     *
     * @param activity 当前activity
     * @param content  吐司内容
     * @param duration 显示时间 {Toast.LENGTH_LONG:3000毫秒；Toast.LENGTH_SHORT:1000毫秒；其他值按毫秒计}
     */
    public static void showToast(Activity activity, String content, int duration) {

        // Removing the earlier hide keeps an old timer from cancelling the toast before the new
        // duration ends.
        handler.removeCallbacks(hideRunnable);
        //若toast已经存在，只需更新吐司内容
        if (toast != null) {
            // Only the text changes; the duration set when the toast was first created stays.
            View view = toast.getView();
            TextView textView = (TextView) view.findViewById(R.id.tv_content);
            textView.setText(content);
        } else {
            //若toast不存在，需要新建吐司并自定义样式
            toast = new Toast(activity);
            View view = activity.getLayoutInflater().inflate(
                    R.layout.toast_style, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_content);
            textView.setText(content);

            //根据duration来设置吐司的显示时长
            if (duration == Toast.LENGTH_LONG) {
                toast.setDuration(Toast.LENGTH_LONG);
            } else if (duration == Toast.LENGTH_SHORT) {
                toast.setDuration(1000);
            } else {
                toast.setDuration(duration);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            toast.show();
        }

        // LENGTH_LONG (1) waits 3000 ms and LENGTH_SHORT (0) waits 1000 ms. Any other value is
        // taken as milliseconds, e.g. 2500, so 0 and 1 never mean milliseconds.
        if (duration == Toast.LENGTH_LONG) {
            handler.postDelayed(hideRunnable, 3000);
        } else if (duration == Toast.LENGTH_SHORT) {
            handler.postDelayed(hideRunnable, 1000);
        } else {
            handler.postDelayed(hideRunnable, duration);
        }
        toast.show();
    }
}
