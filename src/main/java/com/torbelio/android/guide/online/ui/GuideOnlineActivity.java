/*
 * Loads one online guide by the id passed in the intent and shows its catalogs as pages of a
 * ViewPager with tab strips. onCreate sets the layout and calls launchRefreshOnly, and doOnRetry
 * repeats that call. getRequest builds the request from the stored id and the logged-in user's id,
 * and the response arrives in invalidateContent. There the first entry of updateguide becomes
 * mJnInfo, the catalogs feed a GuideOnlineFragmentPageAdapter, and the first catalog's
 * display_abstract decides between the main tab strip and a title with a second strip. With no
 * guide info or no catalogs it shows a toast and finishes two seconds later.
 */
package com.torbelio.android.guide.online.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ixletro.http.volley.Request;
import com.ixletro.ui.extension.BaseHttpUiActivity;
import com.torbelio.android.guide.QyGuideConfig;
import com.torbelio.android.guide.R;
import com.torbelio.android.guide.bean.dest.JnInfoJson;
import com.torbelio.android.guide.bean.online.GuideOnlineBean;
import com.torbelio.android.guide.bean.online.PageDetail;
import com.torbelio.android.guide.online.api.GuideOnlineService;
import com.torbelio.android.guide.online.ui.adapter.GuideOnlineFragmentPageAdapter;
import com.torbelio.android.guide.util.ViewUtil;
import com.torbelio.android.guide.view.ObservableScrollViewCallbacks;
import com.torbelio.android.guide.view.ScrollState;
import com.rentalor.view.pageindicator.TabStripIndicator;
import com.torbelio.android.lib.view.QyerTextView;

import java.util.ArrayList;
import java.util.List;

public class GuideOnlineActivity extends BaseHttpUiActivity<GuideOnlineBean> implements ObservableScrollViewCallbacks {

    private GuideOnlineService mHttpService;
    private GuideOnlineFragmentPageAdapter mAdapter;
    private String mJnId;

    private ViewPager mViewPager;
    private TabStripIndicator mTabStrip;
    private TabStripIndicator mTabStrip2;
    private ImageView mIvBack;
    private ImageView mIvMore;
    private QyerTextView mTvTitle;
    private RelativeLayout mRlTab;
    /**
     * First entry of the response's updateguide list. It stays null until a response containing
     * one arrives, and it is passed as-is to the more-button listener.
     */
    private JnInfoJson mJnInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_guide_act_guide_online);
        launchRefreshOnly();
    }


    @Override
    protected void initData() {
        super.initData();
        mHttpService = new GuideOnlineService();
        // Read under the same key that startActivity writes.
        mJnId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        mIvBack = (ImageView) findViewById(R.id.ivBack);
        mIvMore = (ImageView) findViewById(R.id.ivMore);

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more action is delegated to a listener registered in QyGuideConfig; with
                // none registered the tap does nothing.
                QyGuideConfig.IOnMoreClickListner moreClickListner =  QyGuideConfig.getMoreClickListner();
                if (moreClickListner != null) {
                    moreClickListner.onGuideCoverMoreClick(GuideOnlineActivity.this, v, mJnInfo);
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mTvTitle = (QyerTextView) findViewById(R.id.tvTitle);
        mRlTab = (RelativeLayout) findViewById(R.id.rlTab);
        mTabStrip = (TabStripIndicator) findViewById(R.id.tabStrip);
        mTabStrip2 = (TabStripIndicator) findViewById(R.id.tabStrip2);
        mViewPager = (ViewPager) findViewById(R.id.vpContent);
    }

    @Override
    protected Request<GuideOnlineBean> getRequest() {
        return mHttpService.createGuideOnlineRequest(mJnId, QyGuideConfig.getLoginService().getUserId());
    }

    @Override
    public void doOnRetry() {
        launchRefreshOnly();
    }

    @Override
    protected boolean invalidateContent(@Nullable GuideOnlineBean guideOnlineBean) {
        List<PageDetail> data = guideOnlineBean.getPagedetail();
        // A single catalog hides the second tab strip; the branches below may change that again.
        if(data != null && data.size() == 1) {
            ViewUtil.goneView(mTabStrip2);
        } else {
            ViewUtil.showView(mTabStrip2);
        }
        List<JnInfoJson> jnInfoJsons = guideOnlineBean.getUpdateguide();
        // Only the first updated guide entry is used.
        if(jnInfoJsons != null && jnInfoJsons.size() != 0) {
            mJnInfo = jnInfoJsons.get(0);
        }

        mAdapter = new GuideOnlineFragmentPageAdapter(GuideOnlineActivity.this, mJnInfo);
        mAdapter.setFragmentItemDataSetChangedEnable(true);
        // Without guide info the screen cannot be built, so the user sees a toast, the activity
        // closes after 2000 ms and the method returns false.
        if (null == mJnInfo) {
            showToast(R.string.qy_guide_toast_guide_null);
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    finish();
                }
            }.sendEmptyMessageDelayed(0, 2000);
            return false;
        }

        // Keeping every catalog page alive avoids rebuilding them on swipe; a missing list is
        // treated as an empty one.
        if (data == null) {
            data = new ArrayList<>();
        }
        mViewPager.setOffscreenPageLimit(data.size());
        mViewPager.setAdapter(mAdapter);
        mAdapter.setData(data);
        mTabStrip.setViewPager(mViewPager);

        // An empty catalog list takes the same toast-and-close path, after the pager has already
        // been set up.
        if( data != null && data.size() == 0) {
            showToast(R.string.qy_guide_toast_guide_null);
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    finish();
                }
            }.sendEmptyMessageDelayed(0, 2000);
            return false;
        }

        PageDetail tabItem = data.get(0);

        // If the first catalog has display_abstract, the main tab strip is used, or only the guide
        // name as title when it is the sole catalog. Otherwise the title shows the name plus the
        // all-guide suffix, and the second strip drives the pager.
        if(tabItem.getDisplay_abstract() != null) {
            ViewUtil.goneView(mTabStrip2);
            if (data.size() == 1) {
                mTvTitle.setText(mJnInfo.getNameCn());
                showView(mTvTitle);
                hideView(mTabStrip);
            } else {
                hideView(mTvTitle);
                showView(mTabStrip);
            }
        }else {
            showView(mTvTitle);
            hideView(mTabStrip);
            showView(mTabStrip2);

            if (mJnInfo != null) {
                mTvTitle.setText(mJnInfo.getNameCn() + getResources().getString(R.string.qy_guide_allguide));
            } else {
                mTvTitle.setText("");
            }

            mTabStrip2.setViewPager(mViewPager);
            mTabStrip2.notifyDataSetChanged();
        }

        mAdapter.notifyDataSetChanged();
        // Reaching this point returns true.
        return null == guideOnlineBean ? false : true;
    }

    /**
     * Scroll callbacks from the list fragments are accepted but do nothing here.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    /**
     * Entry point; the id given here is read back in initData under the same key.
     */
    public static void startActivity(Activity activity, String ID) {

        Intent intent = new Intent();
        intent.setClass(activity, GuideOnlineActivity.class);
        intent.putExtra("id", ID);
        activity.startActivity(intent);
    }
}
