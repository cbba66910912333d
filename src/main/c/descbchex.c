/*
 * libdescbchex: NativeLib's functions. Each hands over to DESCBC with this app's own key, so the
 * key stays out of the Java and Kotlin code.
 */
#include <jni.h>

static const char *KEY = "c0nf1gK3yTbNet42"; /* AES-128: 16 bytes */
static const char *IV = "";                  /* AES/ECB takes none; DESCBC's signature has one */

static jclass descbc_class(JNIEnv *env) {
    return (*env)->FindClass(env, "com/example/descbchex/DESCBC");
}

static jobject descbc(JNIEnv *env, jclass cls) {
    jfieldID f = (*env)->GetStaticFieldID(env, cls, "INSTANCE", "Lcom/example/descbchex/DESCBC;");
    return (*env)->GetStaticObjectField(env, cls, f);
}

/* AES, then hex: DESCBC.desEncode(key, iv, data) */
static jstring des_encode(JNIEnv *env, jbyteArray data) {
    jclass cls = descbc_class(env);
    jmethodID m = (*env)->GetMethodID(env, cls, "desEncode",
                                      "(Ljava/lang/String;Ljava/lang/String;[B)Ljava/lang/String;");
    if (data == NULL) data = (*env)->NewByteArray(env, 0);
    return (jstring) (*env)->CallObjectMethod(env, descbc(env, cls), m, (*env)->NewStringUTF(env, KEY),
                                              (*env)->NewStringUTF(env, IV), data);
}

/* hex, then AES; empty on text that does not decode: DESCBC.desdecode(key, iv, text) */
static jbyteArray des_decode(JNIEnv *env, jstring text) {
    if (text == NULL) return (*env)->NewByteArray(env, 0);
    jclass cls = descbc_class(env);
    jmethodID m = (*env)->GetMethodID(env, cls, "desdecode",
                                      "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)[B");
    return (jbyteArray) (*env)->CallObjectMethod(env, descbc(env, cls), m, (*env)->NewStringUTF(env, KEY),
                                                 (*env)->NewStringUTF(env, IV), text);
}

static jbyteArray gzip(JNIEnv *env, const char *name, jbyteArray data) {
    jclass cls = descbc_class(env);
    jmethodID m = (*env)->GetMethodID(env, cls, name, "([B)[B");
    return (jbyteArray) (*env)->CallObjectMethod(env, descbc(env, cls), m, data);
}

JNIEXPORT jstring JNICALL Java_com_example_descbchex_NativeLib_nEncode(JNIEnv *env, jobject self, jbyteArray data) {
    return des_encode(env, data);
}

JNIEXPORT jbyteArray JNICALL Java_com_example_descbchex_NativeLib_nDecode(JNIEnv *env, jobject self, jstring text) {
    return des_decode(env, text);
}

/* gzip, then AES and hex */
JNIEXPORT jstring JNICALL Java_com_example_descbchex_NativeLib_encode(JNIEnv *env, jobject self, jbyteArray data) {
    jbyteArray packed = gzip(env, "compress", data);
    if ((*env)->ExceptionCheck(env)) return NULL;
    return des_encode(env, packed);
}

/* hex and AES, then gunzip */
JNIEXPORT jbyteArray JNICALL Java_com_example_descbchex_NativeLib_decode(JNIEnv *env, jobject self, jstring text) {
    jbyteArray packed = des_decode(env, text);
    if ((*env)->ExceptionCheck(env)) return NULL;
    return gzip(env, "unCompress", packed);
}

/* The hash of the app's signing certificate: DESCBC.getHashkey() */
JNIEXPORT jstring JNICALL Java_com_example_descbchex_NativeLib_init(JNIEnv *env, jobject self) {
    jclass cls = descbc_class(env);
    jmethodID m = (*env)->GetMethodID(env, cls, "getHashkey", "()Ljava/lang/String;");
    return (jstring) (*env)->CallObjectMethod(env, descbc(env, cls), m);
}
