/*
 * Hosts the two-step together-post editor. initData turns the launch extras into the shared
 * BiuTogetherViewModel state; these are either picked topics and destinations, or the fields of an
 * already published post. BiuTogetherVoiceFragment is shown first, and the next button replaces it
 * with BiuTogetherPostFragment in the same container, with a back-stack entry. Both fragments read
 * and write the activity-scoped view model, so the entity, media model, background and text set
 * here are what the post step later publishes. Back presses and destination-search results are
 * routed by checking which fragment currently fills the container.
 */
package com.torbelio.android.jinnang.activity.editmedia.together;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.ixletro.ui.activity.BaseUiActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.BiuTogetherConfig;
import com.torbelio.android.jinnang.bean.post.TagInfo;
import com.torbelio.android.jinnang.bean.post.UgcImageInfo;
import com.torbelio.android.jinnang.bean.post.UgcVideoInfo;
import com.torbelio.android.jinnang.bean.together.Together;
import com.torbelio.camera.framework.base.MediaModel;
import com.torbelio.camera.framework.base.VideoModel;
import com.torbelio.camera.framework.entity.SearchUgcItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 结伴biu编辑：第一步写介绍、配图、语音、换背景（BiuTogetherVoiceFragment），
 * 第二步选主题、日期、目的地、联系方式后发布（BiuTogetherPostFragment）。
 */
public class BiuTogetherEditActivity extends BaseUiActivity {

    /**
     * Keys shared by the two static launchers and initData; the media, start, end, contact and
     * background extras are only set by startActivityForOnlineEdit.
     */
    private static final String EXTRA_TOPICS = "topics";
    private static final String EXTRA_DESTS = "dests";
    private static final String EXTRA_MEDIA = "localMedias";
    private static final String EXTRA_START = "startTime";
    private static final String EXTRA_END = "endTime";
    private static final String EXTRA_CONTACT = "contact";
    private static final String EXTRA_BG_ID = "bgId";

    /**
     * Activity-scoped, so the fragments that obtain it with requireActivity() get this same
     * instance.
     */
    private BiuTogetherViewModel mViewModel;
    /**
     * Kept so showPostStep can tell whether the post step is already attached; it is not cleared
     * when the step is popped, and the isAdded() check covers that.
     */
    private BiuTogetherPostFragment mPostFragment;

    public static void startActivity(Context context, ArrayList<SearchUgcItem> topics, ArrayList<SearchUgcItem> dests) {
        Intent intent = new Intent(context, BiuTogetherEditActivity.class);
        intent.putExtra(EXTRA_TOPICS, topics);
        intent.putExtra(EXTRA_DESTS, dests);
        // A non-activity context has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK here.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 编辑已发布的结伴：原帖的正文、图片或视频、标签（主题和目的地）、日期、联系方式、背景
     */
    public static void startActivityForOnlineEdit(Activity activity, String postId, String content, Together together,
                                                  ArrayList<UgcImageInfo> images, UgcVideoInfo video, List<TagInfo> tags) {
        // Rebuilds a MediaModel from the published post. A non-empty video URL makes it a video
        // post with its cover as first frame; anything else makes it a text post carrying the
        // image list, which is empty when images is null.
        MediaModel media = new MediaModel();
        media.setPostId(postId);
        media.setmNote(content);
        if (video != null && TextUtil.isNotEmpty(video.getUrl())) {
            media.setMeidaType(MediaModel.MEIDA_TYPE.TOGETHER_VIDEO);
            VideoModel videoModel = new VideoModel();
            LocalMedia v = new LocalMedia(video.getUrl(), 0, PictureMimeType.ofVideo(), "video/mp4", video.getWidth(), video.getHeight());
            // Path and server path are the same remote URL.
            v.setServerPath(video.getUrl());
            videoModel.setVideo(v);
            LocalMedia cover = new LocalMedia(video.getCover(), 0, PictureMimeType.ofImage(), "image/jpeg");
            cover.setServerPath(video.getCover());
            videoModel.setFisrtFrame(cover);
            media.setVideoModel(videoModel);
        } else {
            media.setMeidaType(MediaModel.MEIDA_TYPE.TOGETHER_TEXT);
            List<LocalMedia> medias = new ArrayList<>();
            if (images != null) {
                for (UgcImageInfo info : images) {
                    LocalMedia m = new LocalMedia(info.getUrl(), 0, PictureMimeType.ofImage(), "image/jpeg", info.getWidth(), info.getHeight());
                    m.setServerPath(info.getUrl());
                    medias.add(m);
                }
            }
            media.setImages(medias);
        }
        ArrayList<SearchUgcItem> topics = new ArrayList<>();
        ArrayList<SearchUgcItem> dests = new ArrayList<>();
        // The topic comes only from the together record's sj_id and sj_name; a null record or
        // empty id leaves topics empty, so initData leaves the subject as the entity already has
        // it.
        if (together != null && TextUtil.isNotEmpty(together.getSj_id())) {
            SearchUgcItem topic = new SearchUgcItem();
            topic.setId(together.getSj_id());
            topic.setName(together.getSj_name());
            topics.add(topic);
        }
        if (tags != null) {
            for (TagInfo tag : tags) {
                // Only location tags become destinations. They are built as the bean.post subtype,
                // so toPostItem later passes them through by its instanceof check instead of
                // copying.
                if (tag.isLocation()) {
                    com.torbelio.android.jinnang.bean.post.SearchUgcItem dest = new com.torbelio.android.jinnang.bean.post.SearchUgcItem();
                    dest.setId(tag.getId());
                    dest.setName(tag.getName());
                    dest.setType(tag.getType());
                    dest.setCountry_id(tag.getCountry_id());
                    dest.setCity_id(tag.getCity_id());
                    dest.setPoi_id(tag.getPoi_id());
                    dests.add(dest);
                }
            }
        }
        Intent intent = new Intent(activity, BiuTogetherEditActivity.class);
        intent.putExtra(EXTRA_MEDIA, media);
        intent.putExtra(EXTRA_TOPICS, topics);
        intent.putExtra(EXTRA_DESTS, dests);
        // Start and end are scaled by 1000 into the milliseconds that initData stores and the date
        // picker reads. Without a together record these extras are absent and read back as 0,
        // meaning no date.
        if (together != null) {
            intent.putExtra(EXTRA_START, together.getStart_time() * 1000);
            intent.putExtra(EXTRA_END, together.getEnd_time() * 1000);
            intent.putExtra(EXTRA_CONTACT, together.getContact());
            intent.putExtra(EXTRA_BG_ID, together.getBg_id());
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_biu_together_edit);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        super.initData();
        // The view model's constructor seeds both the entity and a text media model, so getValue
        // below is not null on first creation.
        mViewModel = ViewModelProviders.of(this).get(BiuTogetherViewModel.class);
        Intent intent = getIntent();
        MediaModel media = intent.getParcelableExtra(EXTRA_MEDIA);
        // Only the online-edit launch carries a media extra; otherwise the seeded text media model
        // and empty text stay.
        if (media != null) {
            mViewModel.mediaModelLiveData.setValue(media);
            mViewModel.vocieString.setValue(media.getmNote());
        }
        BiuTogetherEntity entity = mViewModel.biuTogetherEntity.getValue();
        BiuTogetherConfig config = QaApplication.getCommonPrefs().getBiuTogetherConfig();
        // Only the first topic is used; findSubject maps it to a configured subject or builds one
        // from the topic's own fields.
        List<SearchUgcItem> topics = (List<SearchUgcItem>) intent.getSerializableExtra(EXTRA_TOPICS);
        if (topics != null && !topics.isEmpty()) {
            entity.subject = findSubject(config, topics.get(0));
        }
        List<SearchUgcItem> dests = (List<SearchUgcItem>) intent.getSerializableExtra(EXTRA_DESTS);
        if (dests != null) {
            // Destinations replace whatever the entity holds, each converted to the bean.post type
            // that the post step displays and publishes.
            entity.dest.clear();
            for (SearchUgcItem item : dests) {
                entity.dest.add(toPostItem(item));
            }
        }
        // Missing extras give 0 and null, which the post step treats as no date and no contact.
        entity.startMilliTime = intent.getLongExtra(EXTRA_START, 0);
        entity.finishMilliTime = intent.getLongExtra(EXTRA_END, 0);
        entity.contactInfo = intent.getStringExtra(EXTRA_CONTACT);
        String bgId = intent.getStringExtra(EXTRA_BG_ID);
        // With no bgId the first selectable background is chosen; with a bgId only the background
        // of that id. If nothing matches, selectedBg stays unset and entity.selectBg keeps its
        // value.
        if (config != null && config.getBg() != null) {
            for (BiuTogetherConfig.Bg bg : config.getBg()) {
                if (TextUtil.isEmpty(bgId) ? bg.isSelectable() : bgId.equals(bg.getId())) {
                    mViewModel.selectedBg.setValue(bg);
                    entity.selectBg = bg;
                    break;
                }
            }
        }
        // Written back so observers of the live data are notified, even though it is the same
        // object.
        mViewModel.biuTogetherEntity.setValue(entity);
    }

    /**
     * A configured subject with the same id wins. Failing that, a topic with a non-empty name
     * yields a new Subject copying id, name and type, while an empty name yields null and so
     * clears entity.subject.
     */
    private static BiuTogetherConfig.Subject findSubject(BiuTogetherConfig config, SearchUgcItem topic) {
        if (config != null && config.getSubject() != null) {
            for (BiuTogetherConfig.Subject subject : config.getSubject()) {
                if (subject.getId() != null && subject.getId().equals(topic.getId())) {
                    return subject;
                }
            }
        }
        if (TextUtil.isEmpty(topic.getName())) {
            return null;
        }
        BiuTogetherConfig.Subject subject = new BiuTogetherConfig.Subject();
        subject.setId(topic.getId());
        subject.setName(topic.getName());
        subject.setType(topic.getType());
        return subject;
    }

    private static com.torbelio.android.jinnang.bean.post.SearchUgcItem toPostItem(SearchUgcItem item) {
        // Items already of the bean.post subtype, as built by startActivityForOnlineEdit, are
        // returned as the same object; others are copied field by field, desc included.
        if (item instanceof com.torbelio.android.jinnang.bean.post.SearchUgcItem) {
            return (com.torbelio.android.jinnang.bean.post.SearchUgcItem) item;
        }
        com.torbelio.android.jinnang.bean.post.SearchUgcItem dest = new com.torbelio.android.jinnang.bean.post.SearchUgcItem();
        dest.setId(item.getId());
        dest.setName(item.getName());
        dest.setType(item.getType());
        dest.setDesc(item.getDesc());
        dest.setCountry_id(item.getCountry_id());
        dest.setCity_id(item.getCity_id());
        dest.setPoi_id(item.getPoi_id());
        return dest;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        findViewById(R.id.ivTogetherBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tvTogetherNext).setOnClickListener(v -> showPostStep());
        // After recreation the fragment manager restores the previous fragment, so the voice step
        // is added only into an empty container.
        if (getSupportFragmentManager().findFragmentById(R.id.flTogetherContainer) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flTogetherContainer, new BiuTogetherVoiceFragment())
                    .commit();
        }
    }

    private void showPostStep() {
        // Stops a second tap from stacking another post step on top of the first.
        if (mPostFragment != null && mPostFragment.isAdded()) {
            return;
        }
        mPostFragment = new BiuTogetherPostFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flTogetherContainer, mPostFragment)
                .addToBackStack(null)
                .commit();
        // The back-stack entry lets onBackPressed return to the voice step; the next button stays
        // hidden while the post step shows and is shown again on pop.
        findViewById(R.id.tvTogetherNext).setVisibility(android.view.View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Any back-stack entry means the post step is showing, so back returns to the voice step
        // instead of closing the editor.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            findViewById(R.id.tvTogetherNext).setVisibility(android.view.View.VISIBLE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.flTogetherContainer);
        // The fragment starts the destination search with the activity, so the result arrives
        // here; it is forwarded only while the post step occupies the container.
        if (requestCode == BiuTogetherPostFragment.REQUEST_DEST && current instanceof BiuTogetherPostFragment) {
            current.onActivityResult(requestCode, resultCode, data);
        }
    }
}
