/*
 * Callback contract for receiving updated media folder lists and updated lists of selected media
 * items.
 */
package com.torbelio.android.jinnang.bean.photo.observer;

import com.torbelio.android.jinnang.bean.photo.LocalMedia;
import com.torbelio.android.jinnang.bean.photo.LocalMediaFolder;

import java.util.List;

public interface ObserverListener {

    void observerUpFoldersData(List<LocalMediaFolder> folders);

    void observerUpSelectsData(List<LocalMedia> selectedImages);

}
