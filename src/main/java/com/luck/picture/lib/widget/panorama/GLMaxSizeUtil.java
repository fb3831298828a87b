/*
 * Finds the largest texture side OpenGL ES 2 reports. It briefly sets up an EGL display, config,
 * context and 1×1 pbuffer surface, makes them current on the calling thread, reads
 * GL_MAX_TEXTURE_SIZE, and tears them down again. The answer is cached in a static field, so the
 * query runs at most once per process, and a failure is cached as 0 as well.
 */
package com.luck.picture.lib.widget.panorama;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

/**
 * 查询 OpenGL 允许的最大纹理边长；查不到时为 0。
 */
public class GLMaxSizeUtil {
    /**
     * −1 means not yet queried. A stored 0 is a remembered failure and does not trigger a retry.
     */
    private static int maxTextureSize = -1;

    /**
     * Synchronized so that concurrent first calls cannot run the EGL query twice.
     */
    public static synchronized int getMaxTextureSize() {
        if (maxTextureSize < 0) {
            maxTextureSize = queryMaxTextureSize();
        }
        return maxTextureSize;
    }

    private static int queryMaxTextureSize() {
        EGLDisplay display = null;
        try {
            display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            // The version array receives the major number at index 0 and the minor number at index
            // 1.
            if (display == null || !EGL14.eglInitialize(display, version, 0, version, 1)) {
                return 0;
            }
            // Requests a config that supports ES 2 rendering and pbuffer surfaces, which the
            // context and surface below need.
            int[] attribs = {EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfigs = new int[1];
            if (!EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, numConfigs, 0) || numConfigs[0] == 0) {
                return 0;
            }
            // The client version must be 2 to match the config and the GLES20 call.
            EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                    new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
            EGLSurface surface = EGL14.eglCreatePbufferSurface(display, configs[0],
                    new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
            // glGetIntegerv needs a current context on this thread. The pbuffer exists only to be
            // bound, so its 1×1 size does not matter.
            EGL14.eglMakeCurrent(display, surface, surface, context);
            int[] size = new int[1];
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, size, 0);
            // Unbinding before the destroy calls lets the surface and context be freed right away.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(display, surface);
            EGL14.eglDestroyContext(display, context);
            return size[0];
        } catch (Throwable e) {
            return 0;
        } finally {
            if (display != null) {
                try {
                    // Terminate runs on every path once a display was obtained. Its own failure is
                    // ignored so it cannot replace the return value.
                    EGL14.eglTerminate(display);
                } catch (Throwable ignore) {
                }
            }
        }
    }
}
