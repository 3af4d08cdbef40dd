/*
 * Draws a textured wallpaper quad in two calls that must be paired. begin saves and resets both
 * matrices and enables alpha blending and the client arrays; draw binds the texture, draws a
 * WallpaperPolygon, then turns off texturing and blending and pops both matrices. The client array
 * states stay enabled afterwards.
 */
package jp.co.welsaza.aquacharger;

import javax.microedition.khronos.opengles.GL10;

public class WallpaperRenderer {
    public void begin(GL10 gl) {
        gl.glMatrixMode(GL10.GL_PROJECTION);
        // Pushed so the pop at the end of draw restores the caller's projection.
        gl.glPushMatrix();
        gl.glLoadIdentity();

        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glPushMatrix();
        gl.glLoadIdentity();

        gl.glShadeModel(GL10.GL_FLAT);

        // Enable the alpha blend.
        gl.glEnable(GL10.GL_BLEND);
        // Weights the incoming colour by its alpha against what is already in the buffer.
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        // Enable the vertex and texture coordinate arrays.
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    }

    public void draw(GL10 gl, WallpaperPolygon wallpaper, int tex_id) {
        // Enable texturing.
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glActiveTexture(GL10.GL_TEXTURE0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, tex_id);

        // Puts the quad at z = 1, while WaterRenderer places its quad at z = -1.
        gl.glTranslatef(0, 0, 1);

        // Draw the wallpaper.
        wallpaper.draw(gl);

        gl.glDisable(GL10.GL_TEXTURE_2D);

        // Disable blend.
        gl.glDisable(GL10.GL_BLEND);

        // Restore projection matrix.
        gl.glMatrixMode(GL10.GL_PROJECTION);
        // Matches the push in begin; skipping begin would unbalance the stack.
        gl.glPopMatrix();

        // Restore modelview matrix.
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glPopMatrix();
    }
}
