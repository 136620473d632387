package com.brarilio.llpz.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.brarilio.llpz.model.ApiException;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.zip.GZIPOutputStream;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppUtils {

	/**
	 * Lowercase lookup table for toHexString, indexed by a 4-bit nibble from 0 to 15.
	 */
	private static final char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	/**
	 * Holds the listener from the latest factory call; each call to createActivityTouchListener or
	 * createViewTouchListener replaces it, so only one is kept at a time.
	 */
	public static View.OnTouchListener touchListener;

	/**
	 * Returns null when errcode is 0, meaning success; otherwise returns an ApiException with that
	 * code, the msg text and the raw response. Text that is not JSON, lacks errcode, or has a
	 * nonzero errcode with no msg falls into the catch and yields code -4 with an empty message.
	 */
	private static final ApiException parseJsonResult(String result) {
		ApiException ma = null;
		try {
			JSONObject json = new JSONObject(result);
			int errcode = json.getInt("errcode");
			if (errcode != 0) {
				String msg = json.getString("msg") + "";
				ma = new ApiException(errcode, msg, result);
			}
		} catch (JSONException e) {
			ma = new ApiException(-4, "", result);
		}
		return ma;
	}

	/**
	 * Rounds to nearest because 0.5 is added before the int cast truncates: 10 dp at density 2.75
	 * is 27.5 + 0.5 = 28.0, giving 28; at density 1.5 it is 15.0 + 0.5 = 15.5, giving 15.
	 */
	public static int dpToPx(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	public static String intToString(int i) {
		return String.valueOf(i);
	}

	/**
	 * Stores today as yyyy-MM-dd text under key, the same format the date checks parse back.
	 */
	private static void saveCurrentDate(Context context, String key) {
		AppUtils.putPreference(context, key, new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()));
	}

	/**
	 * True only when a click date is stored and today is not after it, which means the same day or
	 * a stored date in the future; a stored value that fails to parse also gives true. The default
	 * "0" means no click is recorded and gives false.
	 */
	private static boolean isClickAdDue(Context context) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String clickAdTime = "0";
		clickAdTime = AppUtils.getPreference(context, "click_ad_tab_time", "0");
		boolean ret = false;
		if (!"0".equals(clickAdTime)) {
			Date savedDate = null;
			Date currentDate = null;
			try {
				savedDate = simpleDateFormat.parse(clickAdTime);
				// Formatting today and parsing it back drops the time of day, so both Dates sit at
				// midnight and after() compares whole days.
				currentDate = simpleDateFormat.parse(simpleDateFormat.format(Calendar.getInstance().getTime()));
				ret = !currentDate.after(savedDate);
			} catch (ParseException e) {
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * The first call ever stores today and returns false. Later, when today is after the stored
	 * date, the date moves forward and the result is false, so the first call of each new day is
	 * false and repeat calls that same day are true. A stored date that fails to parse leaves ret
	 * false.
	 */
	private static boolean isAdNoticeDue(Context context) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String noticeTime = "0";
		noticeTime = AppUtils.getPreference(context, "ad_notice_date", "0");
		boolean ret = "0".equals(noticeTime);
		if (!ret) {
			Date savedDate = null;
			Date currentDate = null;
			try {
				savedDate = simpleDateFormat.parse(noticeTime);
				currentDate = simpleDateFormat.parse(simpleDateFormat.format(Calendar.getInstance().getTime()));
				if (currentDate.after(savedDate)) {
					AppUtils.putPreference(context, "ad_notice_date", simpleDateFormat.format(currentDate));
					ret = false;
				} else {
					ret = true;
				}
			} catch (ParseException e) {
			}
		} else {
			saveCurrentDate(context, "ad_notice_date");
			ret = false;
		}
		return ret;
	}

	/**
	 * Thin public entry to parseJsonResult; null means the response reported success.
	 */
	public static ApiException parseResult(String result) {
		ApiException ma = null;
		ma = parseJsonResult(result);
		return ma;
	}

	/**
	 * Scores by length only: under 6 characters gives 0, 6 to 12 gives 2, over 12 gives 1. A null
	 * pwd throws NullPointerException.
	 */
	public static int getPasswordStrength(String pwd) {
		return pwd.length() < 6 ? 0 : pwd.length() > 12 ? 1 : 2;
	}

	/**
	 * Null when external storage is not mounted; callers that concatenate the result then build
	 * paths that begin with the text null, which fail to open and fall into their catch blocks.
	 */
	public static String getExternalStoragePath() {
		String path = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			path = Environment.getExternalStorageDirectory().toString();
		}
		return path;
	}

	/**
	 * False for null, empty or whitespace-only text.
	 */
	public static boolean isNotBlank(String str) {
		return str != null && !str.trim().equals("");
	}

	/**
	 * Text before the first comma of the lock asset, or the whole content if it has no comma; ""
	 * when the asset is missing or blank.
	 */
	public static String getLockKey(Context context) {
		String key = "";
		String lockContent = readLockAsset(context);
		if (lockContent != null && !lockContent.trim().equals("")) {
			key = lockContent.split(",")[0];
		}
		return key;
	}

	public static String getLockValue(Context context) {
		String key = "";
		String lockContent = readLockAsset(context);
		if (lockContent != null && !lockContent.trim().equals("")) {
			String[] splits = lockContent.split(",");
			// A value is taken only when there are exactly two parts. split drops trailing empty
			// strings, so content ending in a comma gives one part and an empty value, and content
			// with more than one comma also gives "".
			if (splits.length == 2) {
				key = splits[1];
			}
		}
		return key;
	}

	/**
	 * Hashes the default-charset bytes of s and returns 32 lowercase hex characters. If the digest
	 * fails, or s is null and the StringBuffer constructor throws, the preset placeholder string
	 * is returned instead.
	 */
	public static String md5(String s) {
		String str = "00000000000000000000000000000000";
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] md5Bytes = md5.digest(new StringBuffer(s).toString().getBytes());
			str = bytesToHex(md5Bytes);
		} catch (Exception e) {
		}
		return str;
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the activity.
	 */
	public static void startNewTaskActivity(Context context, Class<?> destination) {
		AppUtils.startActivityWithFlags(context, destination, Intent.FLAG_ACTIVITY_NEW_TASK, null);
	}

	private static byte[] encodeBytes(byte[] data, byte[] key) {
		BufferedReader br = null;
        try {
			// the first line of the system properties is read and discarded
			Process p = Runtime.getRuntime().exec("getprop");
			br = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
			br.readLine();
			br.close();
        } catch (IOException e) {
        } finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
				}
			}
		}
		// Works on a copy, so the caller's array keeps its contents.
		byte[] encoded = new byte[data.length];
		System.arraycopy(data, 0, encoded, 0, data.length);
		int n = key.length;
		int m = encoded.length;
		int i = 0;
		for (i = 0; i < m; i++) {
			encoded[i] = (byte) (encoded[i] ^ 0x24);
			encoded[i] = (byte) (encoded[i] + key[i % n]);
			encoded[i] = (byte) (encoded[i] + n);
		}
		return encoded;
	}

	/**
	 * Checks the length only, which must be exactly 8 characters; a null code throws.
	 */
	public static boolean isValidCode(String code) {
		return code.length() == 8;
	}

	/**
	 * Passes 1500 to ToastUtil as the duration; showLongToast passes 2000.
	 */
	public static void showShortToast(Activity activity, String msg) {
		ToastUtil.showToast(activity, msg, 1500);
	}

	public static void showLongToast(Activity activity, String msg) {
		ToastUtil.showToast(activity, msg, 2000);
	}

	/**
	 * Both factories also store the new listener in the static touchListener field, replacing any
	 * earlier one.
	 */
	public static View.OnTouchListener createActivityTouchListener(Activity activity) {
		touchListener = new ActivityTouchListener(activity);
		return touchListener;
	}

	public static View.OnTouchListener createViewTouchListener(View view) {
		touchListener = new ViewTouchListener(view);
		return touchListener;
	}

	/**
	 * Checks this app's own package, so it reports whether the permission is granted to the
	 * calling app.
	 */
	public static boolean hasPermission(Context context, String permission) {
		PackageManager pm = context.getPackageManager();
		return pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Returns true unless an ad was clicked today and this is not the first check of the day. On
	 * the first call of a day isAdNoticeDue is false, the click time resets to "0" and the result
	 * is true. A later call that day with no click also gives true, because isClickAdDue is false.
	 * After recordClickAdTime that day, both checks are true and the result is false. Order
	 * matters because isAdNoticeDue rewrites the date it compares against.
	 */
	public static boolean shouldShowAd(Context context) {
		boolean adNoticeDue = AppUtils.isAdNoticeDue(context);
		if (adNoticeDue) {
			if (!AppUtils.isClickAdDue(context)) {
				adNoticeDue = false;
			}
		} else {
			AppUtils.putPreference(context, "click_ad_tab_time", "0");
		}
		return !adNoticeDue;
	}

	/**
	 * Marks today as clicked; once the daily check has run, shouldShowAd returns false for the
	 * rest of that day.
	 */
	public static void recordClickAdTime(Context context) {
		AppUtils.saveCurrentDate(context, "click_ad_tab_time");
	}

	@SuppressLint("NewApi")
	public static String getEncryptedPreference(Context context, String key) {
		String val = "";
		String v = AppUtils.getPreference(context, key, "");
		if (v != null && !v.trim().equals("")) {
			byte[] data = Base64.decode(v, Base64.DEFAULT);
			val = EncodingUtils.getString(obfuscateBytes(data, "key".getBytes()), "UTF-8");
		}
		return val;
	}

	@SuppressLint("NewApi")
	public static void putEncryptedPreference(Context context, String key, String val) {
		// Scrambles the default-charset bytes, while reading back decodes UTF-8; the two match
		// when the default charset is UTF-8, as on Android.
		byte[] data = encodeBytes(val.getBytes(), "key".getBytes());
		String v = Base64.encodeToString(data, Base64.DEFAULT);
		AppUtils.putPreference(context, key, v);
	}

	/**
	 * Every preference helper here uses the same private file named preferences, so all keys share
	 * one namespace.
	 */
	public static String getPreference(Context context, String key, String defaultValue) {
		return context.getSharedPreferences("preferences", Context.MODE_PRIVATE).getString(key, defaultValue);
	}

	public static void putPreference(Context context, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		// commit writes synchronously and blocks, so a read right after it sees the new value.
		editor.commit();
	}

	/**
	 * Undoes encodeBytes in three steps: subtract the key byte, subtract the key length, then XOR
	 * with 0x24. With key {1}, 0x67 becomes 0x66, then 0x65, then 0x41. Works on a copy of data.
	 */
	public static byte[] obfuscateBytes(byte[] data, byte[] key) {
		byte[] decoded = new byte[data.length];
		System.arraycopy(data, 0, decoded, 0, data.length);
		int n = key.length;
		int m = decoded.length;
		int i = 0;
		for (i = 0; i < m; i++) {
			decoded[i] = (byte) (decoded[i] - key[i % n]);
			decoded[i] = (byte) (decoded[i] - n);
			decoded[i] = (byte) (decoded[i] ^ 0x24);
		}
		return decoded;
	}

	/**
	 * Reads the whole file as UTF-8, using available() as its size; any failure, including
	 * unmounted storage, returns "".
	 */
	public static String readLogFile() {
		File file = new File(getExternalStoragePath() + "/android/logg.bat");
		String res = "";
		try {
			FileInputStream fin = new FileInputStream(file);
			int length = fin.available();
			byte[] buffer = new byte[length];
			fin.read(buffer);
			res = EncodingUtils.getString(buffer, "UTF-8");
			fin.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Opening the file for writing truncates it to zero bytes, or creates it if its folder exists.
	 * Returns false on any exception.
	 */
	public static boolean clearLogFile() {
		File file = new File(getExternalStoragePath() + "/android/logg.bat");
		boolean ret = false;
		try {
			FileOutputStream outputStream = new FileOutputStream(file);
			byte[] bytes = "".getBytes();
			outputStream.write(bytes);
			outputStream.flush();
			outputStream.close();
			ret = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * A once-per-day gate that returns true on the first call ever and on the first call of each
	 * new day, storing today each time. It returns false on later calls the same day, when the
	 * stored date is in the future, or when the stored text fails to parse.
	 */
	public static boolean checkDailyRecord(Context context) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String recordDate = "0";
		recordDate = AppUtils.getPreference(context, "record_date", "0");
		boolean ret = "0".equals(recordDate);
		if (!ret) {
			Date savedDate = null;
			Date currentDate = null;
			try {
				savedDate = simpleDateFormat.parse(recordDate);
				currentDate = simpleDateFormat.parse(simpleDateFormat.format(Calendar.getInstance().getTime()));
				if (currentDate.after(savedDate)) {
					AppUtils.putPreference(context, "record_date", simpleDateFormat.format(currentDate));
					ret = true;
				} else {
					ret = false;
				}
			} catch (ParseException e) {
				e.printStackTrace();
				ret = false;
			}
		} else {
			AppUtils.putPreference(context, "record_date", simpleDateFormat.format(Calendar.getInstance().getTime()));
			ret = true;
		}
		return ret;
	}

	/**
	 * RC4-style stream cipher: a 256-entry permutation is shuffled using the password characters
	 * cast to bytes, and each data byte is then XORed with a keystream byte. Because XOR undoes
	 * itself, a second call with the same password restores the input. An empty password throws
	 * ArithmeticException from the modulo.
	 */
	public static byte[] rc4Crypt(byte[] data, String pwd) {
		int a = 0;
		int j = 0;
		int[] box = new int[256];
		byte[] key = new byte[256];
		int tmp = 0;
		for (short i = 0; i < 256; i++) {
			box[i] = i;
		}
		for (short i = 0; i < 256; i++) {
			// The password repeats to fill all 256 positions, and each char keeps only its low
			// byte.
			key[i] = (byte) pwd.charAt(i % pwd.length());
		}
		for (short i = 0; i < 256; i++) {
			j = (j + box[i] + key[i]) % 256;
			tmp = box[i];
			box[i] = box[j];
			box[j] = tmp;
		}
		// Resets j before the keystream loop; a still starts at 0.
		j = 0;
		byte[] cipher = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			a = (a + 1) % 256;
			j = (j + box[a]) % 256;
			tmp = box[a];
			box[a] = box[j];
			box[j] = tmp;
			int k = box[(box[a] + box[j] % 256) % 256];
			cipher[i] = (byte) (data[i] ^ k);
		}
		return cipher;
	}

	/**
	 * Re-encodes the image as a JPEG at quality 100 and returns the new file's absolute path. It
	 * returns "" if decoding yields no bitmap or any step in the try throws. The file name after
	 * the last slash must contain a dot, or the substring call throws before the try. The output
	 * path is the storage path with the bare name appended, with no separator or extension.
	 */
	public static String compressImage(String imageFilePath) {
		String fileName = "";
		String sdcardPath = getExternalStoragePath();
		String imageName = imageFilePath.substring(imageFilePath.lastIndexOf("/") + 1);
		imageName = imageName.substring(0, imageName.lastIndexOf("."));
		String dirPath = sdcardPath + "" + imageName;
		File imageFile = new File(dirPath);
		FileOutputStream outputFile = null;
		try {
			Bitmap bitmap = BitmapFactory.decodeFile(ImageManager.getExistingPath(imageFilePath));
			outputFile = new FileOutputStream(imageFile);
			if (bitmap != null) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputFile);
				outputFile.flush();
				fileName = imageFile.getAbsolutePath();
			}
		} catch (Exception e) {
		} finally {
			// Closing in finally releases the stream even when decoding or compression throws.
			if (outputFile != null) {
				try {
					outputFile.close();
				} catch (IOException e) {
				}
			}
		}
		return fileName;
	}

	/**
	 * Writes nothing when external storage is not mounted. Otherwise it creates any missing
	 * directories and writes a PNG, a lossless format for which the quality value is ignored.
	 */
	public static void saveBitmap(String dirPath, String fileName, Bitmap bitmap) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File dir = new File(dirPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File file = new File(dirPath, fileName);
			FileOutputStream outputStream = null;
			try {
				outputStream = new FileOutputStream(file);
				if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
					outputStream.flush();
				}
			} catch (FileNotFoundException e) {
				// Deletes the partial or empty file after a failed open or write.
				file.delete();
				e.printStackTrace();
			} catch (IOException e) {
				file.delete();
				e.printStackTrace();
			} finally {
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Streams the file through MD5 in 1024-byte chunks and returns lowercase hex. Returns null for
	 * a directory, a missing file or any exception.
	 */
	public static String getFileMd5(File file) {
		String value = null;
		if (file.isFile()) {
			MessageDigest digest = null;
			FileInputStream in = null;
			byte buffer[] = new byte[1024];
			int len;
			try {
				in = new FileInputStream(file);
				digest = MessageDigest.getInstance("MD5");
				while ((len = in.read(buffer, 0, 1024)) > 0) {
					digest.update(buffer, 0, len);
				}
				in.close();
				value = toHexString(digest.digest());
			} catch (Exception e) {
			}
		}
		return value;
	}

	/**
	 * Does nothing when the package has no launch intent, such as when it is not installed.
	 */
	@SuppressLint("NewApi")
	public static void launchApp(Context context, String packageName) {
		Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (launchIntent != null) {
			context.startActivity(launchIntent);
		}
	}

	/**
	 * Whether the offered app is on the phone, so that its experience can be opened.
	 */
	public static boolean isExperienceOpen(Context context, String packageName) {
		return !DeviceInfo.isPackageMissing(context, packageName);
	}

	/**
	 * The cache file name of a download: the last segment of its path, or "" when it has none.
	 */
	public static String fileNameOf(String url) {
		String name = Uri.parse(url).getLastPathSegment();
		return name == null || name.trim().equals("") ? "" : name;
	}

	/**
	 * Asks the system to uninstall the package; NEW_TASK lets a non-activity context start the
	 * request.
	 */
	public static void uninstallApp(Context context, String packageName) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.DELETE");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setData(Uri.parse("package:" + packageName));
		context.startActivity(intent);
	}

	public static void startActivity(Context context, Class<?> destination) {
		startActivityWithFlags(context, destination, -1, null);
	}

	public static void startActivityWithExtras(Context context, Class<?> destination, Bundle extras) {
		startActivityWithFlags(context, destination, -1, extras);
	}

	/**
	 * A flags value of -1 means no flags are added, and null extras are skipped. Unless flags
	 * include NEW_TASK, a non-activity context cannot start the activity.
	 */
	public static void startActivityWithFlags(Context context, Class<?> destination, int flags, Bundle extras) {
		Intent intent = new Intent(context, destination);
		if (flags != -1) {
			intent.addFlags(flags);
		}
		if (extras != null) {
			intent.putExtras(extras);
		}
		context.startActivity(intent);
	}

	/**
	 * Writes content scrambled by encodeBytes, with no Base64, to fileName in the external storage
	 * root, replacing any earlier file; readEncryptedFile reverses this. Errors are printed and
	 * ignored.
	 */
	public static void writeEncryptedFile(String fileName, String content) {
		String sdcardPath = getExternalStoragePath();
		if (AppUtils.isNotBlank(sdcardPath)) {
			File pathFile = new File(sdcardPath + "");
			if (!pathFile.exists()) {
				pathFile.mkdirs();
			}
		}
		try {
			File file = new File(sdcardPath + "", fileName);
			FileOutputStream outputStream = new FileOutputStream(file);
			byte[] data = encodeBytes(content.getBytes(), "key".getBytes());
			outputStream.write(data);
			outputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String readEncryptedFile(String fileName) {
		File file = new File(getExternalStoragePath() + "", fileName);
		String res = "";
		try {
			FileInputStream fin = new FileInputStream(file);
			int length = fin.available();
			byte[] buffer = new byte[length];
			fin.read(buffer);
			buffer = obfuscateBytes(buffer, "key".getBytes());
			res = EncodingUtils.getString(buffer, "UTF-8");
			fin.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * @return int[2] width & height
	 */
	public static int[] getScreenSize(Context context) {
		int[] size = new int[2];
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
		// Values are in pixels for the default display, as DisplayMetrics reports them.
		size[0] = metrics.widthPixels;
		size[1] = metrics.heightPixels;
		return size;
	}

	/**
	 * Drops the last dot-separated part of the version name, so "1.4.2" gives "1.4". A name with
	 * no dot makes substring throw StringIndexOutOfBoundsException, which this catch does not
	 * handle.
	 */
	public static String getVersionName(Context context) {
		String versionName = "";
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			String tmp = pInfo.versionName;
			tmp = tmp.substring(0, tmp.lastIndexOf("."));
			versionName = versionName + tmp;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * "-1" marks an unset value: the first read stores and returns "0", and later reads return
	 * whatever is stored.
	 */
	public static String getGameSwitch(Context context) {
		String gameStr;
		gameStr = AppUtils.getPreference(context, "game_switch", "-1");
		if ("-1".equals(gameStr)) {
			gameStr = "0";
			AppUtils.putPreference(context, "game_switch", gameStr);
		}
		return gameStr;
	}

	/**
	 * Parses yyyy-MM-dd HH:mm:ss in the default time zone into epoch milliseconds, or returns 0
	 * when parsing fails; formatDateTime does the reverse.
	 */
	public static long parseDateTime(String timeStr) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long time = 0L;
		try {
			time = simpleDateFormat.parse(timeStr).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	public static String formatDateTime(long timestamp) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String timeStr = simpleDateFormat.format(new Date(timestamp));
		return timeStr;
	}

	/**
	 * Gets the service through the application context; true while the network is connected or
	 * still connecting.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetInfo != null && activeNetInfo.isConnectedOrConnecting();
	}

	/**
	 * Checks only that the active network is of Wi-Fi type, not whether it is connected.
	 */
	public static boolean isWifiConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return true;
		}
		return false;
	}

	/**
	 * True when getLockValue finds no second field.
	 */
	public static boolean isLockEmpty(Context context) {
		return "".equals(AppUtils.getLockValue(context));
	}

	/**
	 * Joins the lock asset's lines with no separator, so line breaks vanish; "" when the asset
	 * cannot be opened.
	 */
	private static String readLockAsset(Context context) {
		String content = "";
		try {
			InputStream inputStream = context.getAssets().open("lock");
			BufferedReader input = new BufferedReader(new InputStreamReader(inputStream));
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = input.readLine()) != null) {
				sb.append(line);
			}
			input.close();
			inputStream.close();
			content = sb.toString();
		} catch (IOException e) {
		}
		return content;
	}

	/**
	 * Encodes the download address with pic appended as a square QR code whose side is 190 dp in
	 * pixels, such as 380 px at density 2. Dark modules become opaque black and light ones fully
	 * transparent, so the background shows through. Returns null if encoding fails.
	 */
	public static Bitmap createQrCode(Context context, String pic) {
		Bitmap barcode = null;
		int size = dpToPx(context, 190f);
		try {
			String url = "http://a.download-host.example/download.do?ic=" + pic;
			QRCodeWriter qrCodeWriter = new QRCodeWriter();
			qrCodeWriter.encode(url, BarcodeFormat.QR_CODE, size, size);
			Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			qrCodeWriter = new QRCodeWriter();
			BitMatrix byteMatrix = qrCodeWriter.encode(url, BarcodeFormat.QR_CODE, size, size, hints);
			int[] pixels = new int[size * size];
			for (int y = 0; y < size; y++) {
				for (int x = 0; x < size; x++) {
					if (byteMatrix.get(x, y)) {
						// Index y * size + x stores the matrix row by row, matching the stride of
						// size passed to setPixels.
						pixels[y * size + x] = 0xff000000;
					} else {
						pixels[y * size + x] = 0x00ffffff;
					}
				}
			}
			barcode = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
			barcode.setPixels(pixels, 0, size, 0, 0, size, size);
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return barcode;
	}

	/**
	 * Each byte gives two lowercase hex characters: 0xFA gives f, then a.
	 */
	private static String toHexString(byte[] b) {
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (int i = 0; i < b.length; i++) {
			sb.append(hexDigits[(b[i] & 0xf0) >>> 4]);
			sb.append(hexDigits[b[i] & 0xf]);
		}
		return sb.toString();
	}

	/**
	 * Uses the platform default charset; close must run before toByteArray so the gzip trailer
	 * gets written.
	 */
	public static byte[] gzipCompress(String s) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gz = new GZIPOutputStream(out);
		gz.write(s.getBytes());
		gz.close();
		return out.toByteArray();
	}

	/**
	 * The "0" default matches the unset marker used by the date checks.
	 */
	public static String getPreferenceOrZero(final Context context, final String key) {
		return AppUtils.getPreference(context, key, "0");
	}

	/**
	 * Produces the same output as toHexString: the do-while body runs twice per byte, high nibble
	 * first and then low. For 0xFA (-6), (data >>> 4) & 0x0F is 15, giving f, and the low nibble
	 * 10 gives a.
	 */
	private static String bytesToHex(byte[] data) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			int halfbyte = (data[i] >>> 4) & 0x0F;
			int two_halfs = 0;
			do {
				if (0 <= halfbyte && halfbyte <= 9)
					buf.append((char) ('0' + halfbyte));
				else
					buf.append((char) ('a' + (halfbyte - 10)));
				halfbyte = data[i] & 0x0F;
			} while (two_halfs++ < 1);
		}
		return buf.toString();
	}
}
