package com.brarilio.llpz.util;

import java.io.File;

/**
 * Folders of the app on external storage.
 */
public final class StoragePaths {

	/**
	 * The folder of this name under the app's folder, made when missing; the path ends with a
	 * separator.
	 */
	public static String getStorageDirectory(String name) {
		File dir = new File(AppUtils.getExternalStoragePath() + "/llpz/" + name);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath() + File.separator;
	}
}
