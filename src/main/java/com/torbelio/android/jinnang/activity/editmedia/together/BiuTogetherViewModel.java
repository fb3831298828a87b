/*
 * Activity-scoped state shared by BiuTogetherEditActivity and its two fragments; the constructor
 * seeds a text-type media model and an empty entity, so the first reads never return null.
 */
package com.torbelio.android.jinnang.activity.editmedia.together;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torbelio.android.jinnang.bean.post.BiuTogetherConfig;
import com.torbelio.camera.framework.base.MediaModel;

/**
 * 结伴biu编辑页各步骤共享的数据：结伴信息、媒体（图片/语音）、背景、正文。
 */
public class BiuTogetherViewModel extends ViewModel {

    public final MutableLiveData<BiuTogetherEntity> biuTogetherEntity = new MutableLiveData<>();
    public final MutableLiveData<MediaModel> mediaModelLiveData = new MutableLiveData<>();
    public final MutableLiveData<BiuTogetherConfig.Bg> selectedBg = new MutableLiveData<>();
    /**
     * Holds the introduction text that publish requires and copies into the media note.
     */
    public final MutableLiveData<String> vocieString = new MutableLiveData<>();

    public BiuTogetherViewModel() {
        MediaModel mediaModel = new MediaModel();
        mediaModel.setMeidaType(MediaModel.MEIDA_TYPE.TOGETHER_TEXT);
        mediaModelLiveData.setValue(mediaModel);
        biuTogetherEntity.setValue(new BiuTogetherEntity());
    }
}
