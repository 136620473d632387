package com.brarilio.llpz;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brarilio.llpz.util.DialogHelper;
import com.umeng.analytics.MobclickAgent;

/*** 
 * Activity基类
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
    Handler handler = new BaseActivityHandler(this);

    /*
     * 释放各种资源
     */
    public static void releaseActivity(Activity act) {
        AccountSession.init();
        AccountSession.unregister(act);
    }

    public static void clearCaches() {
        DialogHelper.dismissDialog();
    }

    public abstract void initView();

    public abstract void handleMessage(Message msg);

    public final void sendMessage(Object object, int msgType) {
        Message msg = new Message();
        msg.what = msgType;
        msg.obj = object;
        handler.sendMessage(msg);
    }

    public final Handler getHandler() {
        return handler;
    }

    public abstract void controlClick(View view);

    @Override
    public void onClick(View v) {
        controlClick(v);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountSession.init();
        AccountSession.register(this);
        this.initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
