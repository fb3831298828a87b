/*
 * Shows the full list of saved travellers, lets the user pick several of them or add a new one,
 * and hands the choice back to the launching screen as an activity result. Each onResume calls
 * executeFrameRefresh, whose request comes from getHttpParamsOnFrameExecute, and invalidateContent
 * then fills the TravelAdapter, so changes made in the screens opened from here appear on return.
 * The confirm action limits the number of picks using the currentPeople and addNum extras, and
 * selectTravelInfO returns the picks under TravelerList. A traveller added through request code 1
 * is returned instead under TravelerListAdd with an add flag. The fromPage extra switches between
 * the default look (-1) and an alternate colour scheme with a confirm bar pinned to the bottom.
 */
package com.torbelio.android.jinnang.activity.deal.traveler;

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
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameLvActivity;
import com.torbelio.android.jinnang.adapter.deal.TravelAdapter;
import com.torbelio.android.jinnang.bean.deal.TravelersList;
import com.torbelio.android.hotel.bean.user.TravellerBean;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TravelListActivity extends QaHttpFrameLvActivity<TravelersList> {

    private TravelAdapter adapter;
    private int addNum;
    private int currentPeople;
    private ArrayList<String> userIdList;
    private int mFromPage;
    /**
     * Shared by the title confirm image and the bottom confirm bar, so both apply the same limit:
     * the size of the adapter's getIsCount() plus addNum may not exceed currentPeople. With
     * currentPeople 3 and addNum 1, three picks give 4 > 3 and only the toast appears, while two
     * picks give 3 and the selection is returned.
     */
    private View.OnClickListener onConfirmSelectClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            if ((adapter.getIsCount().size() + addNum) > currentPeople) {
                ToastUtil.showToast("您选择的人数大于订单总人数，请删除多余人数");
            } else {
                selectTravelInfO();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, used by the add-traveler button, is handled, and a cancelled add
        // leaves this screen open. The new traveller is wrapped in a one-element TravelersList and
        // returned at once with add set to true, so the caller can tell it apart from a normal
        // selection keyed TravelerList.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    TravellerBean addBean = (TravellerBean) data.getSerializableExtra("travel");
                    TravelersList addlist = new TravelersList();
                    List<TravellerBean> addBeanList = new ArrayList<>();
                    addBeanList.add(addBean);
                    addlist.setTravelers(addBeanList);
                    Bundle addbundle = new Bundle();
                    addbundle.putBoolean("add", true);
                    addbundle.putSerializable("TravelerListAdd", addlist);
                    // The result is the launching intent with the bundle merged in, so any extras
                    // the caller sent, such as userIdList, come back with it.
                    setResult(Activity.RESULT_OK, getIntent().putExtras(addbundle));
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
        // Missing extras fall back to one person, nothing pre-added and page -1, the default
        // style; userIdList stays null when the caller sends none, as with startActivity.
        userIdList = getIntent().getStringArrayListExtra("userIdList");
        currentPeople = getIntent().getIntExtra("currentPeople", 1);
        addNum = getIntent().getIntExtra("addNum", 0);
        mFromPage = getIntent().getIntExtra("fromPage", -1);
    }

    /**
     * 初始化标题栏
     */
    @Override
    protected void initTitleView() {
        // Reads mFromPage, so it relies on initData having filled it. Only the default style gets
        // the title confirm image; the other style confirms through the bottom bar added in
        // initContentView.
        if (mFromPage == -1) {
            addTitleRightImageView(R.drawable.ic_contact_confirm, onConfirmSelectClick);
        } else {
            getTitleView().setBackgroundColor(getResources().getColor(R.color.qa_bg_title_bar_main_seckill));
        }


        // The title right view stays hidden until invalidateContent receives a non-null result,
        // and showContentDisable hides it again.
        ViewUtil.hideView((View) getTitleRightView());
        addTitleMiddleTextViewWithBack(R.string.travel_usual_info);
    }

    @Override
    protected void initContentView() {


        // The adapter also receives fromPage, so one value drives both the row style and the page
        // style.
        adapter = new TravelAdapter(mFromPage);

        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View v) {
                switch (v.getId()) {
                    // Opens the edit screen for the tapped traveller; the refetch in onResume
                    // brings the edited data into the list when this screen returns to the front.
                    case R.id.modefy_icon:
                        TravellerAddAndModefy.startActivityWithEdit(TravelListActivity.this, adapter.getData().get(position));
                        break;
                }
            }
        });

        if (mFromPage == -1) {
            getListView().setBackgroundColor(getResources().getColor(R.color.ql_bg_app_main));
            getListView().setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(15), DensityUtil.dip2px(10),
                    DensityUtil.dip2px(15));
            // Default style: the add-traveler row is attached as the list footer.
            addFooterView(inflateAddLayout());

        } else {
            setStatusBarColor(getResources().getColor(R.color.qa_bg_status_bar_seckill));
            getFrameView().setBackgroundColor(getResources().getColor(R.color.qa_bg_app_seckill));
            getFrameView().setPadding(DP_16_PX, 0, DP_16_PX, DensityUtil.dip2px(43));
            FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            getListView().setLayoutParams(listParams);
            addFooterView(inflateAddLayout());

            // The 16dp spacers go straight onto the ListView, and the footer spacer is added after
            // the add row, so it ends up below it.
            getListView().addHeaderView(ViewUtil.inflateSpaceViewBydp(16));
            getListView().addFooterView(ViewUtil.inflateSpaceViewBydp(16));

            View viewProfileConfirm = getLayoutInflater().inflate(R.layout.view_seckill_profile_confirm, null);
            TextView tvConfirm = (TextView) viewProfileConfirm.findViewById(R.id.tvConfirm);
            tvConfirm.setText(R.string.confirm_ding);
            tvConfirm.setOnClickListener(onConfirmSelectClick);
            RelativeLayout.LayoutParams confirmParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            confirmParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The confirm bar is placed on the decor view, aligned to the bottom of the screen and
            // outside the list. It uses the same listener as the title image.
            getExDecorView().addView(viewProfileConfirm, confirmParams);
        }

        setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        executeFrameRefresh();
    }

    private void selectTravelInfO() {
        TravelersList list = new TravelersList();
        List<TravellerBean> beanList = new ArrayList<TravellerBean>();
        // Keeps each position whose flag is true, in the map's iteration order. When no flag is
        // set, an empty list is still returned and the screen closes.
        for (Map.Entry<Integer, Boolean> entry : adapter.isSelected.entrySet()) {
            if (entry.getValue().equals(true)) {
                beanList.add(adapter.getItem(entry.getKey()));
            }
        }
        list.setTravelers(beanList);
        Bundle bundle = new Bundle();
        bundle.putSerializable("TravelerList", list);
        setResult(Activity.RESULT_OK, getIntent().putExtras(bundle));
        finish();
    }

    public LinearLayout inflateAddLayout() {
        LinearLayout addConcact = (LinearLayout) getLayoutInflater().inflate(R.layout.view_deal_traveler_add_bottom, null);
        // Request code 1 ties this button to the case handled in onActivityResult.
        addConcact.findViewById(R.id.add_travel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // 添加旅客信息
                TravellerAddAndModefy.startActivityforResult(TravelListActivity.this, 1);
            }
        });
        // In the alternate style the add row drops its compound drawables and switches to the
        // orange text colour.
        if (mFromPage != -1) {
            TextView tvAddTraveler = (TextView) addConcact.findViewById(R.id.tvAddTraveler);
            tvAddTraveler.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvAddTraveler.setTextColor(getResources().getColor(R.color.seckill_text_orange));
        }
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
            ViewUtil.showView((View) getTitleRightView());
            // The adapter is sized to the new row count and given userIdList before the traveller
            // data itself is set. A non-null but empty list still shows the confirm button.
            adapter.initDate(result.getTravelers().size());
            adapter.setUserIdList(userIdList);
            adapter.setData(result.getTravelers());
            adapter.notifyDataSetChanged();

            // Returns true only when at least one traveller came back. A null result returns false
            // without touching the adapter or the title button.
            return !CollectionUtil.isEmpty(result.getTravelers());
        }
        return false;
    }

    @Override
    protected void showContentDisable() {

        // Hides the confirm button but still calls showContent, so the list with its add row
        // remains visible.
        ViewUtil.hideView((View) getTitleRightView());
        showContent();


    }

    /**
     * Sends no extras, so initData uses its defaults: one person, nothing pre-added and the
     * default style. Both starters slide the screen in from below.
     */
    public static void startActivity(Activity aty) {
        Intent intent = new Intent(aty, TravelListActivity.class);
        aty.startActivity(intent);
        aty.overridePendingTransition(R.anim.zslide_in_up, R.anim.zslide_stay);
    }

    public static void startTravelListActivityForResult(Activity aty, int requestCode, ArrayList<String> selectList, int addNum, int currentPople, int fromPage) {
        Intent intent = new Intent(aty, TravelListActivity.class);
        intent.putStringArrayListExtra("userIdList", selectList);
        intent.putExtra("currentPeople", currentPople);
        intent.putExtra("addNum", addNum);
        intent.putExtra("fromPage", fromPage);
        aty.startActivityForResult(intent, requestCode);
        aty.overridePendingTransition(R.anim.zslide_in_up, R.anim.zslide_stay);
    }

    /**
     * Passes -1, so callers of this overload get the default style with the title confirm image.
     */
    public static void startTravelListActivityForResult(Activity aty, int requestCode, ArrayList<String> selectList, int addNum, int currentPople) {
        startTravelListActivityForResult(aty, requestCode, selectList, addNum, currentPople, -1);
    }
}
