/*
 * Shows the saved travellers so the user can pick exactly one, passing the currentId extra to the
 * adapter before its initSelect runs. Each onResume refetches the list, and invalidateContent
 * swaps in a fresh adapter whenever the result holds travellers. Tapping a row or its delete icon
 * returns the traveller flagged in the adapter's isSelected map under TravelerList, or shows a
 * toast when none is flagged. The first time showContentDisable runs, the add screen opens by
 * itself with request code 1. A traveller added there is returned at once under TravelerListAdd
 * with the add flag.
 */
package com.torbelio.android.jinnang.activity.deal.traveler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameLvActivity;
import com.torbelio.android.jinnang.adapter.deal.TravelzSelectOneAdapter;
import com.torbelio.android.jinnang.bean.deal.TravelersList;
import com.torbelio.android.hotel.bean.user.TravellerBean;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 只能选取一个旅客的页面
 */
public class TravelListSelectOneActivity extends QaHttpFrameLvActivity<TravelersList> {
    /**
     * Reassigned by initAdapter on every refresh that has travellers. The click listener reads
     * this field rather than a captured copy, so it always sees the current adapter.
     */
    TravelzSelectOneAdapter adapter;
    private String currentId;
    /**
     * Counts automatic opens of the add screen; it only goes from 0 to 1, so this happens once per
     * activity instance.
     */
    private int first;
    private ArrayList<String> userIdList;
    private ImageView right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1, which the automatic open in showContentDisable uses. The
        // new traveller goes straight back to the caller with add set to true, bypassing the list.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    TravellerBean addBean = (TravellerBean) data.getSerializableExtra("travel");
                    TravelersList addlist = new TravelersList();
                    List<TravellerBean> addBeanList = new ArrayList<TravellerBean>();
                    addBeanList.add(addBean);
                    addlist.setTravelers(addBeanList);
                    Bundle addbundle = new Bundle();
                    addbundle.putBoolean("add", true);
                    addbundle.putSerializable("TravelerListAdd", addlist);
                    setResult(RESULT_OK, getIntent().putExtras(addbundle));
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
        // Stays null when the caller passes none, as with startActivity; it is handed to the
        // adapter on each refresh.
        currentId = getIntent().getStringExtra("currentId");
    }

    /**
     * 初始化标题栏
     */
    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        addTitleMiddleTextView(R.string.travel_usual_info);


    }

    @Override
    protected void initContentView() {


        getListView().setBackgroundColor(getResources().getColor(R.color.ql_bg_app_main));
        getListView().setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(15), DensityUtil.dip2px(10),
                DensityUtil.dip2px(15));
        // The add-row footer is attached before the first adapter is set.
        addFooterView(inflateAddLayout());

        initAdapter();

    }

    @Override
    protected void onResume() {
        super.onResume();
        executeFrameRefresh();
    }

    private void initAdapter() {
        adapter = new TravelzSelectOneAdapter();
        getListView().setAdapter(adapter);
        // Each new adapter needs its own listener, which is why the listener is attached here
        // rather than once in initContentView.
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View v) {
                switch (v.getId()) {
                    case R.id.modefy_icon:
                        TravellerAddAndModefy.startActivityWithEdit(TravelListSelectOneActivity.this, adapter.getData().get(position));
                        break;
                    // A tap on the row body or the delete icon submits whatever selection the
                    // adapter holds at that moment.
                    case R.id.lLconcact:
                    case R.id.delete_icon:
                        selectTravelInfO();
                        break;
                }
            }
        });
    }

    private void selectTravelInfO() {
        TravelersList list = new TravelersList();
        List<TravellerBean> beanList = new ArrayList<TravellerBean>();
        // Collects every position flagged true; with one row flagged, the result is a one-element
        // list.
        for (Map.Entry<Integer, Boolean> entry : adapter.isSelected.entrySet()) {
            if (entry.getValue().equals(true)) {
                beanList.add(adapter.getItem(entry.getKey()));
            }
        }
        // An empty selection keeps the screen open and shows a toast instead of returning nothing.
        if (!CollectionUtil.isEmpty(beanList)&&beanList.size()>0) {
            list.setTravelers(beanList);
            Bundle bundle = new Bundle();
            bundle.putSerializable("TravelerList", list);
            setResult(Activity.RESULT_OK, getIntent().putExtras(bundle));
            finish();
        }else{
            ToastUtil.showToast("请选择旅客");
        }
    }

    public LinearLayout inflateAddLayout() {
        LinearLayout addConcact = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_deal_traveler_add_bottom, null);
        // This button uses TravellerAddAndModefy.startActivity, not the startActivityforResult
        // used in showContentDisable; onResume refetches the list when this screen comes back to
        // the front.
        addConcact.findViewById(R.id.add_travel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // 添加旅客信息
                TravellerAddAndModefy.startActivity(TravelListSelectOneActivity.this, 1);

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
            // Only a non-empty list rebuilds the adapter. An empty list leaves the current adapter
            // untouched and returns false.
            if (result != null && !CollectionUtil.isEmpty(result.getTravelers()) && result.getTravelers().size() > 0) {
                initAdapter();
                adapter.setCurrentId(currentId);
                adapter.initDate(result.getTravelers().size());
                adapter.setUserIdList(userIdList);
                adapter.setData(result.getTravelers());
                adapter.initSelect();
                adapter.notifyDataSetChanged();
            }
            return !CollectionUtil.isEmpty(result.getTravelers());
        }
        return false;
    }

    @Override
    protected void showContentDisable() {
        showContent();
        // Opens the add screen automatically the first time only; any later call just shows the
        // content.
        if (first == 0) {
            first++;
            TravellerAddAndModefy.startActivityforResult(this, 1);
        }
    }

    /**
     * Sends no extras, so userIdList and currentId stay null.
     */
    public static void startActivity(Activity aty) {
        Intent intent = new Intent(aty, TravelListSelectOneActivity.class);
        aty.startActivity(intent);
    }

    /**
     * id becomes currentId, which the adapter receives on each refresh.
     */
    public static void startTravelListActivityForResult(Activity aty, int requestCode, ArrayList<String> selectList, String id) {
        Intent intent = new Intent(aty, TravelListSelectOneActivity.class);
        intent.putStringArrayListExtra("userIdList", selectList);
        intent.putExtra("currentId", id);
        aty.startActivityForResult(intent, requestCode);
    }
}
