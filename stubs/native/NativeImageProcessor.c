/*
 * Stand-in for PhotoFilters' native library "NativeImageProcessor". ResultActivity loads it with
 * System.loadLibrary; the filter stand-ins (com.zomato.photofilters) work in Java, so the library
 * only has to load.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
