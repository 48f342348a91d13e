/*
 * Stand-in for the encoder device's native library hitrysdk_jni (com.weldenor.Weldenor's JNI side).
 * No device is driven: it answers as the device would. After init it reports state 0; it answers
 * configManager.getConfig for "Encode" with the stored encode configuration and the request's
 * sequence; configManager.setConfig stores the params it is sent; while capturing, a thread hands an
 * encoded frame to the observer's onVideoData(byte[]) at the configured FPS (an I frame first and
 * after forceIFrame, P frames otherwise).
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

#define CLS(f) Java_com_weldenor_Weldenor_##f

static JavaVM *jvm;

typedef struct { jobject observer; jmethodID onVideoData; } Callback;

typedef struct {
    Callback *cb;
    char *config;
    volatile int capturing, forceI, fps;
    pthread_t thread;
} Device;

static const char *DEFAULT_CONFIG =
    "{\"name\":\"Encode\",\"table\":["
    "{\"MainFormat\":[{\"Audio\":{\"Compression\":\"AAC\",\"Frequency\":16000},\"Video\":{\"BitRate\":4096,"
    "\"BitRateControl\":\"VBR\",\"Compression\":\"H.265\",\"Profile\":\"Main\",\"Pack\":\"DHAV\",\"Height\":1080,"
    "\"Width\":1920,\"Quality\":4,\"QualityType\":0,\"FPS\":25,\"GOP\":50}}]},"
    "{\"MainFormat\":[{\"Audio\":{\"Compression\":\"AAC\",\"Frequency\":16000},\"Video\":{\"BitRate\":1024,"
    "\"BitRateControl\":\"VBR\",\"Compression\":\"H.264\",\"Profile\":\"Main\",\"Pack\":\"DHAV\",\"Height\":480,"
    "\"Width\":720,\"Quality\":4,\"QualityType\":0,\"FPS\":25,\"GOP\":50}}]}]}";

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    jvm = vm;
    return JNI_VERSION_1_6;
}

static int json_int(const char *json, const char *key, int fallback) {
    const char *p = strstr(json, key);
    return p ? atoi(p + strlen(key)) : fallback;
}

static void *capture_loop(void *arg) {
    Device *d = arg;
    JNIEnv *env;
    (*jvm)->AttachCurrentThread(jvm, (void **) &env, NULL);
    unsigned char frame[64] = {0, 0, 0, 1};
    for (unsigned int n = 0; d->capturing; n++) {
        usleep(1000000 / (d->fps > 0 ? d->fps : 25)); /* a frame interval before each frame, as a camera */
        frame[4] = d->forceI ? 0x65 : 0x41; /* H.264 NAL: IDR slice or non-IDR slice */
        d->forceI = 0;
        memcpy(frame + 5, &n, sizeof n);
        jbyteArray data = (*env)->NewByteArray(env, sizeof frame);
        (*env)->SetByteArrayRegion(env, data, 0, sizeof frame, (jbyte *) frame);
        (*env)->CallVoidMethod(env, d->cb->observer, d->cb->onVideoData, data);
        (*env)->DeleteLocalRef(env, data);
    }
    (*jvm)->DetachCurrentThread(jvm);
    return NULL;
}

static void post_msg(JNIEnv *env, jclass cls, const char *msg) {
    jmethodID m = (*env)->GetStaticMethodID(env, cls, "postMsgNotifyFromNative", "(Ljava/lang/String;)V");
    (*env)->CallStaticVoidMethod(env, cls, m, (*env)->NewStringUTF(env, msg));
}

JNIEXPORT jlong JNICALL CLS(createNativeWeldenor)(JNIEnv *env, jclass cls) {
    Device *d = calloc(1, sizeof(Device));
    d->config = strdup(DEFAULT_CONFIG);
    d->fps = json_int(d->config, "\"FPS\":", 25);
    return (jlong) (intptr_t) d;
}

JNIEXPORT void JNICALL CLS(freeNativeWeldenor)(JNIEnv *env, jclass cls, jlong h) {
    Device *d = (Device *) (intptr_t) h;
    free(d->config);
    free(d);
}

JNIEXPORT jlong JNICALL CLS(createNativeCallback)(JNIEnv *env, jclass cls, jobject observer) {
    Callback *cb = calloc(1, sizeof(Callback));
    cb->observer = (*env)->NewGlobalRef(env, observer);
    cb->onVideoData = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, observer), "onVideoData", "([B)V");
    return (jlong) (intptr_t) cb;
}

JNIEXPORT void JNICALL CLS(freeNativeCallback)(JNIEnv *env, jclass cls, jlong h) {
    Callback *cb = (Callback *) (intptr_t) h;
    (*env)->DeleteGlobalRef(env, cb->observer);
    free(cb);
}

JNIEXPORT void JNICALL CLS(stopCamera)(JNIEnv *env, jclass cls, jlong h, jint channel) {
    Device *d = (Device *) (intptr_t) h;
    if (!d->capturing) return;
    d->capturing = 0;
    pthread_join(d->thread, NULL);
}

JNIEXPORT void JNICALL CLS(initWeldenor)(JNIEnv *env, jclass cls, jlong h, jlong cb) {
    ((Device *) (intptr_t) h)->cb = (Callback *) (intptr_t) cb;
    jmethodID m = (*env)->GetStaticMethodID(env, cls, "postStateFromNative", "(II)V");
    (*env)->CallStaticVoidMethod(env, cls, m, 0, 0);
}

JNIEXPORT void JNICALL CLS(releaseWeldenor)(JNIEnv *env, jclass cls, jlong h) {
    CLS(stopCamera)(env, cls, h, 0);
}

JNIEXPORT void JNICALL CLS(startCamera)(JNIEnv *env, jclass cls, jlong h, jint channel) {
    Device *d = (Device *) (intptr_t) h;
    if (d->capturing) return;
    d->capturing = 1;
    d->forceI = 1;
    pthread_create(&d->thread, NULL, capture_loop, d);
}

JNIEXPORT void JNICALL CLS(forceIFrame)(JNIEnv *env, jclass cls, jlong h, jint channel) {
    ((Device *) (intptr_t) h)->forceI = 1;
}

JNIEXPORT void JNICALL CLS(getHis3519Params)(JNIEnv *env, jclass cls, jlong h, jstring request) {
    Device *d = (Device *) (intptr_t) h;
    const char *req = (*env)->GetStringUTFChars(env, request, NULL);
    int seq = json_int(req, "\"sequence\":", 0);
    int known = strstr(req, "configManager.getConfig") && strstr(req, "\"Encode\"");
    char *reply = malloc(strlen(d->config) + 64);
    if (known) sprintf(reply, "{\"result\":{\"params\":%s},\"sequence\":%d}", d->config, seq);
    else sprintf(reply, "{\"result\":null,\"sequence\":%d}", seq);
    (*env)->ReleaseStringUTFChars(env, request, req);
    post_msg(env, cls, reply);
    free(reply);
}

JNIEXPORT void JNICALL CLS(setHis3519Params)(JNIEnv *env, jclass cls, jlong h, jstring request) {
    Device *d = (Device *) (intptr_t) h;
    const char *req = (*env)->GetStringUTFChars(env, request, NULL);
    const char *p = strstr(req, "\"params\":");
    const char *end = strrchr(req, '}');
    if (strstr(req, "configManager.setConfig") && p && end > p) {
        p += strlen("\"params\":");
        free(d->config);
        d->config = strndup(p, end - p);
        d->fps = json_int(d->config, "\"FPS\":", 25);
    }
    (*env)->ReleaseStringUTFChars(env, request, req);
}
