/*
 * Adds a hotel to or removes it from the user's collections for one host activity through HTTP
 * requests. After a save it shows a short-lived snackbar. It also runs a folder-picker dialog that
 * pages in the user's collect folders and moves the saved hotel between them. The two
 * handleCollectAction methods store the hotel's url, collection id, name and cover in fields, fall
 * back to the first loaded folder when no folder is given, and call updateCollect; later callbacks
 * such as changeFolder and the new-folder dialog read those same fields. Folder paging state (next
 * page, in-progress flag, footer view) is shared by the scroll listener, the retry footer and the
 * first-page load started in the constructor.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.ixletro.utils.VibrateUtil;
import com.torbelio.android.hotel.bean.HotelDetailBasicInfo;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.common.CollectUrlBean;
import com.torbelio.android.jinnang.bean.post.UgcCommonResult;
import com.torbelio.android.jinnang.bean.user.CollectFolderList;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.utils.LoadingUtil;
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

/**
 * 全部收藏 操作回调工具类
 */
public class HotelCollectActionDelegate {
    /**
     * Milliseconds the collect-success snackbar stays up; the snackbar is made with
     * LENGTH_INDEFINITE, so this timer or a tap is what closes it.
     */
    private static final int COLLECT_SUCCESS_DELAY_DISMISS_TIME = 3000;
    /**
     * updateCollect calls this without a null check, so it must be set through
     * setOnCollectionListener before an add or remove succeeds.
     */
    private onCollectListener<CollectUrlBean> collectListener;
    private Activity             mActivity;
    /**
     * Created once in the constructor and reused; its adapter holds the loaded folders, the
     * selected-folder marker and the load-more footer.
     */
    private CollectionDialog     mUpdateFolderDialog;
    private AddFolderDialog      mAddFolderDialog;
    private Subscription         mChangeFolderSubscription;
    /**
     * Page number of the first folder request; pages start at 1.
     */
    private int      mStartPageIndex     = 1;
    /**
     * Next page to request; advanced only after a non-empty page arrives, so an empty or failed
     * response leaves it unchanged and a retry asks for the same page again.
     */
    private int      mCurrentPageIndex   = 1;
    /**
     * Page size; a returned page shorter than this is taken as the last one.
     */
    private int      mPageLimit          = 10;
    private boolean  mIsLoadMore         = false;//是否在正在加载更多，防止多个请求一起进行
    /**
     * Created lazily by getFooter and switched between loading text and a tap-to-retry prompt.
     */
    private TextView mLoadMoreFooter;
    private Subscription mLoadMoreSubscription;
    private View contentView;

    /**
     * The hotel fields below are written by handleCollectAction or handleCollectAction4Detail;
     * hotelCollectionId is also replaced with the new id after a successful add, so a later delete
     * or folder change targets it.
     */
    private String hotelCollectionUrl;
    private String hotelCollectionId;
    private String hotelCover;
    private String hotelName;

    private Subscription mAddFolderSubscription;
    private Subscription mUpdateCollectSubscription;
    private Snackbar     mCollectSuccessDialog;
    /**
     * Auto-dismiss timer for the success snackbar; cancelled when a new snackbar replaces it and
     * whenever the snackbar is dismissed.
     */
    private Subscription mDelayCloseSubscription;


    /**
     * Attached to the footer only after a failed page load: a tap retries the current page, then
     * showIsLoadMore clears this listener so further taps do nothing while the request runs.
     */
    private View.OnClickListener mOnLoadMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onLoadMore(mCurrentPageIndex, mPageLimit);
            showIsLoadMore();
        }
    };

    /**
     * position is whatever handleCollectAction received, or -1 when the call came from
     * handleCollectAction4Detail.
     */
    public interface onCollectListener<T> {
        void onCollectionSuccess(int position, T t);

        void onCollectionCancel(int position);
    }

    /**
     * Wires three interactions: scrolling to the end loads the next folder page, the dialog's own
     * click opens the new-folder dialog with the current hotel cover, and tapping a folder row
     * moves the collection.
     */
    public HotelCollectActionDelegate(Activity activity, View contentView) {
        mActivity = activity;
        this.contentView = contentView;
        mUpdateFolderDialog = new CollectionDialog(mActivity);
        mUpdateFolderDialog.setCanceledOnTouchOutside(true);
        mUpdateFolderDialog.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Compares the last visible position with the adapter's real item count; when they
                // match, the row after the last counted item is on screen, and the mIsLoadMore
                // check keeps repeated scroll events from stacking requests.
                if (mUpdateFolderDialog.getLayoutManager().findLastVisibleItemPosition() == mUpdateFolderDialog.getRvAdapter().getRealItemCount()) {
                    if (!mIsLoadMore) {
                        onLoadMore(mCurrentPageIndex, mPageLimit);
                    }
                }
            }
        });
        mUpdateFolderDialog.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddFolderDialog(hotelCover);
            }
        });

        // Tapping the folder that is already selected just closes the dialog; any other folder
        // sends changeFolder for the stored hotelCollectionId.
        mUpdateFolderDialog.getRvAdapter().setOnItemClickListener(getOnFolderItemClickListener());
        // The footer is added once here; onLoadMore removes it when a page comes back short or
        // empty, which ends paging.
        mUpdateFolderDialog.getRvAdapter().addFooterView(getFooter(mActivity));

        // The first folder page is only requested for a logged-in user.
        if(QaApplication.getUserManager().isLogin()) {
            getFolderFirstPage();
        }
    }

    /**
     * Unsubscribes each stored subscription that is still active, so those callbacks stop touching
     * the dialogs after the host activity is destroyed.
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
            public void onItemClick(BaseRvAdapter adapter, View view, int position, CollectFolderList.ListBean data) {
                // The instanceof check allows the cast needed to read the selected folder id, and
                // clicks with null data are ignored.
                if (adapter instanceof CollectListDialogAdapter && data != null) {
                    CollectListDialogAdapter rvAdapter = (CollectListDialogAdapter) adapter;
                    // Picking the folder the hotel is already in skips the server request.
                    if (rvAdapter.getSelectedFolderId().equals(data.getFolder_id())) {
                        dismissUpdateFolderDialog();
                    } else {
                        changeFolder(hotelCollectionId, data.getFolder_id());
                    }
                }
            }
        };
    }


    /**
     * POSTs a move of collection collectId into folderId with the base headers and returns the
     * launcher's refresh-only observable for the caller to subscribe.
     */
    private Observable getUpdateCollectObservable(String collectId, String folderId) {
        QyerRequest request = QyerReqFactory.newPost(HttpApi.URL_POST_BBS_THREAD_PLAN_COLLECT_HOTELS_CHANGE_FOLDER, Object.class,
                BbsHttpUtil.getTripBbsChangeFolderParms(collectId, folderId),
                BbsHttpUtil.getBaseHeader());
        return JoyHttp.getLauncher().launchRefreshOnly(request);
    }

    /**
     * The adapter owns the selected-folder display; callers pass true after a successful add or
     * move and false after failures.
     */
    private void updateLatestFolder(String latestFolderId, boolean isCollect) {//更新收藏夹的选中状态
        if (mUpdateFolderDialog != null) {
            mUpdateFolderDialog.getRvAdapter().setLatestFolderId(latestFolderId, isCollect);
        }
    }

    /**
     * The picker closes before the request is sent. On success the chosen folder becomes the
     * selected one; on error the throwable's message is toasted and the folder is marked with
     * false.
     */
    private void changeFolder(String collectId, final String folderId) {
        mUpdateFolderDialog.dismiss();
        mChangeFolderSubscription = getUpdateCollectObservable(collectId, folderId)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        if (mActivity != null && !mActivity.isFinishing()) {
                            ToastUtil.show("收藏成功");
                            updateLatestFolder(folderId, true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.show(throwable.getMessage());
                        updateLatestFolder(folderId, false);
                    }
                });
    }

    /**
     * Does nothing while already showing. An empty folderId leaves the adapter's selection
     * unchanged, which is how the new-folder flow reopens the picker with ("", ""). The folder
     * name is set after show().
     */
    public void showUpdateFolderDialog(String folderId, String folderName) {
        if (!mUpdateFolderDialog.isShowing()) {
            if (TextUtil.isNotEmpty(folderId)) {
                updateLatestFolder(folderId, true);
            }
            mUpdateFolderDialog.show();
            mUpdateFolderDialog.setFolderName(folderName);
        }
    }

    public void dismissUpdateFolderDialog() {
        if (mUpdateFolderDialog.isShowing()) {
            mUpdateFolderDialog.dismiss();
        }
    }

    /**
     * 获取收藏夹第一页数据
     */
    private void getFolderFirstPage() {
        // Uses mStartPageIndex (1) rather than mCurrentPageIndex.
        onLoadMore(mStartPageIndex, mPageLimit);
    }

    /**
     * Fetches one page of folders. A non-empty page is appended, mCurrentPageIndex advances and
     * the in-progress flag clears; a page shorter than pageLimit or an empty one removes the
     * footer. Example with limit 10: page 1 returns 10 folders, so the index becomes 2 and the
     * footer stays; page 2 returns 4, so they are appended, the footer goes and the index becomes
     * 3. On error the footer becomes a retry prompt.
     */
    private void onLoadMore(final int pageIndex, final int pageLimit) {
        QyerRequest<CollectFolderList> request =
                QyerReqFactory.newGet(HttpApi.GET_USER_COLLECT_FOLDER_LIST, CollectFolderList.class,
                        UserHtpUtil.getCollectFolderListParams(pageIndex, pageLimit, "0", ""));

        // Set before subscribing so scroll events during the request do not start a second one.
        mIsLoadMore = true;
        mLoadMoreSubscription = JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<CollectFolderList>() {
            @Override
            public void call(CollectFolderList collectFolderList) {
                // Skips UI updates once the activity is finishing.
                if (!mActivity.isFinishing() && mUpdateFolderDialog != null) {
                    if (CollectionUtil.isEmpty(collectFolderList.getList())) {
                        mUpdateFolderDialog.getRvAdapter().removeAllFooterView();
                    } else {
                        if (CollectionUtil.size(collectFolderList.getList()) < pageLimit) {
                            mUpdateFolderDialog.getRvAdapter().removeAllFooterView();
                        }
                        mCurrentPageIndex++;
                        mUpdateFolderDialog.getRvAdapter().addAll(collectFolderList.getList());
                        mIsLoadMore = false;
                    }
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                // Runs JoyErrorAction's base handling before switching the footer to its retry
                // state.
                super.call(throwable);
                if (!mActivity.isFinishing() && mUpdateFolderDialog != null) {
                    showLoadMoreFailed();
                }
            }
        });
    }

    /**
     * Retry state: the text reads "load failed, tap to refresh", and the footer becomes clickable
     * with mOnLoadMoreClickListener.
     */
    private void showLoadMoreFailed() {
        if (mLoadMoreFooter != null) {
            mLoadMoreFooter.setText("加载失败，点击刷新！");
            mLoadMoreFooter.setOnClickListener(mOnLoadMoreClickListener);
            mLoadMoreFooter.setClickable(true);
        }
    }

    /**
     * Loading state: the click listener and clickability are removed so the footer cannot trigger
     * another load mid-request.
     */
    private void showIsLoadMore() {
        if (mLoadMoreFooter != null) {
            mLoadMoreFooter.setText("正在加载...");
            mLoadMoreFooter.setOnClickListener(null);
            mLoadMoreFooter.setClickable(false);
        }
    }

    /**
     * Builds the view only on the first call and returns the same instance afterwards, so the
     * adapter's footer and mLoadMoreFooter are one view: full-width, centred text with 20dp
     * vertical padding.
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

    /**
     * Entry point for a list row. The cover is the first picture, or "" when there are none.
     * isCollect picks add (true) or remove (false), and position is handed back to the listener.
     */
    public void handleCollectAction(HotelSubItem hotelSubItem, String folderId, String folderName, boolean isCollect, int position) {
        hotelCollectionUrl = hotelSubItem.getUrl();
        hotelCollectionId = hotelSubItem.getCollection_id();
        hotelName = hotelSubItem.getName();
        hotelCover = CollectionUtil.isNotEmpty(hotelSubItem.getPic_list()) ? hotelSubItem.getPic_list().get(0) : "";
        // With no folderId given and at least one folder loaded, the top row of the picker becomes
        // the target; newly created folders are inserted there too. If no folder has loaded,
        // folderId stays empty.
        if (TextUtil.isEmpty(folderId) && mUpdateFolderDialog != null && mUpdateFolderDialog.getRvAdapter().getItem(0) != null) {
            folderId = mUpdateFolderDialog.getRvAdapter().getItem(0).getFolder_id();
            folderName = mUpdateFolderDialog.getRvAdapter().getItem(0).getName();
        }

        updateCollect(folderId, folderName, hotelCollectionUrl, hotelName, isCollect, position);
    }

    /**
     * Detail-page variant that chooses add or remove itself: an empty collection id means the
     * hotel is not collected yet, so it adds; otherwise it removes. It passes -1 because there is
     * no list row.
     */
    public void handleCollectAction4Detail(HotelDetailBasicInfo hotelDetailBasicInfo, String folderId, String folderName) {
        hotelCollectionUrl = hotelDetailBasicInfo.getUrl();
        hotelName = hotelDetailBasicInfo.getName();
        hotelCollectionId = hotelDetailBasicInfo.getCollection_id();
        hotelCover = hotelDetailBasicInfo.getCover();
        if (TextUtil.isEmpty(folderId) && mUpdateFolderDialog != null && mUpdateFolderDialog.getRvAdapter().getItem(0) != null) {
            folderId = mUpdateFolderDialog.getRvAdapter().getItem(0).getFolder_id();
            folderName = mUpdateFolderDialog.getRvAdapter().getItem(0).getName();
        }

        updateCollect(folderId, folderName, hotelCollectionUrl, hotelName, TextUtils.isEmpty(hotelCollectionId), -1);
    }

    /**
     * Any earlier success snackbar is dismissed first. The add request carries only url and name;
     * folderId and folderName are used afterwards for the snackbar and for failure marking. The
     * remove request deletes by the stored hotelCollectionId. Either failure closes the picker,
     * marks the folder with false and shows a toast.
     */
    private void updateCollect(final String folderId, final String folderName, String url, String name, final boolean isSave, final int position) {
        dismissCollectSuccessDialog();
        if (isSave) {//未收藏，添加收藏
            QyerRequest request = QyerReqFactory.newPost(UserHtpUtil.URL_USER_COLLECTION_ADD, CollectUrlBean.class,
                    UserHtpUtil.getAddCollectionParams(url, name, null),
                    UserHtpUtil.getBaseHeader());

            // Vibrates as immediate feedback for the add, before any response arrives.
            VibrateUtil.vibrate30();
            JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<CollectUrlBean>() {
                @Override
                public void call(CollectUrlBean collectUrlBean) {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        showCollectSuccessDialog(contentView, folderName, folderId);
                        ToastUtil.showToast("已添加至我的收藏");
                        // Stored so a later remove or folder move from this delegate uses the id
                        // the server just returned.
                        hotelCollectionId = collectUrlBean.getId();
                        collectListener.onCollectionSuccess(position, collectUrlBean);
                    }
                }
            }, new QyerErrorAction() {
                @Override
                public void call(Throwable throwable) {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        dismissUpdateFolderDialog();
                        updateLatestFolder(folderId, false);
                        ToastUtil.showToast(R.string.toast_deal_add_favorite_faild);
                    }
                }
            });
        } else {
            QyerRequest request;
            // The remove request has no header argument, unlike the add request.
            request = QyerReqFactory.newPost(UserHtpUtil.URL_USER_COLLECTION_DELETE, String.class,
                    UserHtpUtil.getDeleteCollectionParams(hotelCollectionId));
            JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<String>() {
                @Override
                public void call(String result) {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        dismissUpdateFolderDialog();
                        ToastUtil.showToast("取消收藏成功");
                        // The listener gets only the position on remove, with no response body.
                        collectListener.onCollectionCancel(position);
                    }
                }
            }, new QyerErrorAction() {
                @Override
                public void call(Throwable throwable) {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        dismissUpdateFolderDialog();
                        updateLatestFolder(folderId, false);
                        ToastUtil.showToast(R.string.toast_deal_del_favorite_faild);
                    }
                }
            });
        }

    }

    /**
     * Builds the new-folder dialog once. Cancel returns to the picker; confirm logs the
     * "contentCreateNewFolder" event to both analytics agents and creates the folder. The picker
     * is closed before this dialog shows, so only one is on screen, and the cover passed in is the
     * current hotel's.
     */
    private void showAddFolderDialog(String data) {
        if (mAddFolderDialog == null) {
            mAddFolderDialog = new AddFolderDialog(mActivity);
            mAddFolderDialog.setCanceledOnTouchOutside(true);
            mAddFolderDialog.setActionCallBack(new AddFolderDialog.OnActionCallBack() {
                @Override
                public void onCancel() {
                    showUpdateFolderDialog("", "");
                }

                @Override
                public void onConfirm(String editable, String cover) {
                    if (!mActivity.isFinishing()) {
                        UmengAgent.onEvent(QaApplication.getContext(), "contentCreateNewFolder");
                        QyerAgent.onQyEvent("contentCreateNewFolder");
                        createFolder(editable, cover);
                    }
                }
            });
        }
        if (!mActivity.isFinishing() && !mAddFolderDialog.isShowing()) {
            dismissUpdateFolderDialog();
            mAddFolderDialog.show();
            mAddFolderDialog.setFolderCover(data);
        }
    }

    /**
     * Shows the loading indicator on subscribe. On success it builds a local ListBean from the
     * returned folder id, the name and the cover, and inserts it at index 0, making it the top row
     * and the default target in handleCollectAction. The picker reopens whether the request
     * succeeds or fails.
     */
    private void createFolder(final String name, final String cover) {
        QyerRequest<UgcCommonResult> request =
                QyerReqFactory.newPost(HttpApi.GET_UPDATE_COLLECT_FOLDER, UgcCommonResult.class, UserHtpUtil.getUpdateCollectFolderParams("", name));
        mAddFolderSubscription = JoyHttp.getLauncher().launchRefreshOnly(request)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingUtil.show(mActivity);
                    }
                })
                .subscribe(new Action1<UgcCommonResult>() {
                    @Override
                    public void call(UgcCommonResult ugcCommonResult) {
                        if (!mActivity.isFinishing()) {
                            LoadingUtil.hide();
                            CollectFolderList.ListBean bean = new CollectFolderList.ListBean();
                            bean.setFolder_id(String.valueOf(ugcCommonResult.getFolder_id()));
                            bean.setName(name);
                            bean.setCover(cover);
                            mUpdateFolderDialog.getRvAdapter().addData(0, bean);
                            showUpdateFolderDialog("", "");
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        if (!mActivity.isFinishing()) {
                            LoadingUtil.hide();
                            showUpdateFolderDialog("", "");
                        }
                    }

                    @Override
                    public void call(JoyError joyError) {
                        super.call(joyError);
                        // HTTP errors show the server's message; anything else shows a generic
                        // "failed to create folder" text.
                        ToastUtil.show(joyError.isHttpError() ? joyError.getMessage() : "新建收藏夹失败");
                    }
                });
    }

    /**
     * 直接收藏时弹框
     */
    private void dismissCollectSuccessDialog() {
        // Only dismisses a snackbar that is visible; it runs before each add or remove so an old
        // message does not linger.
        if (mCollectSuccessDialog != null && mCollectSuccessDialog.isShown()) {
            mCollectSuccessDialog.dismiss();
        }
    }

    /**
     * A new snackbar is built each time; tapping it closes it and opens the picker with the folder
     * it was saved to selected.
     */
    private void showCollectSuccessDialog(View view, String folderName, final String folderId) {
        mCollectSuccessDialog = getSnackbar(view);

        TextView tvCollectName = mCollectSuccessDialog.getView().findViewById(R.id.tvCollectName);
        tvCollectName.setText("已收藏至" + folderName);
        mCollectSuccessDialog.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCollectSuccessDialog.dismiss();
                showUpdateFolderDialog(folderId, folderName);
            }
        });

        // Cancels a leftover timer so it cannot close the new snackbar early.
        if (mDelayCloseSubscription != null && !mDelayCloseSubscription.isUnsubscribed()) {
            mDelayCloseSubscription.unsubscribe();
        }

        if (mCollectSuccessDialog.isShown()) {
            mCollectSuccessDialog.dismiss();
        }

        mCollectSuccessDialog.show();
        // Starts a fresh 3000 ms timer that dismisses the snackbar; the empty error action means a
        // timer error is swallowed instead of reaching RxJava's unhandled-error path.
        mDelayCloseSubscription = Observable.timer(COLLECT_SUCCESS_DELAY_DISMISS_TIME, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long longValue) {
                        mCollectSuccessDialog.dismiss();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Makes an indefinite snackbar with the default look stripped: horizontal padding and
     * background removed, text padding zeroed, action hidden. The view_snack_bar layout, which
     * holds tvCollectName, is inserted at index 0 at full width.
     */
    private Snackbar getSnackbar(View view) {
        Snackbar snackbar = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE);

        //把text隐藏，然后加入一个自己定义的view
        View snackbarView = snackbar.getView();
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbarView;
        snackbarView.setPadding(0, snackbarView.getPaddingTop(), 0, snackbarView.getPaddingBottom());
        snackbarView.setBackgroundColor(Color.TRANSPARENT);

        View textView = snackbarLayout.findViewById(R.id.snackbar_text);
        textView.setPadding(0, 0, 0, 0);

        View actionView = snackbarLayout.findViewById(R.id.snackbar_action);
        actionView.setVisibility(View.GONE);

        View snackBar = LayoutInflater.from(snackbarView.getContext()).inflate(R.layout.view_snack_bar, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        snackbarLayout.addView(snackBar, 0, lp);

        // Whenever the snackbar is dismissed, by tap, timer or replacement, the pending timer is
        // cancelled so no timer outlives it.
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

    /**
     * Only one listener is held, so a later call replaces the earlier one.
     */
    public void setOnCollectionListener(onCollectListener<CollectUrlBean> listener) {
        collectListener = listener;
    }

}
