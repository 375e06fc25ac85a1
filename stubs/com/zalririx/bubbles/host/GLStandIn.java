// Stand-in for the GL device (no GPU or EGL on the JVM): a GL20 whose calls succeed, for the Android host under Robolectric.
package com.zalririx.bubbles.host;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public final class GLStandIn {

    private static int nextId = 1;

    private GLStandIn() {
    }

    // glCreate*/glGen* give increasing ids, status queries report success, info logs are empty.
    public static GL20 create() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    Class<?> type = method.getReturnType();
                    if (name.startsWith("glGet") && args != null && args.length > 1
                            && args[args.length - 1] instanceof IntBuffer && args[args.length - 2] instanceof Integer) {
                        IntBuffer out = (IntBuffer) args[args.length - 1];
                        int pname = (Integer) args[args.length - 2];
                        // Real GL writes the driver's value here; this stub writes 4096 for
                        // GL_MAX_TEXTURE_SIZE and 1 for every other query.
                        out.put(out.position(), pname == GL20.GL_MAX_TEXTURE_SIZE ? 4096 : 1);
                    }
                    if (name.startsWith("glCreate") || name.startsWith("glGen")) {
                        return nextId++;
                    }
                    if (type == String.class) {
                        return "";
                    }
                    if (type == boolean.class) {
                        return true;
                    }
                    if (type == int.class) {
                        return name.equals("glGetError") || name.equals("glGetAttribLocation") ? 0 : 1;
                    }
                    if (type == float.class) {
                        return 0f;
                    }
                    return null;
                });
    }

    // A GL10 for the backend's onSurfaceChanged/onDrawFrame, which only pass it on.
    public static javax.microedition.khronos.opengles.GL10 gl10() {
        return (javax.microedition.khronos.opengles.GL10) Proxy.newProxyInstance(GLStandIn.class.getClassLoader(),
                new Class<?>[]{javax.microedition.khronos.opengles.GL10.class}, (proxy, method, args) -> null);
    }
}
