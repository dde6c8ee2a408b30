/*
 * Stand-in for the photofilters library's native part: the per-pixel loops behind
 * com.zomato.photofilters.imageprocessors.NativeImageProcessor. Each function changes an
 * int[] of ARGB pixels (width x height) in place; alpha is always kept.
 */
#include <jni.h>
#include <stdint.h>

typedef struct {
    float value;
    float add[3];
    jint lut[3][256];
    int width, height;
} params;

/* Changes one pixel's red, green and blue (0..255 floats); i is the pixel's index. */
typedef void (*pixel_op)(float rgb[3], long i, const params *p);

/* Rounds to the nearest integer and clamps to 0..255. */
static uint32_t clamp(float v)
{
    return v <= 0.0f ? 0 : (v >= 255.0f ? 255 : (uint32_t) (v + 0.5f));
}

static void apply(JNIEnv *env, jintArray pixels, jint width, jint height, pixel_op op, params *p)
{
    jint *px = (*env)->GetIntArrayElements(env, pixels, NULL);
    long i, n = (long) width * height;
    if (px == NULL)
        return;
    p->width = width;
    p->height = height;
    for (i = 0; i < n; i++) {
        uint32_t c = (uint32_t) px[i];
        float rgb[3];
        rgb[0] = (float) ((c >> 16) & 0xff);
        rgb[1] = (float) ((c >> 8) & 0xff);
        rgb[2] = (float) (c & 0xff);
        op(rgb, i, p);
        px[i] = (jint) ((c & 0xff000000u) | clamp(rgb[0]) << 16 | clamp(rgb[1]) << 8 | clamp(rgb[2]));
    }
    (*env)->ReleaseIntArrayElements(env, pixels, px, 0);
}

static void add_op(float rgb[3], long i, const params *p)
{
    int k;
    (void) i;
    for (k = 0; k < 3; k++)
        rgb[k] += p->add[k];
}

static void contrast_op(float rgb[3], long i, const params *p)
{
    int k;
    (void) i;
    for (k = 0; k < 3; k++)
        rgb[k] = (rgb[k] - 128.0f) * p->value + 128.0f;
}

/* Moves each channel away from the pixel's luma by the level. */
static void saturation_op(float rgb[3], long i, const params *p)
{
    float grey = 0.299f * rgb[0] + 0.587f * rgb[1] + 0.114f * rgb[2];
    int k;
    (void) i;
    for (k = 0; k < 3; k++)
        rgb[k] = grey + (rgb[k] - grey) * p->value;
}

static void curve_op(float rgb[3], long i, const params *p)
{
    int k;
    (void) i;
    for (k = 0; k < 3; k++)
        rgb[k] = (float) p->lut[k][(int) rgb[k]];
}

/*
 * Multiplies by 1 - strength * d2 / 2, where d2 is the squared distance from the centre in half
 * widths and heights: 0 at the centre, about 2 in the corners.
 */
static void vignette_op(float rgb[3], long i, const params *p)
{
    float halfW = (float) p->width / 2.0f, halfH = (float) p->height / 2.0f;
    float dx = ((float) (i % p->width) + 0.5f - halfW) / halfW;
    float dy = ((float) (i / p->width) + 0.5f - halfH) / halfH;
    float factor = 1.0f - p->value * (dx * dx + dy * dy) / 2.0f;
    int k;
    for (k = 0; k < 3; k++)
        rgb[k] *= factor;
}

#define JNI(name) JNIEXPORT void JNICALL \
    Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_##name

JNI(doBrightness)(JNIEnv *env, jclass clazz, jintArray pixels, jint value, jint width, jint height)
{
    params p;
    (void) clazz;
    p.add[0] = p.add[1] = p.add[2] = (float) value;
    apply(env, pixels, width, height, add_op, &p);
}

JNI(doContrast)(JNIEnv *env, jclass clazz, jintArray pixels, jfloat multiplier, jint width, jint height)
{
    params p;
    (void) clazz;
    p.value = multiplier;
    apply(env, pixels, width, height, contrast_op, &p);
}

JNI(doSaturation)(JNIEnv *env, jclass clazz, jintArray pixels, jfloat level, jint width, jint height)
{
    params p;
    (void) clazz;
    p.value = level;
    apply(env, pixels, width, height, saturation_op, &p);
}

JNI(doColorOverlay)(JNIEnv *env, jclass clazz, jintArray pixels, jint depth, jfloat red, jfloat green,
        jfloat blue, jint width, jint height)
{
    params p;
    (void) clazz;
    p.add[0] = (float) depth * red;
    p.add[1] = (float) depth * green;
    p.add[2] = (float) depth * blue;
    apply(env, pixels, width, height, add_op, &p);
}

JNI(applyRGBCurve)(JNIEnv *env, jclass clazz, jintArray pixels, jintArray red, jintArray green,
        jintArray blue, jint width, jint height)
{
    params p;
    (void) clazz;
    (*env)->GetIntArrayRegion(env, red, 0, 256, p.lut[0]);
    (*env)->GetIntArrayRegion(env, green, 0, 256, p.lut[1]);
    (*env)->GetIntArrayRegion(env, blue, 0, 256, p.lut[2]);
    if ((*env)->ExceptionCheck(env))
        return;
    apply(env, pixels, width, height, curve_op, &p);
}

JNI(vignette)(JNIEnv *env, jclass clazz, jintArray pixels, jint alpha, jint width, jint height)
{
    params p;
    (void) clazz;
    p.value = (float) clamp((float) alpha) / 255.0f;
    apply(env, pixels, width, height, vignette_op, &p);
}
