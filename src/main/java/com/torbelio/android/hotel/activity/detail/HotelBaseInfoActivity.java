/*
 * Shows a hotel's basic information as one scrolling list in three sections, with a tab bar kept
 * in step both ways. Tapping a tab jumps the list to that section, and user scrolling selects the
 * tab of the section at the top. The static startActivity methods pack basic info, supplier,
 * optional selection info and an initial tab into extras data01–data04, which initData reads.
 * initContentView binds the views and listeners, then calls refreshData, which builds the rows and
 * records each section's starting index in titlePos. isScrolled, true while the list moves, keeps
 * tab selection and scrolling from driving each other in a loop.
 */
package com.torbelio.android.hotel.activity.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixletro.ui.activity.BaseHttpUiActivity;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ThreadUtils;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.adapter.detail.HotelDetailBaseInfoAdapter;
import com.torbelio.android.hotel.bean.HotelDetailBasicInfo;
import com.torbelio.android.hotel.bean.HotelDetailSelectionInfo;
import com.torbelio.android.hotel.bean.HotelFacilitiesData;
import com.torbelio.android.hotel.bean.HotelGuideData;
import com.torbelio.android.hotel.bean.IMainHotelItem;
import com.torbelio.android.hotel.bean.common.CommonDividerEntity;
import com.torbelio.android.hotel.bean.common.CommonTitleEntity;
import com.torbelio.android.hotel.bean.hotel.Supplier;
import com.torbelio.android.lib.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HotelBaseInfoActivity extends BaseHttpUiActivity {
    @BindView(R.id.toolbar)
    Toolbar          toolbar;
    @BindView(R.id.tablayout)
    TabLayout        tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView     recyclerView;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinatorLayout;
    HotelDetailBaseInfoAdapter             baseInfoAdapter;
    LinearLayoutManager  linearLayoutManager;
    /**
     * Tab labels; their order matches the three indexes refreshData adds to titlePos.
     */
    String[]         title                     = new String[]{"亮点介绍", "酒店攻略", "服务设施"};
    //各标题在列表中的位置
    List<Integer>    titlePos;
    /**
     * True while the list is dragging or settling. It blocks tab-driven scrolling and enables
     * scroll-driven tab updates.
     */
    boolean          isScrolled                = false;

    HotelDetailBasicInfo hotelDetailBasicInfo;
    Supplier priceListItem;
    HotelDetailSelectionInfo.SelectionInfo selectionInfo;
    /**
     * Tab selected after the data loads; read from data04, default 0.
     */
    int pos = 0;

    /**
     * Null until refreshData runs; the scroll listener checks this before mapping rows to tabs.
     */
    List<IMainHotelItem> hotelItemList;

    @Override
    public void doOnRetry() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qh_act_hotel_info);
    }

    @Override
    protected void initData() {
        super.initData();
        titlePos =new ArrayList<>();
        // data01 may be absent, in which case refreshData shows nothing; data03 may be absent
        // and data04 defaults to the first tab.
        hotelDetailBasicInfo = getIntent().getParcelableExtra("data01");
        priceListItem = getIntent().getParcelableExtra("data02");
        selectionInfo = getIntent().getParcelableExtra("data03");
        pos = getIntent().getIntExtra("data04",0);
        // Selection info is attached only when basic info exists; it may itself be null.
        if (hotelDetailBasicInfo != null)
            hotelDetailBasicInfo.setSelectionInfo(selectionInfo);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Fills toolbar, tabLayout, recyclerView and coordinatorLayout through
        // HotelBaseInfoActivity_ViewBinding, using the window's decor view.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_black_svg_18);
        toolbar.setNavigationOnClickListener(view -> finish());

        // One tab per title, added in the same order as the section indexes in titlePos.
        for (int i = 0; i < title.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(title[i]));
        }

        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        baseInfoAdapter = new HotelDetailBaseInfoAdapter(this);
        recyclerView.setAdapter(baseInfoAdapter);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                // Scrolling happens only while the list is idle, so a tab selected by the scroll
                // listener does not yank the list. An offset of 0 puts the section's first row at
                // the top.
                if (!isScrolled)
                    linearLayoutManager.scrollToPositionWithOffset(titlePos.get(pos), 0);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any state other than idle, such as dragging or settling, counts as scrolling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrolled = false;
                } else {
                    isScrolled = true;
                }
                LogMgr.e("onScrollStateChanged:  isScrolled:"+isScrolled+" newState:"+newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogMgr.e("onScrolled:  isScrolled:"+isScrolled+" dy:"+dy);
                // scrollToPositionWithOffset also fires onScrolled while the state stays idle, so
                // tab-driven jumps end here and do not re-select tabs.
                if (!isScrolled || hotelItemList == null) {
                    return;
                }

                int top = linearLayoutManager.findFirstVisibleItemPosition();
                int bottom = linearLayoutManager.findLastVisibleItemPosition();
                LogMgr.e("onScrolled  top:" + top + " bottom:" + bottom);
                int index = 0;
                // Finds the section holding the top row: either its start equals top, or top lies
                // after it and before the next start, with the last section open-ended. With
                // titlePos [0,2,5], top 3 gives index 1 and top 7 gives index 2.
                for (int i = 0; i < titlePos.size(); i++) {
                    if (top == titlePos.get(i) || (top > titlePos.get(i) && (i == titlePos.size() - 1 || top < titlePos.get(i + 1)))) {
                        index = i;
                        break;
                    }
                }
                // Once the last row (index 9 of the 10 rows) is visible, the last tab is forced
                // even if its title has not reached the top.
                if (bottom == CollectionUtil.size(hotelItemList) - 1) {
                    index = title.length - 1;
                }
                LogMgr.e("onScrolled  top:"+top+" bottom:"+bottom+"  pos:"+index);
                // onTabSelected fires from select() here but does not scroll, because isScrolled
                // is true.
                tabLayout.setScrollPosition(index, 0, true);
                Objects.requireNonNull(tabLayout.getTabAt(index)).select();
            }
        });
        refreshData();
    }

    /**
     * 组装列表数据
     */
    public void refreshData() {
        // Without basic info the list and titlePos stay empty.
        if (hotelDetailBasicInfo ==null)
            return;
        // The list and titlePos are rebuilt from scratch so repeated calls do not duplicate
        // entries.
        titlePos.clear();
        hotelItemList =new ArrayList<>();
        //头部
        hotelItemList.add(hotelDetailBasicInfo);
        // titlePos holds list indexes of section starts: header 0, guide title 2, facilities title
        // 5. Adding or removing rows before a title requires changing these numbers.
        titlePos.add(0);
        hotelItemList.add(new CommonDividerEntity(6));
        //酒店攻略title
        hotelItemList.add(new CommonTitleEntity(11).title("酒店攻略").titleSize(16).bold(true));
        titlePos.add(2);
        //酒店攻略
        hotelItemList.add(new HotelGuideData(hotelDetailBasicInfo));
        hotelItemList.add(new CommonDividerEntity(6));
        //设施服务title
        hotelItemList.add(new CommonTitleEntity(11).title("服务设施").titleSize(16).bold(true).bottomPadding(DimenCons.DP_8));
        titlePos.add(5);
        //服务设施内容+间距
        hotelItemList.add(new HotelFacilitiesData(hotelDetailBasicInfo.getFacilities()));
        hotelItemList.add(new CommonDividerEntity(6).height(3*DimenCons.DP_8).color(R.color.white));
        //底部留白
        hotelItemList.add(new CommonDividerEntity(6).height(10*DimenCons.DP_10));
        //重新刷新新数据
        baseInfoAdapter.setData(hotelItemList);
        // 50 ms later on the UI thread, the initial tab is selected, and onTabSelected scrolls to
        // its section because the list is idle. A pos outside 0–2 makes getTabAt return null, and
        // requireNonNull throws.
        ThreadUtils.postDelayed2UI(this, new Runnable() {
            @Override
            public void run() {
                Objects.requireNonNull(tabLayout.getTabAt(pos)).select();
            }
        },50);
    }



    /**
     * @param supplierData  当前的商品
     */
    public static void startActivity(Activity activity, HotelDetailBasicInfo hotelDetailBasicInfo, Supplier supplierData,HotelDetailSelectionInfo.SelectionInfo selectionInfo) {
        // This overload opens nothing without basic info; it sets no data04, so the first tab is
        // used.
        if (hotelDetailBasicInfo == null) {
            return;
        }
        Intent intent = new Intent(activity, HotelBaseInfoActivity.class);
        intent.putExtra("data01", hotelDetailBasicInfo);
        intent.putExtra("data02", supplierData);
        // Selection info is passed only when it has a non-empty selection id; otherwise data03 is
        // absent and read back as null.
        if (selectionInfo!=null&& TextUtil.isNotEmpty(selectionInfo.getSelection_id()))
        intent.putExtra("data03", selectionInfo);
        activity.startActivity(intent);
    }

    /**
     * This overload has no null check; null basic info opens the screen with an empty list.
     */
    public static void startActivity(Activity activity,int pos, HotelDetailBasicInfo hotelDetailBasicInfo, Supplier supplierData,HotelDetailSelectionInfo.SelectionInfo selectionInfo) {
        Intent intent = new Intent(activity, HotelBaseInfoActivity.class);
        intent.putExtra("data01", hotelDetailBasicInfo);
        intent.putExtra("data02", supplierData);
        if (selectionInfo!=null&& TextUtil.isNotEmpty(selectionInfo.getSelection_id()))
            intent.putExtra("data03", selectionInfo);
        intent.putExtra("data04",pos);
        activity.startActivity(intent);
    }
}
