/*
 * Stand-in for the native library "maomeng" that app.MMSecret loads: it returns the request-signing secrets
 * through MMSecret.getSecretDebug / getSecretRelease. Here both come from a setting,
 * the Java system property "maomeng.secret" (empty when unset). It hides nothing and decodes nothing.
 */
#include <jni.h>

static jstring secret(JNIEnv *env) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    if (sys == NULL) return NULL;
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    if (get == NULL) return NULL;
    jstring key = (*env)->NewStringUTF(env, "maomeng.secret");
    jstring def = (*env)->NewStringUTF(env, "");
    return (jstring) (*env)->CallStaticObjectMethod(env, sys, get, key, def);
}

JNIEXPORT jstring JNICALL Java_com_pelletia_maomeng_app_MMSecret_getSecretDebug(JNIEnv *env, jclass cls) {
    return secret(env);
}

JNIEXPORT jstring JNICALL Java_com_pelletia_maomeng_app_MMSecret_getSecretRelease(JNIEnv *env, jclass cls) {
    return secret(env);
}
