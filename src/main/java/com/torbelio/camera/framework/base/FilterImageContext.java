package com.torbelio.camera.framework.base;

/**
 * 滤镜图片处理
 */

public interface FilterImageContext {
}
