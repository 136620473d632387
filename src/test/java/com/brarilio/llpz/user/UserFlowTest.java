/*
 * Drives the user screens end to end under Robolectric: each test starts activities through Host,
 * types into fields, clicks controls, pumps the looper for a given number of milliseconds, and
 * then checks toasts, dialogs or the activity started next. StubServer is the remote side. It
 * records every code it sends, so a test reads the code back with lastCodeSentTo instead of from a
 * screen. Its unreachable flag makes requests fail. Every test uses a phone number no other test
 * here uses, and the server is started before each test.
 */
package com.brarilio.llpz.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brarilio.llpz.AccountModelActivity;
import com.brarilio.llpz.Host;
import com.brarilio.llpz.MainActivity;
import com.brarilio.llpz.R;
import com.brarilio.llpz.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Log in, register, verify, reset and bind (U1 to U11), through the screens as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class UserFlowTest {
    @Before
    public void server() {
        Host.startServer();
    }

    /**
     * Opens the login screen, fills both fields and presses next, returning without waiting. Local
     * validation toasts can be read at once. A server answer needs Host.pump or Host.waitFor
     * first.
     */
    private static Activity loginScreen(String phone, String password) {
        Activity login = Host.start(new Intent(Host.app(), LoginActivity.class));
        Host.type(login, R.id.et_phone, phone);
        Host.type(login, R.id.et_password, password);
        Host.click(login, R.id.ll_next);
        return login;
    }

    /**
     * Puts one character in each of the four boxes, so the code needs at least four characters or
     * substring throws. For a code 4821, the boxes get 4, 8, 2 and 1.
     */
    private static void typeCode(Activity screen, String code) {
        Host.type(screen, R.id.et_r_one, code.substring(0, 1));
        Host.type(screen, R.id.et_r_two, code.substring(1, 2));
        Host.type(screen, R.id.et_r_three, code.substring(2, 3));
        Host.type(screen, R.id.et_r_four, code.substring(3, 4));
    }

    @Test
    public void registerReachesTheMainScreen() throws Exception {
        assertNotNull(Host.register("13900000001", "secret1"));
    }

    @Test
    public void loginChecksTheInputAndShowsTheServersRefusal() throws Exception {
        // The account has to exist for the final login to reach MainActivity.
        Host.register("16900000002", "secret2");
        // Seven digits is refused on the device with the wrong-number toast, without any pump.
        loginScreen("1390000", "secret2");
        assertEquals("请填写正确的手机号码", Host.toast());
        // This has eleven characters but a comma among them, so the format is checked and not just
        // the length.
        loginScreen("1,900000002", "secret2");
        assertEquals("请填写正确的手机号码", Host.toast());
        // An empty password gets the empty-password toast before anything is sent.
        loginScreen("16900000002", "");
        assertEquals("密码不能为空", Host.toast());
        // A wrong password does reach the server. The refusal toast needs the 2000 ms pump, and no
        // activity may have been started from that screen.
        Activity wrong = loginScreen("16900000002", "wrong-password");
        Host.pump(2000);
        assertEquals("密码错误", Host.toast());
        assertNull(shadowOf(wrong).getNextStartedActivity());
        // waitFor yields the intent for the named activity, or null when none starts within the
        // milliseconds given, as its uses in this file show.
        assertNotNull(Host.waitFor(loginScreen("16900000002", "secret2"), MainActivity.class, 5000));
    }

    /** The resend control's text (countdown, then "重发验证码") stands out from its white background. */
    private static void assertResendReadable(Activity screen) {
        // Only pure white fails; any other colour passes.
        assertNotEquals(Color.WHITE, ((TextView) screen.findViewById(R.id.tv_vertify)).getCurrentTextColor());
    }

    @Test
    public void aNewDeviceConfirmsThePhoneAndBindsItself() throws Exception {
        Host.register("13900000003", "secret3");
        // The TelephonyManager shadow now reports a different device id, which makes this login
        // the new-device case.
        shadowOf((TelephonyManager) Host.app().getSystemService(Activity.TELEPHONY_SERVICE)).setDeviceId("355555550000003");
        Activity login = loginScreen("13900000003", "secret3");
        Host.pump(2000);
        View dialog = Host.dialog();
        assertTrue(Host.texts(dialog).contains("是否登录新设备"));
        // tv4 is the confirming control of this dialog, as it is in the exit dialog below.
        dialog.findViewById(R.id.tv4).performClick();
        // Host.start turns the intent from waitFor into a running activity whose views can be
        // read.
        Activity confirm = Host.start(Host.waitFor(login, BindVerifyCodeActivity.class, 3000));
        // After 1500 ms the resend countdown is running, and the colour is checked while it runs.
        Host.pump(1500);
        assertResendReadable(confirm);
        // The server's record gives the whole code, and it goes into the single field et_one,
        // unlike the four-box screens.
        String code = StubServer.lastCodeSentTo("13900000003");
        Host.type(confirm, R.id.et_one, code);
        Host.click(confirm, R.id.ll_next);
        assertNotNull(Host.waitFor(confirm, MainActivity.class, 6000));
        // the next login on this device goes straight in
        assertNotNull(Host.waitFor(loginScreen("13900000003", "secret3"), MainActivity.class, 5000));
    }

    @Test
    public void bindingAnotherPhoneSendsItACode() throws Exception {
        // Binding sends a code and leads to the same confirm screen as a new-device login. The
        // test stops once that screen and the server's record of a code both exist.
        Host.register("19900000004", "secret4");
        Activity bind = Host.start(new Intent(Host.app(), BindGetVerifyCodeActivity.class));
        Host.type(bind, R.id.et_phone, "19900000004");
        Host.click(bind, R.id.ll_next);
        assertNotNull(Host.waitFor(bind, BindVerifyCodeActivity.class, 5000));
        assertNotNull(StubServer.lastCodeSentTo("19900000004"));
    }

    @Test
    public void aForgottenPasswordIsResetBySms() throws Exception {
        Host.register("19900000005", "secret5");
        Activity phone = Host.start(new Intent(Host.app(), FindGetVerifyCodeActivity.class));
        Host.type(phone, R.id.et_phone, "19900000005");
        Host.click(phone, R.id.ll_next);
        Activity code = Host.start(Host.waitFor(phone, FindVerifyCodeActivity.class, 5000));
        // Here the colour is read as the screen opens, before any pump.
        assertResendReadable(code);
        // a resend that fails leaves the control ready for another try
        StubServer.unreachable = true;
        Host.click(code, R.id.ll_getVertify);
        Host.pump(1000);
        // The flag is restored before the assertion, so the later steps reach the server again.
        StubServer.unreachable = false;
        assertTrue(code.findViewById(R.id.ll_getVertify).isEnabled());
        // The failed resend reached no server, so lastCodeSentTo still gives the code from the
        // first send.
        Host.type(code, R.id.et_one, StubServer.lastCodeSentTo("19900000005"));
        Host.click(code, R.id.ll_next);
        Activity password = Host.start(Host.waitFor(code, FindPasswordActivity.class, 5000));
        Host.type(password, R.id.et_password, "newpass5");
        Host.click(password, R.id.ll_next);
        // Saving returns to LoginActivity, and the login that follows with the new password
        // reaches MainActivity.
        assertNotNull(Host.waitFor(password, LoginActivity.class, 5000));
        assertNotNull(Host.waitFor(loginScreen("19900000005", "newpass5"), MainActivity.class, 5000));
    }

    /**
     * Enters the phone on RegisterActivity and waits up to 5000 ms for VerifyActivity. It then
     * uses tv_faild_code to reach VoiceCodeActivity within 2000 ms, and returns that screen
     * started.
     */
    private static Activity voiceScreen(String phone) {
        Activity register = Host.start(new Intent(Host.app(), RegisterActivity.class));
        Host.type(register, R.id.et_phone, phone);
        Host.click(register, R.id.ll_next);
        Activity verify = Host.start(Host.waitFor(register, VerifyActivity.class, 5000));
        Host.click(verify, R.id.tv_faild_code);
        return Host.start(Host.waitFor(verify, VoiceCodeActivity.class, 2000));
    }

    @Test
    public void aVoiceCodeRegistersToo() throws Exception {
        Activity voice = voiceScreen("13900000007");
        // After the call request and a 2000 ms pump, the recorded code goes into the four boxes.
        // No next button is clicked, so the filled boxes alone move on to
        // RegisterPasswordActivity.
        Host.click(voice, R.id.tv_getVertifyCode);
        Host.pump(2000);
        typeCode(voice, StubServer.lastCodeSentTo("13900000007"));
        assertNotNull(Host.waitFor(voice, RegisterPasswordActivity.class, 5000));
        // another phone on this device starts from the call request again
        assertTrue(Host.texts(voiceScreen("13900000017").getWindow().getDecorView()).contains("获取语音验证码"));
    }

    @Test
    public void anSmsSentToTheOperatorBringsTheCode() throws Exception {
        Activity register = Host.start(new Intent(Host.app(), RegisterActivity.class));
        Host.type(register, R.id.et_phone, "13900000008");
        // tv_sms_register skips the code request and opens the screen for sending an SMS oneself.
        Host.click(register, R.id.tv_sms_register);
        Activity sms = Host.start(Host.waitFor(register, SMSVerifyActivity.class, 2000));
        RadioGroup operators = (RadioGroup) sms.findViewById(R.id.radioGroup);
        ((RadioButton) operators.getChildAt(0)).setChecked(true);
        Host.click(sms, R.id.ll_send_sms);
        // The send is an ACTION_SENDTO intent for the SMS app, caught here as the next started
        // activity.
        Intent sent = shadowOf(sms).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        // the operator receives what the SMS app was given
        StubServer.app.receiveSms("13900000008", sent.getStringExtra("sms_body"));
        // ll_sms_success reports the SMS as sent. The 10000 ms wait for VerifyActivity is the
        // longest in this file.
        Host.click(sms, R.id.ll_sms_success);
        Activity verify = Host.start(Host.waitFor(sms, VerifyActivity.class, 10000));
        typeCode(verify, StubServer.lastCodeSentTo("13900000008"));
        // Unlike the voice screen, VerifyActivity needs ll_next after the four digits.
        Host.click(verify, R.id.ll_next);
        assertNotNull(Host.waitFor(verify, RegisterPasswordActivity.class, 5000));
    }

    @Test
    public void theRegisterScreensBackKeyLeavesTheApp() {
        Activity register = Host.start(new Intent(Host.app(), RegisterActivity.class));
        // onKeyDown is called directly with a back key down event. Confirming the exit dialog with
        // tv4 must finish RegisterActivity.
        register.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        View dialog = Host.dialog();
        assertTrue(Host.texts(dialog).contains("是否退出程序？"));
        dialog.findViewById(R.id.tv4).performClick();
        assertTrue(register.isFinishing());
    }

    @Test
    public void loginHelpOpensTheFaqPage() {
        Activity login = Host.start(new Intent(Host.app(), LoginActivity.class));
        // tv_login_fail opens WebActivity, and the WebView shadow reports the address it last
        // loaded.
        Host.click(login, R.id.tv_login_fail);
        Activity help = Host.start(Host.waitFor(login, WebActivity.class, 1000));
        assertEquals("http://a.shop-app.example/faq.do", shadowOf((WebView) help.findViewById(R.id.wv_web)).getLastLoadedUrl());
    }

    @Test
    public void theGuidesShowOnceAndCloseOnATap() throws Exception {
        // The guide opens with the first RegisterActivity only. Tapping rl_model closes it, and a
        // second register screen starts no guide within 300 ms.
        Activity first = Host.start(new Intent(Host.app(), RegisterActivity.class));
        Activity guide = Host.start(Host.waitFor(first, ModelActivity.class, 500));
        guide.findViewById(R.id.rl_model).performClick();
        assertTrue(guide.isFinishing());
        Activity second = Host.start(new Intent(Host.app(), RegisterActivity.class));
        assertNull(Host.waitFor(second, ModelActivity.class, 300));
        // The account guide follows the same once-only rule: the first launch after loggedIn
        // starts AccountModelActivity, and the second does not.
        Host.loggedIn("13900000009", "secret9");
        assertNotNull(Host.waitFor(Host.launch(), AccountModelActivity.class, 500));
        assertNull(Host.waitFor(Host.launch(), AccountModelActivity.class, 500));
    }
}
