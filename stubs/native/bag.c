/* Stand-in for the signature-check library "bag" that com.galvivo.gorilla.box.BagJni loads.
 * The real library is not to be had; this one refuses every check, and nothing acts on it. */
#include <jni.h>

JNIEXPORT jboolean JNICALL Java_com_galvivo_gorilla_box_BagJni_signCheck(JNIEnv *env, jclass cls, jobject context) {
    return JNI_FALSE;
}
