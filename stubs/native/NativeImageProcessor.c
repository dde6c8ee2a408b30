/*
 * Stand-in for the photofilters library's native part: the per-pixel loops behind
 * com.zomato.photofilters.imageprocessors.NativeImageProcessor. Each function changes an
 * int[] of ARGB pixels (width x height) in place; alpha is always kept.
 */
#include <jni.h>
#include <stdint.h>

#define A(p) (((p) >> 24) & 0xff)
#define R(p) (((p) >> 16) & 0xff)
#define G(p) (((p) >> 8) & 0xff)
#define B(p) ((p) & 0xff)

static int clamp_int(int v)
{
    return v < 0 ? 0 : (v > 255 ? 255 : v);
}

/* Rounds to the nearest integer and clamps to 0..255. */
static int clamp_float(float v)
{
    if (v <= 0.0f)
        return 0;
    if (v >= 255.0f)
        return 255;
    return (int) (v + 0.5f);
}

static jint pack(uint32_t a, int r, int g, int b)
{
    return (jint) ((a << 24) | ((uint32_t) r << 16) | ((uint32_t) g << 8) | (uint32_t) b);
}

JNIEXPORT void JNICALL
Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_doBrightness(
        JNIEnv *env, jclass clazz, jintArray pixels, jint value, jint width, jint height)
{
    jint *px = (*env)->GetIntArrayElements(env, pixels, NULL);
    long n = (long) width * height;
    long i;
    (void) clazz;
    if (px == NULL)
        return;
    for (i = 0; i < n; i++) {
        uint32_t p = (uint32_t) px[i];
        px[i] = pack(A(p), clamp_int((int) R(p) + value), clamp_int((int) G(p) + value),
                     clamp_int((int) B(p) + value));
    }
    (*env)->ReleaseIntArrayElements(env, pixels, px, 0);
}

JNIEXPORT void JNICALL
Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_doContrast(
        JNIEnv *env, jclass clazz, jintArray pixels, jfloat multiplier, jint width, jint height)
{
    jint *px = (*env)->GetIntArrayElements(env, pixels, NULL);
    long n = (long) width * height;
    long i;
    (void) clazz;
    if (px == NULL)
        return;
    for (i = 0; i < n; i++) {
        uint32_t p = (uint32_t) px[i];
        px[i] = pack(A(p),
                     clamp_float(((float) R(p) - 128.0f) * multiplier + 128.0f),
                     clamp_float(((float) G(p) - 128.0f) * multiplier + 128.0f),
                     clamp_float(((float) B(p) - 128.0f) * multiplier + 128.0f));
    }
    (*env)->ReleaseIntArrayElements(env, pixels, px, 0);
}

JNIEXPORT void JNICALL
Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_doSaturation(
        JNIEnv *env, jclass clazz, jintArray pixels, jfloat level, jint width, jint height)
{
    jint *px = (*env)->GetIntArrayElements(env, pixels, NULL);
    long n = (long) width * height;
    long i;
    (void) clazz;
    if (px == NULL)
        return;
    for (i = 0; i < n; i++) {
        uint32_t p = (uint32_t) px[i];
        float r = (float) R(p), g = (float) G(p), b = (float) B(p);
        float grey = 0.299f * r + 0.587f * g + 0.114f * b;
        px[i] = pack(A(p),
                     clamp_float(grey + (r - grey) * level),
                     clamp_float(grey + (g - grey) * level),
                     clamp_float(grey + (b - grey) * level));
    }
    (*env)->ReleaseIntArrayElements(env, pixels, px, 0);
}

JNIEXPORT void JNICALL
Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_doColorOverlay(
        JNIEnv *env, jclass clazz, jintArray pixels, jint depth, jfloat red, jfloat green,
        jfloat blue, jint width, jint height)
{
    jint *px = (*env)->GetIntArrayElements(env, pixels, NULL);
    long n = (long) width * height;
    long i;
    float addR = (float) depth * red, addG = (float) depth * green, addB = (float) depth * blue;
    (void) clazz;
    if (px == NULL)
        return;
    for (i = 0; i < n; i++) {
        uint32_t p = (uint32_t) px[i];
        px[i] = pack(A(p),
                     clamp_float((float) R(p) + addR),
                     clamp_float((float) G(p) + addG),
                     clamp_float((float) B(p) + addB));
    }
    (*env)->ReleaseIntArrayElements(env, pixels, px, 0);
}

JNIEXPORT void JNICALL
Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_applyRGBCurve(
        JNIEnv *env, jclass clazz, jintArray pixels, jintArray red, jintArray green,
        jintArray blue, jint width, jint height)
{
    jint lutR[256], lutG[256], lutB[256];
    jint *px;
    long n = (long) width * height;
    long i;
    (void) clazz;
    (*env)->GetIntArrayRegion(env, red, 0, 256, lutR);
    (*env)->GetIntArrayRegion(env, green, 0, 256, lutG);
    (*env)->GetIntArrayRegion(env, blue, 0, 256, lutB);
    if ((*env)->ExceptionCheck(env))
        return;
    for (i = 0; i < 256; i++) {
        lutR[i] = clamp_int(lutR[i]);
        lutG[i] = clamp_int(lutG[i]);
        lutB[i] = clamp_int(lutB[i]);
    }
    px = (*env)->GetIntArrayElements(env, pixels, NULL);
    if (px == NULL)
        return;
    for (i = 0; i < n; i++) {
        uint32_t p = (uint32_t) px[i];
        px[i] = pack(A(p), lutR[R(p)], lutG[G(p)], lutB[B(p)]);
    }
    (*env)->ReleaseIntArrayElements(env, pixels, px, 0);
}

/*
 * Each channel is multiplied by 1 - (alpha / 255) * d2, where d2 is the squared distance from
 * the centre, scaled so that it is 0 at the centre and about 1 in the corners.
 */
JNIEXPORT void JNICALL
Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_vignette(
        JNIEnv *env, jclass clazz, jintArray pixels, jint alpha, jint width, jint height)
{
    jint *px = (*env)->GetIntArrayElements(env, pixels, NULL);
    float strength = (float) clamp_int(alpha) / 255.0f;
    float halfW = (float) width / 2.0f, halfH = (float) height / 2.0f;
    int x, y;
    (void) clazz;
    if (px == NULL)
        return;
    for (y = 0; y < height; y++) {
        float dy = ((float) y + 0.5f - halfH) / halfH;
        for (x = 0; x < width; x++) {
            float dx = ((float) x + 0.5f - halfW) / halfW;
            float factor = 1.0f - strength * (dx * dx + dy * dy) / 2.0f;
            long i = (long) y * width + x;
            uint32_t p = (uint32_t) px[i];
            px[i] = pack(A(p),
                         clamp_float((float) R(p) * factor),
                         clamp_float((float) G(p) * factor),
                         clamp_float((float) B(p) * factor));
        }
    }
    (*env)->ReleaseIntArrayElements(env, pixels, px, 0);
}
