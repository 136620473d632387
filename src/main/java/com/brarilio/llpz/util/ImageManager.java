package com.brarilio.llpz.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Keeps downloaded images in the app's folder on external storage, each under the last segment of
 * its URL without the extension (the server names banners by their MD5, as loadCachedBanners
 * expects), and decoded bitmaps in memory.
 */
public final class ImageManager {
	private static ImageManager instance;
	private static final BitmapCache bitmaps = new BitmapCache();

	public static synchronized ImageManager getInstance(Context context) {
		if (instance == null) {
			instance = new ImageManager();
		}
		return instance;
	}

	private static File fileFor(String url) {
		String name = url.substring(url.lastIndexOf("/") + 1);
		if (name.lastIndexOf(".") > 0) {
			name = name.substring(0, name.lastIndexOf("."));
		}
		return new File(AppUtils.getExternalStoragePath() + "/llpz", name);
	}

	/**
	 * The local path of the url's image, or null when it is not downloaded yet.
	 */
	public static String getExistingPath(String url) {
		if (url == null || url.trim().equals("") || AppUtils.getExternalStoragePath() == null) {
			return null;
		}
		File file = fileFor(url);
		return file.exists() ? file.getAbsolutePath() : null;
	}

	/**
	 * Downloads the url's image unless it is stored already; with checkMd5, a stored file whose
	 * MD5 differs from its name is fetched again. Blocks; returns the local path or null.
	 */
	public static String getOrDownloadPath(String url, boolean checkMd5) {
		String path = getExistingPath(url);
		if (path != null && (!checkMd5 || fileFor(url).getName().equalsIgnoreCase(AppUtils.getFileMd5(new File(path))))) {
			return path;
		}
		if (url == null || url.trim().equals("") || AppUtils.getExternalStoragePath() == null) {
			return null;
		}
		File file = fileFor(url);
		file.getParentFile().mkdirs();
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() >= 400) {
				return null;
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			out.close();
			in.close();
			return file.getAbsolutePath();
		} catch (Exception e) {
			file.delete();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * The url's stored image, decoded; null when it is not downloaded yet.
	 */
	public static Bitmap loadBitmap(String url) {
		Bitmap bitmap = bitmaps.get(url);
		if (bitmap == null || bitmap.isRecycled()) {
			String path = getExistingPath(url);
			bitmap = path == null ? null : BitmapFactory.decodeFile(path);
			if (bitmap != null) {
				bitmaps.put(url, bitmap);
			}
		}
		return bitmap;
	}

	public final void clearCache() {
		bitmaps.clear();
	}
}
