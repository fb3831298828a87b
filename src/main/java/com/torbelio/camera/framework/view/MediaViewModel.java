/*
 * Holds the MediaModel being edited in LiveData so the activity's observers share one value.
 */
package com.torbelio.camera.framework.view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torbelio.camera.framework.base.MediaModel;

public class MediaViewModel extends ViewModel {
    public MutableLiveData<MediaModel> mediaModelLiveData=new MutableLiveData<>();
}
