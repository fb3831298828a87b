/*
 * Shows the saved travellers and returns a single one, under the TravelerList key, as soon as the
 * user taps its row or its delete icon, closing the screen. Each onResume refetches the whole list
 * through getHttpParamsOnFrameExecute, and invalidateContent refills the TravelByUserAdapter. The
 * add-traveler layout is built in initTitleView and attached as a list footer only by
 * showContentDisable. The isBottom flag records that it is attached, so invalidateContent can
 * detach it after the next non-null result.
 */
package com.torbelio.android.jinnang.activity.deal.traveler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameLvActivity;
import com.torbelio.android.jinnang.adapter.deal.TravelByUserAdapter;
import com.torbelio.android.jinnang.bean.deal.TravelersList;
import com.torbelio.android.hotel.bean.user.TravellerBean;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.util.ArrayList;
import java.util.List;

public class TravelListByUserActivity extends QaHttpFrameLvActivity<TravelersList> {
    TravelByUserAdapter adapter;
    private int addNum;
    private int currentPeople;
    private ArrayList<String> userIdList;
    /**
     * Created in initTitleView; showContentDisable attaches it and invalidateContent detaches it,
     * with isBottom tracking which state it is in.
     */
    private View bottom;
    private int first;
    /**
     * True only while bottom is attached as a footer, so removeFooterView is called only for a
     * view that was actually added.
     */
    private boolean isBottom;
    private ImageView right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
    }

    @Override
    protected void initData() {
        getFrameView().setBackgroundColor(getResources().getColor(R.color.ql_bg_app_main));
        userIdList = getIntent().getStringArrayListExtra("userIdList");
        currentPeople = getIntent().getIntExtra("currentPeople", 1);
        addNum = getIntent().getIntExtra("addNum", 0);
    }

    /**
     * 初始化标题栏
     */
    @Override
    protected void initTitleView() {
        // The confirm image is placed in a 48dp-wide container on the right, then the whole right
        // view is set invisible; showContentDisable sets it invisible again.
        addTitleLeftBackView();
        LinearLayout linearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(48),
                LinearLayout.LayoutParams.MATCH_PARENT);
        linearParams.gravity = Gravity.CENTER;
        linearLayout.setLayoutParams(linearParams);
        right = new ImageView(this);
        LinearLayout.LayoutParams rightparams = new LinearLayout.LayoutParams(DensityUtil.dip2px(48),
                LinearLayout.LayoutParams.MATCH_PARENT);
        right.setLayoutParams(rightparams);
        right.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        right.setImageResource(R.drawable.selector_ic_contact_confirm);
        right.setBackgroundResource(R.drawable.selector_bg_click_cover);
        linearLayout.addView(right);
        // The add-row layout is inflated here but not yet placed in the list.
        bottom = inflateAddLayout();

        addTitleRightView(linearLayout);
        addTitleMiddleTextView("常用旅客信息");
        getTitleRightView().setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initContentView() {
        adapter = new TravelByUserAdapter();
        getListView().setBackgroundColor(getResources().getColor(R.color.ql_bg_app_main));
        getListView().setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(15), DensityUtil.dip2px(10),
                DensityUtil.dip2px(15));
        getListView().setAdapter(adapter);
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View v) {
                switch (v.getId()) {
                    case R.id.modefy_icon:
                        TravellerAddAndModefy.startActivityWithEdit(TravelListByUserActivity.this, adapter.getData().get(position));
                        break;
                    // Tapping the row body and tapping its delete icon both return that one
                    // traveller to the caller in a single-element TravelersList and close the
                    // screen; nothing is deleted here.
                    case R.id.lLconcact:
                    case R.id.delete_icon:
                        TravelersList list = new TravelersList();
                        List<TravellerBean> beanList = new ArrayList<TravellerBean>();
                        beanList.add(adapter.getItem(position));
                        list.setTravelers(beanList);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("TravelerList", list);
                        // The result reuses the launching intent, so the caller's extras come back
                        // together with the chosen traveller.
                        setResult(Activity.RESULT_OK, getIntent().putExtras(bundle));
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        executeFrameRefresh();
    }

    public LinearLayout inflateAddLayout() {
        LinearLayout addConcact = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_deal_traveler_add_bottom, null);
        // Opens the add screen with request code 1; onResume refetches the list whenever this
        // screen returns to the front.
        addConcact.findViewById(R.id.add_travel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // 添加旅客信息
                TravellerAddAndModefy.startActivityforResult(TravelListByUserActivity.this, 1);

            }
        });
        return addConcact;
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        // 获取所有旅客
        return new HttpFrameParams(DealHtpUtil.getAllTraveller(), TravelersList.class);
    }

    @Override
    protected boolean invalidateContent(TravelersList result) {
        if (result != null) {
            adapter.initDate(result.getTravelers().size());
            adapter.setUserIdList(userIdList);
            adapter.setData(result.getTravelers());
            adapter.notifyDataSetChanged();
            // Detaches the add row once data arrives, but only if showContentDisable had attached
            // it.
            if (isBottom) {
                isBottom = false;
                getListView().removeFooterView(bottom);
            }
            // Returns true only for a non-empty traveller list. A null result yields false and
            // leaves the adapter and footer unchanged.
            return !CollectionUtil.isEmpty(result.getTravelers());
        }
        return false;
    }

    @Override
    protected void showContentDisable() {
        getTitleRightView().setVisibility(View.INVISIBLE);
        isBottom = true;
        // The footer is marked as attached before it is added, so the next non-null result removes
        // it again.
        addFooterView(bottom);
        showContent();

        if (first == 0) {
        }
    }

    public static void startActivity(Activity aty) {
        Intent intent = new Intent(aty, TravelListByUserActivity.class);
        aty.startActivity(intent);
    }

    /**
     * Stores the selection list and the counts as extras that initData reads back. Unlike
     * TravelListActivity's starters, it sends no fromPage and sets no slide animation.
     */
    public static void startTravelListActivityForResult(Activity aty, int requestCode, ArrayList<String> selectList, int addNum, int currentPople) {
        Intent intent = new Intent(aty, TravelListByUserActivity.class);
        intent.putStringArrayListExtra("userIdList", selectList);
        intent.putExtra("currentPeople", currentPople);
        intent.putExtra("addNum", addNum);
        aty.startActivityForResult(intent, requestCode);
    }
}
