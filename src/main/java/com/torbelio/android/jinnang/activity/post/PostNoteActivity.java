/*
 * Builds one MediaModel that holds the images or video, the voice, the note and the tags, and
 * publishes or drafts it. A new post starts by opening the picture selector. An edit starts with a
 * model rebuilt from server data plus the original media. Media come back three ways: through
 * onActivityResult, through onNewIntent when the selector or trimmer returns to this class, and
 * through the selection list in an intent. EventBus is registered in onCreate for image-delete
 * events and unregistered in onDestroy. publish and saveDraft first copy the edited text into the
 * model, then hand the model off and close the page.
 */
package com.torbelio.android.jinnang.activity.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.audio.Voice;
import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.ToastUtil;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.editmedia.video.TrimVideoActivity;
import com.torbelio.android.jinnang.activity.post.search.InsertAndSearchUgcContentActivity;
import com.torbelio.android.jinnang.adapter.post.ISearchUgcAllType;
import com.torbelio.android.jinnang.adapter.post.PostNoteRvAdapter;
import com.torbelio.android.jinnang.adapter.post.tag.PostNoteTopTagSuggestRvAdapter;
import com.torbelio.android.jinnang.bean.post.TagInfo;
import com.torbelio.android.jinnang.bean.post.UgcImageInfo;
import com.torbelio.android.jinnang.bean.post.UgcVideoInfo;
import com.torbelio.android.jinnang.bean.post.VoiceInfo;
import com.torbelio.android.jinnang.event.PostNoteDeleteImageEvent;
import com.torbelio.android.jinnang.event.PostNoteStartEvent;
import com.torbelio.android.jinnang.manager.draft.DraftDaoManager;
import com.torbelio.android.jinnang.manager.post.UgcPostTask;
import com.torbelio.android.jinnang.view.PostNoteKeyboard;
import com.torbelio.camera.framework.MediaEditor;
import com.torbelio.camera.framework.base.MediaModel;
import com.torbelio.camera.framework.base.VideoModel;
import com.torbelio.camera.framework.entity.SearchUgcItem;
import com.torbelio.richtext.RichEditTextPro;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import rx.Subscriber;

/**
 * 普通biu发布页：图片/全景/视频 + 语音 + 正文 + 标签，发布交给 UgcPostTask，也可存草稿。
 * 入参：选图后的 "previewSelectList"，编辑后的 "localMedias"（MediaModel），或在线编辑的原帖数据。
 */
public class PostNoteActivity extends BaseUiActivity {

    /**
     * Intent keys, also used by the selector and trimmer that return to this activity and by the
     * online-edit starters.
     */
    private static final String EXTRA_MEDIA = "localMedias";
    private static final String EXTRA_SELECT_LIST = "previewSelectList";
    private static final String EXTRA_RATIO = "defaultRatio";
    private static final String EXTRA_OPEN_SELECTOR = "openSelector";
    private static final String EXTRA_POST_IMGS = "postImgs";
    private static final String EXTRA_POST_VOICE = "postVoice";
    private static final String EXTRA_POST_VIDEO = "postVideo";
    /**
     * Request codes for the picture selector and for the three tag pickers, which all share
     * REQUEST_ADD_TAG.
     */
    private static final int REQUEST_ADD_IMAGE = 0x11;
    private static final int REQUEST_ADD_TAG = 0x12;

    /**
     * Set by PostNoteActivity_ViewBinding in initContentView; they are null before that.
     */
    ImageView mIvBack;
    TextView mTvSaveToDraft;
    TextView mTvPublish;
    RecyclerView mRvPics;
    RichEditTextPro mEditText;
    PostNoteKeyboard mKeyboard;
    RecyclerView mRvPlaceTags;

    private Unbinder mUnbinder;
    /**
     * The only working copy of the post; onNewIntent can replace it with the model handed back.
     */
    private MediaModel mMediaModel;
    private PostNoteRvAdapter mPicsAdapter;
    private PostNoteTopTagSuggestRvAdapter mTagAdapter;
    //在线编辑时原帖的媒体
    private List<UgcImageInfo> mPostImgs;
    /**
     * The original post's voice and video, passed unchanged to updatePostNote with the edited
     * model; both stay null for a new post.
     */
    private VoiceInfo mPostVoice;
    private UgcVideoInfo mPostVideo;

    /**
     * 新建：先选图/视频，选完回到本页
     */
    public static void startPostCapa(Context context) {
        startPostCapaForTopic(context, null);
    }

    public static void startPostCapaForTopic(Context context, List<SearchUgcItem> topics) {
        // Registers this class with MediaEditor, along with the topics, as the page the selector
        // returns to. EXTRA_OPEN_SELECTOR then makes initContentView open the selector.
        MediaEditor.getSingleInstance().setPublishClass(PostNoteActivity.class, topics);
        Intent intent = new Intent(context, PostNoteActivity.class);
        intent.putExtra(EXTRA_OPEN_SELECTOR, true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityOnlineForEdit(Activity activity, String postId, String content, List<TagInfo> tags,
                                                  ArrayList<UgcImageInfo> images, float ratio, VoiceInfo voiceInfo) {
        // Each image becomes a LocalMedia whose path and server path are both the image url; the
        // first-selected ratio is kept for later additions.
        MediaModel media = newOnlineMedia(MediaModel.MEIDA_TYPE.IMAGES, postId, content, tags, voiceInfo);
        media.setFisrtSelectedRatio(ratio);
        List<LocalMedia> medias = new ArrayList<>();
        if (images != null) {
            for (UgcImageInfo info : images) {
                medias.add(toLocalMedia(info));
            }
        }
        media.setImages(medias);
        startOnline(activity, media, images, voiceInfo, null);
    }

    public static void startActivityForPanoramaOnlineForEdit(Activity activity, String postId, String content,
                                                             List<TagInfo> tags, UgcImageInfo panorama,
                                                             UgcImageInfo cover, VoiceInfo voiceInfo) {
        // The panorama goes first and the cover second, in both the model and the original image
        // list.
        MediaModel media = newOnlineMedia(MediaModel.MEIDA_TYPE.PANORAMA, postId, content, tags, voiceInfo);
        List<LocalMedia> medias = new ArrayList<>();
        medias.add(toLocalMedia(panorama));
        medias.add(toLocalMedia(cover));
        media.setImages(medias);
        ArrayList<UgcImageInfo> imgs = new ArrayList<>();
        imgs.add(panorama);
        imgs.add(cover);
        startOnline(activity, media, imgs, voiceInfo, null);
    }

    public static void startActivityOnlineVideoForEdit(Activity activity, String postId, String content,
                                                       List<TagInfo> tags, UgcVideoInfo videoInfo) {
        // The video and its cover become LocalMedia with server paths. Even with no videoInfo an
        // empty VideoModel is set, and hasMedia counts it as media.
        MediaModel media = newOnlineMedia(MediaModel.MEIDA_TYPE.VIDEO, postId, content, tags, null);
        VideoModel videoModel = new VideoModel();
        if (videoInfo != null) {
            LocalMedia video = new LocalMedia(videoInfo.getUrl(), 0, PictureMimeType.ofVideo(), "video/mp4",
                    videoInfo.getWidth(), videoInfo.getHeight());
            video.setServerPath(videoInfo.getUrl());
            videoModel.setVideo(video);
            LocalMedia cover = new LocalMedia(videoInfo.getCover(), 0, PictureMimeType.ofImage(), "image/jpeg");
            cover.setServerPath(videoInfo.getCover());
            videoModel.setFisrtFrame(cover);
        }
        media.setVideoModel(videoModel);
        startOnline(activity, media, null, null, videoInfo);
    }

    private static MediaModel newOnlineMedia(MediaModel.MEIDA_TYPE type, String postId, String content,
                                             List<TagInfo> tags, VoiceInfo voiceInfo) {
        MediaModel media = new MediaModel();
        media.setMeidaType(type);
        media.setPostId(postId);
        media.setmNote(content);
        List<SearchUgcItem> items = new ArrayList<>();
        if (tags != null) {
            for (TagInfo tag : tags) {
                items.add(toSearchUgcItem(tag));
            }
        }
        media.setmTag(items);
        // A voice is added only when it has a url; its duration goes through parseLong, so an
        // unreadable duration becomes 0.
        if (voiceInfo != null && TextUtil.isNotEmpty(voiceInfo.getUrl())) {
            media.setTotalVoice(new Voice(parseLong(voiceInfo.getDuration()), null, voiceInfo.getUrl()));
        }
        return media;
    }

    private static void startOnline(Activity activity, MediaModel media, ArrayList<UgcImageInfo> imgs,
                                    VoiceInfo voiceInfo, UgcVideoInfo videoInfo) {
        Intent intent = new Intent(activity, PostNoteActivity.class);
        intent.putExtra(EXTRA_MEDIA, media);
        // For a video edit the image list is null; a null extra simply reads back as null in
        // initData.
        intent.putParcelableArrayListExtra(EXTRA_POST_IMGS, imgs);
        intent.putExtra(EXTRA_POST_VOICE, voiceInfo);
        intent.putExtra(EXTRA_POST_VIDEO, videoInfo);
        activity.startActivity(intent);
    }

    private static LocalMedia toLocalMedia(UgcImageInfo info) {
        // info must not be null, since its url and size are read directly.
        LocalMedia media = new LocalMedia(info.getUrl(), 0, PictureMimeType.ofImage(), "image/jpeg",
                info.getWidth(), info.getHeight());
        media.setServerPath(info.getUrl());
        return media;
    }

    private static SearchUgcItem toSearchUgcItem(TagInfo tag) {
        // Builds the app's own SearchUgcItem bean and returns it as the camera framework's
        // SearchUgcItem, the type the model's tag list holds.
        com.torbelio.android.jinnang.bean.post.SearchUgcItem item = new com.torbelio.android.jinnang.bean.post.SearchUgcItem();
        item.setId(tag.getId());
        item.setName(tag.getName());
        item.setType(tag.getType());
        item.setCountry_id(tag.getCountry_id());
        item.setCity_id(tag.getCity_id());
        item.setPoi_id(tag.getPoi_id());
        item.setHotel_id(tag.getHotel_id());
        return item;
    }

    private static long parseLong(String s) {
        try {
            // "15" gives 15; null, empty or non-numeric text such as "1.5" gives 0.
            return Long.parseLong(s);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_post_note);
        // Registered so onDeleteImage receives image deletions from the photo browser.
        EventBus.getDefault().register(this);
    }

    /**
     * The photo browser works on a copy of the media, so an image deleted there is dropped here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteImage(PostNoteDeleteImageEvent event) {
        List<LocalMedia> images = mMediaModel.getImages();
        // A position outside the list, or a model with no images, is ignored.
        if (images != null && event.getPosition() >= 0 && event.getPosition() < images.size()) {
            images.remove(event.getPosition());
            mPicsAdapter.setMedia(mMediaModel);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mPicsAdapter = new PostNoteRvAdapter();
        mTagAdapter = new PostNoteTopTagSuggestRvAdapter();
        Intent intent = getIntent();
        mMediaModel = intent.getParcelableExtra(EXTRA_MEDIA);
        mPostImgs = intent.getParcelableArrayListExtra(EXTRA_POST_IMGS);
        mPostVoice = (VoiceInfo) intent.getSerializableExtra(EXTRA_POST_VOICE);
        mPostVideo = (UgcVideoInfo) intent.getSerializableExtra(EXTRA_POST_VIDEO);
        // A new post has no model in the intent, so a fresh one starts with the topics set through
        // startPostCapaForTopic.
        if (mMediaModel == null) {
            mMediaModel = new MediaModel();
            mMediaModel.setmTag(MediaEditor.getSingleInstance().getTopic());
        }
        // The starting intent may also carry a selection list, which is appended to the model.
        addSelected(intent);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Binding comes first, because every view field used below is null until it runs.
        mUnbinder = new PostNoteActivity_ViewBinding(this);
        mKeyboard.setEditTextView(mEditText);
        if (TextUtil.isNotEmpty(mMediaModel.getmNote())) {
            mEditText.setText(mMediaModel.getmNote());
        }

        mRvPics.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvPics.setAdapter(mPicsAdapter);
        mPicsAdapter.setMedia(mMediaModel);
        mPicsAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, Object item) {
                // The add tile opens the selector for images only. A LocalMedia item opens the
                // browser at position - 1, so adapter position 3 is image index 2.
                if (item instanceof PostNoteRvAdapter.AddImageObject) {
                    openSelector(true);
                } else if (item instanceof LocalMedia) {
                    //第0个是语音
                    PostPhotoBrowserActivity.startActivity(PostNoteActivity.this, mMediaModel, position - 1);
                }
            }
        });

        mRvPlaceTags.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvPlaceTags.setAdapter(mTagAdapter);
        refreshTags();

        // Topic, place and hotel pickers all answer with REQUEST_ADD_TAG and are handled by the
        // same branch in onActivityResult.
        mKeyboard.getTvTopic().setOnClickListener(v -> InsertAndSearchUgcContentActivity.startActivityByTopicForResult(
                this, "", "", REQUEST_ADD_TAG));
        mKeyboard.getTvPoi().setOnClickListener(v -> InsertAndSearchUgcContentActivity.startActivityByLocationForResult(
                this, "", "", REQUEST_ADD_TAG));
        mKeyboard.getTvHotel().setOnClickListener(v -> InsertAndSearchUgcContentActivity.startActivityByHotelForResult(
                this, "", "", REQUEST_ADD_TAG));
        mIvBack.setOnClickListener(v -> finish());
        mTvSaveToDraft.setOnClickListener(v -> saveDraft());
        mTvPublish.setOnClickListener(v -> publish());

        // Only a new post opens the selector at once, and not when media are already there;
        // passing false allows images or video.
        if (getIntent().getBooleanExtra(EXTRA_OPEN_SELECTOR, false) && !hasMedia()) {
            openSelector(false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the model comes back from the selector or trimmer it replaces the current one, but
        // it keeps the current tags if it brings none.
        MediaModel media = intent.getParcelableExtra(EXTRA_MEDIA);
        if (media != null) {
            if (CollectionUtil.isEmpty(media.getmTag())) {
                media.setmTag(mMediaModel.getmTag());
            }
            mMediaModel = media;
        }
        addSelected(intent);
        mPicsAdapter.setMedia(mMediaModel);
        refreshTags();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Images added through the tile come back here and are appended, not swapped in.
        if (requestCode == REQUEST_ADD_IMAGE && resultCode == RESULT_OK && data != null) {
            addSelected(data);
            mPicsAdapter.setMedia(mMediaModel);
        } else if (requestCode == REQUEST_ADD_IMAGE && !hasMedia()) {
            // 新建时没有选任何图片或视频就退出选择，发布页也关闭；视频剪辑完会经 onNewIntent
            // 带回媒体，所以等这一轮回调都到了再判断
            getWindow().getDecorView().post(() -> {
                if (!hasMedia()) {
                    finish();
                }
            });
        } else if (requestCode == REQUEST_ADD_TAG && resultCode == RESULT_OK && data != null) {
            // The picked tag is appended to a copy of the tag list; picking the same tag twice
            // adds it twice.
            Serializable item = data.getSerializableExtra("ugcItem");
            if (item instanceof SearchUgcItem) {
                List<SearchUgcItem> tags = mMediaModel.getmTag() == null ? new ArrayList<SearchUgcItem>()
                        : new ArrayList<>(mMediaModel.getmTag());
                tags.add((SearchUgcItem) item);
                mMediaModel.setmTag(tags);
                refreshTags();
            }
        }
    }

    /**
     * 选图页带回的图片追加到当前媒体
     */
    private void addSelected(Intent intent) {
        Serializable list = intent.getSerializableExtra(EXTRA_SELECT_LIST);
        // Anything other than a non-empty List is ignored, and entries that are not LocalMedia are
        // skipped.
        if (!(list instanceof List) || ((List) list).isEmpty()) {
            return;
        }
        List<LocalMedia> images = mMediaModel.getImages();
        if (images == null) {
            images = new ArrayList<>();
            mMediaModel.setImages(images);
        }
        for (Object o : (List) list) {
            if (o instanceof LocalMedia) {
                images.add((LocalMedia) o);
            }
        }
        // The media type defaults to IMAGES only when nothing set it before.
        if (mMediaModel.getMeidaType() == null) {
            mMediaModel.setMeidaType(MediaModel.MEIDA_TYPE.IMAGES);
        }
        // The ratio is taken only when every image came from this selection. An empty model plus 3
        // picked gives 3 == 3, so the ratio is read. Two images already there plus 3 gives 5 ≠ 3,
        // so the first ratio stays.
        if (images.size() == ((List) list).size()) {
            mMediaModel.setFisrtSelectedRatio(intent.getFloatExtra(EXTRA_RATIO, mMediaModel.getFisrtSelectedRatio()));
        }
    }

    private boolean hasMedia() {
        // A post has media when it has at least one image or any video model, even an empty one.
        return CollectionUtil.isNotEmpty(mMediaModel.getImages()) || mMediaModel.getVideoModel() != null;
    }

    /**
     * @param onlyImage 已有图片时只能继续加图；新建时可选图片或视频
     */
    private void openSelector(boolean onlyImage) {
        // The count already chosen goes to the selector. The current tags are registered again
        // with the return class, so the selector can hand them back.
        int selected = CollectionUtil.size(mMediaModel.getImages());
        MediaEditor.getSingleInstance().setPublishClass(PostNoteActivity.class, mMediaModel.getmTag())
                .startPictureSelectorForResult(this, onlyImage ? 1 : 0, selected,
                        onlyImage ? PictureMimeType.ofImage() : PictureMimeType.ofAll(),
                        mMediaModel.getFisrtSelectedRatio(), PostNoteActivity.class, TrimVideoActivity.class,
                        REQUEST_ADD_IMAGE);
    }

    private void refreshTags() {
        // A null tag list shows no tags.
        List<ISearchUgcAllType> tags = new ArrayList<>();
        if (mMediaModel.getmTag() != null) {
            for (SearchUgcItem item : mMediaModel.getmTag()) {
                // Tags that are already the display type are shown as they are; null entries are
                // skipped.
                if (item instanceof ISearchUgcAllType) {
                    tags.add((ISearchUgcAllType) item);
                } else if (item != null) {
                    // 推荐话题页带回的是框架的 SearchUgcItem，按它的 id、名字和类型显示
                    com.torbelio.android.jinnang.bean.post.SearchUgcItem tag = new com.torbelio.android.jinnang.bean.post.SearchUgcItem();
                    tag.setId(item.getId());
                    tag.setName(item.getName());
                    tag.setType(item.getType());
                    tags.add(tag);
                }
            }
        }
        mTagAdapter.setData(tags);
        mTagAdapter.notifyDataSetChanged();
    }

    private void collectNote() {
        // A null text becomes "", and the note is trimmed before it is saved or published.
        mMediaModel.setmNote(mEditText.getText() == null ? "" : mEditText.getText().toString().trim());
    }

    private void saveDraft() {
        collectNote();
        // The draft is saved asynchronously. On success the model gets its draft id, a toast shows
        // and the page closes; on failure the error message shows and the page stays open.
        DraftDaoManager.getInstance(this).asyncSvaeOneDraft(mMediaModel, new Subscriber<Long>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onNext(Long draftId) {
                mMediaModel.setDraftId(draftId);
                ToastUtil.showToast(R.string.post_note_draft_saved);
                finish();
            }
        });
    }

    private void publish() {
        collectNote();
        // A post needs either text or media; with neither, only a toast shows.
        if (TextUtil.isEmpty(mMediaModel.getmNote()) && !hasMedia()) {
            ToastUtil.showToast(R.string.post_note_empty);
            return;
        }
        // Only one upload task may run at a time.
        if (UgcPostTask.hasUploadTaskRunning()) {
            ToastUtil.showToast(R.string.post_note_uploading);
            return;
        }
        UgcPostTask task = new UgcPostTask();
        // The start event carries the task and is posted before any upload begins.
        EventBus.getDefault().post(new PostNoteStartEvent(task));
        // No post id means a new post to upload. Otherwise it is an edit, sent with the original
        // images, voice and video.
        if (TextUtil.isEmpty(mMediaModel.getPostId())) {
            task.uploadMedia(mMediaModel);
        } else {
            task.updatePostNote(mMediaModel, mPostImgs, mPostVoice, mPostVideo);
        }
        // The page closes at once without waiting for the task.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the event subscription and unbinds the views that were set up in onCreate
        // and initContentView.
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
