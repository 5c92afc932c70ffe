package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

/**
 * Device stand-in for Android's EGLContext, whose EGL implementation calls native code when it
 * loads. Robolectric loads javax.* from the plain class path, so this copy, ahead of android-all,
 * is the one libGDX's AndroidGraphics meets. Its EGL reports one config and succeeds at every
 * call; there is no GPU behind it.
 */
public abstract class EGLContext {
    private static final EGLContext CURRENT = new EGLContext() {
        @Override
        public javax.microedition.khronos.opengles.GL getGL() {
            return null;
        }
    };
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[]{EGL10.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "eglChooseConfig":
                        ((EGLConfig[]) args[2])[0] = new EGLConfig() {
                        };
                        ((int[]) args[4])[0] = 1;
                        return true;
                    case "eglGetDisplay":
                        return new EGLDisplay() {
                        };
                    case "eglGetCurrentContext":
                        return CURRENT;
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "equals":
                        return proxy == args[0];
                    case "toString":
                        return "EGL stand-in";
                    default:
                        return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract javax.microedition.khronos.opengles.GL getGL();
}
