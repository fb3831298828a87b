/*
 * Drives a voice-post editing screen: it shows a square header with a topic image and a
 * background, a one-line description field, a horizontal image strip, and an add-voice row. State
 * is shared through a BiuTogetherViewModel scoped to the host activity, so anything else that
 * reads that model sees the same LiveData. The description text flows through
 * RemoveEneterTextChangeListener into vocieString. Picker results are appended to the media
 * model's image list and re-posted, so the media observer refreshes the strip and the voice row.
 * initData must run before initView and initLiveData, because both read biuTogetherViewModel.
 */
package com.torbelio.android.jinnang.activity.editmedia.together;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.ScreenUtil;
import com.rentalor.util.TextUtil;
import com.bumptech.glide.Glide;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.luck.picture.lib.config.PictureMimeType;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.editmedia.video.TrimVideoActivity;
import com.torbelio.android.jinnang.activity.onway.emoji.SoftKeyboardStateHelper;
import com.torbelio.android.jinnang.activity.post.PostPhotoBrowserActivity;
import com.torbelio.camera.framework.MediaEditor;
import com.sj.keyboard.utils.EmoticonsKeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p><b>Package</b> com.torbelio.android.jinnang.activity.editmedia.together
 * <p><b>Project</b> Jinnang
 * <p><b>Classname</b> BiuTogetherVoiceFragment
 * <p><b>Description</b> 语音快拍
 */
public class BiuTogetherVoiceFragment extends Fragment implements RemoveEneterTextChangeListener.OnTextChangedListener {

    @BindView(R.id.mGuideInputTv)
    TextView mGuideInputTv;
    @BindView(R.id.mDescrptionEditView)
    EditText mDescrptionEditView;

    @BindView(R.id.mBackgroundIv)
    ImageView mBackgroundIv;
    @BindView(R.id.togetherTopic)
    ImageView togetherTopic;
    @BindView(R.id.changeBgButton)
    ImageView changeBgButton;
    Unbinder unbinder;
    @BindView(R.id.headerContainer)
    FrameLayout headerContainer;
    @BindView(R.id.rvPics)
    RecyclerView rvPics;
    @BindView(R.id.voiceIcon)
    ImageView voiceIcon;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.addVoiceLayout)
    LinearLayout addVoiceLayout;
    /**
     * Taken from the activity's ViewModelProvider, so it is shared with the activity and its other
     * fragments. It stays null if initData runs while getActivity() is null.
     */
    private BiuTogetherViewModel biuTogetherViewModel;
    /**
     * The same code is passed to the picker and checked in onActivityResult, and only results
     * carrying it are handled.
     */
    private static final int REQUEST_CODE = 932;
    private BiuTogetherAddImageAdapter mAdapter;
    /**
     * Both bottom sheets are created once per onCreateView and shown through the child fragment
     * manager from onClick.
     */
    private BiuTogetherVoiceBSFragment recordVoiceBSFragment;
    private BiuTogetherBgFragment changeBgFragment;
    private SoftInputHandler softInputHandler;
    /**
     * Replaced by the selected background's text_color. parseColor holds its parsed value, and
     * trasparentColor has alpha 00 in the #AARRGGBB form, so it is fully transparent.
     */
    private String textColor = "#FFFFFF";
    private int trasparentColor = Color.parseColor("#00FFFFFF");
    private int parseColor = Color.parseColor("#FFFFFF");
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_biu_together_voice, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs first because initRecyclerView (inside initView) and initLiveData both dereference
        // biuTogetherViewModel.
        initData();
        initView(view);
        initLiveData();
        return view;
    }

    private void initData() {
        if (getActivity() != null) {
            biuTogetherViewModel = ViewModelProviders.of(getActivity()).get(BiuTogetherViewModel.class);
        }
        recordVoiceBSFragment = new BiuTogetherVoiceBSFragment();
        changeBgFragment = new BiuTogetherBgFragment();
    }

    private void initView(View view) {
        softInputHandler = new SoftInputHandler(getActivity());
        //头部区域高度等于屏幕宽度
        ViewGroup.LayoutParams layoutParams = headerContainer.getLayoutParams();
        // Only the height is changed, to the screen width, so the header is as tall as the screen
        // is wide.
        layoutParams.height = ScreenUtil.getScreenWidth();
        // The watcher gets 20 as its maximum length. It strips newlines and calls this fragment's
        // onTextChanged with the cleaned text.
        mDescrptionEditView.addTextChangedListener(new RemoveEneterTextChangeListener(mDescrptionEditView, 20, this));
        initRecyclerView();
        // Watches the keyboard on the activity's decor view and recolours the description cursor
        // when the keyboard opens or closes.
        new SoftKeyboardStateHelper(getActivity().getWindow().getDecorView())
                .addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                    @Override
                    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                        // The field is nulled by unbind in onDestroyView, but this listener can
                        // still fire afterwards, hence the check.
                        if (mDescrptionEditView != null) {
                            BiuTogetherTextCursor.setCursorDrawableColor(mDescrptionEditView, parseColor, parseColor, BiuTogetherTextCursor.getColorWithAlpha(0.4f, parseColor));
                        }
                    }

                    @Override
                    public void onSoftKeyboardClosed() {
                        if (mDescrptionEditView != null) {
                            // With text present, the first colour passed is transparent. With an
                            // empty field, all colours come from the current text colour.
                            if (!mDescrptionEditView.getText().toString().isEmpty()) {
                                BiuTogetherTextCursor.setCursorDrawableColor(mDescrptionEditView, trasparentColor, parseColor, BiuTogetherTextCursor.getColorWithAlpha(0.4f, parseColor));
                            } else {
                                BiuTogetherTextCursor.setCursorDrawableColor(mDescrptionEditView, parseColor, parseColor, BiuTogetherTextCursor.getColorWithAlpha(0.4f, parseColor));
                            }
                        }
                    }
                });
    }

    private void initLiveData() {
        // Observed with the fragment as the lifecycle owner. The topic cover is loaded only when
        // the entity has a subject.
        biuTogetherViewModel.biuTogetherEntity.observe(this, biuTogetherEntity -> {
            if (biuTogetherEntity.getSubject() != null) {
                Glide.with(this).load(biuTogetherEntity.getSubject().getCover()).into(togetherTopic);
            }
        });

        biuTogetherViewModel.mediaModelLiveData.observe(this, mediaModel -> {
            // The adapter receives the whole media model and redraws in full on every emission,
            // including the re-posts from onActivityResult.
            mAdapter.setMedia(biuTogetherViewModel.mediaModelLiveData.getValue());
            mAdapter.notifyDataSetChanged();
            // A null model or a model without total voice shows the add-voice icon and the
            // placeholder text.
            if (mediaModel == null || mediaModel.getTotalVoice() == null) {
                voiceIcon.setImageResource(R.drawable.ic_biu_together_add_voice);
                duration.setText("添加语音介绍");
            } else {
                voiceIcon.setImageResource(R.drawable.ic_biu_together_has_voice);
                // The length is divided by 1000L with integer division, so 12500 is shown as 12 in
                // the string resource.
                duration.setText(getResources().getString(R.string.biu_together_voice_duration, mediaModel.getTotalVoice().getLength() / 1000L));
            }
        });
        biuTogetherViewModel.selectedBg.observe(this, templates -> {
            if (templates != null) {
                Glide.with(this).load(templates.getCover()).into(mBackgroundIv);
                // Color.parseColor throws IllegalArgumentException if text_color is not a colour
                // string it recognises.
                textColor = templates.getText_color();
                parseColor = Color.parseColor(textColor);
                // Uses the same empty and non-empty cursor choice as onSoftKeyboardClosed, now
                // with the new text colour.
                if (!mDescrptionEditView.getText().toString().isEmpty()) {
                    BiuTogetherTextCursor.setCursorDrawableColor(mDescrptionEditView, trasparentColor, parseColor, BiuTogetherTextCursor.getColorWithAlpha(0.4f, parseColor));
                } else {
                    BiuTogetherTextCursor.setCursorDrawableColor(mDescrptionEditView, parseColor, parseColor, BiuTogetherTextCursor.getColorWithAlpha(0.4f, parseColor));
                }
                mGuideInputTv.setTextColor(parseColor);
            }
        });

        // This is a one-time read, not an observer. setText runs the watcher added in initView,
        // which posts the same text back to vocieString.
        if (TextUtil.isNotEmpty(biuTogetherViewModel.vocieString.getValue())) {
            mGuideInputTv.setVisibility(View.GONE);
            mDescrptionEditView.setVisibility(View.VISIBLE);
            mDescrptionEditView.setText(biuTogetherViewModel.vocieString.getValue());
        } else {
            mGuideInputTv.setVisibility(View.VISIBLE);
            mDescrptionEditView.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        // The strip scrolls horizontally. PicItemTouchHelperCallbck still allows drags in all four
        // directions.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvPics.setLayoutManager(layoutManager);

        mAdapter = new BiuTogetherAddImageAdapter();
        rvPics.setAdapter(mAdapter);
        // Fills the adapter before the mediaModelLiveData observer is registered in initLiveData.
        mAdapter.setMedia(biuTogetherViewModel.mediaModelLiveData.getValue());

        // Adds long-press drag reordering. The callback limits dragging to image items.
        final ItemTouchHelper.Callback callback = new PicItemTouchHelperCallbck(mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rvPics);
        mAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, Object item) {
                // View type 1 is an image and 2 is the add button. Any other type is ignored.
                int itemViewType = adapter.getItemViewType(position);
                switch (itemViewType) {
                    case 1: // 图片
                        onImageItemClick(item, position);
                        break;
                    case 2: // 加号按钮
                        onAddImageClick();
                        break;
                }
            }
        });

        // Sets the initial cursor colours: transparent and white, before any background colour has
        // been chosen.
        BiuTogetherTextCursor.setCursorDrawableColor(mDescrptionEditView, trasparentColor, Color.WHITE, BiuTogetherTextCursor.getColorWithAlpha(0.4f, Color.WHITE));
    }

    /**
     * 点击图片
     */
    private void onImageItemClick(Object item, int position) {
        // Opens the browser with the whole media model and the tapped position. The item argument
        // is not used.
        PostPhotoBrowserActivity.startActivity(getActivity(), biuTogetherViewModel.mediaModelLiveData.getValue(), position, true);
    }

    /**
     * 点击加号按钮
     */
    private void onAddImageClick() {
        // The third argument is the current image count, or 0 when the list is null.
        // mediaModelLiveData must already hold a value here.
        MediaEditor.getSingleInstance().setPublishClass(BiuTogetherEditActivity.class, null).startPictureSelectorForResult(this,
                1,
                biuTogetherViewModel.mediaModelLiveData.getValue().getImages() == null ? 0 : biuTogetherViewModel.mediaModelLiveData.getValue().getImages().size(),
                PictureMimeType.ofImage(), 1.0f,
                BiuTogetherEditActivity.class,
                TrimVideoActivity.class, REQUEST_CODE);
    }

    @OnClick({R.id.mGuideInputTv, R.id.changeBgButton, R.id.addVoiceLayout})
    public void onClick(View view) {
        // Tapping the guide swaps it for the edit field and opens the keyboard on the field.
        if (view.getId() == R.id.mGuideInputTv) {
            mGuideInputTv.setVisibility(View.GONE);
            mDescrptionEditView.setVisibility(View.VISIBLE);
            //弹出软件盘
            EmoticonsKeyboardUtils.openSoftKeyboard(mDescrptionEditView);
        }
        if (view.getId() == R.id.changeBgButton) {
            // The sheet is shown from the runnable handed to hideSoftInputPost, not directly, so
            // it follows the keyboard handling.
            softInputHandler.hideSoftInputPost(mDescrptionEditView, new Runnable() {
                @Override
                public void run() {
                    changeBgFragment.show(getChildFragmentManager(), "BiuTogetherBgFragment");
                }
            });
        }
        if (view.getId() == R.id.addVoiceLayout) {
            softInputHandler.hideSoftInputPost(mDescrptionEditView, new Runnable() {
                @Override
                public void run() {
                    recordVoiceBSFragment.show(getChildFragmentManager(), "BiuTogetherVoiceBSFragment");
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field and click listener. Later callbacks must therefore
        // null-check views.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for REQUEST_CODE are handled. data and the current media value are then
        // dereferenced without checks.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The raw list from the picker extra is appended after any existing images. A missing
            // list is created first.
            List previewSelectList = (List) data.getSerializableExtra("previewSelectList");
            if (biuTogetherViewModel.mediaModelLiveData.getValue().getImages() == null) {
                biuTogetherViewModel.mediaModelLiveData.getValue().setImages(new ArrayList<>());
            }
            biuTogetherViewModel.mediaModelLiveData.getValue().getImages().addAll(previewSelectList);
            // Re-posts the same mutated object so the observers run again. postValue delivers
            // asynchronously on the main thread.
            biuTogetherViewModel.mediaModelLiveData.postValue(biuTogetherViewModel.mediaModelLiveData.getValue());
        }
    }

    /**
     * 文本输入框变化
     */
    @Override
    public void onTextChanged(String text, int textLenth) {
        // Gets only newline-free text, and posts it on every such edit.
        biuTogetherViewModel.vocieString.postValue(text);
    }
}
