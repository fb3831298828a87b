/*
 * Shows the user's saved travellers, loaded from the server, and lets the caller pick some of them
 * or add a new one. The picked entries go back to the caller as a result. The launch extras set
 * the mode: fromPage -1 gives the default style with a confirm icon in the title, and any other
 * value gives the seckill style with a confirm bar pinned to the bottom. Both confirm controls
 * share one listener, which checks the number picked against the order's head count before
 * returning. The list reloads on every onResume, so travellers added or edited on other screens
 * show up when the user comes back.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameLvActivity;
import com.torbelio.android.jinnang.adapter.deal.TravelAdapter;
import com.torbelio.android.jinnang.bean.deal.TravelersList;
import com.torbelio.android.hotel.bean.user.TravellerBean;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 多个常用信息详情
 */
public class TravelListActivity extends QaHttpFrameLvActivity<TravelersList> {
    /**
     * IDs from the caller, passed to the adapter each time data loads.
     */
    private ArrayList<String> userIdList;
    /**
     * Its isSelected map is keyed by list position; selectTravelInfO reads it to build the result.
     */
    private TravelAdapter     adapter;
    /**
     * Upper limit on travellers for the order; defaults to 1 when the extra is missing.
     */
    private int               currentPeople;
    /**
     * Travellers the caller already counts toward currentPeople; defaults to 0. The confirm check
     * adds it to the number picked.
     */
    private int               addNum;
    /**
     * -1 means the default style; any other value selects the seckill layout and is also passed on
     * to the adapter and the add/edit screen.
     */
    private int               mFromPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The newly created traveller is wrapped as a one-element TravelersList, so
                    // the caller gets the same type as a normal selection.
                    TravellerBean addBean = (TravellerBean) data.getSerializableExtra("travel");
                    TravelersList list = new TravelersList();
                    List<TravellerBean> beanList = new ArrayList<TravellerBean>();
                    beanList.add(addBean);
                    list.setTravelers(beanList);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("add", true);
                    bundle.putSerializable("TravelerListAdd", list);
                    // The extras are added to the launching Intent, which then carries its
                    // original extras too. The "add" flag and the "TravelerListAdd" key set this
                    // apart from a normal confirm, which uses "TravelerList".
                    setResult(RESULT_OK, getIntent().putExtras(bundle));
                    // Adding a traveller ends this screen right away; the new entry is returned in
                    // place of a selection.
                    finish();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void initData() {
        getFrameView().setBackgroundColor(getResources().getColor(R.color.ql_bg_app_main));
        userIdList = getIntent().getStringArrayListExtra("userIdList");
        // Missing extras fall back to these defaults, as happens when the screen is opened through
        // startActivity.
        currentPeople = getIntent().getIntExtra("currentPeople", 1);
        addNum = getIntent().getIntExtra("addNum", 0);
        mFromPage = getIntent().getIntExtra("fromPage", -1);
    }

    @Override
    protected void initTitleView() {
        // Only the default style puts the confirm icon in the title; the seckill style recolours
        // the bar and uses the bottom confirm view from initContentView.
        if (mFromPage == -1) {
            addTitleRightImageView(R.drawable.ic_contact_confirm, onConfirmSelectClick);
        } else {
            getTitleView().setBackgroundColor(getResources().getColor(R.color.qa_bg_title_bar_main_seckill));
        }
        // The right view stays hidden until invalidateContent gets a non-null result, so nothing
        // can be confirmed before data arrives.
        ViewUtil.hideView(getTitleRightView());
        addTitleMiddleTextViewWithBack(R.string.travel_usual_info);
    }

    @Override
    protected void initContentView() {

        adapter = new TravelAdapter(mFromPage);
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                switch (view.getId()) {
                    // The edit screen is not started for a result; the edited data shows up
                    // through the reload in onResume.
                    case R.id.modefy_icon:
                        TravellerAddAndModefy.startActivityWithEdit(TravelListActivity.this, adapter.getData()
                                .get(position), mFromPage);
                        break;
                }
            }
        });
        if (mFromPage == -1) {
            getListView().setBackgroundColor(getResources().getColor(R.color.ql_bg_app_main));
            // 10dp padding at the sides and 15dp at top and bottom in the default style.
            getListView().setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(15), DensityUtil.dip2px(10),
                    DensityUtil.dip2px(15));
            addFooterView(inflateAddLayout());
        } else {
            setStatusBarColor(getResources().getColor(R.color.qa_bg_status_bar_seckill));
            getFrameView().setBackgroundColor(getResources().getColor(R.color.qa_bg_app_seckill));
            getFrameView().setPadding(DP_16_PX, 0, DP_16_PX, DensityUtil.dip2px(43));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            getListView().setLayoutParams(params);
            addFooterView(inflateAddLayout());
            // Adds 16dp spacer views as list header and footer.
            getListView().addHeaderView(ViewUtil.inflateSpaceViewBydp(16));
            getListView().addFooterView(ViewUtil.inflateSpaceViewBydp(16));
            View viewConfirm = getLayoutInflater().inflate(R.layout.view_seckill_profile_confirm, null);
            TextView tvConfirm = (TextView) viewConfirm.findViewById(R.id.tvConfirm);
            tvConfirm.setText(R.string.confirm_ding);
            // Uses the same listener as the title icon, so both styles apply the same head-count
            // check.
            tvConfirm.setOnClickListener(onConfirmSelectClick);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            getExDecorView().addView(viewConfirm, layoutParams);
        }
        setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start and on every return to this screen.
        executeFrameRefresh();
    }

    /**
     * Example: currentPeople 3 and addNum 1; picking 3 gives 4 > 3 and shows the toast, while
     * picking 2 gives 3, which passes.
     */
    private View.OnClickListener onConfirmSelectClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (adapter.getIsCount().size() + addNum > currentPeople) {
                ToastUtil.showToast("您选择的人数大于订单总人数，请删除多余人数");
            } else {
                selectTravelInfO();
            }
        }
    };

    /**
     * Walks the adapter's selection map and keeps only positions marked true. Each key is a
     * position used to fetch the traveller from the adapter.
     */
    private void selectTravelInfO() {
        TravelersList list = new TravelersList();
        List<TravellerBean> beanList = new ArrayList<TravellerBean>();
        Iterator<Map.Entry<Integer, Boolean>> it = adapter.isSelected.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = it.next();
            // The literal true is boxed to Boolean.TRUE, so this matches only entries that are
            // selected.
            if (entry.getValue().equals(true)) {
                beanList.add(adapter.getItem(((Integer) entry.getKey()).intValue()));
            }
        }
        list.setTravelers(beanList);

        Bundle bundle = new Bundle();
        bundle.putSerializable("TravelerList", list);

        // A normal confirm returns under "TravelerList" with no "add" flag.
        setResult(RESULT_OK, getIntent().putExtras(bundle));
        finish();
    }

    /**
     * Footer row that starts the add screen. The seckill style removes the row's compound
     * drawables and turns its text orange.
     */
    public LinearLayout inflateAddLayout() {
        LinearLayout addConcact = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.view_deal_add_traveler_bottom, null);
        addConcact.findViewById(R.id.add_travel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Request code 1 sends the new traveller to onActivityResult, which returns it
                // straight away.
                TravellerAddAndModefy.startActivityforResult(TravelListActivity.this, 1, mFromPage);
            }
        });
        if (mFromPage != -1) {
            TextView tv = (TextView) addConcact.findViewById(R.id.tvAddTraveler);
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tv.setTextColor(getResources().getColor(R.color.seckill_text_orange));
        }
        return addConcact;
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        // Calls the same traveller endpoint as TravelListSwipActivity.
        return new HttpFrameParams(DealHtpUtil.getAllTraveller(), TravelersList.class);
    }

    /**
     * Returns true only when the result is non-null and its traveller list is not empty. The
     * adapter is sized with initDate before the data is set.
     */
    @Override
    protected boolean invalidateContent(TravelersList result) {
        boolean isHaveContent = false;
        if (result != null) {
            ViewUtil.showView(getTitleRightView());
            adapter.initDate(result.getTravelers().size());
            adapter.setUserIdList(userIdList);
            adapter.setData(result.getTravelers());
            adapter.notifyDataSetChanged();
            if (!CollectionUtil.isEmpty(result.getTravelers())) {
                isHaveContent = true;
            }
        }
        return isHaveContent;
    }

    @Override
    protected void showContentDisable() {
        // Hides the confirm icon when there is nothing to choose, then still shows the content
        // area.
        ViewUtil.hideView(getTitleRightView());
        showContent();
    }

    /**
     * Starts without extras, so the defaults from initData apply; no result comes back because
     * this uses startActivity.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, TravelListActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.zslide_in_up, R.anim.zslide_stay);
    }

    public static void startTravelListActivityForResult(Activity activity, int requestCode,
                                                        ArrayList<String> userIdList, int addNum,
                                                        int currentPeople, int formPage) {
        Intent intent = new Intent(activity, TravelListActivity.class);
        intent.putStringArrayListExtra("userIdList", userIdList);
        intent.putExtra("currentPeople", currentPeople);
        intent.putExtra("addNum", addNum);
        intent.putExtra("fromPage", formPage);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.zslide_in_up, R.anim.zslide_stay);
    }

    public static void startTravelListActivityForResult(Activity activity, int requestCode,
                                                        ArrayList<String> userIdList, int addNum,
                                                        int currentPeople) {
        // Passes -1, so the default style is used.
        startTravelListActivityForResult(activity, requestCode, userIdList, addNum, currentPeople, -1);
    }

}
