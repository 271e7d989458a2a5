/*
 * Shows BGR frames through OpenGL ES 2. render, on the caller's thread, converts a frame to RGB in
 * a direct buffer, computes texture coordinates for flips and rotation and asks the surface to
 * redraw; draw, on the GL thread, builds the program and texture on first use, uploads the buffer
 * and draws a full-viewport quad. Both lock on this object because they share the buffer, size and
 * coordinates; after release both return at once.
 */
package cn.lansatec.sdk.gldisplay;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a BGR frame (format 1) on a {@link GLFrameSurface}, rotated by a multiple of 90 degrees
 * and optionally flipped.
 */
public class CWGLDisplay {
    private static final String VERTEX_SHADER = "attribute vec4 aPos;attribute vec2 aTex;varying vec2 vTex;"
            + "void main(){gl_Position=aPos;vTex=aTex;}";
    private static final String FRAGMENT_SHADER = "precision mediump float;varying vec2 vTex;uniform sampler2D uTex;"
            + "void main(){gl_FragColor=texture2D(uTex,vTex);}";
    /**
     * Clip-space corners in triangle-strip order: bottom-left, bottom-right, top-left, top-right.
     */
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * The bottom vertices get t = 1, so the first uploaded row, which lands at t = 0, shows at the
     * top and the image appears upright.
     */
    private static final float[] TEXTURE = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    /**
     * Direct native-order buffers, as glVertexAttribPointer requires for client-side arrays.
     */
    private final FloatBuffer vertexBuffer = floatBuffer(VERTICES);
    private final FloatBuffer textureBuffer = floatBuffer(TEXTURE);
    private int program;
    private int texture;
    private ByteBuffer rgb;
    private int width;
    private int height;
    private boolean released;

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public synchronized void render(GLFrameSurface surface, int angle, boolean flipH, boolean flipV,
                                    byte[] data, int width, int height, int format) {
        // Frames in any format other than 1, or with fewer than three bytes per pixel, are dropped
        // without error.
        if (released || format != 1 || data == null || data.length < width * height * 3) {
            return;
        }
        // The buffer is reallocated only when the pixel count changes.
        if (rgb == null || rgb.capacity() != width * height * 3) {
            rgb = ByteBuffer.allocateDirect(width * height * 3);
        }
        // Swaps bytes 0 and 2 of each pixel to turn BGR into RGB; absolute puts do not move the
        // buffer position.
        for (int i = 0; i < width * height * 3; i += 3) {
            rgb.put(i, data[i + 2]);
            rgb.put(i + 1, data[i + 1]);
            rgb.put(i + 2, data[i]);
        }
        this.width = width;
        this.height = height;
        float[] tex = new float[8];
        for (int i = 0; i < 8; i += 2) {
            float u = flipH ? 1f - TEXTURE[i] : TEXTURE[i];
            float v = flipV ? 1f - TEXTURE[i + 1] : TEXTURE[i + 1];
            // Turns are angle / 90 brought into 0..3, so -90 gives 3 and 450 gives 1; each turn
            // maps (u, v) to (v, 1 - u) after the flips, e.g. (0, 1) becomes (1, 1).
            for (int turn = 0; turn < ((angle / 90) % 4 + 4) % 4; turn++) {
                float t = u;
                u = v;
                v = 1f - t;
            }
            tex[i] = u;
            tex[i + 1] = v;
        }
        // Overwrites the coordinates draw reads and rewinds them for GL.
        textureBuffer.put(tex).position(0);
        surface.show(this);
    }

    synchronized void draw() {
        if (released || rgb == null) {
            return;
        }
        // Created lazily because GL calls need the context current on the GL thread, which exists
        // inside the renderer callbacks.
        if (program == 0) {
            program = GLES20.glCreateProgram();
            GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
            GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
            GLES20.glLinkProgram(program);
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            texture = ids[0];
        }
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Row alignment 1 because an RGB row of width * 3 bytes need not be a multiple of 4, e.g.
        // 641 pixels give 1923 bytes.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        rgb.position(0);
        // The whole frame is uploaded on every draw, read from position 0.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGB, width, height, 0, GLES20.GL_RGB,
                GLES20.GL_UNSIGNED_BYTE, rgb);
        int pos = GLES20.glGetAttribLocation(program, "aPos");
        int tex = GLES20.glGetAttribLocation(program, "aTex");
        GLES20.glEnableVertexAttribArray(pos);
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(tex);
        GLES20.glVertexAttribPointer(tex, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTex"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /**
     * Afterwards render and draw return at once and the pixel buffer is dropped.
     */
    public synchronized void release() {
        released = true;
        rgb = null;
    }
}
