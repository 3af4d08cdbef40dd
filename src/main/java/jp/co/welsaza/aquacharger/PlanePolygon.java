/*
 * Builds one square quad and eight sets of texture coordinates for OpenGL ES 1.0 fixed-point
 * drawing, where each set maps one eighth-wide vertical strip of a texture holding eight frames
 * side by side. The constructor fills all buffers once. draw then points GL at the shared vertex
 * buffer, picks the strip buffer for frame index 0 to 7, and draws the quad as a triangle strip.
 * The vertex and texture-coordinate client arrays must be enabled and the texture bound before
 * draw is called, as PlaneRenderer does.
 */
package jp.co.welsaza.aquacharger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * 板ポリゴン定義
 */
public class PlanePolygon {
    /** 頂点バッファ */
    private IntBuffer vertexBuffer;
    /** テクスチャ座標バッファ */
    private IntBuffer texCoordBuffer01;
    /**
     * Buffers for frames two to eight; draw picks buffer n+1 for frame index n.
     */
    private IntBuffer texCoordBuffer02;
    private IntBuffer texCoordBuffer03;
    private IntBuffer texCoordBuffer04;
    private IntBuffer texCoordBuffer05;
    private IntBuffer texCoordBuffer06;
    private IntBuffer texCoordBuffer07;
    private IntBuffer texCoordBuffer08;
    
    /** コンストラクタ */
    public PlanePolygon()
    {
        // テクスチャを横8コマに分割した境界座標
        final int ONE_EIGHTH = (1 << 13);
        // Values are 16.16 fixed point for GL_FIXED, so 1 << 13 is 0.125, one eighth of the
        // texture width. Eight frames step by 8192: frame 3 spans 16384 to 24576.
        final int TWO_EIGHTH = (2 << 13);
        final int THREE_EIGHTH = (3 << 13);
        final int FOUR_EIGHTH = (4 << 13);
        final int FIVE_EIGHTH = (5 << 13);
        final int SIX_EIGHTH = (6 << 13);
        final int SEVEN_EIGHTH = (7 << 13);
        // ONE is 65536, which is 1.0 in 16.16 fixed point, so the quad spans -1 to 1 on x and y
        // and the texture spans 0 to 1.
        final int ONE = (1 << 16);
         
        // 板ポリの頂点/テクスチャ座標定義
        int vertices[] = {
            -ONE, -ONE, 0,
             ONE, -ONE, 0,
             -ONE, ONE, 0,
             ONE, ONE, 0
        };

        // Each set gives s,t for the four vertices in the same order as vertices; t is ONE at the
        // lower corners (y = -ONE) and 0 at the upper ones, and s for this first frame runs from 0
        // to 8192.
        int texCoords01[] = {
                0, ONE,
                ONE_EIGHTH, ONE,
                0, 0,
                ONE_EIGHTH, 0
            };
        int texCoords02[] = {
                ONE_EIGHTH, ONE,
                TWO_EIGHTH, ONE,
                ONE_EIGHTH, 0,
                TWO_EIGHTH, 0
            };
        int texCoords03[] = {
                TWO_EIGHTH, ONE,
                THREE_EIGHTH, ONE,
                TWO_EIGHTH, 0,
                THREE_EIGHTH, 0
            };
        int texCoords04[] = {
                THREE_EIGHTH, ONE,
                FOUR_EIGHTH, ONE,
                THREE_EIGHTH, 0,
                FOUR_EIGHTH, 0
            };
        int texCoords05[] = {
                FOUR_EIGHTH, ONE,
                FIVE_EIGHTH, ONE,
                FOUR_EIGHTH, 0,
                FIVE_EIGHTH, 0
            };
        int texCoords06[] = {
                FIVE_EIGHTH, ONE,
                SIX_EIGHTH, ONE,
                FIVE_EIGHTH, 0,
                SIX_EIGHTH, 0
            };
        int texCoords07[] = {
                SIX_EIGHTH, ONE,
                SEVEN_EIGHTH, ONE,
                SIX_EIGHTH, 0,
                SEVEN_EIGHTH, 0
            };
        // The last frame ends at ONE, so the eight strips cover the whole texture width with no
        // gap or overlap.
        int texCoords08[] = {
                SEVEN_EIGHTH, ONE,
                ONE, ONE,
                SEVEN_EIGHTH, 0,
                ONE, 0
            };
        
        // GL reads these bytes directly, so the buffer must be direct and in native byte order; 12
        // ints at 4 bytes each need 48 bytes.
        ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        vertexBuffer = vbb.asIntBuffer();
        vertexBuffer.put(vertices);
        // put leaves the position after the last element, so it is reset to 0 for GL to read from
        // the start.
        vertexBuffer.position(0);
        
        texCoordBuffer01 = TexCoordBuffer(texCoords01);
        texCoordBuffer02 = TexCoordBuffer(texCoords02);
        texCoordBuffer03 = TexCoordBuffer(texCoords03);
        texCoordBuffer04 = TexCoordBuffer(texCoords04);
        texCoordBuffer05 = TexCoordBuffer(texCoords05);
        texCoordBuffer06 = TexCoordBuffer(texCoords06);
        texCoordBuffer07 = TexCoordBuffer(texCoords07);
        texCoordBuffer08 = TexCoordBuffer(texCoords08);
    }
    
    /** テクスチャ座標バッファを作成 */
    public IntBuffer TexCoordBuffer(int[] texCoords){
        // Same steps as the vertex buffer: 8 ints need 32 bytes, and the position is reset to 0
        // after filling.
        ByteBuffer tbb = ByteBuffer.allocateDirect(texCoords.length * 4);
        tbb.order(ByteOrder.nativeOrder());
        IntBuffer texCoordBuffer = tbb.asIntBuffer();
        texCoordBuffer.put(texCoords);
        texCoordBuffer.position(0);
        return texCoordBuffer;
    }
    
    /** ポリゴン描画 */
    public void draw(GL10 gl, int anim_num) {
        // Three fixed-point components per vertex, with stride 0 because the values are tightly
        // packed.
        gl.glVertexPointer(3, GL10.GL_FIXED, 0, vertexBuffer);
        
        // An index outside 0 to 7 matches no case, so the texture-coordinate pointer keeps
        // whatever was last set.
        switch (anim_num)
        {
            case 0:
                gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, texCoordBuffer01);
                break;
            case 1:
                gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, texCoordBuffer02);
                break;
            case 2:
                gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, texCoordBuffer03);
                break;
            case 3:
                gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, texCoordBuffer04);
                break;
            case 4:
                gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, texCoordBuffer05);
                break;
            case 5:
                gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, texCoordBuffer06);
                break;
            case 6:
                gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, texCoordBuffer07);
                break;
            case 7:
                gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, texCoordBuffer08);
                break;
        }
        
        // One normal facing +z serves all four vertices.
        gl.glNormal3f(0.0f, 0.0f, 1.0f);
        // Four strip vertices form two triangles that together cover the square.
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }
}
