/*
 * Adds a place to the user's collection folders, removes it, or moves it between folders, and
 * keeps a paged folder-picker dialog and a short-lived confirmation bar in step with those
 * requests. The constructor builds the picker and, for a logged-in user, fetches the first page of
 * folders. Scrolling to the end of the list or tapping the retry footer pulls further pages.
 * handleCollectAction is the entry point for a collect or uncollect request. A success shows a
 * confirmation bar that can reopen the picker, and tapping another folder in the picker runs a
 * remove followed by an add. A picker entry can also open a dialog that creates a folder and puts
 * it at the top of the list. Each outcome is sent out through a broadcast carrying the place id
 * and whether it is now collected.
 */
package com.torbelio.android.jinnang.activity.dest.poi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.bean.post.UgcCommonResult;
import com.torbelio.android.jinnang.bean.post.UpdateFolderResult;
import com.torbelio.android.jinnang.bean.user.CollectFolderList;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MainHtpUtil;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.utils.LoadingUtil;
import com.torbelio.android.jinnang.utils.QaIntentUtil;
import com.torbelio.android.jinnang.window.dialog.post.AddFolderDialog;
import com.torbelio.android.jinnang.window.dialog.post.CollectListDialogAdapter;
import com.torbelio.android.jinnang.window.dialog.post.CollectionDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * POI 收藏 delegate
 */
public class PoiCollectActionDelegate {

    /**
     * Milliseconds the confirmation bar stays up: 3 * 1000 = 3000. The bar itself never times out,
     * so this timer is what hides it.
     */
    private static final int COLLECT_SUCCESS_DELAY_DISMISS_TIME = 3 * 1000;

    /**
     * Every network callback checks this activity's finishing state before touching views, so late
     * responses after the screen closes do nothing.
     */
    private Activity mActivity;
    private View contentView;

    private AddFolderDialog mAddFolderDialog;
    /**
     * Place passed to the last handleCollectAction call. The picker's folder-tap and new-folder
     * handlers read it, so a picker tap that moves a place needs handleCollectAction to have run
     * first.
     */
    private PoiDetail mCurrentHandledDetail;

    /**
     * The handles below let onDestroy cancel in-flight requests. Each field keeps only the most
     * recent subscription of its kind.
     */
    private Subscription mLoadMoreSubscription;
    private Subscription mUpdateCollectSubscription;
    private Subscription mAddFolderSubscription;
    private Subscription mChangeFolderSubscription;
    private Subscription mDelayCloseSubscription;

    private CollectionDialog mUpdateFolderDialog;
    private Snackbar mCollectSuccessDialog;
    private TextView mLoadMoreFooter;

    /**
     * Paging starts at 1. mCurrentPageIndex is the next page to request and goes up by one after
     * each non-empty page.
     */
    private int mStartPageIndex = 1;
    private int mCurrentPageIndex = mStartPageIndex;
    private int mPageLimit = 10;
    /**
     * True while a folder page request is running, which blocks duplicate scroll-triggered loads.
     * Only a non-empty successful page sets it back to false, so after an empty page or a failure,
     * scrolling stops loading and only the retry footer can start a request.
     */
    private boolean mIsLoadMore = false;

    public PoiCollectActionDelegate(Activity activity, View contentView) {
        mActivity = activity;
        this.contentView=contentView;

        mUpdateFolderDialog = new CollectionDialog(activity);
        mUpdateFolderDialog.setCanceledOnTouchOutside(true);
        mUpdateFolderDialog.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads the next page when the last visible position equals the number of real
                // items, which is the row just past the final folder where the footer sits.
                // Example: with 10 folders loaded, reaching position 10 requests page
                // mCurrentPageIndex.
                if (mUpdateFolderDialog.getLayoutManager().findLastVisibleItemPosition() == mUpdateFolderDialog.getRvAdapter().getRealItemCount() && mIsLoadMore == false) {
                    onLoadMore(mCurrentPageIndex, mPageLimit);
                }
            }
        });

        mUpdateFolderDialog.setOnItemClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Uses the place's photo as the suggested cover only when it reports at least one
                // image. Otherwise the cover is an empty string.
                String folderCover = mCurrentHandledDetail != null && mCurrentHandledDetail.getImg_count() > 0
                        ? mCurrentHandledDetail.getPhoto() : "";
                showAddFolderDialog(folderCover);
            }
        });
        mUpdateFolderDialog.getRvAdapter().setOnItemClickListener(getOnFolderItemClickListener());
        // The footer is created once and reused, so the page-loading code can later change its
        // text or remove it.
        mUpdateFolderDialog.getRvAdapter().addFooterView(getFooter(mActivity));

        // Logged-out users get no folder request, and the picker list stays empty until a later
        // load.
        if (QaApplication.getUserManager().isLogin()) {
            getFolderFirstPage();
        }

    }


    /**
     * Cancels folder paging, collect updates, folder creation and folder moves so their callbacks
     * do not run against a destroyed screen.
     */
    public void onDestroy() {

        if (mLoadMoreSubscription != null && !mLoadMoreSubscription.isUnsubscribed()) {
            mLoadMoreSubscription.unsubscribe();
        }

        if (mUpdateCollectSubscription != null && !mUpdateCollectSubscription.isUnsubscribed()) {
            mUpdateCollectSubscription.unsubscribe();
        }
        if (mAddFolderSubscription != null && !mAddFolderSubscription.isUnsubscribed()) {
            mAddFolderSubscription.unsubscribe();
        }
        if (mChangeFolderSubscription != null && !mChangeFolderSubscription.isUnsubscribed()) {
            mChangeFolderSubscription.unsubscribe();
        }
    }

    private BaseRvAdapter.OnItemClickListener<CollectFolderList.ListBean> getOnFolderItemClickListener() {
        return new BaseRvAdapter.OnItemClickListener<CollectFolderList.ListBean>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, @Nullable final CollectFolderList.ListBean item) {
                if (adapter instanceof CollectListDialogAdapter) {
                    if (item != null) {
                        final CollectListDialogAdapter dialogAdapter = (CollectListDialogAdapter) adapter;
                        // Tapping the folder that is already selected only closes the picker. Any
                        // other folder moves the current place from the selected folder to the
                        // tapped one.
                        if (dialogAdapter.getSelectedFolderId().equals(item.getFolder_id())) {
                            dismissUpdateFolderDialog();
                        } else {
                            changeFolder(mCurrentHandledDetail.getId() + "", dialogAdapter.getSelectedFolderId(),
                                    item.getFolder_id(), item.getName());
                        }
                    }
                }
            }
        };
    }

    /**
     * Builds a collect request, or an uncollect request when isCollect is false. The uncollect
     * request sends only the place id, so folderId and folderName have no effect in that case. The
     * result is an unsubscribed Observable, and the request starts only when something subscribes.
     */
    private Observable getUpdateCollectObservable(String poiId, String folderId,  String folderName,boolean isCollect) {
        QyerRequest request = isCollect ? QyerReqFactory.newPost(DestHtpUtil.URL_POST_CREATE_FOOT_PRINT, String.class, DestHtpUtil.getPoiCollectParams(poiId, folderId), MainHtpUtil.getBaseHeader())
                : QyerReqFactory.newPost(DestHtpUtil.URL_POST_REMOVE_FOOT_PRINT, String.class, DestHtpUtil.getPoiCollectParams(poiId),
                MainHtpUtil.getBaseHeader());
        return JoyHttp.getLauncher().launchRefreshOnly(request);
    }

    /**
     * isRecord tells the adapter whether the folder should count as the latest chosen one. The
     * failure paths pass false.
     */
    private void updateLatestFolder(String folderId, boolean isRecord) {
        if (mUpdateFolderDialog != null) {
            mUpdateFolderDialog.getRvAdapter().setLatestFolderId(folderId, isRecord);
        }
    }

    /**
     * Moves a place by removing it first and then adding it to the new folder once the removal
     * succeeds. The add is nested, so it never runs if the removal fails, and in that case only
     * the error toast and the unrecorded latest-folder update happen.
     */
    private void changeFolder( final String poiId, final String oldFolderId, final String newFolderId, final String newFoldName) {
        mUpdateFolderDialog.dismiss();
        mChangeFolderSubscription = getUpdateCollectObservable(poiId, oldFolderId,"", false).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                // Only the inner add subscription is not kept in a field, so onDestroy cannot
                // cancel it. Its callbacks guard against a finishing activity instead.
                getUpdateCollectObservable(poiId, newFolderId, newFoldName,true).subscribeOn(Schedulers.io()).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        if (mActivity != null && !mActivity.isFinishing()) {
                            ToastUtil.show("收藏成功");
                            updateLatestFolder(newFolderId, true);
                            QaIntentUtil.sendPoiPlantoUpdateBroadcast(mActivity, poiId, true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mActivity != null && !mActivity.isFinishing()) {
                            ToastUtil.show(throwable.getMessage());
                            mUpdateFolderDialog.dismiss();
                            // On failure the broadcast reports the place as not collected, since
                            // the removal has already succeeded by the time the add runs.
                            updateLatestFolder(newFolderId, false);
                            QaIntentUtil.sendPoiPlantoUpdateBroadcast(mActivity, poiId, false);
                        }
                    }
                });
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ToastUtil.show(throwable.getMessage());
                updateLatestFolder(newFolderId, false);
            }
        });
    }

    public void showUpdateFolderDialog(String latestFolderId, String latestFolderName) {
        // Calling this while the picker is already visible does nothing, which also skips the
        // folder-name update.
        if (mUpdateFolderDialog.isShowing()) {
            return;
        }
        // An empty id leaves the adapter's current latest folder unchanged. The new-folder paths
        // pass "" to reopen the picker without changing the selection.
        if(TextUtil.isNotEmpty(latestFolderId)){
            updateLatestFolder(latestFolderId, true);
        }
        mUpdateFolderDialog.show();
        mUpdateFolderDialog.setFolderName(latestFolderName);
    }

    public void dismissUpdateFolderDialog() {
        if (mUpdateFolderDialog.isShowing()) {
            mUpdateFolderDialog.dismiss();
        }
    }

    private void getFolderFirstPage() {
        // Always asks for page 1 with the same page size used by later loads.
        onLoadMore(1, mPageLimit);
    }

    private void onLoadMore(final int pageIndex, final int pageLimit) {
        // The request passes the page number, the page size, "0" and an empty string.
        QyerRequest request = QyerReqFactory.newGet(HttpApi.GET_USER_COLLECT_FOLDER_LIST, CollectFolderList.class, UserHtpUtil.getCollectFolderListParams(pageIndex, pageLimit, "0", ""));
        mIsLoadMore = true;
        mLoadMoreSubscription = JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<CollectFolderList>() {
            @Override
            public void call(CollectFolderList collectFolderList) {
                if (mActivity.isFinishing()) {
                    return;
                }
                if (mUpdateFolderDialog != null) {
                    // An empty page removes the footer and leaves mIsLoadMore true, which ends
                    // paging.
                    if (CollectionUtil.isEmpty(collectFolderList.getList())) {
                        mUpdateFolderDialog.getRvAdapter().removeAllFooterView();
                    } else {
                        // A short page means no further pages, so the footer goes. Example: limit
                        // 10 with 4 items returned removes it, while 10 items keeps it for the
                        // next scroll.
                        if (CollectionUtil.size(collectFolderList.getList()) < pageLimit) {
                            mUpdateFolderDialog.getRvAdapter().removeAllFooterView();
                        }
                        mCurrentPageIndex = mCurrentPageIndex + 1;
                        mUpdateFolderDialog.getRvAdapter().addAll(collectFolderList.getList());
                        mIsLoadMore = false;
                    }
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                if (mActivity.isFinishing()) {
                    return;
                }
                if (mUpdateFolderDialog != null) {
                    // On failure the footer becomes a tappable retry, and mIsLoadMore stays true
                    // so scrolling cannot fire a second request.
                    showLoadMoreFailed();
                }
            }
        });

    }

    /**
     * Only changes the footer if getFooter has created it already, which the constructor does.
     */
    private void showLoadMoreFailed() {
        if (mLoadMoreFooter != null) {
            mLoadMoreFooter.setText("加载失败，点击刷新！");
            mLoadMoreFooter.setOnClickListener(mOnLoadMoreClickListener);
            mLoadMoreFooter.setClickable(true);
        }
    }

    /**
     * Turns off the retry tap while a request runs, so repeated taps cannot stack requests.
     */
    private void showIsLoadMore() {
        if (mLoadMoreFooter != null) {
            mLoadMoreFooter.setText("正在加载...");
            mLoadMoreFooter.setOnClickListener(null);
            mLoadMoreFooter.setClickable(false);
        }
    }

    private View.OnClickListener mOnLoadMoreClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Retries the same page, because mCurrentPageIndex only goes up on success.
            onLoadMore(mCurrentPageIndex, mPageLimit);
            showIsLoadMore();
        }
    };

    /**
     * Creates the footer lazily and caches it in mLoadMoreFooter. Later calls return the same
     * view, which keeps the adapter's footer and the text updates in sync.
     */
    private TextView getFooter(Context context) {
        if (mLoadMoreFooter == null) {
            mLoadMoreFooter = new TextView(context);
            mLoadMoreFooter.setTextColor(context.getResources().getColor(R.color.black_trans70));
            mLoadMoreFooter.setText("正在加载...");
            mLoadMoreFooter.setGravity(Gravity.CENTER);
            mLoadMoreFooter.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mLoadMoreFooter.setPadding(0, DensityUtil.dip2px(20), 0, DensityUtil.dip2px(20));
        }
        return mLoadMoreFooter;
    }


    //***********************以下外部方法***********************

    public void handleCollectAction(PoiDetail detail, String folderId, String folderName,boolean isCollect) {

        // The place is stored before the request so the picker's later folder taps act on it.
        mCurrentHandledDetail = detail;
        // With no folder given, uses the first folder in the picker list, if one is loaded.
        // Otherwise the empty id is sent as is.
        if (TextUtil.isEmpty(folderId) && mUpdateFolderDialog != null && mUpdateFolderDialog.getRvAdapter().getItem(0) != null) {
            folderId = mUpdateFolderDialog.getRvAdapter().getItem(0).getFolder_id();
            folderName = mUpdateFolderDialog.getRvAdapter().getItem(0).getName();
        }
        updateCollect(folderId, folderName,mCurrentHandledDetail.getId() + "", isCollect);
    }

    private void updateCollect(final String folderId,final String folderName, String poiId, boolean isCollect) {
        // Clears any confirmation bar still showing from an earlier collect before a new request
        // starts.
        dismissCollectSuccessDialog();//为了关闭上一次还未关闭的 收藏成功dialog
        if (isCollect) {
            UmengAgent.onEvent(mActivity, "place_poi_fave");
            // These collect and uncollect requests are not stored in a subscription field, so
            // onDestroy does not cancel them. Their callbacks return early once the activity is
            // finishing or null.
            JoyHttp.getLauncher().launchRefreshOnly(QyerReqFactory.<UpdateFolderResult>newPost(DestHtpUtil.URL_POST_CREATE_FOOT_PRINT, UpdateFolderResult.class,
                    DestHtpUtil.getPoiCollectParams( poiId, folderId), MainHtpUtil.getBaseHeader())).subscribe
                    (new Action1<UpdateFolderResult>() {
                        @Override
                        public void call(final UpdateFolderResult updateCollectResult) {
                            if (mActivity == null || mActivity.isFinishing()) {
                                return;
                            }
                            // The bar names the folder that was passed in, which may be the
                            // first-folder fallback chosen in handleCollectAction.
                            showCollectSuccessDialog(contentView, folderName, folderId);
                            ToastUtil.showToast("已添加至我的收藏");
                            QaIntentUtil.sendPoiPlantoUpdateBroadcast(mActivity, poiId, true);
                        }
                    }, new QyerErrorAction() {
                        @Override
                        public void call(Throwable throwable) {
                            if (mActivity == null || mActivity.isFinishing()) {
                                return;
                            }
                            dismissUpdateFolderDialog();
                            // Failure marks the folder as not recorded as latest and closes the
                            // picker.
                            updateLatestFolder(folderId, false);
                            ToastUtil.showToast(R.string.toast_deal_add_favorite_faild);
                        }
                    });
        } else {
            UmengAgent.onEvent(mActivity, "place_poi_dislike");
            // Uncollect sends only the place id and, on success, closes the picker and broadcasts
            // the place as not collected.
            JoyHttp.getLauncher().launchRefreshOnly(QyerReqFactory.<String>newPost(DestHtpUtil.URL_POST_REMOVE_FOOT_PRINT, String.class, DestHtpUtil.getPoiCollectParams(poiId), MainHtpUtil.getBaseHeader())).subscribe(new
                    Action1<String>() {
                        @Override
                        public void call(String s) {
                            if (mActivity == null || mActivity.isFinishing()) {
                                return;
                            }
                            dismissUpdateFolderDialog();
                            QaIntentUtil.sendPoiPlantoUpdateBroadcast(mActivity, poiId, false);
                        }
                    }, new QyerErrorAction() {
                        @Override
                        public void call(Throwable throwable) {
                            if (mActivity == null || mActivity.isFinishing()) {
                                return;
                            }
                            dismissUpdateFolderDialog();
                            updateLatestFolder(folderId, false);
                            ToastUtil.showToast(R.string.toast_deal_del_favorite_faild);
                        }
                    });
        }
    }
    //******************************收藏新建文件夹*************************

    private void showAddFolderDialog(String folderCover) {
        // The dialog and its callbacks are created once and reused, so the callbacks always read
        // the current field values.
        if (mAddFolderDialog == null) {
            mAddFolderDialog = new AddFolderDialog(mActivity);
            mAddFolderDialog.setCanceledOnTouchOutside(true);
            mAddFolderDialog.setActionCallBack(new AddFolderDialog.OnActionCallBack() {
                @Override
                public void onCancel() {
                    // Cancelling returns to the picker without changing its selection.
                    showUpdateFolderDialog("", "");
                }

                @Override
                public void onConfirm(String folderName, String folderCover) {
                    if (!mActivity.isFinishing()) {
                        UmengAgent.onEvent(QaApplication.getContext(), "contentCreateNewFolder");
                        QyerAgent.onQyEvent("contentCreateNewFolder");
                        createFolder(folderName, folderCover);
                    }
                }
            });
        }

        // Closes the picker before opening this dialog, so only one of the two is shown.
        // setFolderCover runs after show on every open, so the cover reflects the latest place.
        if (!mActivity.isFinishing() && !mAddFolderDialog.isShowing()) {
            dismissUpdateFolderDialog();
            mAddFolderDialog.show();
            VdsAgent.showDialog((Dialog) mAddFolderDialog);
            mAddFolderDialog.setFolderCover(folderCover);
        }
    }

    private void createFolder(final String folderName, final String folderCover) {
        // An empty first argument to the folder-update parameters builds a create request for a
        // new folder with the given name.
        QyerRequest request = QyerReqFactory.newPost(HttpApi.GET_UPDATE_COLLECT_FOLDER, UgcCommonResult.class,
                UserHtpUtil.getUpdateCollectFolderParams("", folderName));
        // The loading indicator appears when the request is subscribed. Both the success and error
        // handlers hide it, but only while the activity is not finishing.
        mAddFolderSubscription = JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                LoadingUtil.show(mActivity);
            }
        }).subscribe(new Action1<UgcCommonResult>() {
            @Override
            public void call(UgcCommonResult commonResult) {
                if (!mActivity.isFinishing()) {
                    LoadingUtil.hide();
                    // Builds the list row locally from the returned id and the entered name and
                    // cover, and inserts it at index 0 so the new folder appears first without
                    // reloading the pages.
                    CollectFolderList.ListBean item = new CollectFolderList.ListBean();
                    item.setFolder_id(String.valueOf(commonResult.getFolder_id()));
                    item.setName(folderName);
                    item.setCover(folderCover);
                    mUpdateFolderDialog.getRvAdapter().addData(0, item);
                    showUpdateFolderDialog("", "");
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                if (!mActivity.isFinishing()) {
                    LoadingUtil.hide();
                    // Reopens the picker after a failure as well, so the user lands back in the
                    // folder list either way.
                    showUpdateFolderDialog("", "");
                }
            }

            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
                // HTTP errors show the server's message, and any other error shows a generic
                // create-failed text.
                ToastUtil.show(joyError.isHttpError() ? joyError.getMessage() : "新建收藏夹失败");
            }
        });
    }

    /*************************显示收藏成功Dialog*******************************/
    private void dismissCollectSuccessDialog() {
        // isShown guards against dismissing a bar that was never shown or is already gone.
        if (mCollectSuccessDialog != null && mCollectSuccessDialog.isShown()) {
            mCollectSuccessDialog.dismiss();
        }
    }

    private void showCollectSuccessDialog(View anchorView, String folderName, final String folderId) {
        // A new bar is built on every success, and the field then points at it, so dismiss calls
        // and the timer act on this latest bar.
        mCollectSuccessDialog = getSnackbar(anchorView);
        ((TextView) mCollectSuccessDialog.getView().findViewById(R.id.tvCollectName)).setText("已收藏至" + folderName);
        final String finalFolderName = folderName;
        mCollectSuccessDialog.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this,v);
                mCollectSuccessDialog.dismiss();
                // Tapping the bar closes it and reopens the picker with this folder marked as the
                // latest one, so the user can move the place.
                showUpdateFolderDialog(folderId, finalFolderName);
            }
        });

        // Cancels the timer from an earlier bar so it cannot close this new one early.
        if (mDelayCloseSubscription != null && !mDelayCloseSubscription.isUnsubscribed()) {
            mDelayCloseSubscription.unsubscribe();
        }

        if(mCollectSuccessDialog.isShown()){
            mCollectSuccessDialog.dismiss();
        }
        mCollectSuccessDialog.show();

        // After 3000 ms the timer dismisses the bar stored in the field. The error handler
        // deliberately does nothing.
        mDelayCloseSubscription = Observable.timer(COLLECT_SUCCESS_DELAY_DISMISS_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                mCollectSuccessDialog.dismiss();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });


    }

    private Snackbar getSnackbar(View parentView) {
        // LENGTH_INDEFINITE keeps the bar up until it is dismissed, which leaves the 3-second
        // timer or a tap to close it.
        final Snackbar snackbar = Snackbar.make(parentView, "", Snackbar.LENGTH_INDEFINITE);

        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        // Drops the bar's side padding and background so the inflated layout fills the full width
        // and draws its own look.
        snackbarLayout.setPadding(0, snackbarLayout.getPaddingTop(), 0, snackbarLayout.getPaddingBottom());
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT);

        View textView = snackbarLayout.findViewById(R.id.snackbar_text);
        textView.setPadding(0, 0, 0, 0);

        View txtAction = snackbarLayout.findViewById(R.id.snackbar_action);
        // Hides the built-in action button and notifies the tracking agent of the visibility
        // change, since the custom layout supplies its own content.
        txtAction.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(txtAction, View.GONE);

        View vContent = LayoutInflater.from(snackbarLayout.getContext()).inflate(R.layout.view_snack_bar, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        // The custom view goes in at index 0, ahead of the built-in text view, which has no text.
        snackbarLayout.addView(vContent, 0, params);

        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
                // Any dismissal, whether by tap, timer or a new collect, cancels the pending timer
                // so it never fires on a bar that is already closed.
                if (mDelayCloseSubscription != null && !mDelayCloseSubscription.isUnsubscribed()) {
                    mDelayCloseSubscription.unsubscribe();
                }
            }
        });

        return snackbar;
    }
}
