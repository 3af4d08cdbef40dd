package jp.co.welsaza.aquacharger;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A GL10 that records every call and hands out texture names. With {@link TexImageShadow}
 * registered, it also knows each texture by a colour of the image loaded into it.
 */
public class RecordingGL implements InvocationHandler {

    static RecordingGL current;

    final GL10 gl = (GL10) Proxy.newProxyInstance(
            GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, this);
    final List<Object[]> calls = new ArrayList<>();
    final Map<Integer, Integer> textureColours = new HashMap<>();
    private int nextTexture = 1;
    private int bound;

    RecordingGL() {
        current = this;
    }

    /** Drives the renderer as GLSurfaceView does: surface created and changed, then frames. */
    static RecordingGL render(GLBase renderer, int frames) {
        RecordingGL recording = new RecordingGL();
        renderer.onSurfaceCreated(recording.gl, null);
        renderer.onSurfaceChanged(recording.gl, 320, 480);
        recording.frames(renderer, frames);
        return recording;
    }

    void frames(GLBase renderer, int frames) {
        for (int i = 0; i < frames; i++) {
            renderer.onDrawFrame(gl);
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        Object[] call = new Object[args == null ? 1 : args.length + 1];
        call[0] = method.getName();
        if (args != null) {
            System.arraycopy(args, 0, call, 1, args.length);
        }
        calls.add(call);
        if (method.getName().equals("glGenTextures")) {
            int[] names = (int[]) args[1];
            for (int i = 0; i < (Integer) args[0]; i++) {
                names[(Integer) args[2] + i] = nextTexture++;
            }
        } else if (method.getName().equals("glBindTexture")) {
            bound = (Integer) args[1];
        }
        return null;
    }

    /** The calls made after the last glClear, that is, by the last frame drawn. */
    List<Object[]> lastFrame() {
        int start = 0;
        for (int i = 0; i < calls.size(); i++) {
            if (calls.get(i)[0].equals("glClear")) {
                start = i;
            }
        }
        return calls.subList(start, calls.size());
    }

    /** Colours of the textures the last frame bound, in order: the wallpaper first, then each fish. */
    List<Integer> boundColours() {
        List<Integer> colours = new ArrayList<>();
        for (Object[] call : lastFrame()) {
            if (call[0].equals("glBindTexture")) {
                colours.add(textureColours.get((Integer) call[2]));
            }
        }
        return colours;
    }

    /** The arguments of each glColor4f call of the last frame: wallpaper, fish (if any), water. */
    List<float[]> colours() {
        List<float[]> colours = new ArrayList<>();
        for (Object[] call : lastFrame()) {
            if (call[0].equals("glColor4f")) {
                colours.add(new float[] {(Float) call[1], (Float) call[2], (Float) call[3], (Float) call[4]});
            }
        }
        return colours;
    }

    /** Records the colour of each image loaded into the bound texture (GLUtils is a no-op here). */
    @Implements(GLUtils.class)
    public static class TexImageShadow {
        @Implementation
        protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
            // The middle of the first eighth: inside the first frame of a fish strip too.
            current.textureColours.put(current.bound,
                    bitmap.getPixel(bitmap.getWidth() / 16, bitmap.getHeight() / 2));
        }
    }
}
