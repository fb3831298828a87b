package com.torbelio.camera.framework.entity;

/**
 * 相机库的文字工具，即 {@link com.ixletro.utils.TextUtil}。
 */
public class TextUtil extends com.ixletro.utils.TextUtil {
}
