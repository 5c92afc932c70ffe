/*
 * Builds GL20 and GL10 proxies that answer by method name: handles come from one shared counter,
 * status and integer queries get fixed answers, and the rest get zero, false, empty or null.
 */
package standin.device;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

/**
 * Device stand-in for the GPU: a GL20 that accepts every call, hands out handles, reports that
 * shaders compile and programs link, and draws nothing; and the GL10 that the render thread hands
 * to onSurfaceCreated, which only names the GL version.
 */
final class StubGL {
    private static final AtomicInteger handles = new AtomicInteger();

    private StubGL() {
    }

    static GL20 gl20() {
        return (GL20) Proxy.newProxyInstance(StubGL.class.getClassLoader(), new Class<?>[]{GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.startsWith("glGen") || name.startsWith("glCreate")
                            || name.equals("glGetUniformLocation") || name.equals("glGetAttribLocation")) {
                        return handles.incrementAndGet();
                    }
                    switch (name) {
                        case "glGetShaderiv":
                        case "glGetProgramiv":
                            int pname = (Integer) args[1];
                            boolean ok = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
                            ((IntBuffer) args[2]).put(((Buffer) args[2]).position(), ok ? 1 : 0);
                            return null;
                        case "glGetIntegerv":
                            IntBuffer params = (IntBuffer) args[1];
                            // Writes 4096 whatever parameter is asked for, where a driver gives
                            // that parameter's own value.
                            params.put(params.position(), 4096);
                            return null;
                        case "glCheckFramebufferStatus":
                            return GL20.GL_FRAMEBUFFER_COMPLETE;
                        case "glGetString":
                            return "OpenGL ES 2.0 stand-in";
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        case "toString":
                            return "GL20 stand-in";
                    }
                    return defaultValue(method.getReturnType());
                });
    }

    static GL10 gl10() {
        return (GL10) Proxy.newProxyInstance(StubGL.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0 stand-in"
                        : defaultValue(method.getReturnType()));
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == long.class) return 0L;
        if (type == String.class) return "";
        return null;
    }
}
