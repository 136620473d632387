/*
 * Gathers device, app and network attributes for requests to a server. buildDeviceParams and
 * buildCollectParams append fields as a key=value& query string, with free-text values URL-encoded
 * so the split points stay intact, and the first turns that string into a map via parseParams.
 * Helpers read the device id, subscriber id, network type, app version and channel, each falling
 * back to a placeholder or empty text. Other members encode a map as URL-encoded JSON, check for
 * an installed package, open an SMS compose screen and post a traffic notification.
 */
package com.brarilio.llpz.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.selrelin.AppConstants;
import com.brarilio.llpz.MainActivity;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DeviceInfo {

    static double latitude = 0.0D;
    static double longitude = 0.0D;

    @SuppressLint("NewApi")
    public static String getUid() {
        int uid = android.os.Process.myUid();
        int pid = android.os.Process.myPid();
        return uid + "";
    }

    /**
     * Style 1 gives versionName and style 2 gives versionCode as text; any other style, or a
     * failed package lookup, returns the empty string.
     */
    public static String getAppVersion(Context context, int style) {
        String version = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            if (style == 1) {
                version = info.versionName;
            } else if (style == 2) {
                version = info.versionCode + "";
            }
        } catch (Exception e) {
        }

        return version;
    }

    /**
     * Builds the JSON object text by hand: keys are written between quotes as they are, and values
     * go through JSONObject.quote. The result is URL-encoded as UTF-8 and prefixed, so a map
     * holding a=1 yields data=%7B%22a%22%3A%221%22%7D. An empty map returns {} with no prefix.
     */
    public static String encodeParams(Map<String, String> jsonParams) {
        if (!jsonParams.isEmpty()) {
            StringBuilder jsonBodyBuilder = new StringBuilder();
            jsonBodyBuilder.append('{');
            for (String key : jsonParams.keySet()) {
                Object value = jsonParams.get(key);
                jsonBodyBuilder.append('"').append(key).append('"').append(':').append(JSONObject.quote(String.valueOf(value)))
                        .append(',');
            }
            // Turns the trailing comma into the closing brace; the map is non-empty here, so at
            // least one comma exists.
            jsonBodyBuilder.setCharAt(jsonBodyBuilder.length() - 1, '}');
            String data = "";
            try {
                data = URLEncoder.encode(jsonBodyBuilder.toString(), "UTF-8");
            } catch (Exception e) {
            }
            // If encoding fails, data stays empty and the result is just data=.
            return "data=" + data;
        } else {
            return "{}";
        }
    }

    /**
     * Builds the full device field string and returns it as a map through parseParams, so the
     * values stay in URL-encoded form. An exception at any step ends the string where it was, and
     * the map then holds only the fields appended so far. The device id is read before the try, so
     * its own fallback applies.
     */
    @SuppressLint("NewApi")
    public static HashMap<String, String> buildDeviceParams(Context context) {
        String paramString = "";
        String deviceId = getDeviceId(context);
        try {

            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(dm);
            Configuration conf = context.getResources().getConfiguration();
            String density = dm.densityDpi + "";
            // Only the size bits of screenLayout are kept, e.g. 2 for a normal-size screen.
            String layoutSize = (conf.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) + "";
            String screenWidth = dm.widthPixels + "";
            String screenHeight = dm.heightPixels + "";

            paramString = "device_id=" + deviceId + "&";
            paramString = paramString + "imsi=" + getImsi(context) + "&";
            // Model and release text may hold spaces or symbols, so they are encoded with the
            // one-argument URLEncoder, which uses the platform default charset; e.g. Pixel 5
            // becomes Pixel+5.
            paramString = paramString + "device_name=" + URLEncoder.encode(Build.MODEL) + "&";
            paramString = paramString + "os_type=" + "android" + "&";
            paramString = paramString + "os_version=" + URLEncoder.encode(Build.VERSION.RELEASE) + "&";
            paramString = paramString + "country_code=" + Locale.getDefault().getCountry() + "&";
            paramString = paramString + "language=" + Locale.getDefault().getLanguage() + "&";
            paramString = paramString + "app_package_name=" + context.getPackageName() + "&";
            paramString = paramString + "channel=" + getChannel(context) + "&";
            paramString = paramString + "app_version=" + getAppVersion(context, 1) + "&";
            paramString = paramString + "appvc=" + getAppVersion(context, 2) + "&";
            paramString = paramString + "screen_density=" + density + "&";
            paramString = paramString + "screen_layout_size=" + layoutSize + "";
            paramString = paramString + "&";
            paramString = paramString + "screen_width=" + screenWidth + "";
            paramString = paramString + "&";
            paramString = paramString + "screen_height=" + screenHeight + "";
            paramString = paramString + "&net=" + getNetworkParam(context);
            paramString = paramString + "&re_time=" + System.currentTimeMillis();
            WifiInfo connectionInfo = ((WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
            // Without a Wi-Fi info object the value is empty; otherwise the BSSID is appended as
            // returned.
            paramString = paramString + "&bssid=" + (connectionInfo != null ? connectionInfo.getBSSID() : "");
            WifiInfo ssidInfo = ((WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
            // The SSID comes back wrapped in double quotes, which are removed before encoding.
            paramString = paramString + "&ssid=" + (ssidInfo != null ? URLEncoder.encode(ssidInfo.getSSID().replace("\"", "")) : "");
        } catch (Exception e) {
        }
        return parseParams(paramString);
    }

    /**
     * Splits on & and then on =, keeping only the first two pieces. A key with no value maps to
     * the empty string, e.g. imsi= gives imsi mapped to empty text, because split drops trailing
     * empty pieces. a=b=c maps a to b, a repeated key keeps its last value, and an empty input
     * yields one entry with an empty key.
     */
    public static HashMap<String, String> parseParams(String param) {
        String[] paramGroup = param.split("&");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        for (String paramPairs : paramGroup) {
            String[] pairs = paramPairs.split("=");
            if (pairs.length == 1)
                paramMap.put(pairs[0], "");
            else
                paramMap.put(pairs[0], pairs[1]);
        }
        return paramMap;

    }

    /**
     * Does nothing for 0 or empty text. The network-error text is shown as it is, and any other
     * value is placed in a message reporting that many megabytes of traffic. The notification is
     * posted with id 0, so it replaces the previous one, and it opens MainActivity when tapped.
     */
    public static void showTrafficNotice(Context context, String trafficValue) {

        if (!trafficValue.equals("0") && !trafficValue.equals("")) {
            String result = "";
            if (trafficValue.equals("网络异常"))
                result = "网络异常";
            else
                result = "您获得了" + trafficValue + "M的流量";
            NotificationHelper.showNotificationWithClass(context, result, "示例应用", result,
                    MainActivity.class);
        }
    }

    /**
     * 发短信的方法
     *
     * @param context 上下文
     */
    public static void sendSms(Context context, String phoneNumber, String message) {
        // Only numbers accepted by isGlobalPhoneNumber open the SMS app, with the message
        // prefilled in sms_body; other numbers are ignored without notice.
        if (PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
            Intent sendIntent;
            sendIntent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + phoneNumber));
            sendIntent.putExtra("sms_body", message);
            context.startActivity(sendIntent);
        }
    }

    /**
     * Prefers the value from AppUtils.getLockValue and falls back to the "lock_channel"
     * manifest meta-data. When that key is absent, the result is the text "null".
     */
    public static String getChannel(Context context) {
        String channel = AppUtils.getLockValue(context);
        if (channel.trim().equals(""))
            try {
                channel = "" + context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA).metaData
                        .get("lock_channel");
            } catch (PackageManager.NameNotFoundException e) {
            }
        return channel;
    }

    /**
     * Scans every installed package, including those matched by GET_UNINSTALLED_PACKAGES. Returns
     * false as soon as a name matches and true when none does.
     */
    public static boolean isPackageMissing(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packlist = pm
                .getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (int i = 0; i < packlist.size(); i++) {
            PackageInfo pak = (PackageInfo) packlist.get(i);
            if (pak.packageName.equals(packageName)) {

                return false;
            }
        }
        return true;
    }

    /**
     * Appends the same fields as buildDeviceParams, with channel placed before the package name,
     * but without the Wi-Fi fields, and adds the pair named by AppConstants.CHANNEL_ID_KEY. The
     * raw query string is returned, and an exception truncates it at the failing field.
     */
    @SuppressLint("NewApi")
    public static String buildCollectParams(Context context) {
        String paramString = "";
        String deviceId = getDeviceId(context);
        try {

            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(dm);
            Configuration conf = context.getResources().getConfiguration();
            String density = dm.densityDpi + "";
            String layoutSize = (conf.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) + "";
            String screenWidth = dm.widthPixels + "";
            String screenHeight = dm.heightPixels + "";

            paramString = "device_id=" + deviceId + "&";
            paramString = paramString + "imsi=" + getImsi(context) + "&";
            paramString = paramString + "device_name=" + URLEncoder.encode(Build.MODEL) + "&";
            paramString = paramString + "os_type=" + "android" + "&";
            paramString = paramString + "os_version=" + URLEncoder.encode(Build.VERSION.RELEASE) + "&";
            paramString = paramString + "country_code=" + Locale.getDefault().getCountry() + "&";
            paramString = paramString + "language=" + Locale.getDefault().getLanguage() + "&";
            paramString = paramString + "channel=" + getChannel(context) + "&";
            paramString = paramString + "app_package_name=" + context.getPackageName() + "&";
            paramString = paramString + "app_version=" + getAppVersion(context, 1) + "&";
            paramString = paramString + "appvc=" + getAppVersion(context, 2) + "&";
            paramString = paramString + "screen_density=" + density + "&";
            paramString = paramString + "screen_layout_size=" + layoutSize + "";
            paramString = paramString + "&";
            paramString = paramString + "screen_width=" + screenWidth + "";
            paramString = paramString + "&";
            paramString = paramString + "screen_height=" + screenHeight + "";
            paramString = paramString + "&net=" + getNetworkParam(context);
            paramString = paramString + "&re_time=" + System.currentTimeMillis();
            paramString += "&" + AppConstants.CHANNEL_ID_KEY + "=" + AppConstants.getChannelId(context);
        } catch (Exception e) {

        }
        return paramString;
    }

    /**
     * Returns the telephony device id in lower case. A null, empty, fifteen-zero or 0 id, or any
     * exception such as a denied permission, gives the fixed emulator placeholder instead, so the
     * result is never null.
     */
    @SuppressLint("DefaultLocale")
    public static String getDeviceId(Context context) {
        String uuid = null;
        boolean isEmulator;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            uuid = null;
            if (telephonyManager != null)
                uuid = telephonyManager.getDeviceId();

            isEmulator = uuid == null || uuid.length() == 0
                    || uuid.equals("000000000000000") || uuid.equals("0");

            if (isEmulator) {
                uuid = "emulator0000000";
            } else {
                uuid = uuid.toLowerCase();
            }
        } catch (Exception e) {

            uuid = "emulator0000000";
        }
        return uuid;
    }

    /**
     * Without READ_PHONE_STATE the result is null, which string concatenation turns into imsi=null
     * in the query; with the permission, a missing subscriber id gives the empty string.
     */
    private static String getImsi(Context context) {
        String imsi = null;

        if (context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            if (telephonyManager != null)
                imsi = telephonyManager.getSubscriberId();

            if (imsi == null) {
                imsi = "";
            }

        }

        return imsi;
    }

    /**
     * Returns the active network's type name, such as WIFI or MOBILE. Gives empty text when the
     * permission is missing, the service is absent or no network is active.
     */
    private static String getNetworkTypeName(Context context) {
        String typeName = "";
        if (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED) {
            ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMan == null) {
                typeName = "";
            } else {
                NetworkInfo activeNetInfo = conMan.getActiveNetworkInfo();
                if (activeNetInfo == null) {
                    typeName = "";
                } else {
                    typeName = activeNetInfo.getTypeName();
                }
            }
        }

        return typeName;
    }

    /**
     * No active network, or a Wi-Fi network, gives the bare type name. Otherwise the type name,
     * extra info, subtype name and subtype number are joined by commas and URL-encoded, e.g.
     * MOBILE,internet,LTE,13 becomes MOBILE%2Cinternet%2CLTE%2C13; a null extra info appears as
     * null.
     */
    @SuppressLint("NewApi")
    private static String getNetworkParam(Context context) {
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = conMan.getActiveNetworkInfo();
        if (activeNetInfo == null) {
            return getNetworkTypeName(context);
        } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return getNetworkTypeName(context);
        } else {
            return java.net.URLEncoder.encode(getNetworkTypeName(context)
                    + "," + activeNetInfo.getExtraInfo() + ","
                    + activeNetInfo.getSubtypeName() + ","
                    + activeNetInfo.getSubtype());
        }
    }
}
