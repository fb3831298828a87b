/*
 * Callback pair for a save: success receives the saved file name, failure receives the exception.
 */
package com.torbelio.camera.framework.base;

/**
 * 保存截图
 */

public interface OnSaveListener {
    void onSuccess(String fileName);

    void onFailure(Exception e);
}
