/*
 * Shows a note upload's progress and outcome in an inflated banner. onCreateView binds the views,
 * builds an animator for the last stretch of the progress bar, and creates the callback that
 * getPostCallback returns for a caller to register with its upload task. Upload progress fills the
 * bar to 90%, and the animator then creeps it toward 98% until success hides it. On failure the
 * media is kept, plain posts without a post id are saved as drafts with a retry action, and
 * failure banners hide after 10 seconds.
 */
package com.torbelio.android.jinnang.activity.main;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.manager.draft.DraftDaoManager;
import com.torbelio.android.jinnang.manager.post.UgcPostTask;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.camera.framework.base.MediaModel;

import rx.Subscriber;

/**
 * 创建笔记
 *
 */
public class NotePostWidget extends ExLayoutWidget{

    @BindView(R.id.rlPost)
    RelativeLayout rlPost;
    @BindView(R.id.tvLabel)
    TextView tvPostResult;
    @BindView(R.id.flUploadProgress)
    FrameLayout flProgress;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.tvAction)
    TextView tvAction;

    /**
     * Retry is allowed only while the last outcome was not a success.
     */
    private boolean isTaskSuccess;
    /**
     * Media from the last error, uploaded again by the retry action.
     */
    private MediaModel mFailedMedia;
    private UgcPostTask mPostTask;
    private ValueAnimator mPostAddValueAnimator;
    private UgcPostTask.PostTaskCallback mPostCallback;
    /**
     * Kept so that a pending hide can be cancelled by a retry or a newer hide.
     */
    private Runnable mHideAllRunnable;

    public NotePostWidget(Activity context) {
        super(context);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {

        View contentView = View.inflate(activity, R.layout.view_ugc_upload, null);

        ButterKnife.bind(this, contentView);

        {
            // Runs its fraction from 0 to 1 over 15000ms and slows toward the end, covering the
            // wait after upload before the post is confirmed.
            mPostAddValueAnimator = new ValueAnimator();
            mPostAddValueAnimator.setDuration(15000);
            mPostAddValueAnimator.setFloatValues(0f, 1f);
            mPostAddValueAnimator.setInterpolator(new DecelerateInterpolator(2f));
            mPostAddValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Maps the fraction onto 90–98: at 0.5 the bar shows 0.5*8+90 = 94, and it
                    // never reaches 100.
                    int process = (int) (animation.getAnimatedFraction() * 8.0f + 90.0f);
                    if (tvProgress != null && ViewUtil.isVisible(flProgress)) {
                        progressBar.setProgress(process);
                        tvProgress.setText(tvProgress.getResources().getString(R.string.format_upload_progress, process + "%"));
                    }
                }
            });
        }

        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the pending hide, then uploads the failed media in a new task with the
                // same callback, so the banner reacts again.
                if (!isTaskSuccess)
                {
                    getContentView().removeCallbacks(mHideAllRunnable);
                    mPostTask = new UgcPostTask();
                    mPostTask.addUploadCallback(mPostCallback);
                    mPostTask.uploadMedia(mFailedMedia);
                }
            }
        });

        // The retry listener reads this field at click time, so assigning it after the listener is
        // set still works.
        mPostCallback = new UgcPostTask.PostTaskCallback() {
            @Override
            public void onProcess(String taskid, double process) {
            }

            @Override
            public void onTotalProcess(double totalprocess) {
                // Upload progress fills only 0–90%, for example 0.5 shows 45%; at 1.0 it shows 90%
                // and the animator takes over.
                final int totalProcess = (int) (totalprocess * 90);
                tvProgress.setText(tvProgress.getResources().getString(R.string.format_upload_progress, totalProcess + "%"));
                progressBar.setProgress(totalProcess);
                if (totalprocess >= 1.0) {
                    mPostAddValueAnimator.start();
                }
            }

            @Override
            public void onOneComplete(String taskid, UgcPostTask.PostResult result) {

            }

            @Override
            public void onAllComplete() {
            }

            @Override
            public void onStart() {
                // Hides the result banner and resets the bar to 0% on the UI thread before showing
                // progress.
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtil.hideView(rlPost);
                        progressBar.setProgress(0);
                        tvProgress.setText(tvProgress.getResources().getString(R.string.format_upload_progress, "0%"));
                        ViewUtil.showView(flProgress);
                    }
                });
            }

            @Override
            public void onPostSuccess(MediaModel media, PostItem postItem, String postId) {
                // end() stops the creeping animation before the progress view is hidden.
                isTaskSuccess = true;
                mPostAddValueAnimator.end();
                ViewUtil.hideView(flProgress);
                ToastUtil.showToast("发布成功");
            }

            @Override
            public void onPostError(final MediaModel media, Throwable t) {
                isTaskSuccess = false;
                mFailedMedia = media;
                // Posts that already have an id and together-type media get a failure notice
                // without a retry action, hidden after 10 seconds.
                if (TextUtil.isNotEmpty(media.getPostId()) || isBiuTogether(media)) {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            ViewUtil.goneView(flProgress);
                            rlPost.setBackgroundResource(R.drawable.bg_upload_failed);
                            tvPostResult.setText(R.string.toast_upload_failed);
                            ViewUtil.hideView(tvAction);
                            ViewUtil.showView(rlPost);
                            hideAllView(10000);

                        }
                    });
                    return;
                }

                if (!isBiuTogether(media)) {
                    // Other media is saved as a draft first; the retry banner appears only once a
                    // draft id comes back, and a draft save error shows nothing.
                    DraftDaoManager.getInstance(getActivity()).asyncSvaeOneDraft(media, new Subscriber<Long>() {
                        @Override
                        public void onNext(Long drafId) {
                            media.setDraftId(drafId);
                            showPostError();
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
                }
                else {
                    showPostError();
                }

                // The failure message goes to both analytics agents in every error branch except
                // the early return above.
                UmengAgent.onEvent(getActivity(), "postNewFailed", t.getMessage());
                QyerAgent.onQyEvent("postNewFailed", t.getMessage());
            }
        };

        return contentView;
    }

    private void showPostError() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ViewUtil.goneView(flProgress);
                rlPost.setBackgroundResource(R.drawable.bg_upload_failed);
                tvPostResult.setText(R.string.upload_failed);
                tvAction.setText(R.string.repeat_post);
                tvAction.setVisibility(View.VISIBLE);
                ViewUtil.showView(rlPost);
                hideAllView(10000);
            }
        });
    }

    /**
     * UI updates are dropped when there is no activity or it is finishing.
     */
    private void runOnMainThread(Runnable run) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(run);
        }
    }

    /**
     * True only for the three together media types; null media counts as false.
     */
    private boolean isBiuTogether(MediaModel media) {
        boolean result = false;
        if (media != null) {
            MediaModel.MEIDA_TYPE meidaType = media.getMeidaType();
            if (meidaType == MediaModel.MEIDA_TYPE.TOGETHER_TEXT || meidaType == MediaModel.MEIDA_TYPE.TOGETHER_VOCIE || meidaType == MediaModel.MEIDA_TYPE.TOGETHER_VIDEO) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Cancelling the earlier hide first means only the latest delay counts: two failures 3 seconds
     * apart hide the banner 10 seconds after the second.
     */
    private void hideAllView(long delayMillis) {
        getContentView().removeCallbacks(mHideAllRunnable);
        mHideAllRunnable = new Runnable() {
            @Override
            public void run() {
                ViewUtil.hideView(rlPost);
                ViewUtil.hideView(flProgress);
            }
        };
        getContentView().postDelayed(mHideAllRunnable, delayMillis);
    }

    /**
     * The caller must register this callback with its upload task, or the banner never updates.
     */
    public UgcPostTask.PostTaskCallback getPostCallback() {
        return mPostCallback;
    }
}
