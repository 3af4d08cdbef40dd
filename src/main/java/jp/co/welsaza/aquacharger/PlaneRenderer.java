/*
 * Sets and clears GL state for drawing textured, alpha-blended quads: begin once, then draw per
 * object, then endDrawing.
 */
package jp.co.welsaza.aquacharger;

import javax.microedition.khronos.opengles.GL10;

/**
 * 板ポリゴン描画の窓口
 */
public class PlaneRenderer {
    // 描画準備
    public void begin(GL10 gl) {
        gl.glShadeModel(GL10.GL_FLAT);
        gl.glEnable(GL10.GL_BLEND);
        // Blends by source alpha, so alpha 0.25 keeps a quarter of the source colour and three
        // quarters of what was drawn before.
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);        
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    }
    
    // 板ポリの描画
    public void draw(GL10 gl, PlanePolygon plane, int tex_id, float x, float y, float z, 
            float scale_x, float scale_y, float scale_z, int num) {
        // テクスチャをデバイスに設定

        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glActiveTexture(GL10.GL_TEXTURE0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, tex_id);
        
        // The push and matching pop keep each object's translate and scale from carrying over into
        // the next draw.
        gl.glPushMatrix();
        
        gl.glTranslatef(x, y, z);   //中心の位置を決定
        gl.glScalef(scale_x, scale_y, scale_z);   //拡大縮小設定
         
        plane.draw(gl, num);    //板ポリを表示
        
        gl.glPopMatrix();
    }

    // 描画終了
    public void endDrawing(GL10 gl){
        gl.glFrontFace(GL10.GL_CCW);
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glDisable(GL10.GL_BLEND);
    }
}
