/*
 * Sends the app's requests to its backend and hands the replies to listeners. Most methods start
 * from the device map returned by DeviceInfo.buildDeviceParams, add their own fields, encode the
 * map and pass it to the shared RequestExecutor. Each call gets a ResponseCallback that parses the
 * reply into a model bean for the caller's ResultCallback. Every password field is sent as
 * AppUtils.md5 of the text. logIpAddress, uploadLog and checkValidateCode call HttpHelper directly
 * and finish on the calling thread. Calls that use NoOpCallback drop both the reply and any error.
 */
package com.brarilio.llpz.api;

import android.content.Context;

import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.BannerListBean;
import com.brarilio.llpz.model.BaseBean;
import com.brarilio.llpz.model.CountBean;
import com.brarilio.llpz.model.FlagBean;
import com.brarilio.llpz.model.InitParamsBean;
import com.brarilio.llpz.model.ProgressBean;
import com.brarilio.llpz.model.RecordListBean;
import com.brarilio.llpz.model.LotteryBean;
import com.brarilio.llpz.model.TaskListBean;
import com.brarilio.llpz.model.TextBean;
import com.brarilio.llpz.model.UserBean;
import com.brarilio.llpz.network.HttpHelper;
import com.brarilio.llpz.network.RequestExecutor;
import com.brarilio.llpz.util.ApiResponseParser;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.DeviceInfo;
import com.brarilio.llpz.util.MessageDbHelper;

import java.util.Map;

import org.json.JSONObject;

public final class ApiClient {
    /**
     * Shared by every asynchronous method below; each submit passes the URL, the encoded
     * parameters, the string "get" and a callback that receives the outcome.
     */
    static final RequestExecutor executor = new RequestExecutor();

    /**
     * Blocking GET that records two preferences: lr_time holds the current time in milliseconds as
     * text, and ipLog holds the server's data.rs value, or "0" when no usable value comes back.
     */
    public static void logIpAddress(Context ctx) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(ctx);
        try {
            String responseData = HttpHelper.get("http://a.service.example/loger_update_ctrl.do?", DeviceInfo.encodeParams(params));
            // Written only when the request returned without throwing, and before the reply is
            // checked, so an empty reply still updates the time while a thrown request does not.
            AppUtils.putPreference(ctx, "lr_time", System.currentTimeMillis() + "");
            // A blank reply stores "0" here instead of reaching the JSON parser.
            if (responseData == null || responseData.trim().equals("")) {
                AppUtils.putPreference(ctx, "ipLog", "0");
                return;
            }
            JSONObject jsonObj = new JSONObject(responseData);
            // getJSONObject and getString throw when data or rs is absent, and the catch below
            // turns that into ipLog "0" as well.
            jsonObj = jsonObj.getJSONObject("data");
            String rs = jsonObj.getString("rs");
            AppUtils.putPreference(ctx, "ipLog", rs);
        } catch (Exception e) {
            AppUtils.putPreference(ctx, "ipLog", "0");
        }
    }

    /**
     * The three fields are written into the caller's own map, so the caller's map is changed by
     * this call; the reply is ignored.
     */
    public static void uploadDeviceInfo(Map<String, String> params, String uid, String pnum, String password, Context ctx) {
        params.put("uid", uid);
        params.put("pnum", pnum);
        // password + "" turns a null password into the text "null" before hashing, so md5 always
        // receives a string; the other methods use the same idiom.
        params.put("pw", AppUtils.md5(password + ""));
        executor.submit("http://a.service.example/deviceinfo.do?", DeviceInfo.encodeParams(params), "get", new NoOpCallback());
    }

    /** Tells the server that the web offer wall no longer follows this already installed app. */
    public static void removeInstalledApp(String packageName) {
        // Carries only pack_name, without the device parameters that the other requests send.
        executor.submit("http://a.service.example/removeapp.do?", "pack_name=" + packageName, "get", new NoOpCallback());
    }

    /**
     * The caller supplies the URL; only device parameters are sent, and BannerListCallback parses
     * the reply into a BannerListBean.
     */
    public static void requestBannerList(Context ctx, String url, ResultCallback<BannerListBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(ctx);
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new BannerListCallback(listener));
    }

    /**
     * Adds uid to the device parameters; ScoreListCallback delivers the reply to the listener as a
     * RecordListBean.
     */
    public static void requestScoreGroupList(Context ctx, String url, String uid, ResultCallback<RecordListBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(ctx);
        params.put("uid", uid);
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new ScoreListCallback(listener));
    }

    /**
     * The listener receives whatever UserInfoCallback parses; loginWithPassword routes its call
     * through here with a wrapped listener.
     */
    public static void login(Context ctx, String url, String pnum, String password, String loginWay, ResultCallback<UserBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(ctx);
        params.put("pnum", pnum);
        params.put("pw", AppUtils.md5(password + ""));
        params.put("login_way", loginWay);
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new UserInfoCallback(listener));
    }

    /**
     * Hashes the password before sending but sends the verification and invite codes as given;
     * RegisterCallback delivers the reply as a CountBean.
     */
    public static void register(Context ctx, String url, String pnum, String password, String verifyCode, String inviteCode, ResultCallback<CountBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(ctx);
        params.put("pnum", pnum);
        params.put("pw", AppUtils.md5(password + ""));
        params.put("vc", verifyCode);
        params.put("ic", inviteCode);
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new RegisterCallback(listener));
    }

    /**
     * NoOpCallback discards the outcome, so a failed mark-as-read is never reported to the caller.
     */
    public static void markMessageRead(Context ctx, String url, String uid, String pnum, String password, String msgId, String msgType) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(ctx);
        params.put("uid", uid);
        params.put("msgid", msgId);
        params.put("msgtype", msgType);
        params.put("pnum", pnum);
        params.put("pw", AppUtils.md5(password + ""));
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new NoOpCallback());
    }

    public static void sendFeedback(Context ctx, String url, String uid, String pnum, String password, String message, String adId, ResultCallback<BaseBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(ctx);
        params.put("uid", uid);
        params.put("pnum", pnum);
        params.put("pw", AppUtils.md5(password + ""));
        params.put("ct", message);
        params.put("ad_id", adId);
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new FeedbackCallback(listener));
    }

    /**
     * shareSource is sent as its decimal text; for example, 2 becomes "2".
     */
    public static void shareMessage(Context ctx, String url, String uid, String pnum, String password, String shareType, String entrName, String messageId, String messageType, int shareSource, ResultCallback<ProgressBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(ctx);
        params.put("uid", uid);
        params.put("pnum", pnum);
        params.put("pw", AppUtils.md5(password + ""));
        params.put("type", shareType);
        params.put("share_entr", entrName);
        params.put("message_id", messageId);
        params.put("message_type", messageType);
        params.put("share_source", shareSource + "");
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new ShareNotifyCallback(listener));
    }

    public static void loadMessageList(MessageDbHelper dbHelper, String uid, String pnum, String password, Context context) {
        loadMessageList(dbHelper, uid, pnum, password, context, null);
    }

    /** As above; then (if not null) runs once the reply is stored or the request has failed. */
    public static void loadMessageList(MessageDbHelper dbHelper, String uid, String pnum, String password, Context context, Runnable then) {
        // Read before the request, so the query carries the newest ids the local store holds for
        // type 0 (umsgid) and type 1 (pmsgid); an id of 42 is sent as "42".
        String umsgid = MessageDbHelper.getLatestInfoIdOfType0() + "";
        String pmsgid = MessageDbHelper.getLatestInfoIdOfType1() + "";
        // MessageListCallback parses the reply and passes the bean to this callback, which saves
        // it through dbHelper and then runs then.
        MessageCacheCallback messageCacheCallback = new MessageCacheCallback(dbHelper, context, then);
        Map<String, String> params = DeviceInfo.buildDeviceParams(context);
        params.put("pnum", pnum);
        params.put("pw", AppUtils.md5(password + ""));
        params.put("uid", uid);
        params.put("umsgid", umsgid);
        params.put("pmsgid", pmsgid);
        // The URL is fixed here rather than passed in, unlike most methods in this class.
        executor.submit("https://a.service.example/msglist.do?", DeviceInfo.encodeParams(params), "get", new MessageListCallback(messageCacheCallback, context));
    }

    /**
     * Blocking POST whose boolean is whatever HttpHelper.postForStatus returns for the request.
     */
    public static boolean uploadLog(Context context, String baseURL, String data) {
        Map<String, String> publicParams = DeviceInfo.buildDeviceParams(context);
        String currentParams = AppUtils.getEncryptedPreference(context, "bin");
        // Stays "not_login" unless encrypted "bin" parameters are stored, in which case their uid
        // is used.
        String userID = "not_login";
        if (currentParams != null && !currentParams.trim().equals("")) {
            Map<String, String> loginParams = DeviceInfo.parseParams(currentParams);
            userID = loginParams.get("uid");
        }
        // baseURL is joined directly to "uid=", so it must already end with "?" or "&", like the
        // fixed URLs in this class.
        String url = baseURL + "uid=" + userID + "&" + DeviceInfo.encodeParams(publicParams);
        return HttpHelper.postForStatus(url, data);
    }

    public static void requestVerifyCode(Context context, String pnum, String url, ResultCallback<BaseBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(context);
        params.put("pnum", pnum);
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new SendSmsCallback(listener));
    }

    public static void resetPassword(Context context, String url, String pnum, String password, String verifyCode, ResultCallback<BaseBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(context);
        params.put("pnum", pnum);
        params.put("pw", AppUtils.md5(password + ""));
        params.put("vc", verifyCode);
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new ResetPasswordCallback(listener));
    }

    public static void changePassword(Context context, String url, String pnum, String password, String newPassword, String uid, ResultCallback<BaseBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(context);
        params.put("pnum", pnum);
        params.put("pw", AppUtils.md5(password + ""));
        params.put("npw", AppUtils.md5(newPassword + ""));
        params.put("uid", uid);
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new PasswordChangeCallback(listener));
    }

    public static void deleteMessage(Context context, String uid, String pnum, String pw, String msgId, String publicMsgId, String url, ResultCallback<TaskListBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(context);
        params.put("uid", uid);
        params.put("pnum", pnum);
        params.put("pw", AppUtils.md5(pw + ""));
        params.put("msgid", msgId);
        params.put("public_msgid", publicMsgId);
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new DeleteMessageCallback(listener, context));
    }

    /**
     * Uses the fixed login URL and an empty login_way. The raw pnum and password also go to
     * LoginResultHandler, which copies them onto the returned UserBean.
     */
    public static void loginWithPassword(Context context, String pnum, String password, ResultCallback<UserBean> originalListener) {
        String loginUrl = "https://a.service.example/login.do?";
        String loginWay = "";
        ResultCallback wrappedListener = new LoginResultHandler(originalListener, pnum, password);
        login(context, loginUrl, pnum, password, loginWay, wrappedListener);
    }

    /**
     * Sends the phone number, code and invite code without a password; CheckCodeCallback parses
     * the reply.
     */
    public static void verifyCaptcha(Context context, String pnum, String code, String inviteCode, String url, ResultCallback<BaseBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(context);
        params.put("pnum", pnum);
        params.put("vc", code);
        params.put("ic", inviteCode);
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new CheckCodeCallback(listener));
    }

    public static void signIn(Context context, String url, String uid, String pnum, String pw, String timeStamp, ResultCallback<String> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(context);
        params.put("pnum", pnum);
        params.put("pw", AppUtils.md5(pw + ""));
        params.put("uid", uid);
        params.put("time_stamp", timeStamp);
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new SignInCallback(listener, context));
    }

    /**
     * Sends only the device parameters and ic; InitParamsCallback also receives the context.
     */
    public static void requestConfig(Context context, String url, String inviteCode, ResultCallback<InitParamsBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(context);
        params.put("ic", inviteCode);
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new InitParamsCallback(listener, context));
    }

    public static void requestQuestWebInfo(Context context, String url, String uid, String pnum, String password, ResultCallback<FlagBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(context);
        params.put("uid", uid);
        params.put("pnum", pnum);
        params.put("pw", AppUtils.md5(password + ""));
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new QuestWebInfoCallback(listener));
    }

    /**
     * Sends the same fields as signIn; only the URL and the callback, SignInScoreCallback, differ.
     */
    public static void requestSignInScore(Context context, String url, String uid, String pnum, String pw, String timeStamp, ResultCallback<String> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(context);
        params.put("pnum", pnum);
        params.put("pw", AppUtils.md5(pw + ""));
        params.put("uid", uid);
        params.put("time_stamp", timeStamp);
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new SignInScoreCallback(listener, context));
    }

    /**
     * Runs the GET on the calling thread and calls the listener before returning, so it must not
     * run where blocking is not allowed.
     */
    public static void checkValidateCode(Context ctx, String url, String code, ResultCallback<TextBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(ctx);
        params.put("vpcode", code);
        try {
            String responseData = HttpHelper.get(url, DeviceInfo.encodeParams(params));
            // A non-null result means the reply reports an error, which goes to the listener
            // unchanged; otherwise the pass code is parsed into a TextBean.
            ApiException apiException = AppUtils.parseResult(responseData);
            if (apiException != null) {
                listener.onError(apiException);
            } else {
                TextBean result = ApiResponseParser.parsePassCode(responseData);
                listener.onSuccess(result);
            }
        } catch (Throwable throwable) {
            listener.onError(new ApiException(-1, "网络异常", throwable.getMessage()));
        }
    }

    public static void submitVerification(Context context, String pnum, String verifyCode, String password, String url, ResultCallback<BaseBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(context);
        params.put("pnum", pnum);
        params.put("vc", verifyCode);
        params.put("pw", AppUtils.md5(password + ""));
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new BindResetCallback(listener));
    }

    public static void requestLotteryTime(Context context, String url, String pnum, String password, String timeStamp, String uid, ResultCallback<LotteryBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(context);
        params.put("pnum", pnum);
        params.put("pw", AppUtils.md5(password + ""));
        params.put("time_stamp", timeStamp);
        params.put("uid", uid);
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new LotteryTimeCallback(listener));
    }

    /**
     * Same request as requestVerifyCode plus validate_type=1; VoiceCodeCallback parses the reply.
     */
    public static void requestVoiceCode(Context context, String pnum, String url, ResultCallback<BaseBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(context);
        params.put("pnum", pnum);
        params.put("validate_type", "1");
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new VoiceCodeCallback(listener));
    }

    /**
     * Sends the same fields as requestLotteryTime; only the URL and the callback,
     * DrawLotteryCallback, differ.
     */
    public static void drawLottery(Context context, String url, String pnum, String password, String timeStamp, String uid, ResultCallback<LotteryBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(context);
        params.put("pnum", pnum);
        params.put("pw", AppUtils.md5(password + ""));
        params.put("time_stamp", timeStamp);
        params.put("uid", uid);
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new DrawLotteryCallback(listener));
    }
}
