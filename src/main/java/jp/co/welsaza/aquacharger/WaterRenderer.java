/*
 * Uses the same begin/draw pairing as WallpaperRenderer but without a texture: begin saves and
 * resets both matrices and enables blending and the vertex array, and draw places and draws a
 * WaterPolygon, turns blending off and pops both matrices. Each draw must follow exactly one
 * begin, or the matrix stacks become unbalanced.
 */
package jp.co.welsaza.aquacharger;

import javax.microedition.khronos.opengles.GL10;

public class WaterRenderer {
    public void begin(GL10 gl) {
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glPushMatrix();
        gl.glLoadIdentity();

        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glPushMatrix();
        gl.glLoadIdentity();

        gl.glShadeModel(GL10.GL_FLAT);

        // Enable the alpha blend.
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        // Enable the vertex array.
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
    }

    public void draw(GL10 gl, WaterPolygon water) {
        // Sets the water at z = -1, the opposite of the wallpaper's z = 1.
        gl.glTranslatef(0, 0, -1);
        water.draw(gl);

        // Disable blend.
        gl.glDisable(GL10.GL_BLEND);

        // Restore projection matrix.
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glPopMatrix();

        // Restore modelview matrix.
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glPopMatrix();
    }
}
