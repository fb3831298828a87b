/*
 * Shows the signed-in user's collection folders as a paged list, and lets the user create folders,
 * delete folders and open a folder's contents. Before the first page is requested, the activity
 * checks the storage permission and reads the locally downloaded guide list through GuideManager,
 * initialising it asynchronously if needed. Each of those paths then calls launchRefreshOnly,
 * except a success callback that arrives after the activity is finishing. When the first page
 * arrives, invalidateContent puts a shared guide row at the top if any downloads exist. Creating
 * and deleting both go through a dialog that stores its input in fields, which the request methods
 * then read.
 */
package com.torbelio.android.jinnang.activity.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.extension.BaseHttpRvActivityEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.guide.offline.GuideManager;
import com.torbelio.android.guide.offline.JnDownloadInfo;
import com.torbelio.android.guide.user.GuideJnRvForUserActivity;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.user.UserFoldRvAdapter;
import com.torbelio.android.jinnang.bean.post.UgcCommonResult;
import com.torbelio.android.jinnang.bean.user.CollectFolderList;
import com.torbelio.android.jinnang.bean.user.ICollectFolderItem;
import com.torbelio.android.jinnang.bean.user.UserGuideBean;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.utils.LoadingUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.window.dialog.CreateFolderDialog;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaNewConfirmTitleDialog;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * @Description:收藏夹列表
 */
public class UserCollectionFolderActivity extends BaseHttpRvActivityEx<CollectFolderList> implements
        BaseRvAdapter.OnItemClickListener<ICollectFolderItem>, BaseRvAdapter.OnItemLongClickListener<ICollectFolderItem>, UmengEvent,
        GuideManager.JnInitListener {
    private UserFoldRvAdapter        mAdapter;
    private CreateFolderDialog       mCreateFolderDialog;
    private String                   mFolderName;
    private String                   mFolderId;
    /**
     * Set on long press and read only after the delete request succeeds, so the row at this
     * position is removed without fetching the list again.
     */
    private int                      mCurrentSelectedPosition;             //记录当前长按删除的条目位置
    private List<ICollectFolderItem> list             = new ArrayList<>();
    /**
     * The one instance used for the local guide row; addJnGuideItem compares the head row against
     * it with equals to decide whether it is already shown.
     */
    private UserGuideBean            mGuideItem;
    /**
     * Null until loadDataFromDb reads it; it stays null when permission is refused or
     * initialisation fails, so no guide row is added.
     */
    private List<JnDownloadInfo>     currentDownloadList;                  //本地已下载的锦囊

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        mAdapter = new UserFoldRvAdapter(this);
        setAdapter(mAdapter);
        initCreateFolderDialog();
    }

    @Override
    protected void initTitleView() {
        addTitleBackView(R.drawable.ic_back_black);
        addTitleMiddleView(R.string.user_collection_folder_title);
        addTitleRightView(getString(R.string.user_collection_folder_title_right_text), mTitleRightOnClickListener);
    }

    @Override
    protected void initContentView() {
        getRecyclerView().setBackgroundResource(R.color.gray_f4f4f4);
        setPageLimit(10);
        getRecyclerView().setPadding(0, DensityUtil.dip2px(10), 0, 0);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
        mGuideItem = new UserGuideBean();
        // Called last, after mGuideItem exists, because the refresh it eventually starts leads to
        // addJnGuideItem, which inserts that item.
        checkPermissions();
    }

    @Override
    protected boolean invalidateContent(CollectFolderList data) {
        boolean modifyAdapter = super.invalidateContent(data);
        if (getPageIndex() == PAGE_START_INDEX) {
            // Load-more is enabled only once a first page with at least one real row has arrived.
            if (mAdapter.getRealItemCount() != 0) setLoadMoreEnable(true);
        }

        if (getPageIndex() == PAGE_START_INDEX) {
            // The non-short-circuit | makes addJnGuideItem run even when the base class already
            // reported a change; for example, true | false still inserts nothing extra, but false
            // | true reports the new guide row.
            return modifyAdapter | addJnGuideItem();
        } else {
            return modifyAdapter;
        }
    }

    @Override
    protected List<?> getListInvalidateContent(CollectFolderList data) {
        return data.getList();
    }

    /**
     * Returns whether the adapter data changed: an empty adapter is replaced by a one-row list
     * holding the guide item, and otherwise the item is inserted at index 0 unless the head row
     * already equals it. Nothing changes when there are no local downloads.
     */
    private boolean addJnGuideItem() {
        if (CollectionUtil.isNotEmpty(currentDownloadList)) {
            if (CollectionUtil.isEmpty(mAdapter.getData())) {
                List<ICollectFolderItem> list = new ArrayList<>();
                list.add(mGuideItem);
                mAdapter.setData(list);
                return true;
            }
            if (!mAdapter.getData().get(0).equals(mGuideItem)) {
                mAdapter.addData(0, mGuideItem);
                return true;
            }
        }
        return false;
    }

    @Override
    protected ObjectRequest getRequest(int pageIndex, int pageLimit) {
        return QyerReqFactory.newGet(HttpApi.GET_USER_COLLECT_FOLDER_LIST, CollectFolderList.class, UserHtpUtil.getCollectFolderListParams
                (pageIndex, pageLimit, "1", "2"));
    }

    /**
     * 网络请求--创建收藏夹
     */
    private void sendCreateFolder() {
        // An empty name, such as a blank dialog confirm, ends the call silently with no toast and
        // no request.
        if (TextUtil.isEmpty(mFolderName)) {
            return;
        }
        // A name that TextUtil.calculatePlacesEn measures above 30 gets a too-long toast, and no
        // request is sent.
        if (TextUtil.calculatePlacesEn(mFolderName) > 30.0F) {
            ToastUtil.showToast(getString(R.string.toast_collection_folder_too_length));
            return;
        }
        QyerRequest request = QyerReqFactory.newPost(HttpApi.GET_UPDATE_COLLECT_FOLDER, UgcCommonResult.class, UserHtpUtil
                .getUpdateCollectFolderParams
                        ("", mFolderName));
        JoyHttp.getLauncher().launchCacheAndRefresh(request).subscribe(new Action1<UgcCommonResult>() {
            @Override
            public void call(UgcCommonResult bean) {
                // A response with a false result shows nothing; only success refreshes the list so
                // the new folder appears.
                if (bean.isResult()) {
                    ToastUtil.showToast(R.string.toast_create_folder_success);
                    launchRefreshOnly();
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable e) {
                // Failures are only logged in debug builds; the user sees no message.
                if (LogMgr.isDebug()) LogMgr.e(e.getMessage());
            }
        });

    }

    private void initCreateFolderDialog() {
        // The dialog and its texts are built once, but the listener is attached on every call.
        if (mCreateFolderDialog == null) {
            mCreateFolderDialog = new CreateFolderDialog(this, R.style.ex_theme_dialog);
            mCreateFolderDialog.setContentText(getString(R.string.create_folder_title_tip));
            mCreateFolderDialog.setCancleText(getString(R.string.cancel));
            mCreateFolderDialog.setConfirmText(getString(R.string.complete));
        }
        mCreateFolderDialog.setCreateFolderClickListener(new CreateFolderDialog.OnCreateFolderClickListener() {
            @Override
            public void onCancle(QaBaseDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(QaBaseDialog dialog, String text) {
                dialog.dismiss();
                // The typed text must be stored before sendCreateFolder runs, because that method
                // reads the field rather than taking a parameter.
                mFolderName = text;
                sendCreateFolder();
            }
        });
    }

    private View.OnClickListener mTitleRightOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UmengAgent.onEvent(UserCollectionFolderActivity.this, "FavoriteNew");
            QyerAgent.onQyEvent("FavoriteNew");
            // The null check covers clicks before initData has built the dialog.
            if (mCreateFolderDialog != null) mCreateFolderDialog.show();
        }
    };

    /**
     * 网络请求--删除收藏夹
     */
    private void executeDeleteCollectionFolder() {
        // mFolderId comes from the most recent long press in onItemLongClick.
        QyerRequest request = QyerReqFactory.newGet(HttpApi.GET_DELETE_COLLECT_FOLDER, UgcCommonResult.class, UserHtpUtil.getDeleteCollectFolderParams
                (mFolderId));
        JoyHttp.getLauncher().launchRefreshOnly(request).compose(bindToLifecycle()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // The loading indicator appears when the request is subscribed, and both the
                // success and error handlers hide it.
                LoadingUtil.show(UserCollectionFolderActivity.this);
            }
        }).subscribe(new Action1<UgcCommonResult>() {
            @Override
            public void call(UgcCommonResult ugcCommonResult) {
                LoadingUtil.hide();
                if (ugcCommonResult.isResult()) {
                    ToastUtil.showToast(R.string.toast_delete_folder_success);
                    // Success removes the row locally at the stored position instead of reloading
                    // the page.
                    mAdapter.remove(mCurrentSelectedPosition);
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                LoadingUtil.hide();
                if (LogMgr.isDebug()) LogMgr.e(throwable.getMessage());
            }
        });

    }

    /**
     * 弹窗确认删除收藏夹
     */
    private void showDeleteFolderDialog() {
        QaNewConfirmTitleDialog dialog = QaDialogUtil.getConfirmTitleDialog(this, new QaNewConfirmTitleDialog.OnConfirmViewClickListener() {
            @Override
            public void onCancle(QaBaseDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(QaBaseDialog dialog) {
                dialog.dismiss();
                // Closing the dialog first keeps it from staying on screen while the loading
                // indicator shows.
                executeDeleteCollectionFolder();
            }
        });
        dialog.setCancelText(R.string.folder_cancel_text);
        dialog.setCancelTextColor(R.color.red_f53600);
        dialog.setDividerVisibility(true);
        dialog.setConfirmText(R.string.confirm);
        dialog.setContentText(R.string.delete_folder_title);
        dialog.show();
    }

    @Override
    public boolean onItemLongClick(BaseRvAdapter adapter, View view, int position, ICollectFolderItem collectFolderItem) {
        // The guide row and any other non-folder item are not consumed, so a long press on them
        // does nothing here.
        if (!(collectFolderItem instanceof CollectFolderList.ListBean)) {
            return false;
        }

        CollectFolderList.ListBean listBean = ((CollectFolderList.ListBean) collectFolderItem);
        // Default folders return false so they cannot be deleted; for the others, the id and
        // position are saved before the dialog opens because the delete request reads both later.
        if (listBean != null && !listBean.isDefaultFolder()) {//非默认收藏夹可以长按删除
            mFolderId = listBean.getFolder_id();
            mCurrentSelectedPosition = position;
            UmengAgent.onEvent(this, "FavoriteDelete");
            QyerAgent.onQyEvent("FavoriteDelete");
            showDeleteFolderDialog();
            return true;
        }
        return false;
    }


    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, ICollectFolderItem collectFolderItem) {
        // Folder rows open their item list, and the local guide row opens the downloaded-guide
        // screen.
        if (collectFolderItem instanceof CollectFolderList.ListBean) {
            openFolderListPage((CollectFolderList.ListBean) collectFolderItem);
        } else if (collectFolderItem instanceof UserGuideBean) {
            GuideJnRvForUserActivity.startActivity(this);
        }

    }

    /**
     * 跳转收藏夹条目列表页
     *
     * @param bean
     */
    private void openFolderListPage(CollectFolderList.ListBean bean) {
        if (bean == null) return;
        // An empty folder id marks the all-collections entry, which opens the list page without a
        // name or id.
        if (TextUtil.isEmpty(bean.getFolder_id())) {//所有收藏
            UserCollectionFolderListActivity.startActivity(this);
        } else {
            UserCollectionFolderListActivity.startActivity(this, bean.getName(), bean.getFolder_id());
        }

    }

    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // -1 is PackageManager.PERMISSION_DENIED; before Android M storage access is granted
            // at install, so the else branches load directly.
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == -1) {
                requestPermissions(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(permission -> {
                    if (permission.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        //这里写同意后的逻辑
                        GuideManager.releaseInstance();
                        loadDataFromDb();
                    } else {
                        // Refusal still starts the refresh, so the remote folders load without the
                        // local guide row.
                        launchRefreshOnly();
                        showToast("查看本地下载锦囊需要存储权限，请在设置中打开");
                    }
                }, throwable -> {
                    // An error from the permission request is handled the same way as a refusal.
                    launchRefreshOnly();
                    showToast("查看本地下载锦囊需要存储权限，请在设置中打开");
                });
            } else {
                //有权限，直接执行操作
                loadDataFromDb();
            }
        } else {
            loadDataFromDb();
        }
    }

    /**
     * 本地锦囊初始化完成时读取已下载列表并刷新，否则先异步初始化
     */
    public void loadDataFromDb() {
        // When initialisation is not finished, this activity is passed as the listener, and
        // onJnInitSuccess calls back into this method, which then takes the first branch.
        if (GuideManager.getInstance(BaseApplication.getContext()).isAsyncInitCompleted()) {
            //懒加载初始化完成，去数据库加载最新数据
            currentDownloadList = GuideManager.getInstance(BaseApplication.getContext()).getJnDownloadedLocalList();
            // This refresh loads the first page, so the guide row can be added as soon as the
            // download list is known.
            launchRefreshOnly();
        } else {
            GuideManager.getInstance(BaseApplication.getContext()).asyncInit(this);
        }
    }

    @Override
    public void onJnInitPre() {
        ToastUtil.show("正在加载本地下载资源....");
    }

    @Override
    public void onJnInitSuccess(GuideManager guideManager) {
        // A callback that arrives after the activity has begun finishing is ignored, so neither a
        // reload nor a request starts.
        if (!isFinishing()) loadDataFromDb();
    }

    @Override
    public void onJnInitFailed() {
        ToastUtil.show("加载本地资源失败....");
        // The folder list still loads after a failure; currentDownloadList stays unset, so no
        // guide row appears.
        launchRefreshOnly();
    }

    public static void startActivity(Activity activity) {
        // A null caller is ignored instead of throwing.
        if (activity == null) return;

        Intent intent = new Intent();
        intent.setClass(activity, UserCollectionFolderActivity.class);
        activity.startActivity(intent);
    }
}
