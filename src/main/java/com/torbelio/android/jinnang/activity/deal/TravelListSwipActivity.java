/*
 * Manages the user's saved travellers in a list with swipeable rows. A title button switches the
 * adapter between browse and edit mode. A row's delete view asks for confirmation and then calls
 * the delete endpoint. The edit icon and the add footer open TravellerAddAndModefy. Every onResume
 * reloads the list, and every load (invalidateContent) resets the screen to browse mode.
 */
package com.torbelio.android.jinnang.activity.deal;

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
import com.rentalor.util.ToastUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameLvActivity;
import com.torbelio.android.jinnang.adapter.deal.TravelSwipAdapter;
import com.torbelio.android.jinnang.bean.deal.TravelersList;
import com.torbelio.android.hotel.bean.user.TravellerBean;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.view.swipe.util.Attributes;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;

/**
 * 多个常用信息详情
 */
public class TravelListSwipActivity extends QaHttpFrameLvActivity<TravelersList> {
    private TravelSwipAdapter mAdapter;
    /**
     * True while the title button is in edit mode; invalidateContent sets it back to false.
     */
    private boolean           isModefy;
    /**
     * Built on first use and then reused for every delete.
     */
    private QaConfirmDialog   mDelFavorDialog;
    /**
     * Row chosen for deletion; -1 means none. The delete tap sets it, and the dialog's confirm
     * handler reads it when clicked.
     */
    private int               currentPosition = -1;
    private ImageView         right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
    }

    /**
     * This screen reads no launch extras.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {

        LinearLayout linearLayout = new LinearLayout(this);
        // The title button sits in a container 48dp wide with a 48dp-wide image.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(48), LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        linearLayout.setLayoutParams(params);

        right = new ImageView(this);
        LinearLayout.LayoutParams rightparams = new LinearLayout.LayoutParams(DensityUtil.dip2px(48), LinearLayout.LayoutParams.MATCH_PARENT);
        right.setLayoutParams(rightparams);
        right.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        right.setBackgroundResource(R.drawable.selector_bg_click_cover);
        linearLayout.addView(right);
        addTitleRightView(linearLayout);
        addTitleMiddleTextViewWithBack("常用旅客信息");
        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap flips the mode: the confirm icon shows while editing and the modify
                // icon while browsing. The adapter is redrawn each time.
                if (!isModefy) {
                    isModefy = true;
                    ((ImageView) v).setImageResource(R.drawable.selector_ic_contact_confirm);
                    mAdapter.setEdit(true);
                    mAdapter.notifyDataSetChanged();
                } else {
                    isModefy = false;
                    ((ImageView) v).setImageResource(R.drawable.selector_ic_contact_modefy);
                    mAdapter.setEdit(false);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        // The button stays INVISIBLE, holding its space, until invalidateContent gets a non-null
        // result.
        getTitleRightView().setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initContentView() {
        mAdapter = new TravelSwipAdapter(this);
        // Sets the adapter's swipe mode to Attributes.Mode.Single.
        mAdapter.setMode(Attributes.Mode.Single);
        getListView().setBackgroundColor(getResources().getColor(R.color.ql_bg_app_main));
        getListView().setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(15), DensityUtil.dip2px(10), DensityUtil.dip2px(15));
        addFooterView(inflateAddLayout());
        getListView().setAdapter(mAdapter);

        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

            @Override
            public void onItemViewClick(int position, View view) {
                switch (view.getId()) {
                    case R.id.delete:
                        currentPosition = position;
                        // Position -1 never opens the dialog.
                        if (currentPosition != -1) {
                            showDelDialog();
                        }
                        break;
                    case R.id.modefy_icon:
                        // Uses the two-argument edit overload, without the fromPage value that
                        // TravelListActivity passes.
                        TravellerAddAndModefy.startActivityWithEdit(TravelListSwipActivity.this, mAdapter.getmData().get(position));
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
        LinearLayout addConcact = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_deal_add_traveler_bottom, null);
        addConcact.findViewById(R.id.add_travel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Not started for a result; the new traveller appears through the reload in
                // onResume.
                TravellerAddAndModefy.startActivity(TravelListSwipActivity.this, 0);
            }
        });
        return addConcact;
    }

    private void showDelDialog() {
        // Because the confirm handler reads currentPosition when it is clicked, the reused dialog
        // always deletes the row tapped last.
        if (mDelFavorDialog == null) {
            mDelFavorDialog = getDeleteDialog();
        }
        mDelFavorDialog.show();
    }

    private QaConfirmDialog getDeleteDialog() {
        QaConfirmDialog ad = new QaConfirmDialog(this);
        ad.setContentText("确认删除此旅客信息吗？");
        ad.setCancelText("取消");
        ad.setConfirmText("确认");
        ad.setOnCancelViewClickListener(new QaBaseDialog.OnViewClickListener() {

            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                dialog.cancel();
            }
        });
        ad.setOnConfirmViewClickListener(new QaBaseDialog.OnViewClickListener() {

            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                // The traveller's id is turned into a String by concatenating it with "".
                delConcact(mAdapter.getItem(currentPosition).getId() + "");
            }
        });
        return ad;
    }

    private void delConcact(String notifiId) {

        // Runs as HTTP task 1, separate from the frame refresh.
        executeHttpTask(1, DealHtpUtil.delTraveller(notifiId), new QyerJsonListener<String>(String.class) {
            @Override
            public void onTaskResult(String result) {
                // On success the dialog closes, the list reloads and the chosen position is
                // cleared.
                mDelFavorDialog.cancel();
                ToastUtil.showToast("删除成功");
                executeFrameRefresh();
                currentPosition = -1;
            }

            @Override
            public void onTaskFailed(int failedCode, String msg) {
                // On failure the server message is shown and currentPosition keeps its value.
                mDelFavorDialog.cancel();
                ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        return new HttpFrameParams(DealHtpUtil.getAllTraveller(), TravelersList.class);
    }

    /**
     * Each successful load puts the screen back in browse mode, including the reload after a
     * delete. The modify icon returns, isModefy goes false and the adapter leaves edit mode.
     */
    @Override
    protected boolean invalidateContent(TravelersList result) {
        boolean isHaveContent = false;
        if (result != null) {
            right.setImageResource(R.drawable.selector_ic_contact_modefy);
            isModefy = false;
            getTitleRightView().setVisibility(View.VISIBLE);
            mAdapter.setEdit(false);
            mAdapter.setData(result.getTravelers());
            mAdapter.notifyDataSetChanged();
            if (!CollectionUtil.isEmpty(result.getTravelers())) {
                isHaveContent = true;
            }
        }
        return isHaveContent;
    }

    @Override
    protected void showContentDisable() {
        // INVISIBLE rather than GONE, matching initTitleView.
        getTitleRightView().setVisibility(View.INVISIBLE);
        showContent();
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, TravelListSwipActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.zslide_in_up, R.anim.zslide_stay);
    }

    /**
     * Opens the screen for a result without extras.
     */
    public static void startTravelListActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, TravelListSwipActivity.class);

        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.zslide_in_up, R.anim.zslide_stay);
    }
}
