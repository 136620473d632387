/*
 * STAND-IN for the device-level watcher library "monitor" that Watcher loads (a part of the
 * device, not rebuilt here): createWatcher accepts the app's uid and version and reports that
 * the watch is set up.
 */
#include <jni.h>

JNIEXPORT jboolean JNICALL Java_com_brarilio_llpz_Watcher_createWatcher(JNIEnv *env, jobject self,
                                                                        jstring uid, jint versionCode)
{
    return JNI_TRUE;
}
