/*
 * Stand-in for the native library arcsoft_actioncam_jni, the maker's dual-lens stitching renderer,
 * which is not available. It gives com.lge.lgstitching.jni.JNIVideoStitching and JNIGetVrotData
 * their native methods so that the stitching engine can run its states: it keeps the sizes it is
 * given, checks the files it is handed, draws nothing (no renderer is rebuilt) and finds no
 * rotation samples in a file. Built by gcc from pom.xml into target/native.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static int g_src_width;
static int g_src_height;
static int g_dst_width;
static int g_dst_height;
static int g_ready;

static int file_readable(JNIEnv *env, jstring path)
{
    const char *p;
    FILE *f;

    if (path == NULL) {
        return 0;
    }
    p = (*env)->GetStringUTFChars(env, path, NULL);
    if (p == NULL) {
        return 0;
    }
    f = fopen(p, "rb");
    (*env)->ReleaseStringUTFChars(env, path, p);
    if (f == NULL) {
        return 0;
    }
    fclose(f);
    return 1;
}

JNIEXPORT jboolean JNICALL Java_com_lge_lgstitching_jni_JNIVideoStitching_init(JNIEnv *env, jclass clazz,
        jint srcWidth, jint srcHeight, jint dstWidth, jint dstHeight, jint targetType, jint align)
{
    (void) env; (void) clazz; (void) targetType; (void) align;
    if (srcWidth <= 0 || srcHeight <= 0 || dstWidth <= 0 || dstHeight <= 0) {
        g_ready = 0;
        return JNI_FALSE;
    }
    g_src_width = srcWidth;
    g_src_height = srcHeight;
    g_dst_width = dstWidth;
    g_dst_height = dstHeight;
    g_ready = 1;
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL Java_com_lge_lgstitching_jni_JNIVideoStitching_renderStitching(JNIEnv *env, jclass clazz,
        jint textureId, jint width, jint height, jint alg, jobject orientation)
{
    (void) env; (void) clazz; (void) textureId; (void) alg; (void) orientation;
    if (!g_ready || width <= 0 || height <= 0) {
        return -1;
    }
    return 0;
}

JNIEXPORT jint JNICALL Java_com_lge_lgstitching_jni_JNIVideoStitching_getTexture(JNIEnv *env, jclass clazz, jint index)
{
    (void) env; (void) clazz; (void) index;
    return 0;
}

JNIEXPORT void JNICALL Java_com_lge_lgstitching_jni_JNIVideoStitching_release(JNIEnv *env, jclass clazz)
{
    (void) env; (void) clazz;
    g_ready = 0;
    g_src_width = g_src_height = g_dst_width = g_dst_height = 0;
}

JNIEXPORT jint JNICALL Java_com_lge_lgstitching_jni_JNIVideoStitching_setSticker(JNIEnv *env, jclass clazz,
        jstring stickerPath, jfloat width)
{
    (void) clazz;
    return (width > 0.0f && file_readable(env, stickerPath)) ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_lge_lgstitching_jni_JNIVideoStitching_addXMP(JNIEnv *env, jclass clazz,
        jstring videoPath, jstring outputPath)
{
    (void) clazz;
    return (file_readable(env, videoPath) && file_readable(env, outputPath)) ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_lge_lgstitching_jni_JNIVideoStitching_loadCalibrationData(JNIEnv *env, jclass clazz,
        jstring path)
{
    (void) clazz;
    return file_readable(env, path) ? 0 : -1;
}

JNIEXPORT jobjectArray JNICALL Java_com_lge_lgstitching_jni_JNIGetVrotData_nativeGetVrotData(JNIEnv *env, jobject self,
        jstring videoPath, jstring className)
{
    const char *name;
    jclass clazz;

    (void) self;
    if (!file_readable(env, videoPath) || className == NULL) {
        return NULL;
    }
    name = (*env)->GetStringUTFChars(env, className, NULL);
    if (name == NULL) {
        return NULL;
    }
    clazz = (*env)->FindClass(env, name);
    (*env)->ReleaseStringUTFChars(env, className, name);
    if (clazz == NULL) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    return (*env)->NewObjectArray(env, 0, clazz, NULL);
}
