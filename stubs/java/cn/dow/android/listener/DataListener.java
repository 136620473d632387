/*
 * STAND-IN for a third-party offer wall's SDK (an ad service, not rebuilt): the listener of its
 * mission results.
 */
package cn.dow.android.listener;

public interface DataListener {
    void onError(String error);

    void onResponse(Object... results);
}
