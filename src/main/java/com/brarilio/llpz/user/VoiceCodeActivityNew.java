/*
 * Screen that has a voice-call verification code sent to the stored phone number and then checks
 * the code the user types. It works in two modes, held in step. Mode 1 shows the send button and
 * the phone row. Mode 2 shows the code input, a next button and a resend control that a 60-second
 * countdown locks. initView picks the mode from two preferences, and handleMessage sets both after
 * a successful first send, so a reopened screen goes straight to mode 2. Each click starts a
 * request through ApiClient with a progress dialog, and the callbacks post their results back to
 * handleMessage.
 */
package com.brarilio.llpz.user;

import android.graphics.Color;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarilio.llpz.AppConfig;
import com.brarilio.llpz.BaseActivity;
import com.brarilio.llpz.R;
import com.brarilio.llpz.api.ApiClient;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.BaseBean;
import com.brarilio.llpz.stat.EventTracker;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.CountdownListener;
import com.brarilio.llpz.util.CountdownManager;
import com.brarilio.llpz.util.DialogHelper;
import com.brarilio.llpz.util.TextViewBinder;

public class VoiceCodeActivityNew extends BaseActivity{

    TextView userDesc;
    LinearLayout backLayout;
    TextView nextView;
    TextView getCodeView;
    TextView tipsView;
    LinearLayout codeInputLayout;
    LinearLayout regetLayout;
    TextView timeView;
    EditText codeInput;
    TextView phoneView;
    LinearLayout phoneContainer;

    /**
     * Set before each request and cleared in handleMessage or on failed input checks, so repeated
     * taps send at most one request at a time.
     */
    private boolean requesting = false;

    /**
     * Phone number used for every request. It comes from AppConfig, or from the rg_m preference
     * when AppConfig returns null.
     */
    private String phone;
    /**
     * Set in onResume and paired with the current time in onPause to report how long the screen
     * was visible.
     */
    private long resumeTime;
    /**
     * -1 until initView runs, 1 in voice-code mode and 2 in delay mode. Back in mode 2 asks for
     * confirmation instead of closing.
     */
    private int step = -1;
    private CountdownListener countdownListener;

    @Override
    public final void initView() {
        setContentView(R.layout.layout_voicecode_new);
        userDesc = (TextView) findViewById(R.id.tv_user_desc);
        userDesc.setText("语音验证码");
        backLayout = (LinearLayout) findViewById(R.id.ll_user_back);
        backLayout.setOnClickListener(this);
        nextView = (TextView) findViewById(R.id.tv_next);
        nextView.setOnClickListener(this);
        getCodeView = (TextView) findViewById(R.id.tv_getVertifyCode);
        getCodeView.setOnClickListener(this);
        tipsView = (TextView) findViewById(R.id.tv_tips);

        codeInputLayout = (LinearLayout) findViewById(R.id.ll_input_vertify_code);
        regetLayout = (LinearLayout) findViewById(R.id.ll_regetVertify);
        regetLayout.setOnClickListener(this);
        timeView = (TextView) findViewById(R.id.tv_time);
        codeInput = (EditText) findViewById(R.id.et_vertifyInput);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        phone = AppConfig.getInstance().getPhone();
        if (phone == null) {
            phone = AppUtils.getPreferenceOrZero(this, "rg_m");
        }
        phoneView.setText(phone);
        phoneContainer = (LinearLayout) findViewById(R.id.ll_phone_container);

        // A null or empty value is treated as "0", which selects voice-code mode.
        final String isPhoneSame = AppUtils.getPreferenceOrZero(this, "is_phone_same");
        String isPhoneSameTmp = isPhoneSame;
        if (isPhoneSame == null) {
            isPhoneSameTmp = "0";
        }

        if ("".equals(isPhoneSame)) {

            isPhoneSameTmp = "0";
        }
        // Created before either branch, so that resuming and later sends share one listener.
        countdownListener = new VoiceCodeNewCountdownListener(this);
        if ("0".equals(isPhoneSameTmp)) {
            // 显示语音验证码流程
            showVoiceCodeMode();
        } else {
            final String voiceCodeIsClick = AppUtils.getPreference(VoiceCodeActivityNew.this, "sp_key_voice_is_click", "0");
            // The stored flag must parse as an integer. "1" is written after a successful first
            // send, and "0" whenever voice-code mode is shown.
            if (Integer.valueOf(voiceCodeIsClick) == 0) {
                // 显示语音验证码流程
                showVoiceCodeMode();
            } else {
                // 显示延时语音验证码界面
                showVoiceDelayMode();

                // 启动延时流程
                CountdownManager countdownManger = CountdownManager.getInstance();
                // Hands the listener to the shared manager; on a true result, startCountdown puts
                // the resend control back into its locked state.
                final boolean isRunning = countdownManger.resumeCountdown(countdownListener);
                if (isRunning)
                    startCountdown();
            }
        }

        EventTracker.getInstance().reportEvent(111300);
    }

    private void showExitDialog() {
        VoiceCodeNewDialogListener style2 = new VoiceCodeNewDialogListener(this);
        DialogHelper.showDialog(this, style2);
    }

    private void showVoiceDelayMode() {
        step = 2;
        getCodeView.setVisibility(View.GONE);
        nextView.setVisibility(View.VISIBLE);
        phoneContainer.setVisibility(View.GONE);
        tipsView.setText("语音电话可能会有10s左右延迟，请耐心等待。");
        codeInputLayout.setVisibility(View.VISIBLE);
    }

    private void showVoiceCodeMode() {
        // 设置语音验证码流程
        AppUtils.putPreference(VoiceCodeActivityNew.this, "sp_key_voice_is_click", "0");
        step = 1;
        getCodeView.setVisibility(View.VISIBLE);
        nextView.setVisibility(View.GONE);
        tipsView.setText("语音验证码将通过电话拨打到您的手机：");
        phoneContainer.setVisibility(View.VISIBLE);
        codeInputLayout.setVisibility(View.GONE);
    }

    @Override
    public final void handleMessage(Message msg) {
        // requesting and the dialog are reset before the switch for every message code, so the
        // screen takes taps again even when the result is a failure.
        ApiException exception = null;
        BaseBean obj = null;
        requesting = false;
        DialogHelper.dismissDialog();

        switch (msg.what) {
            // Code 0 carries an ApiException, and its message is shown as a toast.
            case 0:
                exception = (ApiException) msg.obj;
                AppUtils.showShortToast(this, exception.getMessage());
                break;
            case 1:
                obj = (BaseBean) msg.obj;
                // Status 0 is success. Both preferences are written, so the next initView finds
                // is_phone_same "1" and the click flag "1" and reopens in delay mode.
                if (obj.getStatus() == 0) {// 发送成功
                    // 切换到延时语音验证码界面
                    AppUtils.putPreference(VoiceCodeActivityNew.this, "sp_key_voice_is_click", "1");
                    AppUtils.putPreference(VoiceCodeActivityNew.this, "is_phone_same", "1");
                    showVoiceDelayMode();
                    // 重新开始60s倒计时
                    startCountdown();
                    // startCountdown above locks the resend control and shows 60 at once; the
                    // shared manager then runs the 60-second count through countdownListener.
                    CountdownManager countdownManger = CountdownManager.getInstance();
                    countdownManger.startCountdown(60, countdownListener);
                } else {
                    AppUtils.showShortToast(this, obj.getDescription());
                }
                break;
            case 2:
                obj = (BaseBean) msg.obj;
                // Resend result: on success only the countdown restarts, and the mode and
                // preferences stay as they are.
                if (obj.getStatus() == 0) {// 发送成功
                    // 重新开始60s倒计时
                    startCountdown();
                    CountdownManager countdownManger = CountdownManager.getInstance();
                    countdownManger.startCountdown(60, countdownListener);
                } else {
                    AppUtils.showShortToast(this, obj.getDescription());
                }
                break;
            case 3:
                obj = (BaseBean) msg.obj;
                // Only a failed check gives feedback here; a status of 0 does nothing further in
                // this handler.
                if (obj.getStatus() != 0) {//验证失败

                    AppUtils.showShortToast(this, obj.getDescription());
                }
                break;
        }
    }

    @Override
    public void controlClick(View v) {
        switch (v.getId()) {
            case R.id.ll_user_back:// 返回键
                // In delay mode, leaving needs confirmation through the exit dialog; otherwise the
                // activity is released at once.
                if (step == 2) {
                    showExitDialog();
                } else {
                    releaseActivity(this);
                }
                break;
            case R.id.ll_regetVertify://延时流程里的重发验证码
                // The network check returns before requesting is set, so a later tap can still try
                // again.
                if (!AppUtils.isNetworkAvailable(this)) {
                    AppUtils.showShortToast(this, "网络异常，请稍后再试");
                    return;
                }
                // Only one request may be in flight; taps made while requesting is true are
                // ignored.
                if (!requesting) {
                    requesting = true;
                    EventTracker.getInstance().reportMessage(113002, "");
                    sendVerifyCode(true);
                }
                break;
            case R.id.tv_getVertifyCode:// 发送验证码
                if (!AppUtils.isNetworkAvailable(this)) {
                    AppUtils.showShortToast(this, "网络异常，请稍后再试");
                    return;
                }
                if (!requesting) {
                    requesting = true;
                    sendVerifyCode(false);
                }
                break;
            case R.id.tv_next:// 下一步
                if (!AppUtils.isNetworkAvailable(this)) {
                    AppUtils.showShortToast(this, "网络异常，请稍后再试");
                    return;
                }
                if (!requesting) {
                    requesting = true;
                    EventTracker.getInstance().reportMessage(113003, "");
                    String input = codeInput.getText().toString();
                    // Blank input and a missing phone number both clear requesting again before
                    // breaking out of the switch, so the user can correct the input and retry.
                    if (input == null || input.trim().equals("")) {
                        AppUtils.showShortToast(this, "请输入有效的验证码");
                        requesting = false;
                        break;
                    }
                    if (phone == null || "".equals(phone.trim())) {
                        AppUtils.showShortToast(this, "手机号异常 ");
                        requesting = false;
                        break;
                    }

                    TextViewBinder binder = new VoiceCodeNewSubmittingTextBinder(this);
                    DialogHelper.showDialog(this, binder);
                    String url = "https://api.example/validate.do?";
                    ApiClient.verifyCaptcha(this, phone, input, "", url, new VoiceCodeNewSendCallback(this, input));

                }
                break;
            default:
                break;
        }
    }

    /**
     * Locks the resend control, greys the time text and shows 60; enableResendButton undoes each
     * of these changes.
     */
    private void startCountdown() {
        // 设置重新获取验证码不可用
        regetLayout.setEnabled(false);
        regetLayout.setBackgroundResource(R.drawable.bg_bt_unfocus);
        timeView.setTextColor(Color.parseColor("#999999"));
        timeView.setText("60");
    }

    // 恢复重新获取验证码按钮
    static void enableResendButton(VoiceCodeActivityNew activity) {
        // Static and package-visible, so that code outside the activity can unlock the resend
        // control; it reverses every change that startCountdown makes.
        activity.regetLayout.setEnabled(true);
        activity.regetLayout.setBackgroundResource(R.drawable.bg_bt_linearlayout);
        activity.timeView.setTextColor(Color.parseColor("#ffffff"));
        activity.timeView.setText("重发验证码");
    }

    //发送验证码
    private void sendVerifyCode(boolean isReget) {
        // Checked again here because callers arrive with requesting already set; clearing the flag
        // keeps this failure from blocking later taps.
        if (phone == null || "".equals(phone.trim())) {
            AppUtils.showShortToast(this, "手机号异常 ");
            requesting = false;
            return;
        }
        TextViewBinder generatingTextBinder = new VoiceCodeNewGeneratingTextBinder(this);
        DialogHelper.showDialog(this, generatingTextBinder);

        String url = "https://api.example/sendsms.do?";
        // isReget goes to the callback; controlClick passes true for the resend control and false
        // for the send button.
        ApiClient.requestVoiceCode(this, phone, url, new VoiceCodeNewRequestCallback(this, isReget));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;

        // Back is handled the same way as the on-screen back control, and returning true consumes
        // the key event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (step == 2) {
                showExitDialog();
            } else {
                releaseActivity(this);
            }

            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the span from resumeTime to now under the same id that initView reports.
        EventTracker.getInstance().reportDuration(111300, resumeTime, System.currentTimeMillis());
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }
}
