/*
 * Shows the guides ("jn") downloaded to this device in a list with a clickable header, and handles
 * opening, deleting and re-downloading them. onCreate turns off paging and pull-to-refresh, then
 * checkPermissions starts the first load through launchRefreshOnlyRequest. That load reads lists
 * from the GuideManager instance once it has finished initializing; if it has not, it calls
 * asyncInit and resumes in the JnInitListener callbacks. Adapter callbacks set up in initData send
 * opening, deleting and downloading to GuideManager. getRequest returns null because the list is
 * built from GuideManager rather than from a network page request.
 */
package com.torbelio.android.guide.user;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.http.JoyError;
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
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.guide.R;
import com.torbelio.android.guide.bean.dest.JnInfoJson;
import com.torbelio.android.guide.offline.GuideManager;
import com.torbelio.android.guide.offline.JnDownloadInfo;
import com.torbelio.android.guide.offline.JnInfo;
import com.torbelio.android.guide.util.GuideDialogUtil;
import com.torbelio.android.guide.view.GuideJnActionView;
import com.torbelio.android.lib.dialog.QyerBaseDialog;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 显示本地下载的锦囊列表。
 */
public class GuideJnRvForUserActivity extends BaseHttpRvActivityEx<List<JnDownloadInfo>> implements GuideManager.JnInitListener {

    /**
     * Built in initData and passed to the base list by initContentView, so it must exist before
     * setAdapter is called.
     */
    private GuideJnInfoUserRvAdapter mAdapter;


    /**
     * Gate for notifyGuideJnDownloadChanged: while false, that method returns without touching the
     * list, and it is cleared after each handled pass.
     */
    private boolean mJnNeedUpdate;
    /**
     * When set, the next handled pass only clears this flag and skips the reload, so a change the
     * adapter already shows is not reloaded a second time.
     */
    private boolean mJnManualInvalidated;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The whole list comes from local storage in one go, so load-more paging and swipe refresh
        // are off.
        setLoadMoreEnable(false);
        setSwipeRefreshEnable(false);
        // Starts the first load; without it the screen stays empty.
        checkPermissions();
    }

    /**
     * True between onStop and onStart; notifyGuideJnDownloadChanged does nothing while the screen
     * is stopped.
     */
    private boolean mActivityIsStoped;

    private void checkPermissions() {
        // Below Android M no request is launched here; the list is loaded directly on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readExternalStorageRes = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            // Only a denied read-storage permission triggers a request; otherwise the list loads
            // at once.
            if (readExternalStorageRes == PackageManager.PERMISSION_DENIED) {
                requestPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(permissions -> {
                            if (permissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                // On grant, the GuideManager instance is released before loading.
                                // On denial or error, only the toast is shown and nothing is
                                // loaded.
                                GuideManager.releaseInstance();
                                launchRefreshOnlyRequest();
                            } else {
                                showToast("查看本地下载锦囊需要存储权限，请在设置中打开");
                            }
                        }, e -> showToast("查看本地下载锦囊需要存储权限，请在设置中打开"));
            } else {
                launchRefreshOnlyRequest();
            }
        } else {
            launchRefreshOnlyRequest();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mActivityIsStoped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mActivityIsStoped = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Creates the adapter before the listeners below are attached to it.
        mAdapter = new GuideJnInfoUserRvAdapter(this);

        //条目点击，到详情
        mAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<JnDownloadInfo>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, JnDownloadInfo item) {
                GuideJnRvForUserActivity.this.onJnItemClick(position);
            }
        });
        //to delete item
        mAdapter.setOnItemLongClickListener(new BaseRvAdapter.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(BaseRvAdapter adapter, View view, int position, Object item) {
                GuideJnRvForUserActivity.this.onJnItemLongClick(position);
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });
        //deal with broken jn dialog
        mAdapter.setOnJnBrokenDialogListener(new GuideJnActionView.OnJnBrokenDialogListener() {

            @Override
            public boolean onDialogDownloadViewClick(QyerBaseDialog dialog, JnInfo jnInfo) {
                dialog.dismiss();
                if (jnInfo != null) {
                    // Download button of the broken-item dialog: restarts the download for that
                    // guide.
                    GuideManager.getInstance(BaseApplication.getContext()).startDownloadByJnInfo(jnInfo);
                }
                return true;
            }

            @Override
            public boolean onDialogDelViewClick(QyerBaseDialog dialog, JnInfo jnInfo) {
                dialog.dismiss();
                if (jnInfo != null) {
                    // indexOf matches through equals on the adapter's JnDownloadInfo items. When a
                    // row is found it is removed in place; otherwise the whole list is rebuilt.
                    // The stored record is deleted by jn id in both cases.
                    int index = mAdapter.getData().indexOf(jnInfo);
                    if (index != -1) {
                        mAdapter.remove(index);
                    } else {
                        switchContent(getJnLocalListBean().jnLocalList);
                    }
                    GuideManager.getInstance(BaseApplication.getContext()).deleteJnDownloadInfoByJnId(jnInfo.getJnId());
                }
                return true;
            }
        });
        //deal with download view click
        mAdapter.setOnJnDownloadClickListener(new GuideJnActionView.OnJnDownloadClickListener() {
            @Override
            public boolean onJnDownloadClick(JnInfo jnInfo) {
                if (jnInfo != null) {
                    GuideManager.getInstance(BaseApplication.getContext()).startDownloadByJnInfo(jnInfo);

                    // Scans every row and keeps the last one whose jn id matches, so only that row
                    // is redrawn to show its new download state.
                    int directIndex = -1;
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        JnDownloadInfo info = mAdapter.getItem(i);
                        if (info != null && info.getJnId() == jnInfo.getJnId()) {
                            directIndex = i;
                        }
                    }
                    if (directIndex != -1) {
                        mAdapter.notifyItemChanged(directIndex);
                    }
                }
                return true;
            }
        });
    }

    @Override
    protected void initTitleView() {
        addTitleBackView();
        setTitle(R.string.qy_guide_user_guide);
    }

    @Override
    protected void initContentView() {
        setBackgroundResource(android.R.color.white);
        setAdapter(mAdapter);
        // The header is added after the adapter is set and sits above the guide rows.
        addHeaderView(getHeaderView());
    }

    private View getHeaderView() {
        TextView tv = new TextView(this);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        tv.setTextColor(getResources().getColor(R.color.black_trans70));

        // The clickable span below uses fixed character offsets 52 to 59 (end exclusive) in this
        // text, so editing the text means moving those offsets too.
        SpannableStringBuilder spannable = new SpannableStringBuilder("新版漫游App中，我们已不再支持离线锦囊，但你依然可以在线免费阅读锦囊内容。如需使用离线锦囊，推荐下载 漫游锦囊App");
        // 末尾的应用名可点击，跳转到应用市场
        spannable.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                // Link colour without underline, instead of the default link style.
                ds.setColor(Color.parseColor("#0097D4"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                openMarket();
            }
        }, 52, 59, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(spannable);
        tv.setBackgroundColor(Color.parseColor("#F4F4F4"));
        int padding = DensityUtil.dip2px(10f);
        tv.setPadding(padding, padding, padding, padding);
        // RecyclerView.LayoutParams because the header is a RecyclerView child; it spans the full
        // width and wraps its height.
        tv.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    private void launchRefreshOnlyRequest() {
        // If GuideManager is ready, the list is built now. Otherwise asyncInit reports to this
        // activity, and onJnInitSuccess calls back here, which then takes the first branch.
        if (GuideManager.getInstance(BaseApplication.getContext()).isAsyncInitCompleted()) {
            switchContent(getJnLocalListBean().jnLocalList);
        } else {
            GuideManager.getInstance(this).asyncInit(this);
        }
    }

    @Override
    public void onJnInitPre() {
        // While GuideManager initializes, only the loading view is visible.
        showLoading();
        hideTipView();
        hideContent();
    }

    @Override
    public void onJnInitSuccess(GuideManager guideManager) {
        // Skips UI work if the activity is closing when the callback arrives.
        if (isFinishing()) {
            return;
        }
        launchRefreshOnlyRequest();
    }

    @Override
    public void onJnInitFailed() {
        if (isFinishing()) {
            return;
        }
        hideLoading();
        hideContent();
        // Shows the error tip; a retry goes through doOnRetry, which runs launchRefreshOnlyRequest
        // again.
        setTipType(2);
        showErrorTip();
    }

    /**
     * Adds an "ids" value to the default request params by joining the jn ids with commas. For
     * example, ids 12, 34 and 56 give "12,34,56". A null or empty list gives an empty value.
     */
    public Map<String, String> getJnUpdateByIdsParams(List<? extends JnInfo> jnList) {
        Map<String, String> params = QyerReqFactory.getDefaultParams();
        if (CollectionUtil.isEmpty(jnList)) {
            params.put("ids", "");
        } else {
            StringBuilder idsSb = new StringBuilder();
            for (int i = 0; i < jnList.size(); i++) {
                idsSb.append(jnList.get(i).getJnId());
                if (i != jnList.size() - 1) {
                    idsSb.append(',');
                }
            }
            params.put("ids", idsSb.toString());
        }
        return params;
    }

    private void executeJnUpdateData(List<JnDownloadInfo> jnFromLocalList) {
        // No request is sent for an empty list or when the network is off.
        if (CollectionUtil.isEmpty(jnFromLocalList)) {
            return;
        }
        if (DeviceUtil.isNetworkDisable(BaseApplication.getContext())) {
            return;
        }

        QyerRequest reqJnList = QyerReqFactory.newGet("https://open.travel.example//travel/guide/update", JnInfoJson.class,//
                getJnUpdateByIdsParams(jnFromLocalList), QyerReqFactory.getDefaultHeaders());
        JoyHttp.getLauncher()//
                .launchRefreshOnly(reqJnList)//
                .subscribe(new Action1<List<JnInfoJson>>() {

                    @Override
                    public void call(List<JnInfoJson> localInfoJsonList) {
                        // The adapter applies the returned update data to its rows.
                        mAdapter.notifyDataSetChangedByUpdateData(localInfoJsonList);
                    }
                }, new JoyErrorAction() {

                    @Override
                    public void call(Throwable e) {
                        // Both error overloads only pass on to the JoyErrorAction defaults.
                        super.call(e);
                    }

                    @Override
                    public void call(JoyError e) {
                        super.call(e);
                    }
                });
    }

    private void openMarket() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Tries the store app through the market: scheme first and falls back to the web page.
            // If neither resolves, nothing is started; any exception is only printed.
            intent.setData(Uri.parse("market://details?id=" + "com.example.travelguide"));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.travelguide"));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyGuideJnDownloadChanged() {
        // No reload while stopped or when no update is pending. A pending update that was already
        // invalidated by hand only clears that mark; otherwise the list is rebuilt. Either way the
        // pending flag is then cleared.
        if (mActivityIsStoped) {
            return;
        }

        if (!mJnNeedUpdate) {
            return;
        }

        if (mJnManualInvalidated) {
            mJnManualInvalidated = false;
        } else {
            switchContent(getJnLocalListBean().jnLocalList);
        }
        mJnNeedUpdate = false;
    }

    /**
     * Puts new download tasks first, then appends the local download list; with no new tasks, the
     * local list is used alone. For example, 2 tasks and 3 local entries give 5 rows, with the
     * tasks first.
     */
    private JnLocalListBean getJnLocalListBean() {
        JnLocalListBean jnLocalListBean = new JnLocalListBean();
        jnLocalListBean.jnLocalDownloadedList = GuideManager.getInstance(BaseApplication.getContext()).getJnDownloadedLocalList();
        jnLocalListBean.jnLocalList = GuideManager.getInstance(BaseApplication.getContext()).getJnDownloadNewTaskList();

        //无下载新任务时，直接取本地下载列表；
        if (CollectionUtil.isEmpty(jnLocalListBean.jnLocalList)) {
            jnLocalListBean.jnLocalList = GuideManager.getInstance(BaseApplication.getContext()).getJnDownloadLocalList();
        } else {
            List<JnDownloadInfo> jnLocalInCityList = GuideManager.getInstance(BaseApplication.getContext()).getJnDownloadLocalList();
            if (!CollectionUtil.isEmpty(jnLocalInCityList)) {
                //追加本地下载列表；
                jnLocalListBean.jnLocalList.addAll(jnLocalInCityList);
            }
        }
        return jnLocalListBean;
    }

    //打开锦囊详情页；
    private void onJnItemClick(int position) {
        JnDownloadInfo jnDownloadInfo = mAdapter.getItem(position);
        // A null item at this position is ignored.
        if (jnDownloadInfo == null) {
            return;
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("travel4guide" + "://guidejn/detail/" + jnDownloadInfo.getJnId() + "?cityid=" + jnDownloadInfo.getCityId()));
        intent.setAction(Intent.ACTION_VIEW);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    protected void onJnItemLongClick(int position) {
        JnDownloadInfo jnDownloadInfo = mAdapter.getItem(position);
        if (jnDownloadInfo == null) {
            return;
        }
        // Deletion happens only after the user confirms in the dialog.
        showDeleteTipDialog(position, jnDownloadInfo);
    }

    private void showDeleteTipDialog(final int position, final JnDownloadInfo jnDownloadInfo) {
        QyerBaseDialog dialog = GuideDialogUtil.getConfirmDialog(this, getString(R.string.qy_guide_fmt_guide_confirm_delete_jn, jnDownloadInfo.getNameCn()), new QyerBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QyerBaseDialog dialog, View v) {
                dialog.dismiss();
                // Removes the row at the position captured when the dialog opened. Then it cancels
                // any running download for the guide and deletes its stored record.
                mAdapter.remove(position);
                GuideManager.getInstance(BaseApplication.getContext()).cancelDownload(jnDownloadInfo.getJnId());
                GuideManager.getInstance(BaseApplication.getContext()).deleteJnDownloadInfo(jnDownloadInfo);
            }
        });
        dialog.show();
    }

    private void switchContent(List<JnDownloadInfo> jnList) {
        // The loading view is always hidden. An empty or null list shows the empty tip; otherwise
        // the rows are replaced and the content is shown.
        hideLoading();
        if (CollectionUtil.isEmpty(jnList)) {
            hideContent();
            showEmptyTip();
        } else {
            hideTipView();
            invalidateContent(jnList);

            // Paging is switched off again after the content is replaced.
            setLoadMoreEnable(false);
            showContent();
        }
    }

    @Override
    public void doOnRetry() {
        // Retry from the error tip repeats the same load path as the first load.
        launchRefreshOnlyRequest();
    }

    /**
     * Opens this screen from another activity, with no extras.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, GuideJnRvForUserActivity.class);
        activity.startActivity(intent);
    }

    // 数据来自本地，不经网络请求
    @Override
    protected ObjectRequest<List<JnDownloadInfo>> getRequest(int page, int pagesize) {
        // The list comes from GuideManager, so there is no page request.
        return null;
    }

    /**
     * Holds the downloaded list and the combined list; the screen shows jnLocalList.
     */
    private static final class JnLocalListBean {
        public List<JnDownloadInfo> jnLocalDownloadedList;
        public List<JnDownloadInfo> jnLocalList;
    }


}
