/*
 * Keeps four corner vertices from -1 to 1 in 16.16 fixed point in a direct, native-order buffer.
 * There are no texture coordinates, so draw needs only the vertex array, which WaterRenderer.begin
 * enables.
 */
package jp.co.welsaza.aquacharger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/** Full-screen quad for the water layer. */
public class WaterPolygon {
    private IntBuffer vertexBuffer;

    public WaterPolygon() {
        int wmax = 0x10000,hmax = 0x10000;
        int vertices[] = {
            -wmax, -hmax, 0,
             wmax, -hmax, 0,
            -wmax,  hmax, 0,
             wmax,  hmax, 0,
        };

        ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        vertexBuffer = vbb.asIntBuffer();
        vertexBuffer.put(vertices);
        vertexBuffer.position(0);
    }

    public void draw(GL10 gl) {
        // Three fixed-point components per vertex, drawn as a four-vertex strip.
        gl.glVertexPointer(3, GL10.GL_FIXED, 0, vertexBuffer);
        gl.glNormal3f(0.0f, 0.0f, 1.0f);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }
}
