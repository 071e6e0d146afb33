/*
 * Contract for a drawable filter: callers set the texture size, call onDraw with buffers and a
 * texture id, query the texture target, and release the program when done.
 */
package cn.com.jalralix.host.filter;

import java.nio.FloatBuffer;

/**
 * 过滤器接口
 */
public interface IFilter {
    /**
     * 释放着色器程序
     */
    void releaseProgram();


    /**
     * The texture id and the unit index are passed separately from the vertex and
     * texture-coordinate buffers and their strides.
     */
    void onDraw(float[] mvpMatrix, FloatBuffer pVertexBuffer,
                int vertexStride, int coordinateStride,
                int texId, int texUnitIndex,
                FloatBuffer pTexVertexBuffer, int texVertexStride,
                int texStride
    );
    /**
     * 指定纹理的大小
     */

    void setTextureSize(int width, int height);

    /**
     * 返回纹理目标（GL_TEXTURE_EXTERNAL_OES or GL_TEXTURE_2D）。
     */
    int getTextureTarget();
}
