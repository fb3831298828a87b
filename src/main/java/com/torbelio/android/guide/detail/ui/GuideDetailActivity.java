/*
 * Shows one guide's detail screen, with the guide id and an optional push URL arriving as intent
 * extras. A single request fills the title, header widget and floating online-read button, and the
 * related guides become the list rows. Scrolling fades in the title background. Download
 * broadcasts redraw the list, and the header's download action passes a storage-permission check
 * that reinitialises GuideManager.
 */
package com.torbelio.android.guide.detail.ui;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvActivityEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.MathUtil;
import com.torbelio.android.guide.R;
import com.torbelio.android.guide.bean.dest.JnInfoJson;
import com.torbelio.android.guide.bean.detail.JnDetail;
import com.torbelio.android.guide.detail.api.GuideDetailHttpService;
import com.torbelio.android.guide.offline.GuideManager;
import com.torbelio.android.guide.online.ui.GuideOnlineActivity;
import com.torbelio.android.guide.util.ViewUtil;
import com.torbelio.android.lib.view.QyerTextView;

import java.util.List;

@Deprecated
public class GuideDetailActivity extends BaseHttpRvActivityEx<JnDetail> implements GuideManager.JnInitListener {

    private QyerTextView mTvOnlineRead;
    private GuideDetailRvAdapter mAdapter;
    private GuideDetailHeaderWidget mHeaderWidget;
    private GuideDetailHttpService mHttpService;
    private String mJnId;
    private JnDetail mJnDetail;

    /**
     * Any of the three download actions registered in registerJnDownloadReceiver redraws every
     * row; the intent's contents are not read.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The detail comes in one response, so pull-to-refresh and paging are off and
        // launchRefreshOnly starts the single load. The receiver registered here is unregistered
        // in onDestroy.
        setSwipeRefreshEnable(false);
        setLoadMoreEnable(false);
        registerJnDownloadReceiver();
        launchRefreshOnly();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    @Override
    protected void initData() {
        super.initData();
        // getRequest reads mJnId and mHttpService, so both must be set before the first load.
        // mJnId stays null if the extra is missing.
        mJnId = getIntent().getStringExtra("id");
        mHttpService = new GuideDetailHttpService();
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        initAdapter();
        initHeader();
        initFloatFooter();

        // Scroll distance over which the title background goes from fully transparent to fully
        // opaque.
        final int height = DensityUtil.dip2px(getApplicationContext(), 100f);
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Ratio of scrolled pixels to the 100 dp threshold, clamped to 0..1. For example,
                // with a threshold of 300 px, 150 px scrolled gives 0.5.
                double distance = Math.abs(getDistance(recyclerView)) / (double) height;
                if (distance < 0) {
                    distance = 0;
                }
                if (distance > 1) {
                    distance = 1;
                }
                // The ratio scaled to 0..255 becomes the alpha byte over the fixed RGB bits
                // 0x11bf79. A ratio of 0.5 gives alpha 127, so the color is 0x7F11BF79.
                int color = 0x11bf79 | ((int) (distance * 255) << 24);
                GuideDetailActivity.this.setTitleBgDrawable(new ColorDrawable(color));
            }
        });
    }

    private void registerJnDownloadReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("guide.jn.intent.action.download.start");
        filter.addAction("guide.jn.intent.action.download.cancelled");
        filter.addAction("guide.jn.intent.action.download.completed");
        registerReceiver(mReceiver, filter);
    }

    private void initFloatFooter() {
        // The online-read button is laid over the content parent, pinned to the bottom at 48 dp
        // high. It stays hidden until invalidateContent shows it after the data arrives.
        mTvOnlineRead = new QyerTextView(this);
        mTvOnlineRead.setText(R.string.qy_guide_online_read);
        mTvOnlineRead.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mTvOnlineRead.setTextColor(getResources().getColor(R.color.white));
        mTvOnlineRead.setBackgroundColor(getResources().getColor(R.color.qyer_green));
        mTvOnlineRead.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(getApplicationContext(), 48));
        params.gravity = Gravity.BOTTOM;
        mTvOnlineRead.setLayoutParams(params);
        getContentParent().addView(mTvOnlineRead, params);
        ViewUtil.hideView(mTvOnlineRead);
        // A 48 dp spacer footer matches the button's height, so the last list rows can scroll
        // clear of the overlaid button.
        addFooterView(ViewUtil.inflateSpaceViewBydp(this, 48));
        mTvOnlineRead.setOnClickListener(view -> {
            GuideOnlineActivity.startActivity(this, String.valueOf(mJnId));
        });
    }

    private void initHeader() {
        mHeaderWidget = new GuideDetailHeaderWidget(this);
        addHeaderView(mHeaderWidget.getContentView());
        // Returns true at once when write-storage permission is already held or the SDK is below
        // M. Otherwise it starts an asynchronous request and returns false. On grant, it resets
        // GuideManager and reinitialises it with this activity as listener, and a successful init
        // calls onJnInitSuccess.
        mHeaderWidget.getGuideJnActionView().setOnPermissionsCheckListener(() -> {
            boolean hasPermission = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hasPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                if (!hasPermission) {
                    requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(permissions -> {
                                        if (permissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                            GuideManager.releaseInstance();
                                            GuideManager.getInstance(this).asyncInit(GuideDetailActivity.this);
                                        } else {
                                            showToast("下载锦囊需要存储权限");
                                        }
                                    },
                                    throwable -> {
                                        if (LogMgr.isDebug()) {
                                            throwable.printStackTrace();
                                        }
                                    });
                }
            }
            return hasPermission;
        });
    }

    private void initAdapter() {
        mAdapter = new GuideDetailRvAdapter();
        setAdapter(mAdapter);

        // Tapping a related-guide row opens another detail screen for that guide; null data is
        // ignored.
        mAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<JnInfoJson>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, JnInfoJson data) {
                if (data != null) {
                    GuideDetailActivity.startActivity(GuideDetailActivity.this, data.getJnId());
                }
            }
        });
        // A click on a child view of a row opens online reading for that row's guide instead of
        // its detail.
        mAdapter.setOnItemChildClickListener(new BaseRvAdapter.OnItemChildClickListener<JnInfoJson>() {
            @Override
            public void onItemChildClick(BaseRvAdapter adapter, View view, int position, JnInfoJson data) {
                if (data != null) {
                    GuideOnlineActivity.startActivity(GuideDetailActivity.this, String.valueOf(data.getJnId()));
                }
            }
        });
    }

    /**
     * Height of the item at adapter position 0, cached whenever it is the first visible item. It
     * stays 0 until then.
     */
    int headerHeight;

    /**
     * Estimates the scroll offset from the first visible item, treating every earlier item past
     * the header as that item's height. With a cached header of 300 px, first visible position 2
     * of 200 px and top -50, the result is 2*200+50+300 = 750. At position 0 it is simply -top.
     */
    private int getDistance(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        if (position == 0) {
            headerHeight = layoutManager.findViewByPosition(0).getHeight();
        }
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return position == 0 ? position * itemHeight - firstVisiableChildView.getTop() : position * itemHeight - firstVisiableChildView.getTop() + headerHeight;
    }

    @Override
    protected ObjectRequest<JnDetail> getRequest(int page, int pageSize) {
        final String pushUrl = getIntent().getStringExtra("push_url");
        return mHttpService.createRequest(mJnId, pushUrl);
    }

    @Override
    protected List<JnInfoJson> getListInvalidateContent(JnDetail result) {
        return result.getRelated_guides();
    }

    @Override
    protected boolean invalidateContent(JnDetail jnDetail) {
        // The detail is kept so that onJnInitSuccess can redraw the header once GuideManager
        // finishes initialising.
        mJnDetail = jnDetail;
        setTitle(jnDetail.getNameCn());
        setSubtitle(jnDetail.getNameEn());
        mHeaderWidget.invalidate(mJnDetail);
        ViewUtil.showView(mTvOnlineRead);
        return super.invalidateContent(jnDetail);
    }

    public static void startActivity(Activity activity, int jnId) {
        startActivityByPush(activity, String.valueOf(jnId), null);
    }

    public static void startActivity(Activity activity, String jnId) {
        startActivityByPush(activity, jnId, null);
    }

    /**
     * Every start method routes here; a null pushUrl is stored as the push_url extra and later
     * reaches the request.
     */
    public static void startActivityByPush(Activity activity, String jnId, String pushUrl) {
        Intent intent = new Intent(activity, GuideDetailActivity.class);
        intent.putExtra("id", jnId);
        intent.putExtra("push_url", pushUrl);
        activity.startActivity(intent);
    }

    @Override
    public void onJnInitSuccess(GuideManager jnManager) {
        mHeaderWidget.invalidate(mJnDetail);
        // mJnId is parsed with -1 passed as the default. When the manager has no download record
        // for that id, a tap is simulated on the header action view.
        if (jnManager.getJnDownloadInfoById(MathUtil.parseInt(mJnId, -1)) == null) {
            mHeaderWidget.getGuideJnActionView().performClick();
        }
    }

    @Override
    public void onJnInitFailed() {

    }

    @Override
    public void onJnInitPre() {

    }
}
