/*
 * Builds a full-screen quad and its texture coordinates in direct, native-order int buffers, using
 * the 16.16 fixed-point format of OpenGL ES, where 0x10000 stands for 1.0. The sized constructor
 * crops the texture around its centre so the visible part matches the w:h aspect ratio. draw only
 * sets the pointers and draws, so the caller must first enable the vertex and texture coordinate
 * arrays and bind a texture, as WallpaperRenderer.begin and draw do.
 */
package jp.co.welsaza.aquacharger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class WallpaperPolygon {

    private IntBuffer vertexBuffer;
    private IntBuffer texCoordBuffer;

    public WallpaperPolygon() {
        // Corners run from -1 to 1 in x and y, in the order bottom-left, bottom-right, top-left,
        // top-right that a triangle strip needs.
        int vertices[] = {
            -0x10000, -0x10000, 0,
             0x10000, -0x10000, 0,
            -0x10000,  0x10000, 0,
             0x10000,  0x10000, 0,
        };
        // t is 1 at the two bottom vertices and 0 at the two top ones.
        int texCoords[] = {
             0x00, 0x10000,
             0x10000, 0x10000,
             0x00,  0x00,
             0x10000,  0x00,
        };

        // Four bytes per int; GL reads these buffers directly, so they must be direct and in
        // native byte order.
        ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        vertexBuffer = vbb.asIntBuffer();
        vertexBuffer.put(vertices);
        // Rewinding to element 0 makes GL read from the start of the buffer.
        vertexBuffer.position(0);

        ByteBuffer tbb = ByteBuffer.allocateDirect(texCoords.length * 4);
        tbb.order(ByteOrder.nativeOrder());
        texCoordBuffer = tbb.asIntBuffer();
        texCoordBuffer.put(texCoords);
        texCoordBuffer.position(0);
    }

    /** サイズ調整に対応 */
    public WallpaperPolygon(int w, int h) {
        int wmax = 0x10000,hmax = 0x10000;

        int vertices[] = {
            -wmax, -hmax, 0,
             wmax, -hmax, 0,
            -wmax,  hmax, 0,
             wmax,  hmax, 0,
        };

        // 縦横比に合わせてテクスチャの中央部分を切り出す
        int diffwidth,diffheight;
        // A tall view keeps the full texture height and narrows the width; for example, w=480 and
        // h=800 gives diffwidth = 65536*480/800 = 39321 and diffheight = 65536.
        if(w < h) {

        	diffwidth = wmax * w / h;
        	diffheight = wmax;
        }
        else {
           	diffwidth = wmax;
           	diffheight = hmax * h / w;
        }

        // The range is centred on 0x8000 (0.5); with diffwidth 39321, s runs from 32768-19660 =
        // 13108 to 52428, about 0.2 to 0.8.
        int texCoords[] = {
            (0x10000/2) - diffwidth/2, (0x10000/2)+diffheight/2,
            diffwidth/2 + (0x10000/2), (0x10000/2)+diffheight/2,
            (0x10000/2) - diffwidth/2, (0x10000/2)-diffheight/2,
            diffwidth/2 + (0x10000/2), (0x10000/2)-diffheight/2
        };

        ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        vertexBuffer = vbb.asIntBuffer();
        vertexBuffer.put(vertices);
        vertexBuffer.position(0);

        ByteBuffer tbb = ByteBuffer.allocateDirect(texCoords.length * 4);
        tbb.order(ByteOrder.nativeOrder());
        texCoordBuffer = tbb.asIntBuffer();
        texCoordBuffer.put(texCoords);
        texCoordBuffer.position(0);
    }


    public void draw(GL10 gl) {
        // GL_FIXED matches the int buffers, and four strip vertices give two triangles.
        gl.glVertexPointer(3, GL10.GL_FIXED, 0, vertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, texCoordBuffer);
        gl.glNormal3f(0.0f, 0.0f, 1.0f);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }
}
