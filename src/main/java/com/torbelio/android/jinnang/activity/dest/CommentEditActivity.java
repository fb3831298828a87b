/*
 * Lets a logged-in user write or edit a star rating and text review, with photos, for either a
 * point of interest or an order, and sends it to the server. The static start methods pack the
 * target id, names, prior text, rating and existing photos into intent extras; initData reads them
 * back, and setViewsValue fills the header, text box and rating bar. Photos picked or removed in
 * other screens come back through onActivityResult, which records which original photos were
 * deleted and which new files were added. On publish, checkAndsendComment validates the input,
 * uploads what is needed through UploadTaskView, and postComment sends the result to the POI or
 * order endpoint. A successful post then closes the screen without the discard prompt that finish
 * otherwise shows.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.alibaba.fastjson.JSON;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ScreenUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.ixletro.utils.NetUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.activity.common.PhotoAlbumPickActivity;
import com.torbelio.android.jinnang.activity.common.QaListPhotoViewActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.bean.dest.CommentPoi;
import com.torbelio.android.jinnang.bean.dest.CommentPoiOperate;
import com.torbelio.android.jinnang.bean.dest.PoiCommentItem;
import com.torbelio.android.jinnang.bean.dest.PoiCommentPhoto;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.httptask.DestPoiHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.LoadingUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaIntentUtil;
import com.torbelio.android.jinnang.view.UploadTask;
import com.torbelio.android.jinnang.view.UploadTaskView;
import com.torbelio.android.jinnang.view.UploadView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.order.event.OrderListRefreshEvent;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * Poi发表点评页面
 */
public class CommentEditActivity extends QaHttpFrameVActivity<CommentPoi> implements UmengEvent {

    /**
     * Set only from the intent. Only the invite entry point sets it true, and onCreate then
     * fetches the POI photo and names through getRequest because that caller passes neither.
     */
    private boolean needLoading;


    /**
     * The enum constant names serve as the intent extra keys, so the start methods and initData
     * stay in step by sharing them.
     */
    private enum IntentExtraTagEnum {
        EXTRA_COMMENT_TYPE, EXTRA_NEED_LOAD, EXTRA_ID, EXTRA_COMMENT_ID, EXTRA_POI_COMMENT, EXTRA_POI_RATING, EXTRA_STRING_PHOTO, EXTRA_STRING_CNNAME, EXTRA_STRING_ENNAME, EXTRA_COMMENT_PHOTOS,
        EXTRA_STRING_SOURCE_TYPE,
    }

    /**
     * Poi详情页发表点评
     */
    public static final String SOURCE_TYPE_POI_DETAIL = "30";

    /**
     * Poi点评列表发表点评
     */
    public static final String SOURCE_TYPE_POI_COMMENTS = "31";

    /**
     * 用户去过的点页面发表点评
     */
    public static final String SOURCE_TYPE_USER_BEEN_POIS = "32";

    /**
     * 邀请页面发表点评
     */
    public static final String SOURCE_TYPE_INVITE = "33";

    /**
     * 用户想去的点页面发表点评
     */
    public static final String SOURCE_TYPE_USER_WANT_POIS = "34";

    /**
     * Built on the first back press that needs it and reused for every later one.
     */
    private QaConfirmDialog cancelCommentOnDialog;
    private QyerRequest<PoiCommentItem> mCommentPoiRequest;
    private QyerRequest<Object> mCommentRequest;
    /**
     * mPoiCommentId is empty for a new comment and set when editing. mLinkUrl comes from the
     * operate banner response, and mSourceType is passed to the publish request.
     */
    private String mPoiId, mPoiCommentId, mPoiComment, mPoiPhoto, mPoiCnName, mPoiEnName, mLinkUrl, mSourceType;
    /**
     * Kept on a ten-point scale: the rating bar shows half of it, and POI submission doubles the
     * bar value back.
     */
    private float mPoiRating;
    private CommentTypeEnum mCommentType;
    private NestedScrollView mNestedScrollview;
    private TextView mTvCnName, mTvEnName, mTvStarState, mTvNumTips;
    private EditText mEtComment;
    /**
     * Kept current by the text watcher, so that photo changes can recount the tip text without
     * reading the EditText.
     */
    private String mCommentContent = "";
    private RatingBar mRbRemark;
    private FrescoImageView mAivPhoto, fivOperatePicture;
    /**
     * Thumbnail edge in pixels: 42dp converted in initContentView and used by setViewsValue.
     */
    private int size;
    private UploadTaskView mUploadTaskView;
    private Tooltip.TooltipView mTipView;

    /**
     * mPhotoUrls holds the URLs of photos the comment already had. mNewPhotoUrls and mDelPhotoUrls
     * collect additions and removals made on this screen, and they are only filled when mPhotoUrls
     * is non-empty.
     */
    private ArrayList<String> mPhotoUrls, mNewPhotoUrls, mDelPhotoUrls;
    /**
     * Maps each original photo URL to its server id, so that deletions can be reported by id.
     */
    private Map<String, String> mPhotoMaps;

    @Override
    protected void onCreate(Bundle save) {
        super.onCreate(save);
        setContentView(R.layout.act_dest_poi_comment_edit);
        // The operate banner and the detail fetch apply only to POI comments; deal comments skip
        // both.
        if (CommentTypeEnum.TYPE_POI == mCommentType) {
            getOperatePictureData();
            if (needLoading)
                launchRefreshOnly();
        }
        // Shows the intent values at once. invalidateContent calls this again when fetched detail
        // arrives.
        setViewsValue();
    }

    @Override
    protected Request<CommentPoi> getRequest() {
        // Fetches the POI photo and names by mPoiId. It is only launched when needLoading is true.
        return QyerReqFactory.newGet(HttpApi.URL_COMMENT_POI_DETAIL, CommentPoi.class, DestPoiHtpUtil.getPOIDetailForComment(mPoiId));
    }

    /**
     * Loads an optional promotional banner for the comment page. Only the first returned item is
     * used: its picture is sized to full screen width, and its link is kept for the banner's click
     * handler.
     */
    public void getOperatePictureData() {
        // With no network, no request is made and the banner view is left as it is.
        if (NetUtil.isNetworkDisable()) {
            return;
        }
        QyerRequest mCountriesRequest = QyerReqFactory.newGet(HttpApi.URL_COMMENT_POI_DETAIL_OPERATE, CommentPoiOperate.class, DestPoiHtpUtil.getPOIDetailOperateForComment());
        JoyHttp.getLauncher()//
                .launchRefreshOnly(mCountriesRequest)//
                .subscribe(new Action1<List<CommentPoiOperate>>() {
                    @Override
                    public void call(List<CommentPoiOperate> commentPoiOperates) {

                        // An empty or null list leaves the banner view untouched.
                        if (CollectionUtil.isNotEmpty(commentPoiOperates)) {
                            ViewUtil.showView(fivOperatePicture);
                            String imgUrl = commentPoiOperates.get(0).getPic();
                            mLinkUrl = commentPoiOperates.get(0).getLink_url();
                            if (TextUtil.isNotEmpty(imgUrl)) {
                                // The height keeps the view's aspect ratio at full width. For
                                // example, a 1080-pixel screen and a ratio of 2.0 give 540.
                                int height = (int) (DeviceUtil.getScreenWidth() / fivOperatePicture.getAspectRatio());
                                fivOperatePicture.setImageGifURI(imgUrl, DeviceUtil.getScreenWidth(), height);
                            }
                        }
                    }
                }, new QyerErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors that arrive after the screen has started finishing are dropped
                        // rather than reported.
                        if (isFinishing()) {
                            return;
                        }
                        super.call(throwable);

                    }

                    @Override
                    public void call(JoyError error) {
                        super.call(error);
                    }
                });
    }

    @Override
    protected boolean invalidateContent(CommentPoi commentPoi) {
        // A null body returns false and keeps the values that came from the intent.
        if (commentPoi == null) {
            return false;
        }
        mPoiPhoto = commentPoi.getPhoto();
        mPoiCnName = commentPoi.getCnname();
        mPoiEnName = commentPoi.getEnname();

        setViewsValue();
        return true;
    }

    @Override
    public void initData() {
        // Every field below comes from the extras the static start methods put in. Extras a given
        // entry point does not set read back as null, false or 0.
        mCommentType = (CommentTypeEnum) getIntent().getSerializableExtra(IntentExtraTagEnum.EXTRA_COMMENT_TYPE.name());
        needLoading = getIntent().getBooleanExtra(IntentExtraTagEnum.EXTRA_NEED_LOAD.name(), false);
        mPoiId = getIntent().getStringExtra(IntentExtraTagEnum.EXTRA_ID.name());
        mPoiCommentId = getIntent().getStringExtra(IntentExtraTagEnum.EXTRA_COMMENT_ID.name());
        // "0" is treated as no comment id, so postComment4Poi publishes a new comment instead of
        // updating one.
        mPoiCommentId = "0".equals(mPoiCommentId) ? "" : mPoiCommentId;
        // Filtered so that a missing comment is not read as null.
        mPoiComment = TextUtil.filterNull(getIntent().getStringExtra(IntentExtraTagEnum.EXTRA_POI_COMMENT.name()));
        mPoiRating = getIntent().getFloatExtra(IntentExtraTagEnum.EXTRA_POI_RATING.name(), 0.0f);

        mPoiPhoto = getIntent().getStringExtra(IntentExtraTagEnum.EXTRA_STRING_PHOTO.name());
        mPoiCnName = getIntent().getStringExtra(IntentExtraTagEnum.EXTRA_STRING_CNNAME.name());
        mPoiEnName = getIntent().getStringExtra(IntentExtraTagEnum.EXTRA_STRING_ENNAME.name());

        mSourceType = getIntent().getStringExtra(IntentExtraTagEnum.EXTRA_STRING_SOURCE_TYPE.name());

        // Each entry has the form "id,url", as built in the first startActivity. The URL goes to
        // mPhotoUrls for display and is mapped back to its id.
        ArrayList<String> arrayList = getIntent().getStringArrayListExtra(IntentExtraTagEnum.EXTRA_COMMENT_PHOTOS.name());
        if (!CollectionUtil.isEmpty(arrayList)) {
            mPhotoUrls = new ArrayList<>(arrayList.size());
            mPhotoMaps = new HashMap<>(arrayList.size());
            for (String str : arrayList) {
                // For example, the entry "12,a.jpg" gives id "12", stored under the key "a.jpg".
                String strs[] = str.split(",");
                mPhotoUrls.add(strs[1]);
                mPhotoMaps.put(strs[1], strs[0]);
            }
        }
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(R.string.publish_comment);
        // The publish button runs validation and submission. Back navigation instead goes through
        // the overridden finish.
        addTitleRightTextView(R.string.publish, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkAndsendComment();
            }
        });
    }

    @Override
    protected void initContentView() {
        fivOperatePicture = (FrescoImageView) findViewById(R.id.fivOperatePicture);
        mTvStarState = (TextView) findViewById(R.id.tvStarState);
        mTvNumTips = (TextView) findViewById(R.id.tvNumTips);
        mTvCnName = (TextView) findViewById(R.id.tvCnName);
        mTvEnName = (TextView) findViewById(R.id.tvEnName);
        mEtComment = (EditText) findViewById(R.id.poi_comment_edit_et);
        // The hint text differs between POI and order comments.
        if (CommentTypeEnum.TYPE_POI == mCommentType) {
            mEtComment.setHint(mEtComment.getResources().getText(R.string.commenton_once_new));
        } else {
            mEtComment.setHint(mEtComment.getResources().getText(R.string.comment_hint_order));
        }
        mEtComment.addTextChangedListener(new TextWatcher() {
            // Holds the sequence passed to beforeTextChanged; afterTextChanged turns it into
            // mCommentContent.
            private CharSequence temp;

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Order comments show no counter, so mCommentContent is not tracked for them.
                if (mCommentType != CommentTypeEnum.TYPE_DEAL) {
                    mCommentContent = temp.toString();
                    setTextNumber(mCommentContent);
                }
            }

        });
        mRbRemark = (RatingBar) findViewById(R.id.ratingbar_comment_edit);
        mAivPhoto = (FrescoImageView) findViewById(R.id.aivPhoto);
        mUploadTaskView = (UploadTaskView) findViewById(R.id.uploadView);

        size = DensityUtil.dip2px(42);
        // When editing with existing photos, they are preloaded under request code 101. Otherwise
        // a tooltip invites the first upload; it closes on a touch inside it, and onAddClick and
        // onDestroy also hide it.
        if (!CollectionUtil.isEmpty(mPhotoUrls)) {
            mUploadTaskView.initOriginalPhoto(101, mPhotoUrls, true);
        } else {
            mTipView = Tooltip.make(this, new Tooltip.Builder()//
                    .anchor(mUploadTaskView, Tooltip.Gravity.RIGHT)//
                    .text("上传图片，让点评更有说服力")//
                    .closePolicy(Tooltip.ClosePolicy.TOUCH_INSIDE_NO_CONSUME, 0)//
                    .maxWidth(ScreenUtil.getScreenWidth() * 2 / 3)//
                    .withOverlay(false)//
                    .floatingAnimation(Tooltip.AnimationBuilder.DEFAULT)//
                    .withStyleId(R.style.ToolTipOverlayDefaultStyle_Custom)//
                    .build());
            mTipView.show();
        }

        // The star label follows the bar. The cast truncates, so 3.5 stars show the label for 3.
        mRbRemark.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                changeStarText((int) rating);
            }
        });

        mUploadTaskView.setOnItemClickListener(new UploadView.OnItemClickListener() {
            @Override
            public void onAddClick() {
                if (mTipView != null && mTipView.isShown()) {
                    mTipView.hide();
                }
                // Request code 101 marks photos added from the album. The extra count limits how
                // many more can be picked.
                PhotoAlbumPickActivity.startMultiPhotoPick(CommentEditActivity.this, mUploadTaskView.getExtraCount(), 101);
            }

            @Override
            public void onPhotoClick(ArrayList<String> strings, int i) {
                // Request code 102 marks the photo viewer, whose result may list deleted URLs
                // under "delUrls".
                QaListPhotoViewActivity.startListPhotoViewActivity(CommentEditActivity.this, strings, i, 102);
            }
        });

        fivOperatePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a link from the banner response, a click does nothing. Otherwise the URL
                // router chooses the screen to open.
                if (TextUtil.isNotEmpty(mLinkUrl)) {
                    QaApplication.getUrlRouter().doMatch(mLinkUrl, new MatchListener() {
                        @Override
                        public boolean callBack(TypePool typePool, UrlOption urlOption, String s) {
                            return ActivityUrlUtil2.startActivityByHttpUrl(CommentEditActivity.this, typePool, urlOption, s);
                        }
                    });
                }
            }


        });


    }

    /**
     * Handles results from the album picker (101) and the photo viewer (102). UploadTaskView is
     * updated first for any result that carries "images", and the tip text is recounted because
     * the photo count changes which tip is shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        if (data.hasExtra("images")) {
            mUploadTaskView.invalidate(requestCode, data.getStringArrayListExtra("images"), data.getStringArrayListExtra("delUrls"), true);
            setTextNumber(mCommentContent);
        }

        // Add and delete lists are tracked only when editing a comment that already had photos.
        // For a new comment, the view's full photo set is uploaded instead.
        if (CollectionUtil.isEmpty(mPhotoUrls)) {
            return;
        }

        if (requestCode == 101) {
            if (data.hasExtra("images")) {//新添加的
                if (mNewPhotoUrls == null) {
                    mNewPhotoUrls = new ArrayList<>();
                }
                // New picks are appended, and repeated picks are not deduplicated.
                mNewPhotoUrls.addAll(data.getStringArrayListExtra("images"));
            }

        } else if (requestCode == 102) {
            if (data.hasExtra("delUrls")) {
                ArrayList<String> delPhotoUrls = data.getStringArrayListExtra("delUrls");
                // A viewer result with the key but no list adds nothing.
                if (delPhotoUrls == null) {
                    return;
                }

                if (mDelPhotoUrls == null) {
                    mDelPhotoUrls = new ArrayList<>();
                }

                mDelPhotoUrls.addAll(delPhotoUrls);

                // A deleted photo that was only just added is dropped from both lists, so it is
                // neither uploaded nor reported as deleted. Every such match is removed.
                for (int i = mDelPhotoUrls.size() - 1; i >= 0; i--) {
                    String photoUrl = mDelPhotoUrls.get(i);
                    if (mNewPhotoUrls != null && mNewPhotoUrls.contains(photoUrl)) {
                        mNewPhotoUrls.remove(photoUrl);
                        mDelPhotoUrls.remove(i);
                    }
                }
            }
        }

    }

    /**
     * Copies the current fields into the views. An empty photo or name leaves that view as it was,
     * so calling this twice does no harm.
     */
    private void setViewsValue() {
        if (TextUtil.isNotEmpty(mPoiPhoto)) {
            mAivPhoto.resize(mPoiPhoto, size, size);
        }
        if (TextUtil.isNotEmpty(mPoiCnName)) {
            mTvCnName.setText(mPoiCnName);
        }
        if (TextUtil.isNotEmpty(mPoiEnName)) {
            // For orders, the English-name field holds the value shown through the order-number
            // format.
            if (mCommentType == CommentTypeEnum.TYPE_DEAL) {
                mTvEnName.setText(getString(R.string.fmt_order_number, mPoiEnName));
            } else {
                mTvEnName.setText(mPoiEnName);
            }
        }
        if (TextUtil.isNotEmpty(mPoiComment)) {
            mEtComment.setText(mPoiComment);
            setTextNumber(mPoiComment);
        }
        // The stored rating is on a ten-point scale, so 8 shows as 4 stars.
        mRbRemark.setRating(mPoiRating / 2);
    }

    /**
     * Requires login, then checks in order for a non-zero rating, non-blank text, and at least 10
     * characters after trimming. Only the first failing check shows a toast. Input that passes
     * shows the loading indicator and takes one submission path, chosen from the photo state.
     */
    private void checkAndsendComment() {
        if (!QaApplication.getUserManager().isLogin()) {
            LoginActivity.startActivity(this);
            return;
        }
        final int textlength = mEtComment.getText().toString().trim().length();
        if (mRbRemark.getRating() == 0) {
            showToast(R.string.toast_comment_on_add_rating);
        } else if (textlength == 0) {
            showToast(R.string.toast_comment_write);
        } else if (textlength < 10) {
            showToast(R.string.toast_comment_min_10);
        } else {
            // Loading stays visible until a post succeeds or a failure handler hides it.
            LoadingUtil.show(this);
            // With photos present: new additions go through uploadPart, and removals alone post a
            // del list of ids. An edit with unchanged originals posts an empty file string, and
            // anything else, such as a new comment, uploads every photo.
            if (mUploadTaskView.hasPhoto()) {
                if (!CollectionUtil.isEmpty(mNewPhotoUrls)) {
                    uploadPart();
                } else if (!CollectionUtil.isEmpty(mDelPhotoUrls)) {
                    Photo photo = new Photo();

                    List<String> list = new ArrayList<>();
                    for (String url : mDelPhotoUrls) {
                        // Ids come from mPhotoMaps, so only URLs of original photos resolve here.
                        list.add(mPhotoMaps.get(url));
                    }

                    photo.setDel(list);

                    postComment(JSON.toJSONString(photo));
                } else if (TextUtil.isNotEmpty(mPoiCommentId) && !CollectionUtil.isEmpty(mPhotoUrls)) {
                    postComment("");
                } else {
                    uploadAll();
                }
            } else {//没有图片
                // With no photos left, removals must still be reported; otherwise an empty file
                // string is posted.
                if (!CollectionUtil.isEmpty(mDelPhotoUrls)) {
                    Photo photo = new Photo();
                    List<String> list = new ArrayList<>();
                    for (String url : mDelPhotoUrls) {
                        list.add(mPhotoMaps.get(url));
                    }

                    photo.setDel(list);

                    postComment(JSON.toJSONString(photo));
                } else {
                    postComment("");
                }

            }
        }
    }

    /**
     * Payload turned into JSON by fastjson. add holds uploaded file names and del holds the ids of
     * removed original photos; either list stays null when unused.
     */
    class Photo {
        private List<String> add;
        private List<String> del;

        public Photo() {
        }

        public List<String> getAdd() {
            return add;
        }

        public List<String> getDel() {
            return del;
        }

        public void setAdd(List<String> add) {
            this.add = add;
        }

        public void setDel(List<String> del) {
            this.del = del;
        }
    }

    /**
     * Uploads every photo in the view. For a new comment, the comma-joined file names are posted
     * as they are. When editing, they are wrapped as the add list, so "a,b" becomes a Photo whose
     * add is [a, b].
     */
    private void uploadAll() {
        mUploadTaskView.uploadPhoto(new UploadTask.OnUploadListenerImpl() {
            @Override
            public void onUploadCompleted(String fileName) {
                if (TextUtil.isNotEmpty(mPoiCommentId)) {//修改
                    Photo photo = new Photo();
                    photo.setAdd(Arrays.asList(fileName.split(",")));
                    fileName = JSON.toJSONString(photo);
                }

                postComment(fileName);
            }

            @Override
            public void onUploadFailed() {
                // A failed upload ends this attempt, but the screen stays open so the user can
                // publish again.
                showToast(R.string.toast_common_send_failed);
                LoadingUtil.hide();
            }

            @Override
            public void onUploadPre() {

            }
        });
    }

    /**
     * Uploads only mNewPhotoUrls, then posts one payload that holds the added names and, if any,
     * the ids of removed originals.
     */
    private void uploadPart() {
        mUploadTaskView.uploadPhoto(mNewPhotoUrls, new UploadTask.OnUploadListenerImpl() {
            @Override
            public void onUploadCompleted(String fileName) {
                Photo photo = new Photo();
                if (!CollectionUtil.isEmpty(mDelPhotoUrls)) {
                    List<String> list = new ArrayList<>();
                    for (String url : mDelPhotoUrls) {
                        list.add(mPhotoMaps.get(url));
                    }

                    photo.setDel(list);
                }

                photo.setAdd(Arrays.asList(fileName.split(",")));

                postComment(JSON.toJSONString(photo));
            }

            @Override
            public void onUploadFailed() {
                showToast(R.string.toast_common_send_failed);
                LoadingUtil.hide();
            }

            @Override
            public void onUploadPre() {

            }
        });
    }

    /**
     * Routes by the comment type read in initData. The file argument is an empty string, raw
     * comma-joined names, or Photo JSON.
     */
    private void postComment(String file) {
        switch (mCommentType) {
            case TYPE_DEAL:
                postComment4Deal(file);
                break;
            case TYPE_POI:
                postComment4Poi(file);
                break;
            default:
                break;
        }
    }

    private void postComment4Poi(String file) {
        final String token = QaApplication.getUserManager().getUserToken();
        final String content = mEtComment.getText().toString().trim();
        // The bar holds 0 to 5 stars, and doubling maps it back to the ten-point scale, so 4 stars
        // are sent as "8.0".
        final String star = String.valueOf(mRbRemark.getRating() * 2);

        // Both parameter sets are built, but only one is sent: publish when mPoiCommentId is
        // empty, update otherwise.
        Map<String, String> params = DestPoiHtpUtil.getSendComment(token, mPoiId, content, star, file, mSourceType);
        Map<String, String> updateparams = DestPoiHtpUtil.getUpdateComment(token, mPoiId, mPoiCommentId, star, content, file);
        if (TextUtil.isEmpty(mPoiCommentId)) {
            mCommentPoiRequest = QyerReqFactory.newPost(HttpApi.URL_USER_POI_PUBLICH_COMMENT, PoiCommentItem.class, params, DestPoiHtpUtil.getBaseHeader());
        } else {
            mCommentPoiRequest = QyerReqFactory.newPost(HttpApi.URL_USER_POI_UPDATE_COMMENT, PoiCommentItem.class, updateparams, DestPoiHtpUtil.getBaseHeader());
        }

        JoyHttp.getLauncher()//
                .launchRefreshOnly(mCommentPoiRequest)//
                .subscribe(new Action1<PoiCommentItem>() {
                               @Override
                               public void call(PoiCommentItem poiCommentItem) {
                                   LoadingUtil.hide();
                                   showToast(R.string.toast_comment_on_success);
                                   // Other screens learn of the new or changed comment through
                                   // this broadcast. superFinish then closes the screen without
                                   // the discard prompt.
                                   QaIntentUtil.sendPoiCommentOnUpdateBroadcast(CommentEditActivity.this, poiCommentItem);

                                   superFinish();
                               }
                           },
                        new QyerErrorAction() {
                            @Override
                            public void call(Throwable throwable) {
                                LoadingUtil.hide();
                                super.call(throwable);
                            }

                            @Override
                            public void call(JoyError error) {
                                super.call(error);
                                // onHttpFailed receives the send-failed text as its fallback
                                // message.
                                onHttpFailed(error, getResources().getString(R.string.toast_comment_send_filed));
                                LoadingUtil.hide();
                            }
                        });
    }

    /**
     * Posts an order comment with the star count truncated to an int, so 4.5 stars send 4. The
     * order parameter is mPoiEnName, the value startActivity4Deal stores under the English-name
     * extra.
     */
    private void postComment4Deal(String file) {
        final String content = mEtComment.getText().toString().trim();
        int score = (int) mRbRemark.getRating();
        mCommentRequest = QyerReqFactory.newPost(DealHtpUtil.URL_ORDER_COMMENT, Object.class, DealHtpUtil.getOrderCommentParams(mPoiEnName, content, score, file), DealHtpUtil.getBaseHeader());
        JoyHttp.getLauncher()//
                .launchRefreshOnly(mCommentRequest)//
                .subscribe(new Action1<Object>() {
                               @Override
                               public void call(Object object) {
                                   LoadingUtil.hide();
                                   showToast(R.string.toast_comment_on_success);
                                   //发送事件，我的订单列表进行刷新
                                   EventBus.getDefault().post(new OrderListRefreshEvent());
                                   superFinish();
                               }
                           },
                        new QyerErrorAction() {
                            @Override
                            public void call(Throwable throwable) {
                                LoadingUtil.hide();
                                super.call(throwable);
                            }

                            @Override
                            public void call(JoyError error) {
                                super.call(error);
                                onHttpFailed(error, getString(R.string.toast_comment_send_filed));
                            }
                        });
    }

    /**
     * Every close request, including the back arrow, goes through the discard check. Code that
     * must really close calls superFinish.
     */
    @Override
    public void finish() {
        showCancelCommentDialog();
    }

    /**
     * 取消点评dialog
     */
    private void showCancelCommentDialog() {
        // If nothing was entered (zero rating and blank text), the screen closes at once without
        // asking.
        if (mRbRemark.getRating() == 0.0f//
                && TextUtil.isEmptyTrim(mEtComment.getText().toString())) {
            superFinish();
        } else {
            if (cancelCommentOnDialog == null) {
                // The confirm button discards the draft and closes. The cancel button, labelled to
                // continue, only dismisses the dialog.
                cancelCommentOnDialog = QaDialogUtil.getConfirmDialog(this, R.string.comment_on_cancel_confirm, new QaBaseDialog.OnViewClickListener() {
                    @Override
                    public void onViewClick(QaBaseDialog baseDialog, View v) {
                        cancelCommentOnDialog.dismiss();
                        superFinish();
                    }
                });
                cancelCommentOnDialog.setCancelText(R.string.comment_on_cancel_btn_txt_goon);
                cancelCommentOnDialog.setConfirmText(R.string.comment_on_cancel_btn_txt_cancel);
            }
            cancelCommentOnDialog.setOnCancelViewClickListener(new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog baseDialog, View v) {
                    cancelCommentOnDialog.dismiss();
                }
            });
            cancelCommentOnDialog.show();
        }

    }

    /**
     * Closes the activity and aborts both submission requests. Either request may still be null if
     * it was never sent.
     */
    private void superFinish() {
        super.finish();
        JoyHttp.abort(mCommentPoiRequest);
        JoyHttp.abort(mCommentRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the tooltip so that it does not outlive the activity.
        if (mTipView != null && mTipView.isShown()) {
            mTipView.hide();
            mTipView = null;
        }
    }

    /**
     * Shows the character count with a tip that depends on length and photo count; order comments
     * hide the counter. Under 10 gives comment_tips, and 100 or more with at least 3 photos gives
     * comment_tips3. Otherwise comment_tips2 applies, for example 150 characters with 2 photos. If
     * the upload view is not yet bound and the length is 100 or more, no branch matches and the
     * bare count stays.
     */
    public void setTextNumber(String temp) {
        if (mCommentType == CommentTypeEnum.TYPE_DEAL) {
            goneView(mTvNumTips);
            return;
        }
        // The count comes from TextUtil.calculatePlaces, not from String.length.
        int len = TextUtil.calculatePlaces(temp);
        mTvNumTips.setText(String.valueOf(len));
        if (len < 10) {//小于10个
            mTvNumTips.setText(getString(R.string.comment_tips, String.valueOf(len)));
        } else if (len >= 100 && mUploadTaskView != null && CollectionUtil.size(mUploadTaskView.getPhotoUris()) >= 3) {
            mTvNumTips.setText(getString(R.string.comment_tips3, String.valueOf(len)));
        } else if (len >= 10 && len < 100 || mUploadTaskView != null && CollectionUtil.size(mUploadTaskView.getPhotoUris()) < 3) {
            mTvNumTips.setText(getString(R.string.comment_tips2, String.valueOf(len)));
        }
    }

    /**
     * Maps whole stars 1 to 5 to label strings. Zero or any other value clears the label.
     */
    private void changeStarText(int rate) {
        switch (rate) {
            case 1:
                mTvStarState.setText(R.string.rank_1);
                break;
            case 2:
                mTvStarState.setText(R.string.rank_2);
                break;
            case 3:
                mTvStarState.setText(R.string.rank_3);
                break;
            case 4:
                mTvStarState.setText(R.string.rank_4);
                break;
            case 5:
                mTvStarState.setText(R.string.rank_5);
                break;
            default:
                mTvStarState.setText("");
                break;
        }
    }

    /**
     * TYPE_POI comments go to the POI publish or update endpoint with photo payloads; TYPE_DEAL
     * comments go to the order endpoint.
     */
    private static enum CommentTypeEnum {
        TYPE_POI, TYPE_DEAL
    }

    /**
     * Opens the editor for a POI with everything known up front, so no detail fetch is needed. The
     * source type is 30 from PoiDetailActivity, 31 from PoiCommentActivity, and empty from any
     * other caller. Existing photos are flattened to "id,url" strings for initData to split.
     */
    public static void startActivity(Activity act, String poiId, String commentId, String comment, float rating, String photo, String cnName, String enName, ArrayList<PoiCommentPhoto> photos) {
        Intent intent = new Intent();
        intent.setClass(act, CommentEditActivity.class);
        intent.putExtra(IntentExtraTagEnum.EXTRA_COMMENT_TYPE.name(), CommentTypeEnum.TYPE_POI);
        intent.putExtra(IntentExtraTagEnum.EXTRA_ID.name(), poiId);
        intent.putExtra(IntentExtraTagEnum.EXTRA_NEED_LOAD.name(), false);
        intent.putExtra(IntentExtraTagEnum.EXTRA_COMMENT_ID.name(), commentId);
        intent.putExtra(IntentExtraTagEnum.EXTRA_POI_COMMENT.name(), comment);
        intent.putExtra(IntentExtraTagEnum.EXTRA_POI_RATING.name(), rating);

        intent.putExtra(IntentExtraTagEnum.EXTRA_STRING_PHOTO.name(), photo);
        intent.putExtra(IntentExtraTagEnum.EXTRA_STRING_CNNAME.name(), cnName);
        intent.putExtra(IntentExtraTagEnum.EXTRA_STRING_ENNAME.name(), enName);

        String sourceType = "";
        if (act instanceof PoiDetailActivity) {
            sourceType = SOURCE_TYPE_POI_DETAIL;
        } else if (act instanceof PoiCommentActivity) {
            sourceType = SOURCE_TYPE_POI_COMMENTS;
        }
        intent.putExtra(IntentExtraTagEnum.EXTRA_STRING_SOURCE_TYPE.name(), sourceType);

        if (photos != null) {
            ArrayList<String> strings = new ArrayList<>();
            for (int i = 0; i < photos.size(); i++) {
                PoiCommentPhoto photo1 = photos.get(i);
                strings.add(photo1.getId() + "," + photo1.getUrl());
            }
            intent.putStringArrayListExtra(IntentExtraTagEnum.EXTRA_COMMENT_PHOTOS.name(), strings);
        }

        act.startActivity(intent);


    }

    /**
     * Invite entry point. Only the id and rating are known, so needLoading tells onCreate to fetch
     * the POI photo and names.
     */
    public static void startActivity(Activity act, String poiId, float rating) {
        Intent intent = new Intent();
        intent.setClass(act, CommentEditActivity.class);
        intent.putExtra(IntentExtraTagEnum.EXTRA_COMMENT_TYPE.name(), CommentTypeEnum.TYPE_POI);
        intent.putExtra(IntentExtraTagEnum.EXTRA_ID.name(), poiId);

        intent.putExtra(IntentExtraTagEnum.EXTRA_NEED_LOAD.name(), true);
        intent.putExtra(IntentExtraTagEnum.EXTRA_POI_RATING.name(), rating);
        intent.putExtra(IntentExtraTagEnum.EXTRA_STRING_SOURCE_TYPE.name(), SOURCE_TYPE_INVITE);

        act.startActivity(intent);
    }

    public static void startActivity(Activity act, String poiId) {
        // A rating of 5.0 on the ten-point scale starts the bar at 2.5 stars.
        startActivity(act, poiId, 5.0f);
    }

    /**
     * Opens the editor for an order. orderId goes under EXTRA_ID, while activityName goes under
     * the English-name extra, which postComment4Deal sends and setViewsValue formats as the order
     * number. No rating or source type is passed, so the bar starts at zero.
     */
    public static void startActivity4Deal(Context context, String orderId, String picUrl, String regName, String activityName) {
        Intent intent = new Intent(context, CommentEditActivity.class);
        intent.putExtra(IntentExtraTagEnum.EXTRA_COMMENT_TYPE.name(), CommentTypeEnum.TYPE_DEAL);
        intent.putExtra(IntentExtraTagEnum.EXTRA_ID.name(), orderId);

        intent.putExtra(IntentExtraTagEnum.EXTRA_STRING_PHOTO.name(), picUrl);
        intent.putExtra(IntentExtraTagEnum.EXTRA_STRING_CNNAME.name(), regName);
        intent.putExtra(IntentExtraTagEnum.EXTRA_STRING_ENNAME.name(), activityName);

        context.startActivity(intent);
    }
}
