/*
 * Contract for a subject that registers and unregisters ObserverListener instances and broadcasts
 * folder or selected-media lists, the same list types that ObserverListener receives.
 */
package com.torbelio.android.jinnang.bean.photo.observer;

import com.torbelio.android.jinnang.bean.photo.LocalMedia;
import com.torbelio.android.jinnang.bean.photo.LocalMediaFolder;

import java.util.List;

public interface SubjectListener {

    void add(ObserverListener observer);

    void remove(ObserverListener observer);

    void notifyFolderObserver(List<LocalMediaFolder> folders);

    void notifySelectLocalMediaObserver(List<LocalMedia> selectedImages);

}
