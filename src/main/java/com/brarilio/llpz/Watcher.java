/*
 * Lazily created singleton whose class load pulls in the native monitor library. startWatch
 * forwards a uid and version code to the native createWatcher, and release does nothing.
 */
package com.brarilio.llpz;

public class Watcher {

	static {
		System.loadLibrary("monitor");
	}

	private Watcher() {

	}

	private static Watcher instance;

	public static Watcher getInstance() {
		if (instance == null) {
			instance = new Watcher();
		}
		return instance;
	}
	
	public static void release() {
	}

	private native boolean createWatcher(String uid, int versionCode);

	public final void startWatch(String uid, int versionCode) {
		createWatcher(uid, versionCode);
	}

}
