/*
 * Declares the stages a GL shader filter implements: creating the program, fetching its variable
 * locations, using the program, and binding the matrix, vertex buffers and texture. The rest are
 * drawing and undoing each of those bindings.
 */
package cn.com.jalralix.host.filter;

import android.content.Context;

import java.nio.FloatBuffer;

public abstract class AbstractFilter {
    /**
     * brief Create the program here!
     */
    protected abstract int createProgram(Context ctx);

    protected abstract void getGLSLValues();

    /**
     * 使用program
     */
    protected abstract void useProgram();

    /**
     * Position and texture-coordinate buffers each come with their own stride, so the two buffers
     * may use different layouts.
     */
    protected abstract void bindGLSLValues(float[] mvpMatrix,
                                           FloatBuffer vertexBuffer, int vertexStride,
                                           int coordinateStride,
                                           FloatBuffer textureVertexBuffer, int textureStride);

    //绑定纹理
    protected abstract void bindTexture(int textureId);

    /**
     * 绘制
     */
    protected abstract void drawArrays(int mCoordsPerVertex, int vertexCount);
    //终止使用program
    protected abstract void disuseProgram();

    protected abstract void unbindGLSLValues();

    //卸载纹理
    protected abstract void unbindTexture();

}
