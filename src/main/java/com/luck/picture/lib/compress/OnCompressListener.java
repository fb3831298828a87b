/*
 * Callbacks for one Luban run: start, the updated list on success, or the first error.
 */
package com.luck.picture.lib.compress;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface OnCompressListener {

    void onStart();

    void onSuccess(List<LocalMedia> images);

    void onError(Throwable e);
}
