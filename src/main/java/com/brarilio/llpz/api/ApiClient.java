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
import com.brarilio.llpz.model.ShareBean;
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
    static final RequestExecutor executor = new RequestExecutor();

    public static void logIpAddress(Context ctx) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(ctx);
        try {
            String responseData = HttpHelper.get("http://a.service.example/loger_update_ctrl.do?", DeviceInfo.encodeParams(params));
            AppUtils.putPreference(ctx, "lr_time", System.currentTimeMillis() + "");
            if (responseData == null || responseData.trim().equals("")) {
                AppUtils.putPreference(ctx, "ipLog", "0");
                return;
            }
            JSONObject jsonObj = new JSONObject(responseData);
            jsonObj = jsonObj.getJSONObject("data");
            String rs = jsonObj.getString("rs");
            AppUtils.putPreference(ctx, "ipLog", rs);
        } catch (Exception e) {
            AppUtils.putPreference(ctx, "ipLog", "0");
        }
    }

    public static void uploadDeviceInfo(Map<String, String> params, String uid, String pnum, String password, Context ctx) {
        params.put("uid", uid);
        params.put("pnum", pnum);
        params.put("pw", AppUtils.md5(password + ""));
        executor.submit("http://a.service.example/deviceinfo.do?", DeviceInfo.encodeParams(params), "get", new NoOpCallback());
    }

    /** Tells the server that the web offer wall no longer follows this already installed app. */
    public static void removeInstalledApp(String packageName) {
        executor.submit("http://a.service.example/removeapp.do?", "pack_name=" + packageName, "get", new NoOpCallback());
    }

    public static void requestConfig(Context ctx, String url, ResultCallback<BannerListBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(ctx);
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new UserInfoCallback(listener));
    }

    public static void requestUserInfo(Context ctx, String url, String uid, ResultCallback<RecordListBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(ctx);
        params.put("uid", uid);
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new FeedbackCallback(listener));
    }

    public static void login(Context ctx, String url, String pnum, String password, String verifyCode, ResultCallback<UserBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(ctx);
        params.put("pnum", pnum);
        params.put("pw", AppUtils.md5(password + ""));
        params.put("login_way", verifyCode);
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new NetworkErrorAwareCallback(listener));
    }

    public static void loginWithCaptcha(Context ctx, String url, String pnum, String password, String inviteCode, String promoCode, ResultCallback<CountBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(ctx);
        params.put("pnum", pnum);
        params.put("pw", AppUtils.md5(password + ""));
        params.put("vc", inviteCode);
        params.put("ic", promoCode);
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new IndexedStringCallback(listener));
    }

    public static void markMessageRead(Context ctx, String url, String uid, String pnum, String password, String msgId, String verificationCode) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(ctx);
        params.put("uid", uid);
        params.put("msgid", msgId);
        params.put("msgtype", verificationCode);
        params.put("pnum", pnum);
        params.put("pw", AppUtils.md5(password + ""));
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new NoOpCallback());
    }

    public static void reportAdClick(Context ctx, String url, String uid, String pnum, String password, String clickType, String days, ResultCallback<BaseBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(ctx);
        params.put("uid", uid);
        params.put("pnum", pnum);
        params.put("pw", AppUtils.md5(password + ""));
        params.put("ct", clickType);
        params.put("ad_id", days);
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new VerifyCallback(listener));
    }

    public static void shareMessage(Context ctx, String url, String uid, String pnum, String password, String shareType, String entrName, String jumpUrl, String content, int shareTimes, ResultCallback<ProgressBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(ctx);
        params.put("uid", uid);
        params.put("pnum", pnum);
        params.put("pw", AppUtils.md5(password + ""));
        params.put("type", shareType);
        params.put("share_entr", entrName);
        params.put("message_id", jumpUrl);
        params.put("message_type", content);
        params.put("share_source", shareTimes + "");
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new SendMessageCallback(listener));
    }

    public static void loadMessageList(MessageDbHelper dbHelper, String uid, String pnum, String password, Context context) {
        loadMessageList(dbHelper, uid, pnum, password, context, null);
    }

    /** As above; then (if not null) runs once the reply is stored or the request has failed. */
    public static void loadMessageList(MessageDbHelper dbHelper, String uid, String pnum, String password, Context context, Runnable then) {
        String umsgid = MessageDbHelper.getLatestInfoIdOfType0() + "";
        String pmsgid = MessageDbHelper.getLatestInfoIdOfType1() + "";
        MessageCacheCallback messageCacheCallback = new MessageCacheCallback(dbHelper, context, then);
        Map<String, String> params = DeviceInfo.buildDeviceParams(context);
        params.put("pnum", pnum);
        params.put("pw", AppUtils.md5(password + ""));
        params.put("uid", uid);
        params.put("umsgid", umsgid);
        params.put("pmsgid", pmsgid);
        executor.submit("https://a.service.example/msglist.do?", DeviceInfo.encodeParams(params), "get", new MessageListCallback(messageCacheCallback, context));
    }

    public static boolean verifySignature(Context context, String baseURL, String data) {
        Map<String, String> publicParams = DeviceInfo.buildDeviceParams(context);
        String currentParams = AppUtils.getEncryptedPreference(context, "bin");
        String userID = "not_login";
        if (currentParams != null && !currentParams.trim().equals("")) {
            Map<String, String> loginParams = DeviceInfo.parseParams(currentParams);
            userID = loginParams.get("uid");
        }
        String url = baseURL + "uid=" + userID + "&" + DeviceInfo.encodeParams(publicParams);
        return HttpHelper.postForStatus(url, data);
    }

    public static void requestVerifyCode(Context context, String pnum, String url, ResultCallback<BaseBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(context);
        params.put("pnum", pnum);
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new ProfileCallback(listener));
    }

    public static void checkPasswordCaptcha(Context context, String url, String uid, String appType, String telPhoneType, ResultCallback<BaseBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(context);
        params.put("pnum", uid);
        params.put("pw", AppUtils.md5(appType + ""));
        params.put("vc", telPhoneType);
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new HashedStringCallback(listener));
    }

    public static void changePassword(Context context, String url, String deviceId, String uid, String userID, String version, ResultCallback<BaseBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(context);
        params.put("pnum", deviceId);
        params.put("pw", AppUtils.md5(uid + ""));
        params.put("npw", AppUtils.md5(userID + ""));
        params.put("uid", version);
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

    public static void loginWithPassword(Context context, String pnum, String password, ResultCallback<UserBean> originalListener) {
        String loginUrl = "https://a.service.example/login.do?";
        String loginWay = "";
        ResultCallback wrappedListener = new LoginResultHandler(originalListener, pnum, password);
        login(context, loginUrl, pnum, password, loginWay, wrappedListener);
    }

    public static void verifyCaptcha(Context context, String pnum, String token, String vc, String ic, ResultCallback<BaseBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(context);
        params.put("pnum", pnum);
        params.put("vc", token);
        params.put("ic", vc);
        executor.submit(ic, DeviceInfo.encodeParams(params), "get", new PhoneCallback(listener));
    }

    public static void getTimeStampedData(Context context, String url, String uid, String pnum, String pw, String timeStamp, ResultCallback<String> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(context);
        params.put("pnum", pnum);
        params.put("pw", AppUtils.md5(pw + ""));
        params.put("uid", uid);
        params.put("time_stamp", timeStamp);
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new TokenCallback(listener, context));
    }

    public static void getIdentityInfo(Context context, String url, String jumpUrl, ResultCallback<InitParamsBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(context);
        params.put("ic", jumpUrl);
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new JumpCallback(listener, context));
    }

    public static void getPrivacyStatus(Context context, String url, String pnum, String pw, String timeStamp, ResultCallback<FlagBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(context);
        params.put("uid", pnum);
        params.put("pnum", pw);
        params.put("pw", AppUtils.md5(timeStamp + ""));
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new SettingCallback(listener));
    }

    public static void requestTimedToken(Context context, String url, String uid, String pnum, String pw, String timeStamp, ResultCallback<String> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(context);
        params.put("pnum", pnum);
        params.put("pw", AppUtils.md5(pw + ""));
        params.put("uid", uid);
        params.put("time_stamp", timeStamp);
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new ContextForwardingCallback(listener, context));
    }

    public static void verifyPurchaseCode(Context ctx, String url, String purchaseCode, ResultCallback<TextBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(ctx);
        params.put("vpcode", purchaseCode);
        try {
            String responseData = HttpHelper.get(url, DeviceInfo.encodeParams(params));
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

    public static void submitVerification(Context context, String pnum, String authorCode, String appPush, String url, ResultCallback<BaseBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(context);
        params.put("pnum", pnum);
        params.put("vc", authorCode);
        params.put("pw", AppUtils.md5(appPush + ""));
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new VerifyCodeCallback(listener));
    }

    public static void queryUserDetail(Context context, String url, String deviceId, String authorCode, String appPush, String type, ResultCallback<ShareBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(context);
        params.put("pnum", deviceId);
        params.put("pw", AppUtils.md5(authorCode + ""));
        params.put("time_stamp", appPush);
        params.put("uid", type);
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new RawStringCallback(listener));
    }

    public static void requestValidationCode(Context context, String deviceId, String appPush, ResultCallback<BaseBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(context);
        params.put("pnum", deviceId);
        params.put("validate_type", "1");
        executor.submit(appPush, DeviceInfo.encodeParams(params), "get", new ValidationCallback(listener));
    }

    public static void queryUserSummary(Context context, String url, String deviceId, String authorCode, String appPush, String type, ResultCallback<ShareBean> listener) {
        Map<String, String> params = DeviceInfo.buildDeviceParams(context);
        params.put("pnum", deviceId);
        params.put("pw", AppUtils.md5(authorCode + ""));
        params.put("time_stamp", appPush);
        params.put("uid", type);
        executor.submit(url, DeviceInfo.encodeParams(params), "get", new ParsedStringCallback(listener));
    }
}
