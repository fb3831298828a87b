/*
 * City detail screen that loads a city's home data and an ad block in one combined request. From
 * that data it builds a custom top bar, a content fragment and a bottom share/post bar. getRequest
 * builds the request, and invalidateContent takes the parsed result: it sets the title, swaps in a
 * new fragment, re-attaches the bottom bar and records the visit once. While registered on
 * EventBus, login and logout events reload the data, and note-post events show progress or mark
 * the city as posted. dispatchTouchEvent hides or restores the bottom bar on vertical drags and
 * dismisses its share tip on outside touches.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.ixletro.ui.extension.BaseHttpUiActivity;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.auth.event.LoginDoneEvent;
import com.torbelio.android.auth.event.LogoutEvent;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.poi.BeenToShareWidget;
import com.torbelio.android.jinnang.activity.main.NotePostWidget;
import com.torbelio.android.jinnang.activity.search.SearchCategoryActivity;
import com.torbelio.android.jinnang.bean.dest.Dest;
import com.torbelio.android.jinnang.bean.dest.city.CityHomeBean;
import com.torbelio.android.jinnang.bean.dest.city.CityHomeFetchBean;
import com.torbelio.android.jinnang.event.PostNoteEvent;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.LatestVisitDesCityUtil;
import com.torbelio.android.jinnang.utils.LatestVisitDesUtil;
import com.torbelio.android.jinnang.utils.QaAnimUtil;
import com.torbelio.android.lib.util.UmengAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 【Dest】城市详情页
 */
public class CityDetailBiuActivity extends BaseHttpUiActivity<CityHomeFetchBean> {

    /**
     * Read from the "id" extra in initData, with filterNull applied. It is used by the request,
     * the search button and the content fragment.
     */
    private String mCityId;
    /**
     * Guards saveVisitDest so a city is recorded as recently visited at most once per activity
     * instance, including on reloads after login or logout.
     */
    private boolean isSave = false;
    private TextView mTvTitle;
    private CityHomeBean mCityHome;
    private BeenToShareWidget bottom;
    private NotePostWidget mPostWidget;
    private CityDetailBiuTabRvFragment mContentFragment;
    /**
     * Set by the first invalidateContent call and never reset. Until then dispatchTouchEvent skips
     * the bottom-bar drag handling.
     */
    private boolean isRefresh;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_aframe_fragment_frame);
        UmengAgent.onEvent(this, "biu_cityDetail");
        launchRefreshOnly();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mCityId = TextUtil.filterNull(getIntent().getStringExtra("id"));
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        // The stock toolbar is hidden, and a 56 dp custom bar holding back, title and search is
        // pinned to the top of the content parent instead.
        ViewUtil.goneView(getToolbar());
        View topIncludeCamera = View.inflate(this, R.layout.view_dest_city_detail_biu_toolbar, null);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(56f));
        contentParams.gravity = Gravity.TOP;
        getContentParent().addView(topIncludeCamera,contentParams);
        // These lookups find their views only because the custom bar was added to the content
        // parent just above.
        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        TextView etSearchTip = (TextView) findViewById(R.id.etSearchEditText);
        etSearchTip.setText(R.string.search_food_play_hotel);
        findViewById(R.id.ivBack).setOnClickListener(v -> CityDetailBiuActivity.this.onBackPressed());
        findViewById(R.id.vSearch).setOnClickListener(v -> {
            // Search is limited to POIs within this city.
            SearchCategoryActivity.startActivityWithDesOrPoi(CityDetailBiuActivity.this,"poi",mCityId);
        });
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        ButterKnife.bind(this);
        bottom = new BeenToShareWidget(this);
        mPostWidget = new NotePostWidget(this);

    }

    @Override
    protected boolean invalidateContent(CityHomeFetchBean data) {
        // Set even when city_home is null, which still turns on the drag handling in
        // dispatchTouchEvent.
        isRefresh = true;
        boolean isAddFragment = false;
        if (data.getCity_home() != null) {
            mCityHome = data.getCity_home();
            // 标题
            addAndInvalidateTitleView(data.getCity_home());
            // +段落列表
            addFragmentToContent(data);
            // 发布
            addBottomToPostView(data.getCity_home());
            // 最近游览
            saveVisitDest(data.getCity_home());
            // Returns true only when city_home was present, and false otherwise.
            isAddFragment = data.getCity_home() != null;
        }
        return isAddFragment;
    }

    private void addAndInvalidateTitleView(CityHomeBean data) {
        mTvTitle.setText(data.getCnname());
    }

    private void addFragmentToContent(CityHomeFetchBean data) {
        // The current fragment is removed before a new one is built, so a reload replaces the
        // content instead of stacking another fragment.
        removeFragment(mContentFragment);
        mContentFragment = CityDetailBiuTabRvFragment.newInstance(this, mCityId, data);
        addFragment(R.id.fl_common_Content, mContentFragment);
    }

    private void addBottomToPostView(CityHomeBean data) {
        // Removing the view first lets repeated loads re-add the same bottom view. Adding a view
        // that already has a parent throws IllegalStateException.
        getContentParent().removeView(bottom.getContentView()) ;
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        contentParams.gravity = Gravity.BOTTOM;
        getContentParent().addView(bottom.getContentView(),contentParams);
        bottom.setContent(data.isHasPost(), data.getCnname());
        bottom.setPostBiuListenerWithParams(data.getCity_tag_id(),data.getCnname(),"", data.getCity_id(),"");
    }



    private void saveVisitDest(CityHomeBean data) {
        // Nothing is saved when the screen was opened with a pushUrl. Integer.parseInt throws
        // NumberFormatException if city_id is not a plain integer string.
        if (TextUtil.isEmpty(getIntent().getStringExtra("pushUrl")) && !isSave) {
            Dest dest = new Dest();
            dest.setId(Integer.parseInt(data.getCity_id()));
            if (CollectionUtil.isNotEmpty(data.getCity_pic())) {
                // Only the first city picture is kept as the cover.
                dest.setPhoto(data.getCity_pic().get(0));
            }
            dest.setEnname(data.getEnname());
            dest.setCnname(data.getCnname());
            dest.setFlag(0);//city_type
            LatestVisitDesUtil.saveLatestVisitList(dest);// 最近浏览目的地本地保存
            LatestVisitDesCityUtil.saveLatestVisitCityList(dest);

            isSave = true;
        }
    }

    private void addPostProgressView(){
        // Marks the bottom bar as shown, so the next upward drag in dispatchTouchEvent can hide it
        // again.
        bottom.mIsBottomHide = false;
        // Remove-then-add, so a second post start does not attach the same progress view twice.
        getContentParent().removeView(mPostWidget.getContentView());
        FrameLayout.LayoutParams postParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        postParams.gravity = Gravity.TOP;
        getContentParent().addView(mPostWidget.getContentView(),postParams);
    }

    private float lastX = 0, lastY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children always receive the event first. The result of super is ignored, and this method
        // always returns false.
        super.dispatchTouchEvent(ev);

        // For each pointer, a touch outside the share tip while the tip is visible dismisses it
        // through onClickShareTip.
        for (int i = 0; i < ev.getPointerCount(); i++) {
            float evX = ev.getX(i);
            float evY = ev.getY(i);
            if (!QaAnimUtil.touchEventInView(bottom.getLlShareBiuTip(), evX, evY)) {
                if (bottom != null && bottom.getLlShareBiuTip().getVisibility() == View.VISIBLE) {
                    bottom.onClickShareTip();
                }
            }
        }
        // ACTION_DOWN records the start point. Each ACTION_MOVE compares against the previous
        // event's point, not the down point. Example: a move from y=500 to y=480 with an x change
        // of 3 is an upward drag of 20 (more than 8, with x under 8), so a shown bar switches to
        // full-screen mode. A move from 480 to 500 while the bar is hidden closes full-screen
        // mode.
        if (isRefresh) {
            if (bottom != null && !bottom.mIsAnim) {
                int action = ev.getAction();
                float moveX = ev.getX();
                float moveY = ev.getY();
                boolean scrollDown;
                float lengthY;
                float lengthX;
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        lastY = moveY;
                        lastX = moveX;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        lengthY = Math.abs(moveY - lastY);
                        lengthX = Math.abs(moveX - lastX);
                        if(moveY > lastY){
                            scrollDown = true;
                        }else{
                            scrollDown = false;
                        }
                        lastY = moveY;
                        lastX = moveX;
                        if(lengthX < 8 && lengthY > 8 && !bottom.mIsBottomHide && !scrollDown){
                            bottom.openFullScreenMode();
                        }else if(lengthX < 8 && lengthY > 8 && bottom.mIsBottomHide && scrollDown){
                            bottom.closedFullScreenMode();
                        }else{
                            break;
                        }
                        // Reached only after one of the two mode switches. While mIsAnim stays
                        // true, this branch handles no further drags.
                        bottom.mIsAnim = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginIn(LoginDoneEvent event) {
        // Reloads the city data after login. Logout below does the same.
        launchRefreshOnly();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginOut(LogoutEvent event) {
        launchRefreshOnly();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPostTaskStart(PostNoteEvent event) {
        // START places the progress view at the top and attaches its callback to the upload task.
        // SUCCESS is handled separately below.
        if (event.getStatus() == PostNoteEvent.PostNoteStatus.START) {
            addPostProgressView();
            event.getPostTask().addUploadCallback(mPostWidget.getPostCallback());
        }
        if (event.getStatus() == PostNoteEvent.PostNoteStatus.SUCCESS) {
            if (bottom != null && mCityHome != null) {
                // After a successful post the bottom bar shows the posted state, once an earlier
                // load has set mCityHome.
                bottom.setContent(true, mCityHome.getCnname());
            }
        }
    }

    @Override
    protected Request<CityHomeFetchBean> getRequest() {
        // Two endpoints are fetched in a single call. The name after each colon, such as
        // city_home, labels that endpoint's part of the response.
        String reqUrls = "qyer/place/biuCityHome:city_home,qyer/footprint/getlocationad:place_ad";
        return QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH, CityHomeFetchBean.class,
                DestHtpUtil.fetchCityInfoAndBanner(reqUrls, TextUtil.filterNull(getIntent().getStringExtra("pushUrl")), mCityId),
                DestHtpUtil.getBaseHeader());
    }

    /**
     * pushUrl marks a launch from a push. When it is set, saveVisitDest records nothing, and
     * getRequest also passes it to the fetch.
     */
    public static void startActivity(Activity activity, String cityId,String pushUrl) {
        Intent intent = new Intent(activity, CityDetailBiuActivity.class);
        intent.putExtra("id", cityId);
        intent.putExtra("pushUrl",pushUrl);
        activity.startActivity(intent);
    }
}
