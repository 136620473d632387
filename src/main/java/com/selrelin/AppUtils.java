/*
 * Static helpers that read total memory from /proc/meminfo, build MD5 hex digests, convert between
 * JSON and maps, keep strings in one SharedPreferences file named "preferences", check whether an
 * APK file parses, and load task or report lists saved as JSON arrays. getPreference returns ""
 * for an absent key, and the list loaders treat that as an empty list.
 */
package com.selrelin;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppUtils {

	// 读取总内存，单位为MB
	public static long getTotalMemory() {
		long mTotal = 0;
		try {
			FileReader fileReader = new FileReader("/proc/meminfo");
			// FileReader 用来读取字符文件的便捷类。
			BufferedReader bufferedReader = new BufferedReader(
					fileReader, 8192);// 提供了 Reader 的缓冲功能
			// Only the first line is read, and its second whitespace-separated field is taken as
			// kB; for example, "MemTotal: 3915776 kB" gives 3915776 / 1024 = 3824 MB after integer
			// truncation. An IOException returns 0.
			String line = bufferedReader.readLine();
			String[] fields = line.split("\\s+");
			mTotal = Integer.valueOf(fields[1]).intValue() / 1024;
			bufferedReader.close();
		} catch (IOException e) {
		}
		return mTotal;
	}

	/**
	 * 获取MD5加密后的结果
	 */
	static String md5(String str) {
		// This value is returned unchanged if any step of the digest throws.
		String result = "00000000000000000000000000000000";

		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			// MessageDigest 类为应用程序提供信息摘要算法的功能
			StringBuffer buffer = new StringBuffer(str);
			// getBytes uses the platform default charset, so non-ASCII input hashes differently
			// across charsets.
			byte[] digest = messageDigest.digest(buffer
					.toString().getBytes());
			// 使用getBytes()获取字符串的byte[]表现形式
			// 再通过调用digest()进行MD5计算,返回一个16个元素的字节数组
			result = toHex(digest);
			// 通过toHex()方法将字节数组按照16进制的方式写入到字符串
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * 返回参数的JSON代表对象的一个紧凑的字符串。
	 */
	static String toJson(HashMap<String, String> srcMap) {
		JSONObject jsonObject = new JSONObject(srcMap);
		String json = jsonObject.toString();
		return json;
	}

	/**
	 * Each byte becomes two lowercase hex characters, high nibble first; j lets the inner loop run
	 * exactly twice. For 0xA7, k=10 gives 'a' (10-10+97), then 7 gives '7' (7+48), so the output
	 * is "a7".
	 */
	private static String toHex(byte[] bytes) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			int j = 0;
			// 先取高4位，再取低4位
			int k = (0xF0 & bytes[i]) >>> 4;

			while (true) {
				if ((k >= 0) && (k <= 9))
					buffer.append((char) (k + 48));
				else
					buffer.append((char) (k - 10 + 97));

				k = bytes[i] & 0xF;
				if (j > 0)
					break;
				j++;
			}
		}
		return buffer.toString();
	}

	// 设定键值
	static void setPreference(Context context, String key,
			String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"preferences", 0).edit();
		editor.putString(key, value);
		// commit writes synchronously, and its boolean result is not checked here.
		editor.commit();
	}

	// 验证安装包是否可解析
	static boolean isArchiveValid(Context context, String srcDir) {
		PackageManager pm = context.getPackageManager();
		// The result is null when the file at srcDir does not parse as a package.
		PackageInfo info = pm.getPackageArchiveInfo(srcDir,
				PackageManager.GET_ACTIVITIES);
		if (info != null)
			return true;
		else
			return false;
	}

	// 获取键值
	static String getPreference(Context context, String key) {
		return context.getSharedPreferences("preferences", 0).getString(
				key, "");
	}

	// 反转并提取字符
	static String extractReversedChars(String source) {

		// Walks backwards from the last character in steps of five; for a length of 10 it reads
		// indices 9 and 4, which fills both slots of the result.
		char[] chars = source.toCharArray();
		// 将字符串转换为一个新的字符数组。

		char[] result = new char[chars.length / 5];
		int index = 0;
		for (int i = -1 + chars.length; i >= 0; i -= 5) {
			int j = index + 1;
			result[index] = chars[i];
			index = j;
		}
		return new String(result);
		// 通过字符数组初始化并构造一个新的 String 对象。
	}

	// 转换JsonToMap
	static HashMap jsonToMap(String json) {
		// Values are stored through getString, so numbers and nested objects come out as strings.
		// A parse error returns whatever was added before it, because the return sits in finally.
		Iterator iterator;
		HashMap map = new HashMap();
		try {
			JSONObject jsonObject = new JSONObject(json);
			for (iterator = jsonObject.keys(); iterator
					.hasNext();) {
				String key = iterator.next().toString();
				map.put(key, jsonObject.getString(key));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			return map;
		}

	}

	// 加载任务列表
	static LinkedList<AdTask> loadTasks(Context context, String type) {
		// 一个基于链表实现的列表接口
		LinkedList<AdTask> tasks = new LinkedList<AdTask>();
		String L = getPreference(context, type);
		try {
			JSONArray jsonArray = new JSONArray(L);
			// A missing key yields "", so JSONArray throws and an empty list comes back; otherwise
			// the loop returns once i reaches the array length.
			for (int i = 0;; i++) {
				if (i >= jsonArray.length())
					return tasks;
				tasks.add(AdTask.parse(jsonArray.get(i).toString()));
			}
		} catch (JSONException e) {
		}
		return tasks;
	}

	static LinkedList<ReportInfo> loadAppList(Context context,
			String key) {
		LinkedList<ReportInfo> list = new LinkedList<ReportInfo>();
		String str = getPreference(context, key);
		// Blank text is skipped without parsing; a parse error part way through keeps the entries
		// already added.
		if (!str.trim().equals(""))
			try {
				JSONArray jsonArray = new JSONArray(str);
				for (int i = 0; i < jsonArray.length(); i++)
					list.add(ReportInfo.parse(jsonArray.get(i)
							.toString()));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		return list;
	}

}
