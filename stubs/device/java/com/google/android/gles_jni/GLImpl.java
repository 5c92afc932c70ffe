package com.google.android.gles_jni;

/**
 * Device stand-in for Android's GLImpl, which calls native code when it loads. EGL10's static
 * fields create one through EGLContextImpl; nothing calls it, since the device stand-in's GL20
 * takes every call.
 */
public class GLImpl {
}
