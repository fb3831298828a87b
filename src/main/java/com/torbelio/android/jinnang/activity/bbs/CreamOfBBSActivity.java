/*
 * Shows the featured travel posts for one destination. initData reads a Dest from the launching
 * intent, and initContentView uses that Dest's name to build a header banner and a three-tab
 * pager, so dest must be set before initContentView runs. launchRefreshOnly sends the request from
 * getRequest. invalidateContent then takes the HomeBBS response and fills the banner slides and
 * the post count. While the page scrolls, an offset listener moves the drop shadow between the
 * toolbar and the collapsing app bar.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.TextUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.ixletro.ui.extension.BaseHttpUiActivity;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.SpannableStringUtils;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.post.MainPostBBSBannerWidget;
import com.torbelio.android.jinnang.bean.dest.Dest;
import com.torbelio.android.jinnang.bean.post.HomeBBS;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.utils.QaFontsUtil;
import com.torbelio.android.lib.view.tablayout.TabLayout;

/**
 * Description    精华攻略
 */
public class CreamOfBBSActivity extends BaseHttpUiActivity<HomeBBS> {
    @BindView(R.id.headerContainer)
    LinearLayout     headerContainer;
    @BindView(R.id.tabLayout)
    TabLayout        tabLayout;
    @BindView(R.id.viewpager)
    ViewPager        viewpager;
    @BindView(R.id.destName)
    TextView         destName;
    @BindView(R.id.bbsNumber)
    TextView         bbsNumber;
    @BindView(R.id.appbar)
    AppBarLayout     appbar;
    @BindView(R.id.container)
    CoordinatorLayout container;
    @BindView(R.id.titleLayout)
    LinearLayout     titleLayout;
    /**
     * Destination passed in by startActivity; its name, id and flag drive the pager, header text
     * and request.
     */
    private Dest                     dest;
    /**
     * Created in initContentView and filled or hidden by invalidateContent, so it must exist
     * before any response arrives.
     */
    private MainPostBBSBannerWidget  mainPostBBSBannerWidget;

    @Override protected void initData() {
        // Uses the same "data01" key that startActivity writes. Later code calls dest.getName()
        // and dest.getFlag() without a null check, so the activity must be started with this
        // extra.
        dest = (Dest) getIntent().getSerializableExtra("data01");

    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cream_of_bbs);
        // Binds the eight annotated fields to the layout just set, using the window's decor view
        // as the lookup root.
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();

        addTitleMiddleView(R.string.best_trip);
    }

    @Override protected void initContentView() {
        super.initContentView();
        // The fields are bound again before their first use below; each bind reassigns all eight
        // from the decor view.
        ButterKnife.bind(this);
        mainPostBBSBannerWidget = new MainPostBBSBannerWidget(this);
        headerContainer.addView(mainPostBBSBannerWidget.getContentView());
        // Every tab fragment gets the destination name as its city; the adapter decides the tab
        // count and each tab's order type.
        viewpager.setAdapter(new CreamOfBBSViewPagerAdapter(this, dest.getName(), getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewpager);
        destName.setText(dest.getName());
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The app bar counts as fully collapsed once the offset's magnitude reaches its
                // total scroll range. With a range of 300px, an offset of -300 gives the app bar a
                // 4dp shadow and the toolbar none. An offset of -120 does the reverse.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    appBarLayout.setElevation(DensityUtil.dip2px(4.0F));
                    getToolbar().setElevation(DensityUtil.dip2px(0.0F));
                } else {
                    appBarLayout.setElevation(0);
                    getToolbar().setElevation(DensityUtil.dip2px(4.0F));
                }
            }
        });
        // Starts the load; its response comes back through invalidateContent.
        launchRefreshOnly();
    }

    @Override protected boolean invalidateContent(HomeBBS bbs) {
        if (bbs != null) {
            // The banner shows only when there are more than five slides, and then only the first
            // five. For example, 7 slides show slides 0–4, while exactly 5 slides or no banner at
            // all hide both the banner and titleLayout.
            if (bbs.getBanner() != null && CollectionUtil.size(bbs.getBanner().getSlide()) > 5) {
                mainPostBBSBannerWidget.invalidate(bbs.getBanner().getSlide().subList(0, 5));
            } else {
                mainPostBBSBannerWidget.getContentView().setVisibility(View.GONE);
                titleLayout.setVisibility(View.GONE);
            }

            // The count text is the server's total, drawn in green with the DIN typeface, followed
            // by a plain suffix. It is left unchanged when the total is empty or there is no
            // banner.
            if (bbs.getBanner() != null && TextUtil.isNotEmpty(bbs.getBanner().getTotal())) {
                bbsNumber.setText(new SpannableStringUtils.Builder()
                        .append(bbs.getBanner().getTotal())
                        .setForegroundColor(Color.parseColor("#FF02DB94"))
                        .setTypeface(QaFontsUtil.getInstance(this).getDinTypeface())
                        .append(" 篇精选游记").create());
            }

        }

        // Returns true whatever the response, including null.
        return true;
    }

    @Override protected Request<HomeBBS> getRequest() {
        String cityId = "";
        String countryId = "";
        // Flag 0 sends the id as a city id; any other flag sends it as a country id. The unused
        // one stays empty.
        if (dest.getFlag() == 0) {
            cityId = dest.getId();
        } else {
            countryId = dest.getId();
        }
        // Always asks for page 1 with 10 items, together with the destination name and the two
        // ids.
        return QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH, HomeBBS.class, BbsHttpUtil.getCreamOfBBS(1, 10, dest.getName(), cityId, countryId), SearchHttpUtil.getBaseHeader());
    }

    /**
     * Launches the activity with the destination under the "data01" key that initData reads.
     */
    public static void startActivity(Activity activity,Dest dest){
        Intent intent=new Intent(activity,CreamOfBBSActivity.class);
        intent.putExtra("data01",dest);
        activity.startActivity(intent);
    }
}
