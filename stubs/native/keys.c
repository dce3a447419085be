/*
 * Stand-in for the app's native library "keys": mainUrl() gives the base URL of the app's server,
 * ending in "/". It is the setting likeworld.server (a Java system property, else the environment
 * variable LIKEWORLD_SERVER), which points at the server stand-in on this machine.
 */
#include <jni.h>
#include <stdlib.h>

static jstring main_url(JNIEnv *env) {
    const char *fallback = getenv("LIKEWORLD_SERVER");
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get,
            (*env)->NewStringUTF(env, "likeworld.server"),
            (*env)->NewStringUTF(env, fallback ? fallback : "http://127.0.0.1:8080/"));
}

JNIEXPORT jstring JNICALL Java_com_tl_likeworld_Activities_SplashScrActivity_mainUrl(JNIEnv *env, jclass cls) {
    return main_url(env);
}

JNIEXPORT jstring JNICALL Java_com_tl_likeworld_util_mainUrl(JNIEnv *env, jclass cls) {
    return main_url(env);
}
