/*
 * Shows a downloaded guide book as swipeable pages and keeps a title bar, a bottom deal bar, a
 * catalog popup, a map entry and a feedback entry in step with the page the user is on. Opening a
 * book starts at the public startActivity, whose background check task unpacks any pending zip and
 * parses the page catalog. That catalog goes to a cover screen; the protected startActivity packs
 * the book info, catalog and city id into the intent that initData reads back. While open, a
 * receiver reloads the current page after login or payment broadcasts. Three independent requests
 * set the deal, POI and hotel flags that decide whether taps may animate the deal bar. On destroy
 * the page index is saved per book so the next open resumes there.
 */
package com.torbelio.android.jinnang.activity.guide;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.window.pop.ExListPopWindow;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.BookingHotelActivity;
import com.torbelio.android.jinnang.activity.dest.PoiDealGuideRelateActivity;
import com.torbelio.android.jinnang.activity.dest.map.MapActivity;
import com.torbelio.android.jinnang.activity.onway.ChatSessionActivityNew;
import com.torbelio.android.jinnang.activity.setting.FeedBackActivity;
import com.torbelio.android.jinnang.adapter.guide.GuideJnReadCatalogAdapter;
import com.torbelio.android.jinnang.adapter.guide.GuideJnReadPagerAdapter;
import com.torbelio.android.jinnang.bean.deal.JnDealCount;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.bean.dest.PoiGuideRelate;
import com.torbelio.android.jinnang.bean.guide.JnBookCatalog;
import com.torbelio.android.jinnang.bean.hotel.HotelInSpecifiedCity;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.httptask.DestPoiHtpUtil;
import com.torbelio.android.jinnang.httptask.HotelHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MainHtpUtil;
import com.torbelio.android.jinnang.manager.guide.JnDownloadInfo;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaStorageUtil;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.utils.QaViewAnimation;
import com.torbelio.android.jinnang.utils.QaZipUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaTextProgressDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.activity.QyerActivity;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 锦囊阅读器
 */
public class GuideJnReaderActivity extends QyerActivity implements View.OnTouchListener,
        ViewPager.OnPageChangeListener, GuideJnReaderTitleWidget.OnTitleViewsClickListener {

    /**
     * Intent extra keys shared by the protected startActivity, which writes them, and initData,
     * which reads them.
     */
    private static final String JN_DOWNLOAD_INFO = "jnDownloadInfo";
    private static final String JN_BOOK_CATALOGS = "jnBookCatalogs";
    private ViewPager mVpReader;
    private GuideJnReadPagerAdapter mPagerAdapter;
    private GuideJnReaderTitleWidget mTitleWidget;
    private JnDownloadInfo mJnDownloadInfo;
    /**
     * Index of the page shown, kept within 0..count-1 by initData and then updated by
     * onPageSelected; onDestroy saves it under the book's English name.
     */
    private int mCurrentPageIndex;
    private QaViewAnimation mQaViewAnimation;
    private TextView mTvDealCount;
    private float oldX;
    private float oldY;
    /**
     * True once the finger has moved more than 10 px from the ACTION_DOWN point on either axis,
     * which turns the gesture from a tap into a drag.
     */
    private boolean mTouchMoved;
    /**
     * Latest ViewPager scroll state, starting at -1 so no state matches before the first callback;
     * onPageScrolled only shows the last-page toast while it equals SCROLL_STATE_DRAGGING.
     */
    private int mViewPagerScrollState = -1;
    /**
     * Set by the deal, POI and hotel responses when each reports a count above zero; while all
     * three are false, taps toggle only the title bar and leave the deal bar alone.
     */
    private boolean isHaveDeal = false;
    private boolean isHavePoi = false;
    private boolean isHaveHotel = false;
    private GuideJnReadCatalogAdapter mCataLogAdapter;
    private ExListPopWindow mCatalogPopWindow;
    private QaTextProgressDialog mPageLoadingDialog;
    private View mDealView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_guide_jn_reader);
        // Reads mVpReader and mTitleWidget, so the content and title views must already be built
        // by the time onCreate gets here.
        selectInitPageIndex();
        asyncInitJnPoiList();
        registerReceiver();
        // The three requests below run independently and may finish in any order; each one only
        // turns its own flag on.
        getJnDealCount();
        getJnPoi();
        executeGetHotelRecommend();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate, so the receiver is registered once per instance
        // and removed here.
        unregisterReceiver(mReceiver);
        final String lastGuideJnIdEn = getJnNameEn();
        // Stores the page the reader ends on, so initData can reopen the book at that page next
        // time.
        QaApplication.getGuideJnReaderPrefs().putInt(lastGuideJnIdEn, mCurrentPageIndex);
    }

    @Override
    protected void initData() {
        // Both extras come from the protected startActivity; when the info extra is absent,
        // getJnNameEn falls back to an empty key.
        mJnDownloadInfo = (JnDownloadInfo) getIntent().getSerializableExtra(JN_DOWNLOAD_INFO);
        mPagerAdapter = new GuideJnReadPagerAdapter(this);
        mPagerAdapter.setJnNameEn(getJnNameEn());
        mPagerAdapter.setWebViewTouchListener(this);
        mPagerAdapter.setData((List<JnBookCatalog>) getIntent().getSerializableExtra("jnBookCatalogs"));

        final String lastGuideJnIdEn = getJnNameEn();
        // Restores the saved page and clamps it to a valid index: with 10 pages a saved 15 becomes
        // 9, and with 0 pages the first check gives -1, which the second check raises to 0.
        mCurrentPageIndex = QaApplication.getGuideJnReaderPrefs().getInt(lastGuideJnIdEn, 0);
        if (mCurrentPageIndex >= mPagerAdapter.getCount()) {
            mCurrentPageIndex = mPagerAdapter.getCount() - 1;
        }
        if (mCurrentPageIndex < 0) {
            mCurrentPageIndex = 0;
        }
    }

    @Override
    protected void initTitleView() {
        ViewUtil.goneView(getTitleView());
        mTitleWidget = new GuideJnReaderTitleWidget(this, findViewById(R.id.llTitleBar));
        // The map button is shown only when the book's POI JSON file exists; asyncInitJnPoiList
        // parses that same file later.
        final boolean requestSuccess = new File(QaStorageUtil.getHtmlFileDirPoiJsonFile(getJnNameEn())).exists();
        mTitleWidget.showOrHideMapView(requestSuccess);
        mTitleWidget.setOnTitleViewsClickListener(this);
        mDealView = findViewById(R.id.llDeal);
        // The animation drives the deal bar, which onTouch's runnables and the three network
        // callbacks show or hide.
        mQaViewAnimation = new QaViewAnimation(mDealView);
    }

    @Override
    protected void initContentView() {
        mVpReader = (ViewPager) findViewById(R.id.vpReader);
        mVpReader.addOnPageChangeListener(this);
        mVpReader.setAdapter(mPagerAdapter);
        mTvDealCount = (TextView) findViewById(R.id.tvDealCount);
        mTvDealCount.setText(R.string.jn_poi_deal);
        // Opens the list of deals and guides related to the book's country, using the country,
        // book id and Chinese name from the download info.
        mTvDealCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUmengEvent("cityguide_WebView_lm");
                PoiDealGuideRelateActivity.startActivity(GuideJnReaderActivity.this, "country", mJnDownloadInfo.getCountryId(),
                        QaTextUtil.getLastName(mJnDownloadInfo.getCountryNameCn(), mJnDownloadInfo.getCountryNameEn()),
                        String.valueOf(mJnDownloadInfo.getJnId()), mJnDownloadInfo.getNameCn());
            }
        });
    }

    /**
     * Listens for the login action and the two payment actions, all of which mReceiver handles by
     * reloading the current page.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.qa.action.login");
        filter.addAction("page_pay_success");
        filter.addAction("page_pay_check");
        this.registerReceiver(mReceiver, filter);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both branches call the same reload with mCurrentPageIndex, so the page in view is
            // the one refreshed.
            if (intent.getAction().equals("android.intent.qa.action.login")) {
                // 登录后重新加载当前页
                mPagerAdapter.reloadCurrentPage(mCurrentPageIndex);

            } else if (intent.getAction().equals("page_pay_success") || intent.getAction().equals("page_pay_check")) {
                // 支付后重新加载当前页
                mPagerAdapter.reloadCurrentPage(mCurrentPageIndex);
            }
        }
    };
    /**
     * Runs shortly after a tap. If the adapter flagged the tap as a link click, it only clears
     * that flag. Otherwise it toggles the title bar, and when any deal, POI or hotel data exists
     * it moves the deal bar to match the title's new visibility.
     */
    private final Runnable mTouchRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            // The flag is consumed here, so a link click suppresses exactly one toggle.
            if (mPagerAdapter.isHandleClickUrl()) {
                mPagerAdapter.resetHandleClickUrl();
            } else {
                mTitleWidget.showOrHideByAnim();
                if (isHaveDeal || isHavePoi || isHaveHotel) {
                    mQaViewAnimation.startShowOrHide(mTitleWidget.isShow());
                }
            }
        }
    };
    /**
     * Runs after a drag: it hides the title bar if it is shown and hides the deal bar, except when
     * the adapter flagged a link click, in which case it only clears the flag.
     */
    private final Runnable mHideWidgetsRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            if (mPagerAdapter.isHandleClickUrl()) {
                mPagerAdapter.resetHandleClickUrl();
            } else {
                // Checked first because showOrHideByAnim toggles the bar, and calling it on a
                // hidden bar would show it.
                if (mTitleWidget.isShow()) {
                    mTitleWidget.showOrHideByAnim();
                }
                if (isHaveDeal || isHavePoi || isHaveHotel) {
                    mQaViewAnimation.startShowOrHide(false);
                }
            }
        }
    };

    /**
     * Index 0 is selected directly because setCurrentItem(0) on a pager already at 0 may not fire
     * onPageSelected, and the title page info still has to be filled in.
     */
    private void selectInitPageIndex() {
        if (mCurrentPageIndex == 0) {
            onPageSelected(0);
        } else {
            mVpReader.setCurrentItem(mCurrentPageIndex);
        }
    }

    @Override
    public void onBackViewClick(View view) {
        this.finish();
    }

    @Override
    public void onPageTitleViewClick(View view) {
        showCatalogPopWindow();
    }

    @Override
    public void onMapViewClick(View view) {
        startMapActivity();
    }

    @Override
    public void onFeedBackViewClick(View view) {
        startFeedBackActivity();
    }

    /**
     * Attached by the pager adapter to each page's web view. It classifies each gesture as a tap
     * or a drag without consuming it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchMoved = false;
                oldX = event.getX();
                oldY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The 10 px threshold works per axis: moving from (100,50) to (108,55) is still a
                // tap, while moving to (112,50) counts as a drag.
                mTouchMoved = (Math.abs(event.getX() - oldX) > 10) || (Math.abs(event.getY() - oldY) > 10);
                break;
            case MotionEvent.ACTION_UP:
                // touch down -> up 算一次点击
                if (!mTouchMoved) {
                    // Removing both pending runnables first means that only the latest gesture's
                    // action runs. The 50 ms delay lets a second tap within that window cancel the
                    // first tap's toggle.
                    mVpReader.removeCallbacks(mTouchRunnable);
                    mVpReader.removeCallbacks(mHideWidgetsRunnable);
                    mVpReader.postDelayed(mTouchRunnable, 50);
                } else {
                    // A drag hides the bars on the next loop pass and never toggles them back on.
                    mVpReader.removeCallbacks(mTouchRunnable);
                    mVpReader.removeCallbacks(mHideWidgetsRunnable);
                    mVpReader.post(mHideWidgetsRunnable);
                }
                mTouchMoved = false;
                break;
            default:
                mTouchMoved = false;
                break;
        }
        // Returning false leaves the event to the web view, so scrolling and link clicks keep
        // working.
        return false;
    }

    ////////////////////////////////////////////////////////////////////////////////
    //region ViewPager.OnPageChangeListener
    ////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onPageSelected(int position) {

        // Clears the selected mark on the previous page before moving the index, so the catalog
        // list only ever marks the current page.
        JnBookCatalog jnBookCatalog = mPagerAdapter.getItem(mCurrentPageIndex);
        if (jnBookCatalog != null) {
            jnBookCatalog.setSelected(false);
        }

        // Updated before the null check below, so the index follows the pager even when the
        // adapter has no item at that position.
        mCurrentPageIndex = position;

        jnBookCatalog = mPagerAdapter.getItem(position);
        if (jnBookCatalog == null) {
            return;
        }
        jnBookCatalog.setSelected(true);

        final String pageTitle = jnBookCatalog.getTitle() + " ";
        // Page counter is one-based, e.g. position 2 of 10 pages shows "3 / 10"; the title gets a
        // trailing space before being passed to the widget.
        final String pageInfoText = (position + 1) + " / " + mPagerAdapter.getCount();
        mTitleWidget.invalidatePageInfo(pageTitle, pageInfoText);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Returning to idle re-arms the last-page toast for the next drag.
        mViewPagerScrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            mCanShowLastPageToast = false;
        }
    }

    /**
     * Limits the last-page toast to once per drag gesture; onPageScrollStateChanged resets it when
     * the pager settles.
     */
    private boolean mCanShowLastPageToast;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // All five conditions hold only while the user drags past the last page and the pager
        // stays at zero offset, e.g. with 10 pages at position 9.
        if (!mCanShowLastPageToast
                && mViewPagerScrollState == ViewPager.SCROLL_STATE_DRAGGING
                && positionOffset == 0F
                && positionOffsetPixels == 0
                && position == mPagerAdapter.getCount() - 1) {
            mCanShowLastPageToast = true;
            showToast(R.string.toast_common_last_page);
        }
    }
    //endregion

    private void getJnDealCount() {
        // Asks for the number of deals for the book's country; a count above zero marks deal data
        // as present.
        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_DISCOUNT_GET_JN_DEAL_COUNT, JnDealCount.class,
                DealHtpUtil.getJnDealCount(mJnDownloadInfo.getCountryId()), DealHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request)
                .subscribe(new Action1<JnDealCount>() {
                               @Override
                               public void call(JnDealCount jnDealCount) {
                                   // The deal bar is shown right away only if the title bar is
                                   // visible, which keeps the two in step; otherwise it appears
                                   // with the next tap.
                                   if (jnDealCount.getNum() > 0) {
                                       isHaveDeal = true;
                                       if (mTitleWidget.isShow()) {
                                           mQaViewAnimation.startShowOrHide(true);
                                       }
                                   }
                               }
                           }
                        , new QyerErrorAction() {
                            @Override
                            public void call(Throwable t) {
                                super.call(t);
                            }

                            @Override
                            public void call(JoyError joyError) {
                                super.call(joyError);
                            }
                        }
                );
    }

    /**
     * Requests the book's POI list only to learn whether it has any POIs; the fixed arguments ask
     * for a minimal page, and failures are ignored, leaving isHavePoi false.
     */
    private void getJnPoi() {
        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_POI_GUIDE_POI_LIST, PoiGuideRelate.class,
                DestPoiHtpUtil.getGuidePoiListParams(String.valueOf(mJnDownloadInfo.getJnId()),
                        String.valueOf(mJnDownloadInfo.getCategoryId())
                        , 0
                        , 0
                        , 1
                        , ""
                        , ""
                        , 1
                        , 0), MainHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request)
                .subscribe(new Action1<PoiGuideRelate>() {
                               @Override
                               public void call(PoiGuideRelate poiGuideRelate) {

                                   // The total arrives as a string, and an unparsable value counts
                                   // as 0, so it leaves the flag false.
                                   if (NumberUtil.parseInt(poiGuideRelate.getTotal(), 0) > 0) {
                                       isHavePoi = true;
                                       if (mTitleWidget.isShow()) {
                                           mQaViewAnimation.startShowOrHide(true);
                                       }
                                   }
                               }
                           }
                        , new QyerErrorAction() {
                            @Override
                            public void call(Throwable t) {

                            }
                        }
                );
    }

    /**
     * Looks up hotels for the city id passed in the intent; a null id is sent as a filtered value
     * through filterNull.
     */
    private void executeGetHotelRecommend() {
        // Despite the local name, this is the "cityId" extra set by the protected startActivity.
        final String enName = this.getIntent().getStringExtra("cityId");
        final QyerRequest qyerRequest = QyerReqFactory.newGet(HttpApi.URL_GET_HOTEL_LIST, HotelInSpecifiedCity.class,
                HotelHtpUtil.getCityTabSearchHotelParams(TextUtil.filterNull(enName), "", "", "app_android_guide_tool", 0, 0), MainHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(qyerRequest)
                .subscribe(new Action1<HotelInSpecifiedCity>() {
                    @Override
                    public void call(HotelInSpecifiedCity data) {
                        invalidateHotelRecommend(data);
                    }
                }, new QyerErrorAction() {
                    @Override
                    public void call(Throwable t) {

                    }
                });
    }

    private void invalidateHotelRecommend(final HotelInSpecifiedCity data) {
        // A positive total fills in the hotel count text, wires its click to the city booking
        // page, and shows the hotel views; otherwise those three views are hidden.
        if (data.getTotal() > 0) {
            isHaveHotel = true;
            TextView textView = (TextView) findViewById(R.id.tvHotelRecommend);
            textView.setText(getString(R.string.jn_hotel_count, data.getTotal()));
            if (mTitleWidget.isShow()) {
                mQaViewAnimation.startShowOrHide(true);
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onUmengEvent("cityguide_WebView_hotel");
                    // Reads the booking URL from the response the click handler captured, so it
                    // uses the data from the request that created the handler.
                    BookingHotelActivity.startActivity(GuideJnReaderActivity.this, data.getCity_booking_url(), TextUtil.filterNull(getIntent().getStringExtra("cityId")));
                }
            });
            ViewUtil.showView(textView);
            ViewUtil.showView(findViewById(R.id.vSplitLine));
            ViewUtil.showView(findViewById(R.id.ivHotelButler));
        } else {
            ViewUtil.goneView(findViewById(R.id.tvHotelRecommend));
            ViewUtil.goneView(findViewById(R.id.vSplitLine));
            ViewUtil.goneView(findViewById(R.id.ivHotelButler));
        }

    }

    /**
     * Opens the map with the parsed POIs. It does nothing while the POI list is null, meaning not
     * parsed yet or the file is missing, and shows an error toast when the parsed list is empty.
     */
    private void startMapActivity() {
        if (mPagerAdapter.getPoiDetails() == null) {
            return;
        }

        if (mPagerAdapter.getPoiDetails().size() == 0) {
            showToast(R.string.toast_get_data_error);
            return;
        }

        MapActivity.startActivityForPoiList(this, mPagerAdapter.getPoiDetails(), "");
    }

    /**
     * Builds the catalog popup lazily on first use, then scrolls its list so the current page sits
     * about 40% of the way down before showing it.
     */
    private void showCatalogPopWindow() {
        if (mCatalogPopWindow == null) {
            initCatalogPop();
        }
        // Before the first layout the list height is 0, so an estimate from the screen height is
        // used instead.
        if (mCatalogPopWindow.getListView().getHeight() <= 0) {
            // 如果未进行measure进行假的选择
            int defaultHeight = (int) ((DeviceUtil.getScreenHeight() - DensityUtil.dip2px(40f)) / 2.5);
            // Example: with a 1920 px screen and 40 dp equal to 120 px, the offset is (1920 - 120)
            // / 2.5 = 720 px from the top.
            mCatalogPopWindow.getListView().setSelectionFromTop(mCurrentPageIndex, defaultHeight);
        } else {
            mCatalogPopWindow.getListView().setSelectionFromTop(mCurrentPageIndex, (int) (mCatalogPopWindow.getListView().getHeight() / 2.5));
        }
        if (!mCatalogPopWindow.isShowing()) {
            mCatalogPopWindow.showAsDropDown();
        }
    }

    private void initCatalogPop() {
        mCataLogAdapter = new GuideJnReadCatalogAdapter();
        // Shares the pager adapter's catalog data, so the selected flags set in onPageSelected
        // also show in this list.
        mCataLogAdapter.setData(mPagerAdapter.getData());
        mCataLogAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                // Selecting a catalog entry scrolls the pager with animation, which triggers
                // onPageSelected, and closes the popup.
                mVpReader.setCurrentItem(position, true);
                dismissCatalogPopWindow();
            }
        });
        mCatalogPopWindow = new ExListPopWindow(this, mCataLogAdapter);
        // 下拉弹窗的摆放位置
        int yoff = DensityUtil.dip2px(14f);
        mCatalogPopWindow.getListView().setBackgroundResource(R.drawable.selector_bg_card_item_round_deep);
        mCatalogPopWindow.setFramePadding(0, 0, 0, DensityUtil.dip2px(24f));
        // Anchored under the title's left view, shifted right by one eighth of the screen width
        // and down 14 dp; on a 1080 px wide screen that is a 135 px shift and an 810 px wide list.
        mCatalogPopWindow.setDropDownAttr(getTitleLeftView(), DeviceUtil.getScreenWidth() / 8, yoff);
        int mWidth = (DeviceUtil.getScreenWidth() * 3) / 4;
        mCatalogPopWindow.setLayoutParams(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void dismissCatalogPopWindow() {
        if (mCatalogPopWindow != null) {
            mCatalogPopWindow.dismiss();
        }
    }

    /**
     * Sends feedback about the page the pager currently shows, prefixed with the book name and
     * page title. Logged-in users go to a chat session with a fixed recipient; everyone else goes
     * to a feedback form that gets the book's update time and the one-based page number.
     */
    private void startFeedBackActivity() {
        if (mJnDownloadInfo == null) {
            return;
        }
        // Uses mVpReader.getCurrentItem() rather than mCurrentPageIndex; it assumes the catalog
        // list has an entry at that index.
        JnBookCatalog page = mPagerAdapter.getData().get(mVpReader.getCurrentItem());
        StringBuilder contentBuilder = new StringBuilder().append("《").append(mJnDownloadInfo.getNameCn()).append("锦囊").append("》").
                append("的").append(page.getTitle()).append("中：");

        if (QaApplication.getUserManager().getUser().isLogin()) {
            ChatSessionActivityNew.startActivity(this, "468486", "穷游锦囊编辑部", "qyer", 0, contentBuilder.toString());
        } else {
            FeedBackActivity.startActivityForJn(this, mJnDownloadInfo.getNameCn(),
                    mJnDownloadInfo.getUpdateTime(), String.valueOf(mVpReader.getCurrentItem() + 1), contentBuilder.toString());
        }
    }

    /**
     * Parses the POI JSON on a background thread and passes the result to the adapter, which
     * startMapActivity later reads. The result is null when the file does not exist.
     */
    private void asyncInitJnPoiList() {
        new AsyncTask<Void, Void, List<PoiDetail>>() {

            @Override
            protected List<PoiDetail> doInBackground(Void... params) {
                final String filePath = QaStorageUtil.getHtmlFileDirPoiJsonFile(mJnDownloadInfo.getNameEn());
                if (new File(filePath).exists()) {
                    return QaStorageUtil.paraseGuideJnHtmlDirPois(mJnDownloadInfo.getNameEn());
                } else {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<PoiDetail> poiDetails) {
                // Skips the handoff if the activity is already closing when parsing finishes.
                if (isFinishing()) {
                    return;
                }
                mPagerAdapter.setPoiDetails(poiDetails);
            }
        }.execute();
    }

    /**
     * Key used for the page-index prefs and the adapter's file lookups; it is empty when no
     * download info was passed.
     */
    private String getJnNameEn() {
        return mJnDownloadInfo == null ? "" : mJnDownloadInfo.getNameEn();
    }

    /**
     * Public entry point for opening a book. It ignores a null book and any request made while a
     * check task is already running, so at most one check is started at a time.
     */
    public static void startActivity(Activity activity, JnDownloadInfo downloadInfo, String cityId,
                                     QaBaseDialog.OnViewClickListener brokenDelListener, QaBaseDialog.OnViewClickListener brokenDownloadListener) {
        if (downloadInfo == null || GuideJnReaderCheckTask.isSingleRunning()) {
            return;
        }
        new GuideJnReaderCheckTask(activity, downloadInfo, cityId, brokenDelListener, brokenDownloadListener).execute();
    }

    /**
     * Checks and prepares the local book files off the main thread while a cancelable progress
     * dialog is shown. On success it hands the parsed catalog to the cover screen; an empty result
     * shows a broken-book toast.
     */
    private static class GuideJnReaderCheckTask extends AsyncTask<Void, Void, List<JnBookCatalog>> {

        /**
         * Static, so it blocks new launches from any caller; set in onPreExecute and cleared
         * either in onPostExecute or in cancelCheckTask.
         */
        private static boolean mIsSingleRunning;

        private Activity mActivity;
        private JnDownloadInfo mJnDownloadInfo;
        private QaBaseDialog.OnViewClickListener mBrokenDelLisn;
        private QaBaseDialog.OnViewClickListener mBrokenDownloadLisn;
        private Dialog mDialog;
        private String mCityId;

        public GuideJnReaderCheckTask(Activity activity, JnDownloadInfo downloadInfo, String cityId,
                                      QaBaseDialog.OnViewClickListener brokenDelListener, QaBaseDialog.OnViewClickListener brokenDownloadListener) {
            this.mActivity = activity;
            this.mJnDownloadInfo = downloadInfo;
            this.mBrokenDelLisn = brokenDelListener;
            this.mBrokenDownloadLisn = brokenDownloadListener;
            this.mCityId = cityId;
        }

        public static boolean isSingleRunning() {
            return mIsSingleRunning;
        }

        @Override
        protected final void onPreExecute() {
            mIsSingleRunning = true;
            showLoadingDialog();
        }

        @Override
        protected final List<JnBookCatalog> doInBackground(Void... params) {
            try {
                // Holding the class lock ensures that no two tasks unzip or parse files at the
                // same moment.
                synchronized (GuideJnReaderCheckTask.class) {
                    return checkLocalJnFiles(mJnDownloadInfo);
                }
            } catch (Exception e) {
                if (LogMgr.isDebug()) {
                    LogMgr.d("~~parse jn local file error , msg = " + e.getMessage());
                }
                // Any failure while unzipping or parsing gives an empty list, which onPostExecute
                // reports as a broken book.
                return new ArrayList<>();
            }
        }

        @Override
        protected final void onPostExecute(List<JnBookCatalog> bookCatalogs) {
            // Clears the running flag and the dialog before the finishing check, so a closed
            // caller does not block later launches.
            mIsSingleRunning = false;
            dismissLoadingDialog();

            if (mActivity != null && mActivity.isFinishing()) {
                return;
            }
            // An empty result, whether from a missing folder or an exception, shows the broken
            // tip; a non-empty one opens the cover screen.
            if (CollectionUtil.isEmpty(bookCatalogs)) {
                ToastUtil.showToast(R.string.guide_jn_broken_tip);
            } else {
                startActivityByCataLog(bookCatalogs, mCityId);
            }
        }

        /**
         * Called when the user cancels the progress dialog; it also clears the running flag, so a
         * new open can start right away.
         */
        protected void cancelCheckTask() {
            cancel(true);
            dismissLoadingDialog();
            mIsSingleRunning = false;
        }

        /**
         * Unzips a pending download into a fresh folder, then parses that folder's catalog. When
         * no zip and no folder exist, it returns an empty list.
         */
        private List<JnBookCatalog> checkLocalJnFiles(JnDownloadInfo downloadInfo) throws IOException {

            final String jnNameEn = downloadInfo.getNameEn();
            final String jnZipPath = QaStorageUtil.getGuideJnZipPath(jnNameEn);
            final String jnDirPath = QaStorageUtil.getGuideJnHtmlFileDirPath(jnNameEn);

            // The zip is deleted after a successful unzip, so later opens skip this step and parse
            // the folder that is already there.
            if (new File(jnZipPath).exists()) {
                // 解压文件前先删除原目录
                QaStorageUtil.deleteGuideJnHtmlFileDir(jnNameEn);
                QaZipUtil.unZip(jnZipPath, jnDirPath);
                QaStorageUtil.deleteGuideJnZipFile(jnNameEn);
            }

            // The folder is missing only when it was never unpacked, in which case an empty list
            // stands for a broken book.
            if (!new File(jnDirPath).exists()) {
                return new ArrayList<>();
            } else {
                return QaStorageUtil.parseGuideJnHtmlDirBookCatalog(jnNameEn);
            }
        }

        /**
         * 显示打开锦囊的进度框
         */
        private void showLoadingDialog() {
            // Cancelling the dialog cancels the whole check task, not just the dialog.
            mDialog = QaDialogUtil.getProgressDialogCancelable(mActivity, R.string.guide_opening,
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            cancelCheckTask();
                        }
                    });
            mDialog.show();
        }

        private void dismissLoadingDialog() {
            // Dismiss errors are swallowed, so cleanup in onPostExecute and cancelCheckTask always
            // finishes.
            try {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            } catch (Exception e) {
            }
        }

        /**
         * Logs the catalog size in debug builds, shows a toast when the list is empty, and
         * otherwise opens the cover screen with the book, its catalog and the city id.
         */
        private void startActivityByCataLog(List<JnBookCatalog> catelogList, String cityId) {

            if (LogMgr.isDebug()) {
                LogMgr.d("~~startActivityByCataLog catalogs size = " + CollectionUtil.size(catelogList));
            }

            if (CollectionUtil.isEmpty(catelogList)) {
                ToastUtil.showToast(R.string.toast_guide_broken);
                return;
            }
            GuideJnReaderCoverActivity.startActivity(mActivity, mJnDownloadInfo, catelogList, cityId);
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Packs the extras this activity reads: the download info and catalog go to initData, and the
     * city id goes to the hotel request and the hotel booking click.
     */
    protected static void startActivity(Activity activity, JnDownloadInfo downloadInfo, List<JnBookCatalog> jnBookCatalogs, String cityId) {
        if (downloadInfo == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, GuideJnReaderActivity.class);
        intent.putExtra("id", downloadInfo.getJnId());
        intent.putExtra(JN_DOWNLOAD_INFO, downloadInfo);
        // The catalog list is cast to Serializable, so the list given here must be a serializable
        // implementation.
        intent.putExtra(JN_BOOK_CATALOGS, (Serializable) jnBookCatalogs);
        intent.putExtra("cityId", cityId);
        activity.startActivity(intent);
    }

    /**
     * Creates the non-cancelable loading dialog the first time and reuses it on later calls.
     */
    public void showLoadingView() {
        if (mPageLoadingDialog == null) {
            mPageLoadingDialog = QaDialogUtil.getProgressDialogCancelDisable(this, "正在请求数据......");
        }
        mPageLoadingDialog.show();
    }

    /**
     * Only call this after showLoadingView has created the dialog.
     */
    public void hideLoadingView() {
        mPageLoadingDialog.dismiss();
    }
}
