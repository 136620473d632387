/*
 * Entry point of the SDK. init stores the context and saves the app id and channel through
 * AppConstants. openAdTask turns an ad URL into an AdTask, stores it in DevInitService.currentTask
 * and broadcasts one of the two add actions that ActionReceiver handles. An app that has a launch
 * intent is started at once; otherwise the task is queued for download. init must run before
 * setSnuid, because setSnuid uses appContext.
 */
package com.selrelin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.net.URLDecoder;
import java.util.HashMap;

public final class AdSdk {
    /**
     * Set only by init and null until then; readChannelMeta and setSnuid both depend on it.
     */
    static Context appContext;
    static String appId = "";
    static String warningMessage = "请在AndroidMenifest.xml中声明自定义的activity和service";
    static long lastTime = -1;
    static long count = 0;
    static Class serviceClass = DevInitService.class;
    /**
     * ActionReceiver compares incoming actions with this string to drop open tasks by package
     * name.
     */
    static String updateTaskListAction = "action_update_open_task_list";

    public AdSdk(){}
   
	/**
	 * 初始化SDK
	 * 
	 * @param context 建议使用Activity
	 * @param appId   应用的app-id
	 * @param channel 默认渠道名，清单中配置的渠道优先
	 */
    public static void init(Activity context, String appId, String channel) {
    	// Both checks run before any state is stored, so a rejected call leaves appContext and the
    	// saved ids as they were.
    	if (context == null) 
    		throw new IllegalArgumentException("请注意：未设置context，请参看文档");
    	if (appId == null || appId.trim().equals(""))
    		throw new IllegalArgumentException("请注意：未设置app-id，请参看文档");
    	appContext = context;
    	AppConstants.setAppId(context, appId);
        // Manifest metadata wins over the passed channel; a null or blank result is saved as "".
        String channelName = readChannelMeta(channel);
        if (channelName == null || channelName.trim().equals("") )
        	channelName = "";
        AppConstants.setChannelId(context, channelName);
    }
    
    public static void openAdTask(Context context, String uri) {
    	// Later pairs overwrite earlier ones in the parsed map, so these appended values always
    	// replace any task_type, param or date_diff in the URL; for example,
    	// "x?ad_id=7&task_type=2" yields task_type "-1".
    	AdTask task = buildTaskFromUrl(uri + "&task_type=-1&param=-1&date_diff=-1");
    	String packageName = task.getPackageName();
    	// A non-null launch intent means the package is installed and can be started.
    	Intent openAppIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
    	if (openAppIntent != null) {
    		Intent intent = new Intent(context.getPackageName() + ".j_android.intent.action.add_open_app");
    		intent.putExtra("app", task.toString());
    		// The field is set before sendBroadcast because the receiver reads currentTask and not
    		// the extra.
    		DevInitService.currentTask = task;
    		context.sendBroadcast(intent);
    		context.startActivity(openAppIntent);
    	} else {
    		Intent intent = new Intent(context.getPackageName() + ".j_android.intent.action.add_downloading_app");
    		intent.putExtra("app", task.toString());
    		DevInitService.currentTask = task;
    		context.sendBroadcast(intent);
    	}
    }

    public static void setSnuid(String message) {
        if (message != null)
            AppUtils.setPreference(AdSdk.appContext, "snuid", message);
    }

    /**
     * 读取渠道名称
     */
    private static String readChannelMeta(String channel) {
        // The caller's channel is kept only when neither metadata key holds a non-blank value.
        String messageChannel = channel;
        PackageManager pm = appContext.getPackageManager();
        try {
        	
			ApplicationInfo ai = pm.getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
			if (ai != null && ai.metaData != null) {
				// The DLW_VALUE key is tried first, and DL_VALUE only when the first is missing or
				// blank.
				String messageChannel2 = ai.metaData.getString(PrivateKeys.DLW_VALUE);
                				
				if (messageChannel2 == null || messageChannel2.trim().equals("") )
                	messageChannel2 = ai.metaData.getString(PrivateKeys.DL_VALUE);
                
                if (messageChannel2 != null && !messageChannel2.trim().equals("") )
                	messageChannel = messageChannel2;
            }
			
		} catch (PackageManager.NameNotFoundException e) {
			
		}
        return messageChannel;
    }
    
	
    /**
     * Only the text after the first "?" is parsed; with no "?", indexOf gives -1 and the whole
     * string is parsed. Each pair is split on "=": "a=" or "a" maps to "", and "a=b=c" keeps only
     * "b".
     */
    private static AdTask buildTaskFromUrl(String adUrl) {
    	String[] pairs = adUrl.substring(adUrl.indexOf("?") + 1).split("&");
    	HashMap<String, String> map = new HashMap<String, String>();
    	for (String entry : pairs) {
    		String[] keyValue = entry.split("=");
    		if (keyValue.length == 1) map.put(keyValue[0], "");
    		else map.put(keyValue[0], keyValue[1]);
    	}
    	// String.valueOf turns a missing key into the text "null", not a null reference, so the
    	// null checks below hold for every input.
    	String adNameString = String.valueOf(map.get("ad_name"));
    	String setupTips = String.valueOf(map.get("setup_tips"));
    	String openResultTip = String.valueOf(map.get("befour_tips"));
    	String effectUseType = String.valueOf(map.get("cate"));
    	// Decoding stops at the first failure; values decoded before it stay decoded and the rest
    	// stay raw.
    	try {
			adNameString = URLDecoder.decode(adNameString, "utf-8");
			openResultTip = URLDecoder.decode(openResultTip, "utf-8");
			setupTips = URLDecoder.decode(setupTips, "utf-8");
            effectUseType = URLDecoder.decode(effectUseType, "utf-8");
		} catch (Exception e) {
		}
    	
    	// "00" 表示不显示该提示
    	String installTip = setupTips != null && setupTips.equals("00") ? null : setupTips;
    	String unInstallNoticeString = openResultTip != null && openResultTip.equals("00") ? null : openResultTip;
    	AdTask adTask = new AdTask();
        adTask.put("ad_type", "-1");
        adTask.put(AppConstants.AD_CURRENT_URL_KEY, adUrl);
        adTask.put(AppConstants.AD_DOWN_KEY, map.get("down"));
        adTask.put(AppConstants.AD_SHORTCUT_KEY, map.get("add_kj"));
        adTask.put(AppConstants.AD_ID_KEY, map.get("ad_id"));
        adTask.put(AppConstants.AD_NAME_KEY, adNameString);
        adTask.put("pack_name", map.get("pack_name"));
        adTask.put(AppConstants.AD_ACTIVE_TIME_KEY, map.get("active_time"));
        adTask.put(AppConstants.AD_URL_KEY, adUrl);
        adTask.put(AppConstants.AD_INSTALL_NOTICE_KEY, installTip);
        adTask.put(AppConstants.AD_INEFFICACY_NOTICE_KEY, unInstallNoticeString);
        adTask.put(AppConstants.AD_EFFICACY_USE_TYPE_KEY, effectUseType);
        adTask.put("ad_opentime", "0");
        adTask.put(AppConstants.AD_STARTTIME_KEY, "0");
        adTask.put("ad_size", map.get("ad_size"));
        adTask.put("task_type", map.get("task_type"));
        adTask.put("param", map.get("param"));
        adTask.put("task_id", map.get("task_id"));
        adTask.put("task_number", map.get("number"));
        // The same number is stored under two keys.
        adTask.put(AppConstants.NUMBER_KEY, map.get("number"));
        adTask.put("total_number", map.get("total_number"));
        // When called from openAdTask, task_type is always present because it is appended;
        // due_date is stored only for types 2 and 0.
        if (map.get("task_type").equals("2") || map.get("task_type").equals("0"))
            adTask.put("due_date", map.get("due_date"));
        adTask.put("date_diff", map.get("date_diff"));
        return adTask;
	}

}
