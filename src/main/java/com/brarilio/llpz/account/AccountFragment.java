/*
 * Drives the account dashboard screen. On creation it binds views, shows a banner carousel (from
 * cache or from a banner request), shows the user's total, and starts requests for lottery time,
 * check-in score and a background offer load. Results come back through callback objects that are
 * handed this fragment, and through the static helpers near the end (showUserInfo,
 * refreshAfterLogin, enableCheckIn, finishSigning) or the handler registered with
 * MessageDispatcher. Each time the screen becomes visible, refreshOnShow runs; it throttles points
 * and quest reloads to one per 30 seconds using timestamps kept in preferences. app.getState()
 * gates most actions: 0 turns task and share clicks into a network toast, and 1 enables task
 * display and share preparation.
 */
package com.brarilio.llpz.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dow.android.DOW;
import cn.dow.android.listener.DataListener;

import com.brarilio.llpz.AccountModelActivity;
import com.brarilio.llpz.AppConfig;
import com.brarilio.llpz.MainActivity;
import com.brarilio.llpz.MyApplication;
import com.brarilio.llpz.R;
import com.brarilio.llpz.ShareActivity;
import com.brarilio.llpz.api.ApiClient;
import com.brarilio.llpz.api.FocusListener;
import com.brarilio.llpz.api.BackHandler;
import com.brarilio.llpz.bean.QuestBean;
import com.brarilio.llpz.constants.UrlConstants;
import com.brarilio.llpz.imageloader.ImageLoader;
import com.brarilio.llpz.model.BannerBean;
import com.brarilio.llpz.model.InitParamsBean;
import com.brarilio.llpz.model.KeyValue;
import com.brarilio.llpz.model.UserBean;
import com.brarilio.llpz.stat.EventTracker;
import com.brarilio.llpz.util.ApiResponseParser;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.DeviceInfo;
import com.brarilio.llpz.util.DialogHelper;
import com.brarilio.llpz.util.MessageDispatcher;
import com.brarilio.llpz.util.ToastUtil;
import com.brarilio.llpz.view.MyImgScroll;
import com.brarilio.llpz.view.RoundImageView;
import com.brarilio.llpz.view.ViewPagerScroller;
import com.umeng.analytics.MobclickAgent;

import offer.wall.sdk.os.AdManager;
import offer.wall.sdk.os.DailyTask;
import qq.zz.pp.os.ads.AdEventSink;
import qq.zz.pp.os.ads.AdItem;
import qq.zz.pp.os.ads.AdItemList;
import qq.zz.pp.os.ads.ItemInfo;
import qq.zz.pp.os.ads.ItemList;
import qq.zz.pp.os.ads.TaskManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * One instance takes view clicks, back presses and focus changes forwarded by MainActivity,
 * balance changes and offer lists from the ad SDKs, and mission data responses.
 */
public class AccountFragment extends Fragment implements OnClickListener,
		DataListener, BackHandler, FocusListener, AdEventSink, DailyTask {

	/**
	 * Any code may set this; the next onResume rereads the total from the application's user info
	 * and clears the flag.
	 */
	public static boolean needRefresh = false;
	TextView totalPointsText;
	private RelativeLayout taskLayout, lotteryLayout, shareLayout, recommendLayout;

	private TextView taskPointsText, earnText, codeText, taskMbText;

	private String taskTitle;
	private ArrayList<QuestBean> taskList;
	com.brarilio.llpz.MyApplication app;
	private long pauseTime;
	RelativeLayout qrContainer;

	private ImageView newTipsImage;
	private InitParamsBean adConfig;
	List<BannerBean> bannerList;

	private ArrayList<View> bannerViews;
	
	RoundImageView appIcon;
	TextView appTitleText, appDescText, appPointsText, appNextText;
	List<ItemInfo> recommendApps;
	/**
	 * Stays -1 until dispatch fills recommendApps; dispatch then shows entry 0 and leaves this at
	 * 1, the next entry to show.
	 */
	int nextAppIndex = -1;
	/**
	 * When non-null, onSignDone parses it with Integer.parseInt, so a non-numeric value throws
	 * NumberFormatException.
	 */
	String pendingCount = null;
	/**
	 * Receives messages from postToHandler and, after onCreateView registers it, from
	 * MessageDispatcher.
	 */
	Handler handler = new AccountHandler(this);
	/**
	 * isSigning is set before the first score check-in on click and cleared by finishSigning;
	 * checkInAvailable is set by enableCheckIn, cleared by onSignDone, and gates the check-in
	 * click.
	 */
	boolean isSigning, checkInAvailable;
	private TextView shareDescText;
	TextView raffleDescText;
	private LinearLayout checkInLayout, raffleLayout, inviteLayout,  exchangeLayout;
	ImageView defaultBanner;
	private Button taskDoneButton, lotteryButton;

	// ViewPager广告图片轮换设置类
	MyImgScroll bannerScroll;
	LinearLayout dotsGroup;
	Activity activity;
	ImageLoader iconLoader;
	private PopupWindow popupWindow = null;

	private static final int EVENT_ID_MAIN_ACT_ONCREATE = 200000;
	private static final int EVENT_ID_CLICK_SHARE = 200001;
	private static final int EVENT_ID_CLICK_TASK = 200002;

	private boolean hideAds;

	private String[] shareTexts = { "小伙伴们快来帮我抢20MB流量" };

	private String shareTitle = "示例应用";
	/**
	 * 0 makes a raffle click request lottery time; any other value opens the task dialog unless
	 * raffleMessage equals the used-up text.
	 */
	int raffleState = 0;
	String raffleMessage = "";
	/**
	 * prepareShare replaces '$' with the invite code, so later calls leave the text unchanged
	 * unless adConfig supplies a fresh template.
	 */
	private String inviteTemplate = "注册填写我的邀请码：$，你也可以得到得50MB。";
	Random random = new Random();
	String lotteryState = "";
	public final int requestCode = 38;
	/**
	 * Together with signStartHour, captured at the end of onCreateView and compared against in the
	 * check-in click.
	 */
	private long signStartTime;

	int counter = 0;
	
	private int signStartHour;

	String webUrl = "";
	boolean isNewUser = false;
	
	/**
	 * Hands taskTitle and taskList to the AppConfig singleton, clears the task_has_new preference
	 * and then opens NewTaskWebView; state 0 only shows the network toast.
	 */
	private void openTaskWeb(){
		EventTracker.getInstance();
		EventTracker.reportMessage(EVENT_ID_CLICK_TASK, "");
		if (app.getState() == 0) {
			ToastUtil.showToast(activity, "请检查您的网络", 0);
		} else {
			// 每次点击时更新
			AppConfig.getInstance().setUpdateTime(taskTitle);
			AppConfig.getInstance().setQuests(taskList);
			taskMbText.setVisibility(View.VISIBLE);
			AppUtils.putPreference(activity, "task_has_new", "false");
			AppUtils.startActivity(activity, NewTaskWebView.class);
		}
	}
	// -- refresh state
	private void refreshOnShow() {
		{
			if (app.getState() == 1) {
				
				// Task state and quests refresh only while the user's caution value is not "0".
				if (!"0".equals(((MyApplication) activity.getApplication())
						.getUserInfo().getCaution())) {
					refreshTaskState();
					long newtime = System.currentTimeMillis();
					// The default "0" makes the first call see the full current time, so quests
					// load at once. With tasktime 100000 and now 125000 the gap is 25000 ms, below
					// 30000, so no reload.
					long timeTemp = newtime
							- Long.parseLong(AppUtils.getPreference(
									activity, "tasktime", "0"));
					if (timeTemp >= 30000) {
						loadQuest();
					}
				}
			} else {
				refreshTaskState();
			}
			if (app.getState() == 1) {
				prepareShare();
			
			}
			// refreshPoints writes points_time itself before logging in, so repeated shows within
			// 30 seconds of a request skip it.
			if (app.getUserInfo() != null) {
				long newtime = System.currentTimeMillis();
				long timeTemp = newtime
						- Long.parseLong(AppUtils.getPreference(activity,
								"points_time", "0"));
				if (timeTemp >= 30000) {
					refreshPoints();
				}
			}
		}

	}

	/**
	 * State 0 hides the task amount and new-tips markers. Otherwise it shows them, and when
	 * isShowQR is not "true" it reads task_total_money: the default -1 leaves the text as it is, 0
	 * shows the completed text and hides the markers, and any positive value is shown as is, e.g.
	 * "15".
	 */
	final void refreshTaskState() {
		if (app.getState() == 0) {
			taskMbText.setVisibility(View.GONE);
			newTipsImage.setVisibility(View.GONE);
		} else {
			taskMbText.setVisibility(View.VISIBLE);
			newTipsImage.setVisibility(View.VISIBLE);

			String isShowQR = AppUtils.getPreference(activity, "isShowQR",
					"true").trim();
			if (!isShowQR.equals("true")) {
				taskTitle = AppUtils.getPreference(activity, "task_title",
						"");
				taskTitle = "任务红包";
				String tempMoney = AppUtils.getPreference(activity,
						"task_total_money", "-1");
				String isTaskHasNew = AppUtils.getPreference(activity,
						"task_has_new", "false");
				if ("true".equals(isTaskHasNew)) {
				} else if ("false".equals(isTaskHasNew)) {

				}
				// Integer.valueOf throws NumberFormatException if the stored amount is not
				// numeric.
				if (Integer.valueOf(tempMoney) >= 0) {

					if (Integer.valueOf(tempMoney) == 0) {
						taskPointsText.setText("已完成");
						taskMbText.setVisibility(View.GONE);
						newTipsImage.setVisibility(View.GONE);
					} else {
						taskPointsText.setText(tempMoney);
					}

				}
				taskLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The timestamp is written before the request, so the 30-second throttle counts from the
	 * request's start even if the login fails. Logs in again with the stored credentials;
	 * AccountInfoCallback receives the result.
	 */
	final void refreshPoints() {
		AppUtils.putPreference(activity, "points_time",
				String.valueOf(System.currentTimeMillis()));
		ApiClient.loginWithPassword(activity, app.getUserInfo().getUserName(),
				app.getUserInfo().getPassword(), new AccountInfoCallback(this));
	}

	/**
	 * Concatenating with "" turns a null name or password into the text "null" rather than
	 * throwing.
	 */
	final void loadQuest() {
		String uid = app.getUserInfo().getId() + "";
		String GTUserName = app.getUserInfo().getUserName() + "";
		String GTUserPassword = app.getUserInfo().getPassword() + "";
		String basicURL = "https://api.example/questwebinfo.do?";
		ApiClient.requestQuestWebInfo(activity, basicURL, uid, GTUserName,
				GTUserPassword, new TaskStatusCallback(this));
	}

	/**
	 * Takes the title from adConfig's random share content (value is the title, key is the
	 * template) and otherwise picks from shareTexts; with one entry nextInt(1) is always 0. An
	 * exception inside is swallowed, and the AppConfig setters below still run with whatever
	 * values are current.
	 */
	final void prepareShare() {
		try {
			if (adConfig != null) {
				KeyValue keyValue = adConfig.pickRandomShareContent();
				if (keyValue != null) {
					shareTitle = keyValue.value;
					inviteTemplate = keyValue.key;
				} else {
					shareTitle = shareTexts[random.nextInt(shareTexts.length)];
				}
			} else {
				shareTitle = shareTexts[random.nextInt(shareTexts.length)];
			}
			inviteTemplate = inviteTemplate.replace("$", app.getUserInfo()
					.getInviteCode() + "");
			webUrl = UrlConstants.downloadUrl + "?ic="
					+ ((MyApplication) activity.getApplication()).getUserInfo()
							.getInviteCode();
			// templ=1 is added only when AppUtils.isLockEmpty reports true.
			if (AppUtils.isLockEmpty(activity)) {
				webUrl = webUrl + "&templ=1";
			}

		} catch (Exception e) {
		}
		AppConfig.getInstance().setNickname(shareTitle);
		AppConfig.getInstance().setDescription(inviteTemplate);
		AppConfig.getInstance().setBaseUrl(webUrl);

	}

	/**
	 * Initialises the TaskManager singleton, caps it at 20 tasks and runs LoadOfferTask on a new
	 * thread, separate from the UI thread.
	 */
	final void startWorker() {

		TaskManager.getInstance(activity);
		TaskManager.setMaxTaskCount(20);
		new Thread(new LoadOfferTask(this)).start();
	}

	/**
	 * The timestamp is sent in whole seconds, e.g. 123456789 ms becomes "123456".
	 */
	final void requestCheckIn() {
		ApiClient.requestSignInScore(activity,
				"https://api.example/signinsc.do?",
				app.userInfo.getId() + "", app.userInfo
						.getUserName(), app.userInfo.getPassword(),
				System.currentTimeMillis() / 1000 + "",
				new CheckInScoreCallback(this));
	}

	/**
	 * Sends the same parameters as requestCheckIn to the plain sign-in endpoint, with
	 * CheckInCallback handling the result.
	 */
	final void requestCheckInAgain() {
		ApiClient.signIn(activity,
				"https://api.example/signin.do?", app
						.userInfo.getId() + "", app.userInfo
						.getUserName(), app.userInfo.getPassword(),
				System.currentTimeMillis() / 1000 + "",
				new CheckInCallback(this));
	}

	/**
	 * Decodes the encrypted "bin" preference into a parameter map and forwards its time_stamp and
	 * uid entries; a missing key is passed as null.
	 */
	private void loadLottery() {
		// 初始化请求参数
		HashMap<String, String> requestParams = DeviceInfo
				.parseParams(AppUtils.getEncryptedPreference(getActivity(),
						"bin"));
		ApiClient.requestLotteryTime(activity,
				"https://api.example/lotterytime.do?",
				((MyApplication) activity.getApplication()).userInfo
						.getUserName(),
				((MyApplication) activity.getApplication()).userInfo
						.getPassword(), requestParams.get("time_stamp"),
				requestParams.get("uid"), new LotteryTimeLoadCallback(this));
	}

	/**
	 * Clears checkInAvailable so a later check-in click shows the already-signed toast; the points
	 * are refreshed only when a pending count was set.
	 */
	final void onSignDone() {
		checkInAvailable = false;
		if (pendingCount != null) {
			int diff = Integer.parseInt(pendingCount);
			int prev = Integer.parseInt(app.getUserInfo().getTotalMoney());
			refreshPoints();

		}
	}

	/**
	 * Resets the AppConfig retry count before opening ShareActivity, tagged with event type
	 * TYPE_A2 and origin main_activity; state 0 only shows the network toast.
	 */
	private void shareInvite() {
		EventTracker.getInstance();
		EventTracker.reportMessage(EVENT_ID_CLICK_SHARE, "");
		if (app.getState() == 0) {
			ToastUtil.showToast(activity, "请检查您的网络", 0);
		} else {
			AppConfig.getInstance().resetRetryCount();
			Bundle bundle = new Bundle();
			bundle.putString("eventType", "TYPE_A2");
			bundle.putString("from", "main_activity");
			AppUtils.startActivityWithExtras(activity, ShareActivity.class,
					bundle);
		}
	}

	@Override
	public final void onBalanceChanged(float balance) {
		refreshPoints();
	}

	private CountDownTimer countDownTimer;
	int countdownSeconds;

	/**
	 * Any running timer is cancelled before its replacement starts, so only one countdown ticks.
	 * seconds * 1000 is int arithmetic and overflows above 2147483 seconds.
	 */
	public final void startCountdown(int seconds) {
		this.countdownSeconds = seconds;
		if (countDownTimer == null) {
			countDownTimer = new LotteryCountdown(this, seconds * 1000);
			countDownTimer.start();
		} else {
			this.countdownSeconds = seconds;
			countDownTimer.cancel();
			countDownTimer = new LotteryCountdown(this, seconds * 1000);
			countDownTimer.start();
		}
	}

	/**
	 * 发送消息到本页面的处理器
	 * 
	 * @param object
	 *            消息内容
	 * @param flag
	 *            消息类型
	 */
	public final void postToHandler(final Object object, final int flag) {
		// 发送消息
		Message msg = new Message();
		msg.what = flag;
		msg.obj = object;
		handler.sendMessage(msg);
	}

	@Override
	public final void dispatch(ItemList offerList) {
		if (offerList != null && offerList.size() > 0) {
			recommendApps.clear();
			List<ItemInfo> list = new ArrayList<ItemInfo>();
			for (int i = 0; i < offerList.size(); i++) {
				list.add(offerList.get(i));
			}
			Collections.sort(list, new ScoreComparator(this));
			int top = 5;
			if (list.size() < 5) {
				top = list.size();
			}
			for(int i = 0; i < top; ++i){
				recommendApps.add(list.get(i));
			}
			nextAppIndex = 0;
			// Shows the first recommendation's icon, name, ad text and points from countPoints.
			iconLoader.displayImage(recommendApps.get(nextAppIndex).getIconUrl(), appIcon);
			appTitleText.setText(recommendApps.get(nextAppIndex).getName());
			appDescText.setText(recommendApps.get(nextAppIndex).getAdText());
			appPointsText.setText("" + countPoints(recommendApps.get(nextAppIndex)));
			nextAppIndex++;
		}

	}

	@Override
	public final void flush() {

	}

	@Override
	public final boolean handleBack() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			return true;
		} else if (qrContainer.getVisibility() == View.VISIBLE) {
			qrContainer.setVisibility(View.GONE);
			onSignDone();
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onError(String error) {
	}

	/**
	 * Any mission data response refreshes points; errors are ignored.
	 */
	@Override
	public void onResponse(Object... results) {
		refreshPoints();
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_task_done:
			openTaskWeb();
			break;
		case R.id.rl_task:
			openTaskWeb();
			break;

		// Elapsed seconds and hour are measured from signStartTime. Created at 9:00 and tapped at
		// 10:30: 5400 s > 3600 and hour difference 0, so requestCheckIn runs and signStartHour
		// becomes -1, which makes the difference positive so later taps use requestCheckInAgain.
		// Tapped at 9:30: 1800 s, so requestCheckInAgain runs.
		case R.id.ll_check:
			if (checkInAvailable) {
				long newtime = System.currentTimeMillis();
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(signStartTime);
				int hour = calendar.get(Calendar.HOUR_OF_DAY);
				long timeTemp = newtime / 1000 - signStartTime / 1000;
				if (((hour - signStartHour) <= 0) && timeTemp > 3600) {
					signStartHour = -1;
					isSigning = true;
					requestCheckIn();
				} else {
					requestCheckInAgain();
				}
			} else {
				ToastUtil.showToast(getActivity(), "今日已签到，明日君再来~", 0);
			}
			break;
		case R.id.ll_raffle:
			// Only the first state asks the server; raffleState and raffleMessage are changed by
			// the callbacks, not here.
			if (raffleState == 0) {
				// 初始化请求参数
				HashMap<String, String> requestParams = DeviceInfo
						.parseParams(AppUtils.getEncryptedPreference(
								getActivity(), "bin"));
				ApiClient.requestLotteryTime(activity,
						"https://api.example/lotterytime.do?",
						((MyApplication) activity.getApplication()).userInfo
								.getUserName(),
						((MyApplication) activity.getApplication()).userInfo
								.getPassword(),
						requestParams.get("time_stamp"),
						requestParams.get("uid"), new RaffleTimeCallback(this));
			} else {
				if (!("今日抽奖机会已用完".equals(raffleMessage))) {
					DialogHelper.showDialog(activity, new TaskDialogCallback(
							this));
				}
			}
			break;
		case R.id.ll_invite:
			shareInvite();
			break;
		case R.id.ll_exc:
			// Asks MainActivity to show the exchange screen, in a separate task that is kept out
			// of history.
			Intent intent6 = new Intent();
			intent6.setClass(activity, MainActivity.class);
			intent6.putExtra("action", "exchange");
			intent6.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			startActivity(intent6);
			break;
		case R.id.rl_share:
			shareInvite();
			break;
		case R.id.tv_earn:
			Intent intent = new Intent();
			intent.setClass(activity, MainActivity.class);
			intent.putExtra("action", "deeplist");
			intent.putExtra("tag", "deep");
			startActivity(intent);
			break;
		case R.id.rl_lottery:
			shareInvite();
			break;
		case R.id.ll_lottery:
			shareInvite();
			break;
		default:
			break;
		}
	}

	/**
	 * The host must be MainActivity, because it is cast to register the back and focus handlers,
	 * and its layout must contain rl_qrcontainer, which is looked up in the activity and not in
	 * this view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();
		app = (com.brarilio.llpz.MyApplication) getActivity()
				.getApplication();
		adConfig = app.getLockConfig();
		View view = inflater.inflate(R.layout.accountfrg_activity, null);
		String userType = AppUtils.getPreferenceOrZero(activity,
				"is_new_user");
		if ("1".equals(userType)) {
			isNewUser = true;
		} else {
			isNewUser = false;
		}
		EventTracker.getInstance();
		EventTracker.reportEvent(EVENT_ID_MAIN_ACT_ONCREATE);
		((MainActivity) activity).setBackHandler(this);

		((MainActivity) activity).setFocusListener(this);
		defaultBanner = (ImageView) view.findViewById(R.id.banner_default);
		earnText = (TextView) view.findViewById(R.id.tv_earn);
		newTipsImage = (ImageView) view.findViewById(R.id.iv_new_tips);
		raffleDescText = (TextView) view.findViewById(R.id.raffle_desc);
		taskMbText = (TextView) view.findViewById(R.id.tv_task_mb);
		checkInLayout = (LinearLayout) view.findViewById(R.id.ll_check);
		raffleLayout = (LinearLayout) view.findViewById(R.id.ll_raffle);
		inviteLayout = (LinearLayout) view.findViewById(R.id.ll_invite);
		exchangeLayout = (LinearLayout) view.findViewById(R.id.ll_exc);
		earnText.setOnClickListener(this);
		inviteLayout.setOnClickListener(this);
		exchangeLayout.setOnClickListener(this);
		raffleLayout.setOnClickListener(this);
		checkInLayout.setOnClickListener(this);
		shareLayout = (RelativeLayout) view.findViewById(R.id.rl_share);
		shareLayout.setOnClickListener(this);
		bannerScroll = (MyImgScroll) view.findViewById(R.id.mainviewPager);
		// 为轮播ViewPager设置滚动器
		ViewPagerScroller scroller = new ViewPagerScroller(activity);
		scroller.attachTo(bannerScroll);

		bannerViews = new ArrayList<View>();
		ArrayList<BannerBean> cachedBannerList = ApiResponseParser
				.loadCachedBanners(activity, hideAds);
		// 装载底部小圆点
		dotsGroup = (LinearLayout) view.findViewById(R.id.viewGroup);

		// Dots are hidden for a single banner; banners rotate every 5000 ms.
		if (cachedBannerList != null && cachedBannerList.size() > 0) {
			if (cachedBannerList.size() <= 1) {
				dotsGroup.setVisibility(View.GONE);
			} else {
				dotsGroup.setVisibility(View.VISIBLE);
			}
			bannerScroll.start(activity, cachedBannerList,
					5000,
					dotsGroup, R.layout.home_ad_bottom_item,
					R.id.ad_item_v, R.drawable.dot_red,
					R.drawable.dot_white);
		} else {
			defaultBanner.setVisibility(View.VISIBLE);
			defaultBanner.setOnClickListener(new BannerClickListener(this));
			// Any positive gap since bltime triggers the request, so it repeats on each creation
			// without cached banners unless the clock moved back.
			long downloadTime = Long.parseLong(AppUtils.getPreference(
					activity, "bltime", "0"));
			long newtime = System.currentTimeMillis();
			long timeTemp = newtime - downloadTime;
			if (timeTemp > 0) {
				ApiClient
						.requestBannerList(
								activity,
								"http://api.example/getbanner.do?",
								new BannerListLoadCallback(this));
				AppUtils.putPreference(activity, "bltime",
						String.valueOf(System.currentTimeMillis()));
			}
		}

		totalPointsText = (TextView) view.findViewById(R.id.tv_top_total);
		shareDescText = (TextView) view.findViewById(R.id.ll_share_desc);
		codeText = (TextView) view.findViewById(R.id.tv_code);
		codeText.setText(app.getUserInfo().getInviteCode() + "");
		// adConfig must be non-null here because it is used without a check.
		shareDescText.setText("成功邀请\n得" + adConfig.getInviteReward() + "MB");
		
		taskLayout = (RelativeLayout) view.findViewById(R.id.rl_task);
		taskLayout.setOnClickListener(this);
		lotteryLayout = (RelativeLayout) view.findViewById(R.id.rl_lottery);
		lotteryLayout.setOnClickListener(this);
		taskPointsText = (TextView) view.findViewById(R.id.tv_account_task);
		taskDoneButton = (Button) view.findViewById(R.id.ll_task_done);
		taskDoneButton.setOnClickListener(this);
		
		// Logged-in state shows the total and passes the user id to the ad SDK; otherwise this
		// happens only if user info exists. Both paths parse the total with Integer.parseInt.
		if (app.getState() == 1) {
			int total = Integer.parseInt(app.getUserInfo().getTotalMoney());

			totalPointsText.setText(total + "");
			com.selrelin.AdSdk.setSnuid(app.getUserInfo().getId() + "");
		} else {
			if (app.userInfo != null) {
				int total = Integer.parseInt(app.getUserInfo().getTotalMoney());
				app.getUserInfo().getTotalScore();
				app.getUserInfo().getTodayScore();
				totalPointsText.setText(total + "");
				com.selrelin.AdSdk.setSnuid(app.getUserInfo().getId() + "");
			}

		}
		recommendLayout = (RelativeLayout) view
				.findViewById(R.id.rl_recommend);
		appIcon = (RoundImageView) view.findViewById(R.id.app_icon);
		appTitleText = (TextView) view.findViewById(R.id.app_title);
		appDescText = (TextView) view.findViewById(R.id.app_desc);
		appPointsText = (TextView) view.findViewById(R.id.app_points);
		appNextText = (TextView) view.findViewById(R.id.app_next);
		appNextText.setOnClickListener(new PrizeClickListener(this));
		recommendLayout.setOnClickListener(new DetailClickListener(this));
		lotteryButton = (Button) view.findViewById(R.id.ll_lottery);
		lotteryButton.setOnClickListener(this);
		qrContainer = (RelativeLayout) activity
				.findViewById(R.id.rl_qrcontainer);
		qrContainer.setOnClickListener(new DismissClickListener(this));
	
		// 初始化抽奖信息
		loadLottery();
		// The model screen opens once; the flag is then set to "true".
		if ("false".equals(AppUtils.getPreference(activity,
				"is_show_model", "false"))) {
			AppUtils.startActivity(activity, AccountModelActivity.class);
			AppUtils.putPreference(activity, "is_show_model",
					"true");
		}
		// The list is created before startWorker and the listener registrations so dispatch always
		// has a list to clear and fill.
		recommendApps = new ArrayList<ItemInfo>();
		startWorker();
		requestCheckIn();
		AdManager.getInstance(activity).addListener(this);
		// 注册DOW响应器
		DOW.getInstance(activity).addMissionListener(activity, this);
		MessageDispatcher.getInstance().register(handler);
		// Records the creation time and hour that the check-in click compares against.
		signStartTime = System.currentTimeMillis();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(signStartTime);
		signStartHour = calendar.get(Calendar.HOUR_OF_DAY);
		iconLoader = new ImageLoader(activity);
		return view;
	}

	@Override
	public void onDestroy() {
		// 注销广告平台监听器
		AdManager.getInstance(activity).removeListener(this);
		MessageDispatcher.getInstance().unregister(handler);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Showing the fragment again runs the same refresh as onResume.
		if (!hidden) {
			refreshOnShow();
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AccountFragment");
		EventTracker.getInstance();
		EventTracker.reportDuration(EVENT_ID_MAIN_ACT_ONCREATE, pauseTime,
				System.currentTimeMillis());
	}

	@Override
	public void onResume() {
		// Despite its name, this holds the resume time; onPause reports the time from resume to
		// pause.
		pauseTime = System.currentTimeMillis();
		lotteryState = AppUtils.getPreference(activity, "islottery", "0");
		// Any stored value other than "0" or "1" marks the day's raffle chances as used up.
		if (!lotteryState.equals("0") && !lotteryState.equals("1")) {
			raffleDescText.setText("抽奖机会\n已用完");
		}
		super.onResume();
		if (needRefresh) {
			needRefresh = false;
			if (app.getState() == 1) {
				if (!isNewUser) {
					int total = Integer.parseInt(app.getUserInfo()
							.getTotalMoney());
					totalPointsText.setText(total + "");
				}
			} else {
				if (app.userInfo != null && !isNewUser) {
					int total = Integer.parseInt(app.getUserInfo()
							.getTotalMoney());
					totalPointsText.setText(total + "");
				}
			}
		}
		MobclickAgent.onPageStart("AccountFragment"); // 统计页面
		refreshOnShow();
		// While countdownSeconds is 0, lottery time is requested again on every resume.
		if (countdownSeconds == 0) {
			loadLottery();
		}
	}

	// 用户信息更新后刷新任务状态和积分显示，并标记为已登录
	static void showUserInfo(AccountFragment fragment, UserBean userInfo) {
		fragment.refreshTaskState();
		// Quests load only on the change from state 0, before setState(1) marks the user logged
		// in, so a repeated call does not reload them.
		if (fragment.app.getState() == 0) {
			fragment.loadQuest();
		}
		fragment.app.setState(1);
		fragment.totalPointsText.setText(userInfo.getTotalMoney());
	}

	// 重新登录后刷新积分、上报设备信息，未登录状态下重新准备分享与签到
	static void refreshAfterLogin(AccountFragment fragment) {
		fragment.refreshPoints();
		if (fragment.app == null) {
			fragment.app = MyApplication.getInstance();
		}
		ApiClient.uploadDeviceInfo(DeviceInfo.buildDeviceParams(fragment.activity),
				fragment.app.getUserInfo().getId() + "",
				fragment.app.getUserInfo().getUserName(),
				fragment.app.getUserInfo().getPassword(), fragment.activity);
		UserBean userInfo = fragment.app.userInfo;
		// Share text, the offer worker and the check-in request rerun only when the state is not
		// yet 1.
		if (fragment.app.getState() != 1) {
			fragment.prepareShare();
			fragment.startWorker();
			fragment.requestCheckIn();
		}
	}

	static void enableCheckIn(AccountFragment fragment) {
		fragment.checkInAvailable = true;
	}

	/**
	 * Ends the signing phase that begins when the check-in click sets isSigning.
	 */
	static void finishSigning(AccountFragment fragment) {
		fragment.isSigning = false;
	}

	// 推荐应用的总积分：基础积分加上类型为0或1的附加任务积分
	static int countPoints(ItemInfo item) {
		// The item's type value is the base. Example: base 10 with extras of type 0 worth 5, type
		// 1 worth 3 and type 2 worth 7 gives 10 + 5 + 3 = 18.
		int payout = item.getType();
		AdItemList items = item.getExtra();
		if (items != null && items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				AdItem subItem = items.getItem(i);
				if (subItem.getType() == 0
						|| subItem.getType() == 1) {
					payout += subItem.getPoints();
				}
			}
		}
		return payout;
	}
}
