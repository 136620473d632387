/*
 * Loads a list of app-install tasks from a server, turns each JSON entry into an ItemInfo, and
 * tracks whether each task's app has been installed and activated. requestTaskList drives the main
 * path: it fetches and parses the list, records the packages in AppRecordStore, marks apps already
 * on the device through syncTaskState, then filters by a status mask. Per-task flags live in
 * CacheStore keyed by item id, with each package name mapped to its id, so onAdEvent can turn
 * package events back into task updates. The constructor, reached through getInstance, sets
 * appContext and registers the listeners, so it must run before the static fetch methods; release
 * undoes that registration.
 */
package qq.zz.pp.os.ads;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qq.zz.pp.libs.adsbase.ad.model.AdPayload;
import qq.zz.pp.libs.adsbase.core.apps.AppRecord;
import qq.zz.pp.libs.adsbase.core.apps.AppRecordStore;
import qq.zz.pp.libs.adsbase.core.download.DownloadCenter;
import qq.zz.pp.libs.adsbase.core.monitor.PackageMonitor;
import qq.zz.pp.libs.adsbase.core.report.InstallReporter;
import qq.zz.pp.libs.adsbase.core.service.RequestUrlBuilder;
import qq.zz.pp.libs.adsbase.f.c.b.listener.AdEventListener;
import qq.zz.pp.libs.adsbase.f.c.b.listener.AdEventNotifier;
import qq.zz.pp.libs.adsbase.core.service.session.SessionKeys;
import qq.zz.pp.libs.adsbase.messages.LocalizedMessages;
import qq.zz.pp.libs.adsbase.schedule.AdScheduler;
import qq.zz.pp.libs.adsbase.state.StateReceiver;
import qq.zz.pp.libs.adsbase.state.tracking.StateTracker;
import qq.zz.pp.libs.adsbase.state.tracking.listeners.StateListeners;
import libs.core.TaskRunner;
import qq.zz.pp.libs.common.log.Logger;
import qq.zz.pp.libs.common.net.HttpFetcher;
import qq.zz.pp.libs.util.app.PackageHelper;
import qq.zz.pp.libs.util.crypto.StringCipher;
import qq.zz.pp.libs.util.http.request.RequestParams;
import qq.zz.pp.libs.util.storage.cache.CacheWatcher;
import qq.zz.pp.libs.util.text.JsonHelper;
import qq.zz.pp.libs.util.text.StringHelper;
import qq.zz.pp.os.ads.config.LogMessages;
import qq.zz.pp.os.ads.config.ServerConfig;
import qq.zz.pp.os.ads.service.AdManager;
import qq.zz.pp.os.timing.TimerController;

/**
 * @note 远程获取任务列表、显示任务详细页、监控任务完成状态的管理类
 */

public final class TaskManager implements AdEventListener {

	/**
	 * Upper bound on tasks requested per list. setMaxTaskCount clamps it to 1..80, so the default
	 * of 20 holds until a positive value is set.
	 */
	private static int maxTaskCount = 20;
	/**
	 * Application context captured by the constructor. Every static method here reads it, so
	 * within this class it is only set once getInstance has run.
	 */
	static Context appContext;
	private static TaskManager instance;
	/**
	 * Nothing in this class clears it once enableExtraTask sets it. It switches the default mask
	 * in getTaskList from 1 to 9.
	 */
	private static boolean extraTaskEnabled = false;
	private Helpers stateListener = null;

	/**
	 * Stores the application context rather than the passed one. It then hooks StateDispatcher
	 * into download events and this instance into ad events, which is how onAdEvent starts
	 * receiving package events.
	 */
	private TaskManager(Context context) {
		DownloadCenter.getInstance(
				appContext = context.getApplicationContext()).addListener(
				StateDispatcher.getInstance());
		AdEventNotifier.getInstance().register(this);
	}

	/**
	 * Sends a module "wl" request with the given action and parses the reply. A null reply becomes
	 * a FormatException built from errorFormat and formatArgs; parsing a non-null reply is left to
	 * JsonHelper.parse.
	 */
	private static JSONObject requestJson(String url, String action,
			String errorFormat, Object... formatArgs) throws FormatException {
		RequestParams params = new RequestParams();
		params.setModule("wl");
		params.setAction(action);
		String respStr = HttpFetcher.fetch(appContext, url, params);
		if (respStr == null) {
			throw new FormatException(errorFormat, formatArgs);
		}
		return JsonHelper.parse(respStr);
	}

	/**
	 * Fetches the detail document at the detail base URL plus the item's detail path and ".js",
	 * passing the package name as the argument for the null-reply error. A missing "d" object is
	 * only logged, and any failure while reading it is swallowed; both cases return null.
	 */
	public static AdResponse fetchTaskDetail(ItemInfo itemInfo)
			throws FormatException {
		StringBuffer stringBuffer = new StringBuffer(512);
		JSONObject respObject = requestJson(
				stringBuffer.append(ServerConfig.getDetailBaseUrl()).append("/").append(itemInfo.getDetailPath())
						.append(".js").toString(),
				StringCipher.decrypt("eO4K1ibkyPo=", "android",
						"02345678".getBytes()), StringCipher.decrypt(
						"sNoT5WDeja6QZXOwhenv/u1r8u/60t6raEcFCbgl0MZNUE3ucAJtnzCRM2sfj+q9ZLlnaRXzv9Q=",
						"android", "02345678".getBytes()),
				new Object[] { itemInfo.getPackageName() });
		try {
			if (respObject != null) {
				JSONObject jsonObject = JsonHelper.getObject(respObject, "d");
				if (jsonObject != null) {
					String purl = JsonHelper.getString(jsonObject, "url", "");
					String pvn = JsonHelper.getString(jsonObject, "pvn", "");
					String piu = JsonHelper.getString(jsonObject, "s".trim() + "iu", "");
					JSONArray liu_item = JsonHelper.getArray(jsonObject, "liu");
					// An entry that fails getString stays null, so the image array keeps its full
					// length but may hold null elements.
					String[] liu = new String[liu_item.length()];
					for (int i = 0; i < liu_item.length(); i++) {
						try {
							liu[i] = liu_item.getString(i);
						} catch (JSONException e) {
						}
					}
					String desc = JsonHelper.getString(jsonObject, "desc", "");
					String size = JsonHelper.getString(jsonObject, "size", "");
					String category = JsonHelper.getString(jsonObject, "cat", "");
					String author = JsonHelper.getString(jsonObject, "author", "");
					String md5 = JsonHelper.getString(jsonObject, "md5code", "");
					String ut = JsonHelper.getString(jsonObject, "last_edit", "");
					AdResponse adResponse = new AdResponse(itemInfo);
					adResponse.setDownloadUrl(purl);
					adResponse.setVersionName(pvn);
					adResponse.setIconUrl(piu);
					adResponse.setImageUrls(liu);
					adResponse.setDescription(desc);
					adResponse.setSize(size);
					adResponse.setCategory(category);
					adResponse.setAuthor(author);
					adResponse.setMd5(md5);
					adResponse.setLastEdit(ut);
					// If the file for this url and md5 is already downloaded, the task is marked
					// pending before the detail is returned.
					cacheTaskFile(itemInfo.getId(), purl, md5);
					return adResponse;
				} else {
					Logger.warn(StringCipher.decrypt(
							"Uxy4ubFqNGkn7Dy7xTRGFVwFHX/3UtCye+7LV+mkAMI=",
							"android", "02345678".getBytes()));
				}
			}
		} catch (Throwable e) {
		}
		return null;
	}

	/**
	 * Steps run in a fixed order: parse, record packages, sync installed state, filter by the
	 * status mask, then zero the points of completed tasks. The install sync relies on
	 * parseTaskList having already cached the package-to-id mappings. A CodeException from
	 * parseTaskList propagates, an empty or null list returns null, and a failure in the sync or
	 * filter step also returns null.
	 */
	private static ItemList requestTaskList(int maxRes, int select, int into,
			int status) throws CodeException, FormatException {
		AdManager.init(appContext);
		LoadRequest request = new LoadRequest(appContext, maxRes, select, into);

		// select and into go to LoadRequest; status is used only later, as the filter mask.
		JSONObject object = JsonHelper.parse(request.load());
		if (object != null) {
			ItemList taskList = parseTaskList(object);
			if ((taskList == null) || (taskList.isEmpty())) {
				Logger.warn(StringCipher.decrypt(
						"fWWfPf+nW7VupvmXm5vgYKstfSp/Serp",
						"android", "02345678".getBytes()));
				return null;
			}
			try {
				AppRecordStore.init(appContext);
				List apps = AppRecordStore.getRecordedPackages();
				List appsList = new ArrayList();
				for (int i = 0; i < taskList.size(); i++) {
					// Each task is wrapped in its own try, so one bad task is left out of the
					// record list without stopping the others.
					try {
						AppRecord app = new AppRecord();
						app.setPackageName(taskList.get(i).getPackageName());
						app.setItemId(String.valueOf(taskList.get(i).getId()));
						app.setIconUrl(taskList.get(i).getIconUrl());
						app.setInstallType(taskList.get(i).getInstallType());
						app.setOpenMode(taskList.get(i).getOpenMode());
						// Only install type 0 tasks can be marked recorded, and only when their
						// package is already stored. For example, a type 0 task for a stored
						// package gets 1, while the same package with type 1 gets 0.
						if (taskList.get(i).getInstallType() == 0) {
							if ((apps != null)
									&& (apps.size() != 0)
									&& apps.contains(taskList.get(i).getPackageName())) {
								app.setRecorded(1);
							} else
								app.setRecorded(0);
						} else {
							app.setRecorded(0);
						}
						app.setAppVersion(taskList.get(i).getAppVersion());
						appsList.add(app);
					} catch (Throwable localThrowable1) {
					}
				}
				// A record failure anywhere in this block is swallowed, and the method still goes
				// on to sync and filter.
				if (appsList.size() > 0) {
					AppRecordStore.init(appContext);
					AppRecordStore.save(appsList);
				}
			} catch (Throwable localThrowable2) {
			}
			try {
				syncTaskState(taskList);
				filterTasks(taskList, status);
				// completed tasks no longer offer points
				for (int i = 0; i < taskList.size(); i++)
					if (taskList.get(i).resolveMode() == 3) {
						taskList.get(i).setPoints(0);
					}
				return taskList;
			} catch (Throwable localThrowable3) {
			}
		}

		return null;
	}

	/**
	 * Maps the caller's mode to request parameters: modes 100 and 101 request select 1 with masks
	 * 6 and 10. Any other mode is passed as select with mask 1, or mask 9 after enableExtraTask.
	 * Under filterTasks, mask 6 keeps resolveMode 1 and 4, 10 keeps 1 and 3, 9 keeps only 3, and 1
	 * sets none of the tested bits, so nothing is filtered. flag true sends into 2, otherwise 1.
	 */
	public static ItemList getTaskList(int mode, boolean flag)
			throws CodeException, FormatException {
		int into = flag ? 2 : 1;

		switch (mode) {
		case 100:
			return requestTaskList(maxTaskCount, 1, into, 6);
		case 101:
			return requestTaskList(maxTaskCount, 1, into, 10);
		}
		int select = extraTaskEnabled ? 9 : 1;
		return requestTaskList(maxTaskCount, mode, into, select);
	}

	/**
	 * Throws CodeException for any "c" other than 0, including the default -1 when the field is
	 * absent. Otherwise it stores the session key and id from "d" for later use by fetchRange,
	 * then builds one ItemInfo per accepted entry. An error outside the per-entry handling is
	 * logged and returns null.
	 */
	private static ItemList parseTaskList(JSONObject object)
			throws CodeException {
		int code = JsonHelper.getInt(object, "c", -1);
		if (code != 0) {
			throw new CodeException(
					code,
					StringCipher.decrypt(
							"npCgkIO6FH/2YbLlz0nM3Ub+65a4XStQZFWUi654tiYzFbPJo99nHpn7uE4rv9Gd",
							"android", "02345678".getBytes()),
					Integer.valueOf(code));
		}
		ItemList result = null;
		try {
			JSONObject jsonObject = JsonHelper.getObject(object, "d");
			String rsd = JsonHelper.getString(jsonObject, "r".trim() + "sd", "");
			String e = JsonHelper.getString(jsonObject, "e", "");
			try {
				SessionKeys.setSessionKey(e);
				SessionKeys.setSessionId(rsd);
			} catch (Throwable localThrowable1) {
			}
			// The point unit defaults to LocalizedMessages.getAjText() and is copied onto every
			// item in the list.
			String u = JsonHelper.getString(jsonObject, "u", LocalizedMessages.getAjText());

			result = new ItemList();
			JSONArray array = JsonHelper.getArray(jsonObject, "a".trim() + "d");
			Logger.log(
					StringCipher.decrypt(
							"vtZ1JG2KFgQqTFrtAUzv9Fzumt/vm2JXU3IOF3vzbOs=",
							"android", "02345678".getBytes()),
					"ow", Integer.valueOf(array.length()));
			for (int i = 0; i < array.length(); i++) {
				try {
					JSONObject itemJsonObject = array.getJSONObject(i);
					int id = JsonHelper.getInt(itemJsonObject, "wa".trim() + "d".trim()
							+ "id", 0);
					int pid = JsonHelper.getInt(itemJsonObject, "pk".trim() + "id", 0);
					String pn = JsonHelper.getString(itemJsonObject, "pn", null);
					// Entries without a package name are skipped, and of the rest only ad types 3
					// and 5 become items. A malformed entry throws into the per-entry catch and
					// only that entry is dropped.
					if ((pn != null)) {
						int at = JsonHelper.getInt(itemJsonObject, "at", 0);
						if ((at == 3) || (at == 5)) {
							int pvc = JsonHelper.getInt(itemJsonObject, "pvc", 0);
							String adk = JsonHelper.getString(itemJsonObject,
									"a".trim() + "dk", "");
							String name = JsonHelper.getString(itemJsonObject, "name", "");
							String siu = JsonHelper.getString(itemJsonObject, "siu", "");
							String adt = JsonHelper.getString(itemJsonObject, "a".trim()
									+ "d".trim() + "txt", "");
							String size = JsonHelper.getString(itemJsonObject, "size", "");
							int points = JsonHelper.getInt(itemJsonObject, "po".trim()
									+ "int".trim() + "s", 0);
							int urll = JsonHelper.getInt(itemJsonObject,
									"url".trim() + "t", 0);
							String url = JsonHelper.getString(itemJsonObject, "url", "");
							String md5code = JsonHelper
									.getString(itemJsonObject, "md5code", "");
							String taskSteps = JsonHelper.getString(itemJsonObject, "task".trim()
									+ "_steps", "");
							String taskAlert = JsonHelper.getString(itemJsonObject, "task".trim()
									+ "_alert", "");
							String taskOpen = JsonHelper.getString(itemJsonObject, "task".trim()
									+ "_open", "");
							int et = JsonHelper.getInt(itemJsonObject, "e".trim() + "tm", 0);
							AdItemList taskTaskList = null;
							try {
								JSONArray taskTaskListArray = JsonHelper.getArray(
										itemJsonObject, "tasks");
								if ((taskTaskListArray != null)
										&& (taskTaskListArray.length() != 0)) {
									taskTaskList = new AdItemList();
									boolean hasNotCompleted = false;
									boolean hasCompleted = false;
									try {
										for (int j = 0; j < taskTaskListArray
												.length(); j++) {
											try {
												JSONObject taskTaskListJsonObject = taskTaskListArray
														.getJSONObject(j);
												AdItem itemInfo = new AdItem();
												int tt = JsonHelper
														.getInt(taskTaskListJsonObject,
																"at", 0);
												itemInfo.setType(tt);
												String text = JsonHelper
														.getString(taskTaskListJsonObject,
																"a".trim()
																		+ "d"
																		+ "text",
																"");
												itemInfo.setText(text);
												int point = JsonHelper
														.getInt(taskTaskListJsonObject,
																"po".trim()
																		+ "int"
																		.trim()
																		+ "s",
																0);
												itemInfo.setPoints(point);
												int st = JsonHelper
														.getInt(taskTaskListJsonObject,
																"status", 0);
												itemInfo.setStatus(st);
												int dut = JsonHelper
														.getInt(taskTaskListJsonObject,
																"e".trim()
																		+ "tm",
																0);
												itemInfo.setEndTime(dut);
												taskTaskList.add(itemInfo);
												if (st == 0) {
													hasNotCompleted = true;
												}
												if (st == 1)
													hasCompleted = true;
											} catch (Throwable localThrowable2) {
											}
										}
										// putType records 1 when any sub-task had status 0, and
										// putLevel records 1 when any had status 1. For example,
										// sub-task statuses 0 and 2 give type 1 and level 0. A
										// sub-task that fails to parse is skipped and counts
										// toward neither.
										CacheStore.getInstance().putType(String.valueOf(id),
												hasNotCompleted ? 1 : 0);
										CacheStore.getInstance().putLevel(String.valueOf(id),
												hasCompleted ? 1 : 0);
									} catch (Throwable localThrowable3) {
									}
								}
							} catch (Throwable localThrowable4) {
								// A failure reading the sub-task array drops only the sub-tasks,
								// not the whole task.
								taskTaskList = null;
							}
							int isr = JsonHelper.getInt(itemJsonObject,
									"i".trim() + "sr", 0);
							int er = JsonHelper.getInt(itemJsonObject, "er", 0);
							int exp = JsonHelper.getInt(itemJsonObject, "ex".trim() + "p", 0);
							int lb = JsonHelper.getInt(itemJsonObject, "lb", 0);
							// tasks without points get both flags set
							if (points <= 0) {
								isr = 1;
								er = 1;
							}
							ItemInfo info = new ItemInfo();
							info.setId(id);
							info.setPackageId(pid);
							info.setPackageName(pn);
							info.setVersionCode(pvc);
							info.setAdKey(adk);
							info.setName(name);
							info.setIconUrl(siu);
							info.setAdText(adt);
							info.setSize(size);
							info.setPoints(points);
							// When a url is present, urll 1 treats it as a web page and leaves
							// download url and md5 null. Any other urll makes it a download
							// checked against md5code. An empty url leaves all three unset.
							if (!StringHelper.isEmpty(url)) {
								info.setWebUrl((urll == 1) ? url : null);
								info.setDownloadUrl((urll == 1) ? null : url);
								info.setMd5((urll == 1) ? null : md5code);
							}
							info.setTaskSteps(taskSteps);
							info.setTaskAlert(taskAlert);
							info.setTaskOpen(taskOpen);
							// The server end time is in seconds and ItemInfo gets milliseconds, so
							// 1500 becomes 1,500,000. The long literal keeps the product from
							// overflowing int.
							info.setEndTime(et * 1000L);
							if ((taskTaskList != null) && (taskTaskList.size() > 0))
								info.setSubTasks(taskTaskList);
							info.setAdType(at);
							info.setInstallFlag(isr);
							info.setActivateFlag(er);
							info.setExp(exp);
							info.setPointUnit(u);
							info.setLabel(String.valueOf(lb));
							// These entries seed the install and activation flags for the id and
							// map the package name to the id. onAdEvent later uses that mapping to
							// find the task from a package event.
							CacheStore.getInstance()
									.putValue(String.valueOf(id), isr);
							CacheStore.getInstance().putFlag(String.valueOf(id),
									er);
							CacheStore.getInstance().putString(pn,
									String.valueOf(id));
							cacheTaskFile(id, url, md5code);
							result.add(info);
						}
					}
				} catch (Throwable itemJsonObject) {
				}
			}
			Logger.log(StringCipher.decrypt(
					"Vv6ndMDctol4nOUX5L3Sq2z0jsDaHr8amILbtjXon9vWS+y57+g08w==",
					"android", "02345678".getBytes()),
					Integer.valueOf(result.size()));
		} catch (Throwable error) {
			Logger.log(StringCipher.decrypt("XFDGlwKdq/eyS8YoJ7A+P7F3YeKeNiwG0d8A9TsZdxM=",
					"android", "02345678".getBytes()),
					error);
			result = null;
		}

		return result;
	}

	/**
	 * Lazy singleton guarded by the class lock. ctx is only used on first creation; later calls
	 * ignore it but still reject null.
	 */
	public static synchronized TaskManager getInstance(Context ctx) {
		if (ctx == null) {
			throw new NullPointerException("Context must not be null");
		}
		if (instance == null) {
			instance = new TaskManager(ctx);
		}
		return instance;
	}

	/**
	 * Starts the timer and the package monitor with appContext. A monitor failure is logged and
	 * does not undo the timer start.
	 */
	public static void init() {
		TimerController.start(appContext);
		try {
			PackageMonitor.start(appContext);
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	/**
	 * Caps the value at 80 and ignores zero or negative input: 100 gives 80, 30 gives 30, and 0
	 * keeps the previous value.
	 */
	public static void setMaxTaskCount(int count) {
		if (count > 0)
			maxTaskCount = count >= 80 ? 80 : count;
	}

	/**
	 * Errors from the lookup are swallowed, so a failed lookup simply leaves the task unmarked.
	 */
	private static void cacheTaskFile(int id, String url, String md5) {
		try {
			File tf = DownloadCenter.getInstance(appContext)
					.findDownloadedFile(url, md5);
			if ((tf != null) && (tf.exists())) {
				StateDispatcher.getInstance().markPending(id);
			}
		} catch (Throwable localThrowable) {
		}
	}

	/**
	 * Loads and shows the detail on a background thread through AdLoadTask; a null response only
	 * logs a warning.
	 */
	public static void showTaskDialog(Activity activity, AdResponse adResponse) {
		AdLoader loader = AdLoader.getInstance(appContext);
		if (adResponse == null)
			Logger.warn(StringCipher
					.decrypt(
							"hv3QBaXlhR/BpFJ4ySUp1KzLzVchIcY3gR5LQvfclmOzyWl61ZuJDTLgv16g8Qa49pqPeqXlI3Hhf781WwSYeCo6TZKTLhOEExA04VdH+OA=",
							"android", "02345678".getBytes()));
		else
			TaskRunner.runInBackground(new AdLoadTask(loader, activity,
					adResponse));
	}

	/**
	 * Treats a task as already installed when it has no task steps, its package is not in the
	 * recorded list, the package is on the device and its install type is 0. For each such task it
	 * fires events 3 and 13, which reach onAdEvent while this instance is registered. The finally
	 * block reports the collected packages even if the loop stopped early.
	 */
	private static void syncTaskState(ItemList array) {
		List downloadCompletedIds = null;
		AppRecordStore.init(appContext);
		List apps = AppRecordStore.getRecordedPackages();
		try {
			for (int i = 0; i < array.size(); i++) {
				ItemInfo itemInfo = array.get(i);
				if (StringHelper.isEmpty(itemInfo.getTaskSteps())) {
					String sm = itemInfo.getPackageName();
					if ((StringHelper.isEmpty(itemInfo.getTaskSteps()))
							&& ((apps == null) || (apps.isEmpty()) || (!apps
									.contains(sm)))) {
						if ((PackageHelper.isInstalled(appContext, sm))
								&& (itemInfo.getInstallType() == 0)) {
							if (downloadCompletedIds == null) {
								downloadCompletedIds = new ArrayList();
							}
							downloadCompletedIds.add(sm);
							AdEventNotifier.getInstance().notifyListeners(sm,
									3);
							AdEventNotifier.getInstance().notifyListeners(sm,
									13);
						}
					}
				}
			}
		} catch (Throwable localThrowable1) {
		} finally {
			try {
				if ((downloadCompletedIds != null)
						&& (downloadCompletedIds.size() > 0)) {
					InstallReporter.reportInstalled(appContext, downloadCompletedIds);
				}
			} catch (Throwable localThrowable2) {
			}
			// The summary counts every task examined, not only the ones found installed.
			Logger.log(LogMessages.getSyncSummary(), Integer.valueOf(array.size()));
		}
	}

	// mask bits 2, 4 and 8 keep tasks whose status is 1, 4 and 3
	private static void filterTasks(ItemList taskList, int mask) {
		// The flags are declared outside the try so the finally block can still log which filters
		// applied after an exception.
		boolean notCompleted = false;
		boolean hasExtra = false;
		boolean onlyCompleted = false;
		try {
			if ((taskList != null) && (!taskList.isEmpty())) {
				List items = new ArrayList();
				notCompleted = (mask & 0x2) != 0;
				hasExtra = (mask & 0x4) != 0;
				onlyCompleted = (mask & 0x8) != 0;
				for (int i = 0; i < taskList.size(); i++) {
					if ((notCompleted) && (taskList.get(i).resolveMode() == 1)) {
						items.add(taskList.get(i));
					} else if ((hasExtra)
							&& (taskList.get(i).resolveMode() == 4)) {
						items.add(taskList.get(i));
					} else if ((onlyCompleted)
							&& (taskList.get(i).resolveMode() == 3)) {
						items.add(taskList.get(i));
					}

				}

				// The list is replaced only when at least one tested bit is set, so a mask such as
				// 1 leaves it untouched. Otherwise any task matching none of the selected modes is
				// dropped.
				if (notCompleted || hasExtra || onlyCompleted)
					taskList.setItems(items);
			}
		} catch (Exception e) {
			Logger.error(e);
		} finally {
			if ((notCompleted) || (hasExtra) || (onlyCompleted)) {
				StringBuilder sb = new StringBuilder();
				if (notCompleted) {
					sb.append("not completed");
				}
				if (hasExtra) {
					sb.append(sb.length() == 0 ? "" : " && ");
					sb.append("has extra task");
				}
				if (onlyCompleted) {
					sb.append(sb.length() == 0 ? "" : " && ");
					sb.append("completed");
				}
				Logger.log(LogMessages.getFilterSummary(),
						new Object[] { sb.toString(), Integer.valueOf(taskList.size()) });
			}
		}
	}

	/**
	 * Registration errors are swallowed, so a caller gets no signal if adding fails.
	 */
	public static void addListener(StateListener listener) {
		try {
			ListenerRegistry.getInstance().addListener(listener);
		} catch (Throwable localThrowable) {
		}
	}

	public static void removeListener(StateListener listener) {
		try {
			ListenerRegistry.getInstance().removeListener(listener);
		} catch (Throwable localThrowable) {
		}
	}

	/**
	 * Needs the session id and key that parseTaskList stored; without both it returns null and
	 * sends no request. A reply code other than 0, an "it" above "il", or any request or parse
	 * failure also gives null. For example, it 2 with il 5 gives RangeLimit(2, 5), while it 5 with
	 * il 3 is rejected with a warning.
	 */
	public static RangeLimit fetchRange() {
		AdPayload adPayload = new AdPayload();
		String sessionId = SessionKeys.getSessionId();
		String sessionKey = SessionKeys.getSessionKey();
		RangeLimit result = null;
		if ((!StringHelper.isEmpty(sessionId)) && (!StringHelper.isEmpty(sessionKey))) {
			adPayload.setSessionId(sessionId);
			adPayload.setSessionKey(sessionKey);
			adPayload.setClickUrl(ServerConfig.getRangeBaseUrl());
			adPayload.setAdType(3);
			String reqStr = RequestUrlBuilder.build(appContext, adPayload);

			JSONObject object = null;
			JSONObject jsonObject;
			try {
				object = requestJson(reqStr, StringCipher.decrypt("L/UpdXNtvUOb7+21xjiclA==", "android",
						"02345678".getBytes()), StringCipher
						.decrypt("kn32Dsifulm9qNM4t8LZ3TZjcjzIEnJ42iMz2NhBVmcA+1JUIRCyKzEb12dID3aU0/Wpic79G+F3bhKsE/3tNQ==",
								"android", "02345678".getBytes()), new Object[0]);
			} catch (Throwable e) {
				Logger.error(e);
			}
			if (object != null) {
				try {
					int code = JsonHelper.getInt(object, "c", -1);

					if (code != 0)
						Logger.warn(
								StringCipher.decrypt(
										"kn32Dsifulm9qNM4t8LZ3TZjcjzIEnJ40Pxnz63WcHOr13K87n9oCr8vXmHunnMsCMMPdnk0ZYs=",
										"android", "02345678".getBytes()),
								Integer.valueOf(code));
					else {
						jsonObject = JsonHelper.getObject(object, "d");
						int w = JsonHelper.getInt(jsonObject, "it", 0);
						int h = JsonHelper.getInt(jsonObject, "il", 0);
						if (w > h)
							Logger.warn(
									StringCipher.decrypt(
											"kn32Dsifulm9qNM4t8LZ3TZjcjzIEnJ4gUJ5WiVGxFAfeUykSKhVUdM425kSU9QrBRYEiJCB1xXt1V+ro4UksVlKYcZ1It6Ckbvs0mSnp1pEUtPaRBwprGE3LiYrivL+",
											"android", "02345678"
													.getBytes()));
						else
							result = new RangeLimit(w, h);
					}
				} catch (Throwable localThrowable) {
				}
			}
		}

		return result;
	}

	/**
	 * Runs LoadTask with this instance on a background thread. A null callback only logs a
	 * warning, and nothing is loaded.
	 */
	public final void addCallback(LoadCallback callback) {
		if (callback == null)
			Logger.warn(StringCipher
					.decrypt(
							"p2p5IdVfr3HjCon0Lkvhh2wNV/vKEIU4K2VYG5Vh/2G22zRidViomyfolAmUnEtAZfCF1ArRYVQ=",
							"android", "02345678".getBytes()));
		else
			TaskRunner.runInBackground(new LoadTask(this, callback));
	}

	/**
	 * Follows the same pattern as addCallback: ResultTask runs in the background for the item, and
	 * a null callback means nothing starts.
	 */
	public final void startTask(ItemInfo itemInfo, AdCallback callback) {
		if (callback == null)
			Logger.warn(StringCipher
					.decrypt(
							"p2p5IdVfr3HjCon0Lkvhh8hphYMwzR7mRDz891nKTHPC9/YCY5ouF/eLqJWhFmXh5nAoqQl1Xnk=",
							"android", "02345678".getBytes()));
		else
			TaskRunner.runInBackground(new ResultTask(this, itemInfo, callback));
	}

	/**
	 * Each teardown group has its own try, so a failure in one does not skip the rest. Clearing
	 * instance lets the next getInstance build a fresh one that registers its listeners again,
	 * while appContext keeps its value.
	 */
	public final void release() {
		try {
			if (instance != null) {
				DownloadCenter
						.getInstance(appContext)
						.removeListener(StateDispatcher.getInstance());
				AdEventNotifier.getInstance().unregister(this);
			}
			TimerController.stop(appContext);
			CacheWatcher.stop(appContext);
		} catch (Throwable localThrowable) {
		}
		try {
			PackageMonitor.stop();
		} catch (Exception e) {
			Logger.error(e);
		}
		try {
			StateTracker.release(appContext);
			StateListeners.getInstance().remove(stateListener);
			AdScheduler.get(appContext).cancel();
			AdScheduler.get(appContext)
					.unregister(StateReceiver.getInstance());
		} catch (Throwable t) {
			Logger.error(t);
		}
		instance = null;
	}

	public static void enableExtraTask() {
		extraTaskEnabled = true;
	}

	/**
	 * Turns a package event into its item id through the package-to-id map filled by
	 * parseTaskList. Event 3 sets the install flag; 13 sets the activation flag and dispatches
	 * range 0; 4 clears the level and dispatches range 1. Other codes are ignored.
	 */
	@Override
	public final void onAdEvent(String packageName, int what) {
		try {
			String itemId = CacheStore.getInstance()
					.getString(packageName);
			switch (what) {
			case 3:
				CacheStore.getInstance().putValue(itemId, 1);
				break;
			case 13:
				CacheStore.getInstance().putFlag(itemId, 1);
				// parseInt fails on an id that is not a number; the dispatch is then skipped,
				// while the flag update above still stands.
				try {
					ListenerRegistry.getInstance().dispatchRange(
							Integer.parseInt(itemId), 0);
				} catch (Exception localException1) {
				}
				break;
			case 4:
				CacheStore.getInstance().putLevel(itemId, 0);
				try {
					ListenerRegistry.getInstance().dispatchRange(
							Integer.parseInt(itemId), 1);
				} catch (Exception localException2) {
				}
				break;
			}
		} catch (Exception localException3) {
		}
	}
}
