/*
 * Turns server JSON strings into model beans and moves a few small pieces of client state between
 * JSON and local storage. Most parsers follow one pattern: build an empty bean, read "errcode",
 * and fill fields from "msg" and "data" only when errcode trims to "0". On a JSONException they
 * mark the bean with status -4 and a parse-error message, though a few instead print the
 * exception, return null or keep a default. Banner lists go to and from the "banner_list"
 * preference, and push-message markers go through the "push_message" preference via buildPushState
 * and parsePushState. parseShareInfo and parseShareConfig also set the static
 * UrlConstants.downloadUrl, and parsePushMessages starts background threads.
 */
package com.brarilio.llpz.util;

import android.content.Context;
import android.text.TextUtils;

import com.brarilio.llpz.constants.UrlConstants;
import com.brarilio.llpz.model.BannerBean;
import com.brarilio.llpz.model.BannerListBean;
import com.brarilio.llpz.model.BaseBean;
import com.brarilio.llpz.model.CountBean;
import com.brarilio.llpz.model.FlagBean;
import com.brarilio.llpz.model.IdComparator;
import com.brarilio.llpz.model.InitParamsBean;
import com.brarilio.llpz.model.KeyValue;
import com.brarilio.llpz.model.NewsBean;
import com.brarilio.llpz.model.NewsListBean;
import com.brarilio.llpz.model.ProgressBean;
import com.brarilio.llpz.model.RecordBean;
import com.brarilio.llpz.model.RecordListBean;
import com.brarilio.llpz.model.LotteryBean;
import com.brarilio.llpz.model.TaskBean;
import com.brarilio.llpz.model.TaskListBean;
import com.brarilio.llpz.model.TextBean;
import com.brarilio.llpz.model.UpdateBean;
import com.brarilio.llpz.model.UserBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static methods and no fields, so calls can come in any order; any shared state lives in
 * preferences, files and UrlConstants.
 */
public final class ApiResponseParser {
	
	/**
	 * 解析查询领取奖励时间
	 */
	public static LotteryBean parseNextTime(final String json) {
		LotteryBean lotteryBean = new LotteryBean();
		try {
			JSONObject nextTime = new JSONObject(json);
			// org.json's getString turns a numeric errcode such as 0 into "0", so numeric and
			// string codes both pass the check below; a missing errcode throws before any field is
			// set.
			final String statusCode = nextTime.getString("errcode");
			if (statusCode != null && statusCode.trim().equals("0")) {
				lotteryBean.setErrcode(nextTime.getString("errcode"));
				lotteryBean.setDescription(nextTime.getString("msg"));
				JSONObject data = nextTime.getJSONObject("data");
				lotteryBean.setNextTime(data.getString("next_time"));
			} else {
				// For a nonzero errcode the server message is kept but next_time is not read.
				lotteryBean.setErrcode(nextTime.getString("errcode"));
				lotteryBean.setDescription(nextTime.getString("msg"));
			}
		} catch (JSONException jsonException) {
			// Parse failures are only printed, so the caller gets whatever fields were set before
			// the failure and no error status.
			jsonException.printStackTrace();
		}
		return lotteryBean;
	}
	
	/**
	 * 解析消息列表
	 */
	public static NewsListBean parseMessageList(final Context context, final String json) {
		NewsListBean newsListBean = new NewsListBean();
		try {
			JSONObject messageList = new JSONObject(json);
			final String statusCode = messageList.getString("errcode");
			if (statusCode != null && statusCode.trim().equals("0")) {
				newsListBean.setStatus(Integer.parseInt(statusCode));
				newsListBean.setMessage(messageList.getString("msg"));
				JSONObject data = messageList.getJSONObject("data");
				// The server's "total" count is stored as the page index.
				newsListBean.setPageIndex(data.getInt("total"));
				ArrayList<NewsBean> newsList = new ArrayList<NewsBean>();
				JSONArray udata = data.getJSONArray("udata");
				for (int idx = 0; idx < udata.length(); idx++) {
					JSONObject temp = udata.getJSONObject(idx);
					NewsBean newsBean = new NewsBean();
					// udata entries get id 0 and an empty image URL; the server's info_id is kept
					// in sort, not in id.
					newsBean.setId(0);
					newsBean.setTitle(temp.getString("info_title"));
					newsBean.setType(temp.getInt("info_type"));
					newsBean.setSort(temp.getInt("info_id"));
					newsBean.setTime(AppUtils.parseDateTime(temp.getString("info_time")));
					newsBean.setPriority(temp.getInt("info_notify"));
					newsBean.setContent(temp.getString("content"));
					newsBean.setImageUrl("");
					newsBean.setLinkUrl(temp.getString("share_msg"));
					newsBean.setRead(0);
					newsList.add(newsBean);
				}
				// pdata entries are appended after every udata entry and tagged with id 1, so the
				// list keeps that group order.
				JSONArray pdata = data.getJSONArray("pdata");
				for (int idx = 0; idx < pdata.length(); idx++) {
					JSONObject temp = pdata.getJSONObject(idx);
					NewsBean newsBean = new NewsBean();
					newsBean.setId(1);
					newsBean.setTitle(temp.getString("info_title"));
					newsBean.setType(temp.getInt("info_type"));
					newsBean.setSort(temp.getInt("info_id"));
					newsBean.setTime(AppUtils.parseDateTime(temp.getString("info_time")));
					newsBean.setPriority(temp.getInt("info_notify"));
					newsBean.setContent(temp.getString("content"));
					newsBean.setLinkUrl(temp.getString("share_msg"));
					newsBean.setRead(0);
					// optString returns "" instead of throwing when msg_img is absent, so a pdata
					// entry without an image still parses and gets an empty image URL.
					String msgImage = temp.optString("msg_img");
					if (msgImage != null && !msgImage.trim().equals("")) {
						newsBean.setImageUrl(msgImage);
						// The image is requested from ImageManager only while on Wi-Fi, and the
						// returned path is not used here.
						if (AppUtils.isWifiConnected(context)) {
							ImageManager.getOrDownloadPath(newsBean.getImageUrl(), false);
						}
					} else {
						newsBean.setImageUrl("");
					}
					newsList.add(newsBean);
				}
				// The list is attached only after both loops finish; with a nonzero errcode no
				// list is set and status and message keep their initial values.
				newsListBean.setNewsList(newsList);
			}
		} catch (JSONException jsonException) {
			// One bad field in any entry fails the whole parse, and the partly built list is
			// dropped.
			newsListBean.setStatus(-4);
			newsListBean.setMessage("JSON解析异常!");
		}
		return newsListBean;
	}
	
	/**
	 * 把当前推送信息状态字符串化
	 */
	public static String buildPushState(Context context, TaskListBean newTaskListBean) {
		// Loads the previously stored markers; parsePushState gives null when nothing usable is
		// stored.
		String taskList = AppUtils.getPreference(context, "push_message", "");
		TaskListBean oldTaskListBean = parsePushState(taskList);
		String pushState = "";
		try {
			// Without a stored state the new result's markers are kept, a missing one (-1) as 0.
			int currentPage = 0;
			int pageSize = 0;
			// A null new result returns "" and leaves the stored state alone.
			if (newTaskListBean != null) {
				if (oldTaskListBean != null) {
					// A negative marker means that list was empty in the new result
					// (parsePushMessages stores -1), so the stored one is kept: a new currentPage
					// of -1 with a stored maxPid of 57 gives 57, while a new value of 60 gives 60.
					currentPage = newTaskListBean.getCurrentPage() ;
					if (currentPage < 0 ) {
						currentPage = oldTaskListBean.getCurrentPage();
					}
					pageSize = newTaskListBean.getPageSize();
					if (pageSize < 0) {
						pageSize = oldTaskListBean.getPageSize(); 
					}
				} else {
					currentPage = Math.max(newTaskListBean.getCurrentPage(), 0);
					pageSize = Math.max(newTaskListBean.getPageSize(), 0);
				}
				// The keys match what parsePushState reads back: timestep from totalCount, maxPid
				// from currentPage, maxUid from pageSize. The string is only returned; this method
				// does not write it to preferences.
				JSONObject pushStateJson = new JSONObject();
				pushStateJson.put("timestep", newTaskListBean.getTotalCount());
				pushStateJson.put("maxPid", currentPage);
				pushStateJson.put("maxUid", pageSize);
				pushState = pushStateJson.toString();
			}
		} catch (JSONException jsonException) {
			return pushState;
		}
		return pushState;
	}
	
	/**
	 * 读取本地缓存的Banner
	 */
	public static ArrayList<BannerBean> loadCachedBanners(Context context, boolean isUpgrade) {
		ArrayList<BannerBean> bannerList = new ArrayList<BannerBean>();
		// When isUpgrade is true the cache is not read and an empty list comes back.
		if (isUpgrade == false) {
			String bannerLinks = AppUtils.getPreference(context, "banner_list", "");
			if (bannerLinks == null || bannerLinks.trim().equals("") == true) {
				return bannerList;
			}
			try {
				JSONArray jsonArray = new JSONArray(bannerLinks);
				for (int i = 0, len = jsonArray.length(); i < len; ++i) {
					JSONObject bannerJson = jsonArray.getJSONObject(i);
					BannerBean bannerBean = new BannerBean();
					bannerBean.setBannerUrl(bannerJson.getString("banner_url"));
					bannerBean.setClickUrl(bannerJson.getString("click_url"));
					bannerBean.setId(bannerJson.getInt("id"));
					bannerBean.setProtocol(bannerJson.getString("protocol"));
					bannerBean.setAction(bannerJson.getString("action"));
					bannerBean.setActionId(bannerJson.getString("action_id"));
					bannerBean.setExtraData(bannerJson.getString("name"));
					bannerBean.resetLocal();
					// Derives the expected file name from the URL: for ".../a1b2c3.png" the last
					// segment is "a1b2c3.png" and cutting at the last dot gives "a1b2c3". A
					// segment with no dot makes substring throw, and the catch below then ends the
					// loop.
					String fileName = bannerBean.getBannerUrl().substring(
							bannerBean.getBannerUrl().lastIndexOf("/") + 1);
					fileName = fileName.substring(0, fileName.lastIndexOf("."));
					String imagePath = AppUtils.getExternalStoragePath() + "/llpz";
					// Looks for the file in the llpz folder under
					// AppUtils.getExternalStoragePath().
					File localPathFile = new File(imagePath, fileName);
					// 仅保留本地文件存在且MD5与文件名一致的Banner, 最多10个
					if (localPathFile.exists() == true
						&& fileName.toLowerCase().equals(AppUtils.getFileMd5(localPathFile).toLowerCase()) == true) {
						// The size check runs only for banners that pass the file test, so the
						// loop stops at the eleventh valid banner and later entries are not
						// examined.
						if (bannerList.size() == 10) {
							break;
						}
						bannerList.add(bannerBean);
					}
				}
			} catch (Exception exception) {
				// ignore
			}
		}
		// Any exception, such as malformed JSON or a missing key, has already been swallowed, so
		// the list holds only the banners accepted before it.
		return bannerList;
	}
	
	/**
	 * 把Banner保存到本地SharedPreferences中
	 */
	public static void saveBanners(Context context, final List<BannerBean> bannerList) {
		// A null list leaves the stored value untouched, while an empty list clears it to "",
		// which loadCachedBanners treats as having no cache.
		if (bannerList == null) {
			return;
		}
		if (bannerList.size() == 0) {
			AppUtils.putPreference(context, "banner_list", "");
		} else if (bannerList.size() > 0) {
			try {
				JSONArray jsonArray = new JSONArray();
				for (int i = 0, len = bannerList.size(); i < len; ++i) {
					BannerBean bannerBean = bannerList.get(i);
					JSONObject bannerJson = new JSONObject();
					// Keys match the ones loadCachedBanners reads; the image URL is written as
					// banner_url, even though parseBannerList reads it from pic_url.
					bannerJson.put("banner_url", bannerBean.getBannerUrl());
					bannerJson.put("click_url", bannerBean.getClickUrl());
					bannerJson.put("id", bannerBean.getId());
					bannerJson.put("protocol", bannerBean.getProtocol());
					bannerJson.put("action", bannerBean.getAction());
					bannerJson.put("action_id", bannerBean.getActionId());
					bannerJson.put("name", bannerBean.getExtraData());
					// put(i, ...) sets index i, and because i counts up from 0 the entries are
					// appended in list order.
					jsonArray.put(i, bannerJson);
				}
				// A JSONException skips this write, so the previously stored list stays in place.
				AppUtils.putPreference(context, "banner_list", jsonArray.toString());
			} catch (JSONException exception) {
				// ignore
			}
		}
	}
	
	/**
	 * 解析刮彩
	 */
	public static LotteryBean parseCatchScore(final String json) {
		LotteryBean lotteryBean = new LotteryBean();
		try {
			JSONObject catchScore = new JSONObject(json);
			String statusCode = catchScore.getString("errcode");
			if (statusCode != null && statusCode.trim().equals("0")) {
				lotteryBean.setErrcode(catchScore.getString("errcode"));
				lotteryBean.setDescription(catchScore.getString("msg"));
				JSONObject data = catchScore.getJSONObject("data");
				// catch_score is kept as a string here; extractCatchScore reads the same field as
				// an int.
				lotteryBean.setCatchScore(data.getString("catch_score"));
			} else {
				// A nonzero errcode sets only the errcode, leaving the description empty.
				lotteryBean.setErrcode(catchScore.getString("errcode"));
			}
		} catch (JSONException jsonException) {
			// As in parseNextTime, a parse failure is only printed and leaves no error status.
			jsonException.printStackTrace();
		}
		return lotteryBean;
	}
	
	/**
	 * 解析推送消息列表
	 */
	public static TaskListBean parsePushMessages(final Context context, final String json) {
		TaskListBean taskListBean = new TaskListBean();
		try {
			JSONObject pushMessages = new JSONObject(json);
			final String statusCode = pushMessages.getString("errcode");
			if (statusCode != null && statusCode.trim().equals("0")) {
				taskListBean.setStatus(Integer.parseInt(statusCode));
				taskListBean.setMessage(pushMessages.getString("msg"));
				JSONObject data = pushMessages.getJSONObject("data");
				// data.timestep becomes totalCount, which buildPushState later writes back under
				// the key timestep.
				taskListBean.setTotalCount(data.getInt("timestep"));
				ArrayList<TaskBean> taskList = new ArrayList<TaskBean>();
				JSONArray pdata = data.getJSONArray("pdata");
				for (int idx = 0; idx < pdata.length(); idx++) {
					JSONObject temp = pdata.getJSONObject(idx);
					// Because == binds tighter than ||, this tests whether action is "external" or
					// "uninstall"; such entries are skipped when DeviceInfo.isPackageMissing
					// reports their pack_name. A missing action key throws and fails the whole
					// parse.
					if (true == "external".equals(temp.get("action"))
							|| "uninstall".equals(temp.get("action"))) {
						if (DeviceInfo.isPackageMissing(
								context, temp.getString("pack_name"))) {
							continue;
						}
					}
					TaskBean taskBean = new TaskBean();
					// Server fields are stored in differently named TaskBean properties: info_id
					// into progress, icon_url into reward, action into icon, url into deadline,
					// pack_name into status, and msg_id into id, which the sort below uses.
					taskBean.setProgress(temp.getInt("info_id"));
					taskBean.setName(temp.getString("info_title"));
					taskBean.setRank(temp.getInt("info_notify"));
					taskBean.setDescription(temp.getString("content"));
					taskBean.setReward(temp.getString("icon_url"));
					taskBean.setIcon(temp.getString("action"));
					taskBean.setUrl(temp.getString("protocol"));
					taskBean.setTitle(temp.getString("ad_id"));
					taskBean.setHint(temp.getString("tips"));
					taskBean.setDeadline(temp.getString("url"));
					taskBean.setId(temp.getInt("msg_id"));
					// Count 1 marks pdata entries; udata entries get 0 below.
					taskBean.setCount(1);
					taskBean.setStatus(temp.getString("pack_name"));
					taskList.add(taskBean);
				}
				JSONArray udata = data.getJSONArray("udata");
				// udata entries are built the same way but kept in a separate list.
				ArrayList<TaskBean> completedTasks = new ArrayList<TaskBean>();
				for (int idx = 0; idx < udata.length(); idx++) {
					JSONObject temp = udata.getJSONObject(idx);
					if (true == "external".equals(temp.get("action"))
							|| "uninstall".equals(temp.get("action"))) {
						if (DeviceInfo.isPackageMissing(
								context, temp.getString("pack_name"))) {
							continue;
						}
					}
					TaskBean taskBean = new TaskBean();
					taskBean.setProgress(temp.getInt("info_id"));
					taskBean.setName(temp.getString("info_title"));
					taskBean.setRank(temp.getInt("info_notify"));
					taskBean.setDescription(temp.getString("content"));
					taskBean.setReward(temp.getString("icon_url"));
					taskBean.setIcon(temp.getString("action"));
					taskBean.setUrl(temp.getString("protocol"));
					taskBean.setTitle(temp.getString("ad_id"));
					taskBean.setHint(temp.getString("tips"));
					taskBean.setDeadline(temp.getString("url"));
					taskBean.setId(temp.getInt("msg_id"));
					taskBean.setCount(0);
					taskBean.setStatus(temp.getString("pack_name"));
					completedTasks.add(taskBean);
				}
				if (taskList.size() > 0) {
					// Each list is ordered with IdComparator, and its first element's msg_id
					// becomes the marker: currentPage for pdata, pageSize for udata. An empty list
					// stores -1, which buildPushState replaces with the stored marker or 0.
					Collections.sort(taskList, new IdComparator());
					taskListBean.setCurrentPage(taskList.get(0).getId());
					TaskBean bean = taskList.get(0);
					// The first pdata task goes to PrefetchTask on a new thread that is never
					// joined, so this method returns without waiting for it.
					new Thread(new PrefetchTask(bean)).start();
				} else {
					taskListBean.setCurrentPage(-1);
				}
				taskListBean.setTaskList(taskList);
				if (completedTasks.size() > 0) {
					Collections.sort(completedTasks, new IdComparator());
					taskListBean.setPageSize(completedTasks.get(0).getId());
					TaskBean task = completedTasks.get(0);
					// The first udata task goes to PrefetchRunnable on its own thread in the same
					// way.
					new Thread(new PrefetchRunnable(task)).start();
				} else {
					taskListBean.setPageSize(-1);
				}
				taskListBean.setCompletedTasks(completedTasks);
			}
		} catch (JSONException exception) {
			// On a JSON error neither list is attached, and no prefetch thread has started because
			// threads start only after both loops.
			taskListBean.setStatus(-4);
			taskListBean.setMessage("JSON解析异常!");
		}
		return taskListBean;
	}

	/**
	 * 解析金额信息
	 */
	public static FlagBean parseRewardMoney(final String jsonString) {
		FlagBean flagBean = new FlagBean();
		try {
			JSONObject rewardMoney = new JSONObject(jsonString);
			final String statusCode = rewardMoney.getString("errcode");
			if (statusCode != null && statusCode.trim().equals("0")) {
				flagBean.setStatus(Integer.parseInt(statusCode));
				flagBean.setMessage(rewardMoney.getString("msg"));
				JSONObject data = rewardMoney.getJSONObject("data");
				// The money amount is stored in the bean's code field.
				flagBean.setCode(data.getInt("money"));
				// Only new_tag equal to 1 enables the flag; 0, 2 or any other value disables it.
				if (data.getInt("new_tag") == 1) {
					flagBean.setEnabled(true);
				} else {
					flagBean.setEnabled(false);
				}
			}
		} catch (JSONException exception) {
			flagBean.setStatus(-4);
			flagBean.setMessage("JSON解析异常!");
		}
		return flagBean;
	}
	
	/**
	 * 解析分享信息JSON对象
	 * @param   shareInfoString
	 * @return  InitParamsBean
	 */
	public static InitParamsBean parseShareInfo(final String shareInfoString) {
		InitParamsBean appParams = new InitParamsBean();
		try {
			JSONObject shareInfoJSONObject = new JSONObject(shareInfoString);
			String msg = shareInfoJSONObject.getString("msg");
			// Success is judged by msg equal to "succeed", not by errcode.
			if (TextUtils.isEmpty(msg) == false && msg.trim().equals("succeed")) {
				// status
				appParams.setMessage(msg);
				// data
				JSONObject dataJSONObject = shareInfoJSONObject.getJSONObject("data");
				// share_url is trimmed here, unlike in parseShareConfig.
				appParams.setShareUrl(dataJSONObject.getString("share_url").trim());
				appParams.setInviteReward(dataJSONObject.getString("invitereward"));
				appParams.setRegisterRewardTotal(dataJSONObject.getString("registerrewardtotal"));
				appParams.setRegisterRewardSuccess(dataJSONObject.getString("registerrewardsuccess"));
				// server_control is stored as the bonus coins value.
				appParams.setBonusCoins(dataJSONObject.getString("server_control"));
				JSONArray shareContentArray = dataJSONObject.getJSONArray("sharecopywriter");
				if (shareContentArray != null) {
					int length = shareContentArray.length();
					List<KeyValue> shareContents = new ArrayList<KeyValue>();
					for (int i = 0; i < length; ++i) {
						JSONObject shareContentJO = shareContentArray.getJSONObject(i);
						String shareContent = shareContentJO.getString("write");
						String shareTitle = shareContentJO.getString("title");
						// Each sharecopywriter entry becomes KeyValue(write, title), with the
						// content first and the title second.
						shareContents.add(new KeyValue(shareContent, shareTitle));
					}
					appParams.setShareContents(shareContents);
				}
				// Replaces the static UrlConstants.downloadUrl, which every reader of that field
				// then sees.
				UrlConstants.downloadUrl = appParams.getShareUrl();
			} else {
				// A non-succeed msg and a JSON error both return null, so callers must check for
				// null.
				return null;
			}
		} catch (JSONException exception) {
			return null;
		}
		return appParams;
	}
	
	/**
	 * 解析客户端配置信息JSON对象
	 * @param   initParamsJsonString
	 * @return  InitParamsBean
	 */
	public static InitParamsBean parseShareConfig(final String initParamsJsonString) {
		InitParamsBean appParams = new InitParamsBean();
		try {
			JSONObject appParamsJSONObject = new JSONObject(initParamsJsonString);
			// status
			String msg = appParamsJSONObject.getString("msg");
			if (TextUtils.isEmpty(msg) == false && msg.trim().equals("succeed")) {
				// status
				appParams.setMessage(msg);
				// data
				JSONObject dataJSONObject = appParamsJSONObject.getJSONObject("data");
				appParams.setShareUrl(dataJSONObject.getString("share_url"));
				appParams.setInviteReward(dataJSONObject.getString("invitereward"));
				appParams.setRegisterRewardTotal(dataJSONObject.getString("registerrewardtotal"));
				appParams.setRegisterRewardSuccess(dataJSONObject.getString("registerrewardsuccess"));
				appParams.setBonusCoins(dataJSONObject.getString("server_control"));
				JSONArray shareContentArray = dataJSONObject.getJSONArray("sharecopywriter");
				if (shareContentArray != null) {
					int length = shareContentArray.length();
					List<KeyValue> shareContents = new ArrayList<KeyValue>();
					for (int i = 0; i < length; ++i) {
						JSONObject shareContentJO = shareContentArray.getJSONObject(i);
						String shareContent = shareContentJO.getString("write");
						String shareTitle = shareContentJO.getString("title");
						shareContents.add(new KeyValue(shareContent, shareTitle));
					}
					appParams.setShareContents(shareContents);
				}
				// Runs only after every field has parsed; the raw input string, not the bean, is
				// saved with AppUtils.writeEncryptedFile under "lock_init".
				AppUtils.writeEncryptedFile("lock_init", initParamsJsonString);
				UrlConstants.downloadUrl = appParams.getShareUrl();
			}
		} catch (JSONException exception) {
			// Unlike parseShareInfo, a failure returns a bean with status -4, and a non-succeed
			// msg returns a bean with no message set.
			appParams.setStatus(-4);
			appParams.setMessage("JSON解析异常!");
		}
		return appParams;
	}
	
	/**
	 * 解析流量金币记录
	 */
	public static RecordListBean parseScoreList(final String scoreList) {
		RecordListBean recordListBean = new RecordListBean();
		try {
			JSONObject scoreJsonList = new JSONObject(scoreList);
			final String statusCode = scoreJsonList.getString("errcode");
			if (statusCode != null && statusCode.trim().equals("0")) {
				recordListBean.setStatus(Integer.parseInt(statusCode));
				recordListBean.setMessage(scoreJsonList.getString("msg"));
				JSONObject scorelist = scoreJsonList.getJSONObject("data");
				// count_score is the total; the entries below come from scorelist.
				recordListBean.setCountScore(scorelist.getInt("count_score"));
				JSONArray jsonArray = scorelist.getJSONArray("scorelist");
				ArrayList<RecordBean> records = new ArrayList<RecordBean>();
				for (int i = 0; i < jsonArray.length(); ++i) {
					RecordBean recordBean = new RecordBean();
					JSONObject object = jsonArray.getJSONObject(i);
					// score goes into amount, and action_type into the bean's score field.
					recordBean.setAmount(object.getInt("score"));
					recordBean.setScore(object.getInt("action_type"));
					recordBean.setLabel(object.getString("type_name"));
					records.add(recordBean);
				}
				recordListBean.setRecords(records);
			}
		} catch (JSONException e) {
			recordListBean.setStatus(-4);
			recordListBean.setMessage("JSON解析异常!");
		}
		return recordListBean;
	}

	/**
	 * 解析用户信息
	 */
	public static UserBean parseUserInfo(final String jsonString) {
		UserBean userBean = new UserBean();
		try {
			JSONObject userInfo = new JSONObject(jsonString);
			final String statusCode = userInfo.getString("errcode");
			if (statusCode != null && statusCode.trim().equals("0")) {
				userBean.setStatus(Integer.parseInt(statusCode));
				userBean.setMessage(userInfo.getString("msg"));
				JSONObject data = userInfo.getJSONObject("data");
				userBean.setId(data.getInt("uid"));
				userBean.setInviteCode(data.getInt("ic"));
				userBean.setWeekScore(data.getInt("week_score"));
				// mobile is stored as the user name and score as the total money string;
				// time_stamp is stored as rightSlide.
				userBean.setUserName(data.getString("mobile"));
				userBean.setTotalMoney(data.getString("score"));
				userBean.setRightSlide(data.getInt("time_stamp"));
				// caution is read as an int and turned into text, so 3 becomes "3".
				userBean.setCaution(data.getInt("caution") + "");
				userBean.setTotalScore(data.getInt("total_score"));
				userBean.setTodayScore(data.getInt("today_score"));
			}
		} catch (JSONException exception) {
			userBean.setStatus(-4);
			userBean.setMessage("JSON解析异常!");
		}
		return userBean;
	}

	/**
	 * 解析普通响应
	 */
	public static BaseBean parseResult(final String json) {
		BaseBean baseBean = new BaseBean();
		try {
			JSONObject result = new JSONObject(json);
			final String statusCode = result.getString("errcode");
			if (statusCode != null && statusCode.trim().equals("0")) {
				// Only status and description are filled; a nonzero errcode leaves both at their
				// initial values, so the server's msg is not passed on.
				baseBean.setStatus(Integer.parseInt(statusCode));
				baseBean.setDescription(result.getString("msg"));
			}
		} catch (JSONException exception) {
			baseBean.setStatus(-4);
			baseBean.setDescription("JSON解析异常!");
		}
		return baseBean;
	}

	/**
	 * 解析领取注册奖励
	 */
	public static CountBean parseRegScore(final String json) {
		CountBean countBean = new CountBean();
		try {
			JSONObject regScore = new JSONObject(json);
			final String statusCode = regScore.getString("errcode");
			if (statusCode != null && statusCode.trim().equals("0")) {
				JSONObject data = regScore.getJSONObject("data");
				// data is copied through toString and parsed again before reg_score is read.
				JSONObject result = new JSONObject(data.toString());
				// reg_score is read before status is set, so a missing reg_score throws and gives
				// status -4 rather than 0.
				countBean.setCount(result.getInt("reg_score"));
				countBean.setStatus(Integer.parseInt(statusCode));
				countBean.setMessage(regScore.getString("msg"));
			}
		} catch (JSONException exception) {
			countBean.setStatus(-4);
			countBean.setMessage("JSON解析异常!");
		}
		return countBean;
	}

	/**
	 * 分享成功返回信息
	 * @param   shareProgressJsonString
	 * @return  ProgressBean
	 */
	public static ProgressBean parseShareTips(final String shareProgressJsonString) {
		ProgressBean progressBean = new ProgressBean();
		try {
			JSONObject shareProgressJSONObject = new JSONObject(shareProgressJsonString);
			String msg = shareProgressJSONObject.getString("errcode");
			if (msg != null && msg.trim().equals("0")) {
				JSONObject dataJSONObject = shareProgressJSONObject.getJSONObject("data");
				// Success fills progress from rs and message from share_tips but sets no status;
				// failures report through errorMessage, not message.
				progressBean.setProgress(dataJSONObject.getInt("rs"));
				progressBean.setMessage(dataJSONObject.getString("share_tips"));
			}
		} catch (JSONException exception) {
			progressBean.setStatus(-4);
			progressBean.setErrorMessage("JSON解析异常!");
		}
		return progressBean;
	}

	/**
	 * 解析passcode
	 */
	public static TextBean parsePassCode(final String jsonCode) {
		TextBean textBean = new TextBean();
		try {
			JSONObject code = new JSONObject(jsonCode);
			final String statusCode = code.getString("errcode");
			if (statusCode != null && statusCode.trim().equals("0")) {
				JSONObject data = code.getJSONObject("data");
				JSONObject result = new JSONObject(data.toString());
				// As in parseRegScore, passcode is read before status, so a missing passcode gives
				// status -4.
				textBean.setText(result.getString("passcode"));
				textBean.setStatus(Integer.parseInt(statusCode));
				textBean.setMessage(code.getString("msg"));
			}
		} catch (JSONException exception) {
			textBean.setStatus(-4);
			textBean.setMessage("JSON解析异常!");
		}
		return textBean;
	}
	
	/**
	 * 解析升级信息
	 */
	public static UpdateBean parseUpdateInfo(final String updateJson) {
		// Starts as null, so a nonzero errcode returns null, while a JSON error returns a non-null
		// bean with status -4; callers must handle both.
		UpdateBean updateBean = null;
		try {
			JSONObject json = new JSONObject(updateJson);
			final String statusCode = json.getString("errcode");
			if (statusCode != null && statusCode.trim().equals("0")) {
				updateBean = new UpdateBean();
				JSONObject jsonData = json.getJSONObject("data");
				updateBean.setUpdateStatus(jsonData.getInt("status"));
				updateBean.setRecommendUpdate(jsonData.getInt("app_recommend_update"));
				updateBean.setDownloadUrl(jsonData.getString("download_url"));
				updateBean.setVersion(jsonData.getString("version"));
				updateBean.setForceUpdate(jsonData.getInt("update_is_force"));
				updateBean.setWhatNews(jsonData.getString("what_news"));
				updateBean.setUpdateTime(jsonData.getString("utime"));
			}
		} catch (JSONException exception) {
			updateBean = new UpdateBean();
			updateBean.setStatus(-4);
			updateBean.setMessage("JSON解析异常!");
		}
		return updateBean;
	}
	
	/**
	 * 解析跳转开关, 默认开启
	 */
	public static boolean isJumpEnabled(final String switchInfo) {
		// Defaults to enabled: only jump_control equal to 0 disables; a value such as 2, a nonzero
		// errcode or a parse error all return true.
		boolean statusValue = true;
		try {
			JSONObject json = new JSONObject(switchInfo);
			final String statusCode = json.getString("errcode");
			if (statusCode != null && statusCode.trim().equals("0")) {
				JSONObject jsonData = json.getJSONObject("data");
				final int status = jsonData.getInt("jump_control");
				if (status == 1) {
					statusValue = true;
				} else if (status == 0) {
					statusValue = false;
				}
			}
		} catch (JSONException jsonException) {
			jsonException.printStackTrace();
		}
		return statusValue;
	}
	
	/**
	 * 解析Banner列表
	 */
	public static BannerListBean parseBannerList(final String json) {
		BannerListBean bannerListBean = new BannerListBean();
		try {
			JSONObject jsonObject = new JSONObject(json);
			final String statusCode = jsonObject.getString("errcode");
			if (statusCode != null && statusCode.trim().equals("0")) {
				bannerListBean.setStatus(Integer.parseInt(statusCode));
				bannerListBean.setMessage(jsonObject.getString("msg"));
				ArrayList<BannerBean> bannerList = new ArrayList<BannerBean>();
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				for (int idx = 0; idx < jsonArray.length(); idx++) {
					JSONObject temp = jsonArray.getJSONObject(idx);
					BannerBean bannerBean = new BannerBean();
					// The image URL comes from pic_url here; saveBanners stores it as banner_url.
					bannerBean.setBannerUrl(temp.getString("pic_url"));
					bannerBean.setClickUrl(temp.getString("click_url"));
					bannerBean.setId(temp.getInt("id"));
					bannerBean.setProtocol(temp.getString("protocol"));
					bannerBean.setAction(temp.getString("action"));
					bannerBean.setActionId(temp.getString("action_id"));
					bannerBean.setExtraData(temp.getString("name"));
					bannerList.add(bannerBean);
				}
				bannerListBean.setBanners(bannerList);
			}
		} catch (JSONException jsonException) {
			bannerListBean.setStatus(-4);
			bannerListBean.setMessage("JSON解析异常!");
		}
		return bannerListBean;
	}

	/**
	 * 从字符串中解析推送信息状态
	 */
	public static TaskListBean parsePushState(String pushStateString) {
		// Reverses buildPushState. It returns null for null, blank or malformed input, including a
		// stored object that lacks any of the three keys.
		TaskListBean taskListBean = null;
		if (pushStateString == null || pushStateString.trim().equals("")) {
			return taskListBean;
		}
		try {
			taskListBean = new TaskListBean();
			JSONObject pushStateJson = new JSONObject(pushStateString);
			taskListBean.setTotalCount(pushStateJson.getInt("timestep"));
			taskListBean.setCurrentPage(pushStateJson.getInt("maxPid"));
			taskListBean.setPageSize(pushStateJson.getInt("maxUid"));
		} catch (JSONException exception) {
			taskListBean = null;
		}
		return taskListBean;
	}
	
	/**
	 * 提取刮彩
	 */
	public static String extractCatchScore(String jsonResult) {
		// Returns null for null input, a missing data key or any exception; errcode is not
		// checked.
		if (jsonResult == null) {
			return null;
		}
		try {
			JSONObject result = new JSONObject(jsonResult);
			if (result.has("data")) {
				JSONObject data = result.getJSONObject("data");
				// getInt reads the number and the code turns it into text, so a catch_score of 15
				// gives "15".
				return data.getInt("catch_score") + "";
			}
		} catch (Exception exception) {
			// ignore
		}
		return null;
	}
	
	/**
	 * 提取rs值
	 */
	public static String extractRs(String jsonResult) {
		if (jsonResult == null) {
			return null;
		}
		try {
			JSONObject result = new JSONObject(jsonResult);
			if (result.has("data")) {
				JSONObject data = result.getJSONObject("data");
				// Same as extractCatchScore but for rs: for example, an rs of 2 gives "2", and
				// anything unreadable gives null.
				return data.getInt("rs") + "";
			}
		} catch (Exception exception) {
			// ignore
		}
		return null;
	}
}
