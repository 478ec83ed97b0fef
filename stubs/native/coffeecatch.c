/*
 * Stand-in for the coffeecatch native crash-catching library. ZenroTro only loads it
 * (System.loadLibrary("coffeecatch")); the app's code calls none of its functions.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
