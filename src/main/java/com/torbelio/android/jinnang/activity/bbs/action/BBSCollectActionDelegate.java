/*
 * Runs the collect flow on a BBS screen: a collect request posts the trip id and item ids, then a
 * custom Snackbar names the folder the server put them in and closes itself after three seconds.
 * Tapping that Snackbar opens a folder-picker dialog. The picker loads the user's folders page by
 * page as the list scrolls, with one footer TextView that shows either a loading message or a
 * tap-to-retry message. Picking another folder sends a change-folder request for the collection
 * ids saved from the last collect. A second dialog creates a folder, inserts it at the top of the
 * picker and reopens the picker. Each request keeps its Subscription in a field, and onDestroy
 * unsubscribes the four request subscriptions.
 */
package com.torbelio.android.jinnang.activity.bbs.action;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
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
import com.torbelio.android.jinnang.bean.post.UgcCommonResult;
import com.torbelio.android.jinnang.bean.user.CollectFolderList;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.window.dialog.post.AddFolderDialog;
import com.torbelio.android.jinnang.window.dialog.post.CollectListDialogAdapter;
import com.torbelio.android.jinnang.window.dialog.post.CollectionDialog;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Holds the dialogs, paging state and subscriptions for one screen. The BBSDelegateHelper supplies
 * the view the Snackbar attaches to and the loading indicator, and it is told when a collect
 * succeeds.
 */
public class BBSCollectActionDelegate {

    /**
     * Milliseconds before the timer in showCollectSuccessDialog dismisses the Snackbar. The bar is
     * created LENGTH_INDEFINITE, so only this timer or a tap closes it.
     */
    private static final int COLLECT_SUCCESS_DELAY_DISMISS_TIME = 3000;
    private Activity                mActivity;
    private BBSDelegateHelper       mDelegateHelper;
    private CollectionDialog        mUpdateFolderDialog;
    private AddFolderDialog         mAddFolderDialog;
    private Snackbar                mCollectSuccessDialog;//收藏成功弹窗

    private Subscription mLoadMoreSubscription;
    private Subscription mUpdateCollectSubscription;
    private Subscription mAddFolderSubscription;
    private Subscription mChangeFolderSubscription;
    private Subscription mDelayCloseSubscription;

    /**
     * mStartPageIndex is the page for the first load. mCurrentPageIndex is the next page to
     * request and grows only when a non-empty page arrives: once pages 1 and 2 have loaded it is
     * 3.
     */
    private int mStartPageIndex = 1;
    private int mCurrentPageIndex = 1;
    private int mPageLimit = 10;

    /**
     * True while a folder page request is running, which keeps the scroll listener from starting a
     * duplicate. It is reset only after a non-empty page. After a failure it stays true and only
     * the footer's retry tap loads again; after an empty page the footer is gone.
     */
    private boolean mIsLoadMore = false;
    private TextView mLoadMoreFooter;

    /**
     * Cover image passed to the add-folder dialog; each handleCollectAction call overwrites it.
     */
    String cover;

    public BBSCollectActionDelegate(Activity activity, BBSDelegateHelper postDetailActivity) {
        mActivity = activity;
        mDelegateHelper = postDetailActivity;
        mUpdateFolderDialog = new CollectionDialog(activity);
        mUpdateFolderDialog.setCanceledOnTouchOutside(true);
        // Loads the next page when the last visible position equals the real item count, which is
        // the position just after the real items, where the footer sits. With 10 folders loaded,
        // the footer at position 10 coming into view triggers page mCurrentPageIndex.
        mUpdateFolderDialog.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mUpdateFolderDialog.getLayoutManager().findLastVisibleItemPosition() == mUpdateFolderDialog.getRvAdapter().getRealItemCount() && !mIsLoadMore) {
                    onLoadMore(mCurrentPageIndex, mPageLimit);
                }
            }

        });

        //add folder button click
        mUpdateFolderDialog.setOnItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the cover stored by the most recent handleCollectAction call.
                showAddFolderDialog(cover);
            }

        });

        //folder item click
        mUpdateFolderDialog.getRvAdapter().setOnItemClickListener(getOnFolderItemClickListener());
        // The footer is added once, here. onLoadMore removes it when a page comes back short or
        // empty, which marks the end of the list.
        mUpdateFolderDialog.getRvAdapter().addFooterView(getFooter(mActivity));

        //获取第一页收藏夹
        if (QaApplication.getUserManager().isLogin()) {
            getFolderFirstPage();
        }
    }

    /**
     * Cancels the request subscriptions so that late results no longer run their callbacks against
     * the dialogs after the screen is gone.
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

    /**
     * Tapping the folder that is already selected only closes the picker. Tapping any other folder
     * moves the collection ids saved in ids into that folder. Null beans and adapters of other
     * types are ignored.
     */
    private BaseRvAdapter.OnItemClickListener<CollectFolderList.ListBean> getOnFolderItemClickListener() {
        return new BaseRvAdapter.OnItemClickListener<CollectFolderList.ListBean>() {

            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, CollectFolderList.ListBean bean) {
                if (adapter instanceof CollectListDialogAdapter && bean != null) {
                    if (((CollectListDialogAdapter) adapter).getSelectedFolderId().equals(bean.getFolder_id())) {
                        dismissUpdateFolderDialog();
                    } else {
                        changeFolder(ids, bean.getFolder_id());
                    }
                }
            }
        };
    }

    /**
     * Builds the change-folder POST from the two arguments through BbsHttpUtil and returns a
     * refresh-only observable. Nothing is sent until a caller subscribes.
     */
    private Observable getUpdateCollectObservable(String tripId, String hotelIds) {
        QyerRequest request = QyerReqFactory.newPost(HttpApi.URL_POST_BBS_THREAD_PLAN_COLLECT_HOTELS_CHANGE_FOLDER, Object.class
                , BbsHttpUtil.getTripBbsChangeFolderParms(tripId, hotelIds), BbsHttpUtil.getBaseHeader());
        return JoyHttp.getLauncher().launchRefreshOnly(request);
    }

    /**
     * Records the folder as the latest one in the picker's adapter, together with whether the last
     * move succeeded. Does nothing if the dialog is null.
     */
    private void updateLatestFolder(String latestFolderId, boolean lastSucc) {
        if (mUpdateFolderDialog != null) {
            mUpdateFolderDialog.getRvAdapter().setLatestFolderId(latestFolderId, lastSucc);
        }
    }

    /**
     * Closes the picker before any request so that the move runs while it is hidden. If either
     * request fails, the error message is toasted and the folder is recorded as failed. If the
     * final request succeeds, a toast is shown and the folder is recorded as successful.
     */
    private void changeFolder(final String ids, final String newFolderId) {
        mUpdateFolderDialog.dismiss();

        mChangeFolderSubscription = getUpdateCollectObservable(ids, newFolderId).
                subscribe(new Action1() {

                    @Override
                    public void call(Object o) {
                        // the same change request is sent again once the first one succeeds
                        getUpdateCollectObservable(ids, newFolderId).subscribeOn(Schedulers.io()).subscribe(new Action1() {

                            @Override
                            public void call(Object o) {
                                ToastUtil.show("收藏成功");
                                updateLatestFolder(newFolderId, true);
                            }

                        }, new Action1<Throwable>() {

                            @Override
                            public void call(Throwable throwable) {
                                ToastUtil.show(throwable.getMessage());
                                mUpdateFolderDialog.dismiss();
                                updateLatestFolder(newFolderId, false);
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

    /**
     * 显示更新收藏夹弹窗
     */
    public void showUpdateFolderDialog(String latestFolderId, String latestFolderName) {
        // Acts only when the picker is not already showing. An empty folder id leaves the
        // adapter's current selection as it is, which is why the add-folder paths reopen it with
        // ("", "").
        if (!mUpdateFolderDialog.isShowing()) {
            if (TextUtil.isNotEmpty(latestFolderId)) {
                updateLatestFolder(latestFolderId, true);
            }
            mUpdateFolderDialog.show();

            mUpdateFolderDialog.setFolderName(latestFolderName);
        }
    }

    public void dismissUpdateFolderDialog() {
        if (mUpdateFolderDialog.isShowing()) {
            mUpdateFolderDialog.dismiss();
        }
    }

    /**
     * 获取收藏夹第一页列表
     */
    private void getFolderFirstPage() {
        // Requests page mStartPageIndex (1) with mPageLimit (10) items.
        onLoadMore(mStartPageIndex, mPageLimit);
    }

    /**
     * Fetches one page of the user's folders and appends it to the picker's adapter. The "0" and
     * "" arguments are passed on as they stand. Results that arrive after the activity is
     * finishing, or when there is no dialog, are dropped.
     */
    private void onLoadMore(int page, int pageLimit) {
        QyerRequest request = QyerReqFactory.newGet(HttpApi.GET_USER_COLLECT_FOLDER_LIST, CollectFolderList.class,
                                                    UserHtpUtil.getCollectFolderListParams(page, pageLimit, "0", ""));
        // Set before the request starts, so the scroll listener cannot launch a second load while
        // this one is running.
        mIsLoadMore = true;
        mLoadMoreSubscription = JoyHttp.getLauncher().launchRefreshOnly(request).
                subscribe(new Action1<CollectFolderList>() {

                    @Override
                    public void call(CollectFolderList result) {
                        if (!mActivity.isFinishing() && mUpdateFolderDialog != null) {
                            // An empty page ends paging: the footer is removed and the method
                            // returns without advancing the page or clearing mIsLoadMore.
                            if (CollectionUtil.isEmpty(result.getList())) {
                                mUpdateFolderDialog.getRvAdapter().removeAllFooterView();
                                return;
                            }

                            // A short page is still appended but is taken as the last one. For
                            // example, 7 folders with a limit of 10 removes the footer.
                            if (CollectionUtil.size(result.getList()) < pageLimit) {
                                mUpdateFolderDialog.getRvAdapter().removeAllFooterView();
                            }

                            // The page advances only after data arrives, so after a failure the
                            // retry tap asks for the same page again.
                            mCurrentPageIndex += 1;
                            mUpdateFolderDialog.getRvAdapter().addAll(result.getList());
                            mIsLoadMore = false;
                        }
                    }

                }, new JoyErrorAction() {

                    @Override
                    public void call(Throwable throwable) {
                        // The base JoyErrorAction handling runs first; then the footer becomes a
                        // retry button.
                        super.call(throwable);
                        if (!mActivity.isFinishing() && mUpdateFolderDialog != null) {
                            showLoadMoreFailed();
                        }
                    }

                });
    }

    /**
     * Turns the footer into a clickable retry. A tap goes to mOnLoadMoreClickListener.
     */
    private void showLoadMoreFailed() {
        if (mLoadMoreFooter != null) {
            mLoadMoreFooter.setText("加载失败，点击刷新！");
            mLoadMoreFooter.setOnClickListener(mOnLoadMoreClickListener);
            mLoadMoreFooter.setClickable(true);
        }
    }
    /**
     * Requests mCurrentPageIndex again and puts the footer back to non-clickable loading text, so
     * repeated taps cannot stack requests while one is running.
     */
    private View.OnClickListener mOnLoadMoreClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onLoadMore(mCurrentPageIndex, mPageLimit);
            showIsLoadingMore();
        }
    };

    private void showIsLoadingMore() {
        if (mLoadMoreFooter != null) {
            mLoadMoreFooter.setText("正在加载...");
            mLoadMoreFooter.setOnClickListener(null);
            mLoadMoreFooter.setClickable(false);
        }
    }

    /**
     * Creates the single footer TextView lazily, so the constructor and the state methods all
     * share one view. It is full width and centred, with 20dp of vertical padding converted to
     * pixels.
     */
    private TextView getFooter(Context context) {
        if (mLoadMoreFooter == null) {
            mLoadMoreFooter = new TextView(context);
            mLoadMoreFooter.setTextColor(context.getResources().getColor(R.color.black_trans70));
            mLoadMoreFooter.setText("正在加载...");
            mLoadMoreFooter.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            mLoadMoreFooter.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = DensityUtil.dip2px(20);
            mLoadMoreFooter.setPadding(0, padding, 0, padding);
        }
        return mLoadMoreFooter;
    }


    /**
     * Comma-joined collection ids from the last successful collect; changeFolder moves these. It
     * stays null until a collect succeeds.
     */
    private String ids;

    /**
     * Stores the cover for a later add-folder dialog, then sends the collect request.
     */
    public void handleCollectAction(String tripId, String ids, String cover) {
        this.cover = cover;
        updateCollect(tripId, ids);
    }

    /**
     * 收藏酒店或攻略
     */
    private void updateCollect(String tripId, String ids) {
        // Hides any earlier success Snackbar before a new collect starts.
        dismissCollectSuccessDialog();

        QyerRequest request = QyerReqFactory.newPost(HttpApi.URL_POST_BBS_THREAD_PLAN_COLLECT_HOTELS, BBSCollectResult.class,
                BbsHttpUtil.getTripBbsCollectedHotelsParms(tripId, ids), BbsHttpUtil.getBaseHeader());
        mUpdateCollectSubscription = JoyHttp.getLauncher().launchRefreshOnly(request).
                subscribe(new Action1<List<BBSCollectResult>>() {

                    @Override
                    public void call(List<BBSCollectResult> resultList) {
                        // Only a non-empty result notifies the helper, records ids, shows the
                        // Snackbar and hides the loading indicator.
                        if (CollectionUtil.isNotEmpty(resultList)) {
                            //更新列表，多处涉及
                            mDelegateHelper.collectSuccess();

                            // The reported folder starts as the first result's folder. The loop
                            // then replaces it with every later result that has a non-empty folder
                            // name, so the last named result wins. For example, [A with name "", B
                            // named "Trips"] reports B.
                            CollectFolderList.ListBean listBean = new CollectFolderList.ListBean();
                            listBean.setFolder_id(resultList.get(0).getFolder_id());
                            listBean.setName(resultList.get(0).getFolder_name());

                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < resultList.size(); i++) {
                                if (TextUtil.isNotEmpty(resultList.get(i).getFolder_name())) {
                                    listBean.setFolder_id(resultList.get(i).getFolder_id());
                                    listBean.setName(resultList.get(i).getFolder_name());
                                }

                                // Collection ids 11, 12 and 13 become "11,12,13"; no comma follows
                                // the last id.
                                builder.append(resultList.get(i).getCollection_id());
                                if (i < resultList.size() - 1) {
                                    builder.append(",");
                                }
                            }

                            BBSCollectActionDelegate.this.ids = builder.toString();

                            // If there is no folder id, or the activity is finishing, no Snackbar
                            // is shown and the picker is closed instead.
                            if (mActivity.isFinishing() || TextUtil.isEmpty(listBean.getFolder_id())) {
                                dismissUpdateFolderDialog();
                            } else {
                                if (mDelegateHelper != null && mDelegateHelper.getContentView() != null) {
                                    showCollectSuccessDialog(mDelegateHelper.getContentView(), listBean.getName(), listBean.getFolder_id());
                                }
                            }

                            if (mDelegateHelper != null) {
                                mDelegateHelper.hideRequestLoading();
                            }
                        }
                    }

                }, new JoyErrorAction() {

                    // Any failure closes the picker. The JoyError overload below toasts the
                    // message only for HTTP errors.
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        dismissUpdateFolderDialog();
                    }

                    @Override
                    public void call(JoyError error) {
                        super.call(error);
                        if (error.isHttpError()) {
                            ToastUtil.show(error.getMessage());
                        }
                    }

                });
    }

    /**
     * 显示添加收藏夹弹窗
     */
    private void showAddFolderDialog(String cover) {
        // The dialog is created once and reused. Cancel reopens the picker. Confirm logs the same
        // event to both analytics agents, then creates the folder, unless the activity is
        // finishing.
        if (mAddFolderDialog == null) {
            mAddFolderDialog = new AddFolderDialog(mActivity);
            mAddFolderDialog.setCanceledOnTouchOutside(true);
            mAddFolderDialog.setActionCallBack(new AddFolderDialog.OnActionCallBack() {

                @Override
                public void onCancel() {
                    showUpdateFolderDialog("", "");
                }

                @Override
                public void onConfirm(String name, String cover) {
                    if (mActivity.isFinishing()) {
                        return;
                    }

                    UmengAgent.onEvent(QaApplication.getContext(), "contentCreateNewFolder");
                    QyerAgent.onQyEvent("contentCreateNewFolder");

                    // 确定添加收藏夹 http请求
                    createFolder(name, cover);
                }
            });
        }

        // The picker is closed first so that only one dialog is visible. The cover is applied
        // after show().
        if (!mActivity.isFinishing() && !mAddFolderDialog.isShowing()) {
            dismissUpdateFolderDialog();
            mAddFolderDialog.show();
            mAddFolderDialog.setFolderCover(cover);
        }
    }

    /**
     * Posts the new folder name with an empty first parameter. On success it inserts a bean at
     * index 0 holding the server's folder id (through String.valueOf), the name and the cover,
     * then reopens the picker. On error it hides loading and reopens the picker. Both paths return
     * early if the activity is finishing.
     */
    private void createFolder(final String folderName, final String folderCover) {
        // 确定创建收藏夹  http请求
        QyerRequest request = QyerReqFactory.newPost(HttpApi.GET_UPDATE_COLLECT_FOLDER, UgcCommonResult.class,
                UserHtpUtil.getUpdateCollectFolderParams("", folderName));
        mAddFolderSubscription = JoyHttp.getLauncher().launchRefreshOnly(request)
                .doOnSubscribe(new Action0() {

                    // Runs when the request is subscribed, so the loading indicator appears before
                    // the request goes out.
                    @Override
                    public void call() {
                        if (mDelegateHelper != null) {
                            mDelegateHelper.showRequestLoading();
                        }
                    }

                }).subscribe(new Action1<UgcCommonResult>() {

                    @Override
                    public void call(UgcCommonResult resultBean) {
                        if (mActivity.isFinishing()) {
                            return;
                        }
                        if (mDelegateHelper != null) {
                            mDelegateHelper.hideRequestLoading();
                        }
                        CollectFolderList.ListBean folderBean = new CollectFolderList.ListBean();
                        folderBean.setFolder_id(String.valueOf(resultBean.getFolder_id()));
                        folderBean.setName(folderName);
                        folderBean.setCover(folderCover);
                        mUpdateFolderDialog.getRvAdapter().addData(0, folderBean);
                        showUpdateFolderDialog("", "");
                    }

                }, new JoyErrorAction() {

                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        if (mActivity.isFinishing()) {
                            return;
                        }
                        if (mDelegateHelper != null) {
                            mDelegateHelper.hideRequestLoading();
                        }
                        showUpdateFolderDialog("", "");
                    }

                    @Override
                    public void call(JoyError error) {
                        super.call(error);
                        // HTTP errors show the server message; other errors show a fixed failure
                        // text.
                        ToastUtil.show(error.isHttpError() ? error.getMessage() : "新建收藏夹失败");
                    }
                });
    }

    private void dismissCollectSuccessDialog() {
        if (mCollectSuccessDialog != null && mCollectSuccessDialog.isShown()) {
            mCollectSuccessDialog.dismiss();
        }
    }

    /**
     * Builds a new Snackbar on each call that names the folder. Tapping it opens the picker with
     * that folder preselected.
     */
    private void showCollectSuccessDialog(View view, String collectFolderName, final String latestFolderId) {
        mCollectSuccessDialog = getSnackbar(view);
        final TextView textView = mCollectSuccessDialog.getView().findViewById(R.id.tvCollectName);
        textView.setText("已收藏至" + collectFolderName);

        final String finalCollectFolderName = collectFolderName;
        mCollectSuccessDialog.getView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mCollectSuccessDialog.dismiss();
                showUpdateFolderDialog(latestFolderId, finalCollectFolderName);
            }

        });

        // Cancels the previous auto-close timer, so an old timer cannot close this new bar early.
        if (mDelayCloseSubscription != null && !mDelayCloseSubscription.isUnsubscribed()) {
            mDelayCloseSubscription.unsubscribe();
        }

        if (mCollectSuccessDialog.isShown()) {
            mCollectSuccessDialog.dismiss();
        }

        // The bar is shown before the timer starts, so the 3000 ms are counted from the moment it
        // appears.
        mCollectSuccessDialog.show();
        //延迟3秒关闭
        mDelayCloseSubscription = Observable.timer(COLLECT_SUCCESS_DELAY_DISMISS_TIME, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Long>() {

                    @Override
                    public void call(Long _tick) {
                        mCollectSuccessDialog.dismiss();
                    }

                }, new Action1<Throwable>() {

                    // An empty error handler still has to be passed, because an RxJava 1 subscribe
                    // without onError throws if the timer ever errors.
                    @Override
                    public void call(Throwable throwable) {
                    }

                });
    }

    /**
     * Strips the stock Snackbar: transparent background, no side padding, the built-in text given
     * zero padding and the action hidden. It then inserts the view_snack_bar layout at index 0;
     * that layout holds tvCollectName.
     */
    private Snackbar getSnackbar(View container) {
        Snackbar snackbar = Snackbar.make(container, "", Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        snackbarLayout.setPadding(0, snackbarLayout.getPaddingTop(), 0, snackbarLayout.getPaddingBottom());
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT);

        View textView = snackbarLayout.findViewById(R.id.snackbar_text);
        textView.setPadding(0, 0, 0, 0);

        View textAction = snackbarLayout.findViewById(R.id.snackbar_action);
        textAction.setVisibility(View.GONE);

        View contentView = LayoutInflater.from(snackbarLayout.getContext()).inflate(R.layout.view_snack_bar, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        snackbarLayout.addView(contentView, 0, params);

        // A dismissal from any cause cancels the pending auto-close timer, so the timer never
        // fires for a bar that is already closed.
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
                if (mDelayCloseSubscription != null && !mDelayCloseSubscription.isUnsubscribed()) {
                    mDelayCloseSubscription.unsubscribe();
                }
            }
        });

        return snackbar;
    }

}
