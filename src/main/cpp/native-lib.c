/*
 * native-lib: the three addresses Splash declares as native methods. The strings the original
 * library held are not known, so each comes from a setting instead: the environment variable
 * SHINING_FRONT_URL or SHINING_BACK_URL (the link-list server; nothing in the app calls the
 * second), or SHINING_PRIVACY_URL (the privacy-policy page), or "" when it is unset.
 */
#include <jni.h>
#include <stdlib.h>

static jstring env_string(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value ? value : "");
}

JNIEXPORT jstring JNICALL
Java_com_lorleria_pdfutilities_pdfcreation_tools_zone_Splash_stringShiningJNIFront(JNIEnv *env, jclass cls) {
    return env_string(env, "SHINING_FRONT_URL");
}

JNIEXPORT jstring JNICALL
Java_com_lorleria_pdfutilities_pdfcreation_tools_zone_Splash_stringShiningJNIBack(JNIEnv *env, jclass cls) {
    return env_string(env, "SHINING_BACK_URL");
}

JNIEXPORT jstring JNICALL
Java_com_lorleria_pdfutilities_pdfcreation_tools_zone_Splash_stringShiningJNIPrivacy(JNIEnv *env, jclass cls) {
    return env_string(env, "SHINING_PRIVACY_URL");
}
