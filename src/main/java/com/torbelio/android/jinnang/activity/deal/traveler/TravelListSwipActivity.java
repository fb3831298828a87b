/*
 * Shows the user's saved travelers in a swipe list, loaded over HTTP and reloaded each time the
 * screen resumes. A title button toggles the adapter's edit mode; it stays hidden until a load
 * delivers data. Row taps open the edit screen or, for delete, store the row position and show a
 * confirm dialog whose confirm button posts the delete and reloads the list. currentPosition links
 * the row tap to the dialog, and isModefy and the button icon follow each toggle and are reset on
 * every load.
 */
package com.torbelio.android.jinnang.activity.deal.traveler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ToastUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameLvActivity;
import com.torbelio.android.jinnang.adapter.deal.TravelSwipAdapter;
import com.torbelio.android.jinnang.bean.deal.TravelersList;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.view.swipe.util.Attributes;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.lib.QyerErrorAction;

import rx.functions.Action1;

public class TravelListSwipActivity extends QaHttpFrameLvActivity<TravelersList> {

    private TravelSwipAdapter mAdapter;
    /**
     * Edit-mode flag flipped by the title button; each load resets it to false along with the icon
     * and the adapter.
     */
    private boolean           isModefy;
    /** 删除历史联系人二次确认弹窗 */
    private QaConfirmDialog   mDelFavorDialog;

    //选中位置
    private int currentPosition = -1;

    /**
     * Kept so both the toggle and invalidateContent can swap its icon.
     */
    private ImageView right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
    }

    @Override
    protected void initTitleView() {
        // 48dp-wide, full-height wrapper for the title button, centered in the title bar.
        LinearLayout ll = new LinearLayout(this);
        LinearLayout.LayoutParams li = new LinearLayout.LayoutParams(DensityUtil.dip2px(48), ViewGroup
                .LayoutParams.MATCH_PARENT);
        li.gravity = Gravity.CENTER;
        ll.setLayoutParams(li);

        //创建右侧属性按钮
        right = new ImageView(this);
        LinearLayout.LayoutParams li1 = new LinearLayout.LayoutParams(DensityUtil.dip2px(48),
                ViewGroup.LayoutParams.MATCH_PARENT);
        right.setLayoutParams(li1);
        right.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        right.setBackgroundResource(R.drawable.selector_bg_click_cover);
        ll.addView(right);

        addTitleRightView(ll);

        addTitleMiddleTextViewWithBack("常用旅客信息");
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the mode; icon, adapter edit flag and redraw move together so
                // rows match the icon.
                if (!isModefy) {
                    isModefy = true;
                    ImageView right = (ImageView) view;
                    right.setImageResource(R.drawable.selector_ic_contact_confirm);
                    mAdapter.setEdit(true);
                    mAdapter.notifyDataSetChanged();
                } else {
                    isModefy = false;
                    ImageView right = (ImageView) view;
                    right.setImageResource(R.drawable.selector_ic_contact_modefy);
                    mAdapter.setEdit(false);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        // Hidden until invalidateContent gets non-null data, so edit mode can't be toggled on an
        // unloaded list.
        getTitleRightView().setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initContentView() {
        mAdapter = new TravelSwipAdapter(this);
        mAdapter.setMode(Attributes.Mode.Single);
        getListView().setBackgroundColor(getResources().getColor(R.color.ql_bg_app_main));
        getListView().setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(15), DensityUtil
                .dip2px(10), DensityUtil.dip2px(15));
        // The footer holds the add-traveler button, so it shows below the rows even when the list
        // is empty.
        addFooterView(inflateAddLayout());
        getListView().setAdapter(mAdapter);
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View convertView) {
                switch (convertView.getId()) {
                    case R.id.modefy_icon:
                        // Opens the edit screen with the traveler object from that row.
                        TravellerAddOrModifyActivity.startActivityWithEdit(TravelListSwipActivity.this,
                                mAdapter.getmData().get(position));
                        break;
                    case R.id.delete:
                        // Stored rather than passed, because the confirm dialog is built once and
                        // reads the position only when confirm is tapped.
                        currentPosition = position;
                        if (currentPosition != -1) {
                            showDelDialog();
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the list again on every resume, so travelers added or edited in the other
        // screen show on return.
        launchRefreshOnly();
    }

    @Override
    protected void initData() {

    }

    public LinearLayout inflateAddLayout(){
        LinearLayout addLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_deal_traveler_add_bottom,null);
        addLayout.findViewById(R.id.add_travel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                TravellerAddOrModifyActivity.startActivity(TravelListSwipActivity.this, 0);
            }
        });
        return addLayout;
    }

    private void showDelDialog() {
        // Built once and reused; the confirm listener reads currentPosition at click time, so
        // reuse still deletes the row tapped last.
        if (mDelFavorDialog == null) {
            mDelFavorDialog = getDeleteDialog();
        }
        mDelFavorDialog.show();
    }

    /** 删除历史二次确认弹窗 */
    private QaConfirmDialog getDeleteDialog() {
        QaConfirmDialog dialog = new QaConfirmDialog(this);
        dialog.setContentText("确认删除此旅客信息吗？");
        dialog.setCancelText("取消");
        dialog.setConfirmText("确认");
        dialog.setOnCancelViewClickListener(new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View view) {
                dialog.cancel();
            }
        });
        dialog.setOnConfirmViewClickListener(new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View view) {
                // The row's id is turned into a string and posted; the dialog stays open until the
                // request returns.
                delConcact("" + mAdapter.getItem(currentPosition).getId());
            }
        });
        return dialog;
    }


    private void delConcact(String contactId) {
        QyerRequest request = QyerReqFactory.newPost(DealHtpUtil.URL_TRAVELLER_DELETE_URL, String.class,
                DealHtpUtil.delTravellerParams(contactId), DealHtpUtil.getBaseHeader());
        // On success the dialog closes, a toast shows, the list reloads and the picked position
        // clears. The Throwable handler closes the dialog before the base handling, and the
        // JoyError handler passes the error on to onHttpFailed after it.
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<String>() {
            @Override
            public void call(String t) {
                mDelFavorDialog.cancel();
                ToastUtil.showToast("删除成功");
                launchRefreshOnly();
                currentPosition = -1;
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable t) {
                mDelFavorDialog.cancel();
                super.call(t);
            }

            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
                onHttpFailed(joyError);
            }
        });
    }

    @Override
    protected Request<TravelersList> getRequest() {
        // GET for all travelers; the base class feeds the parsed TravelersList into
        // invalidateContent.
        return QyerReqFactory.newGet(HttpApi.URL_TRAVELLER_GET_ALL,TravelersList.class,
                DealHtpUtil.getAllTravellerParams(),DealHtpUtil.getBaseHeader());
    }

    @Override
    protected boolean invalidateContent(TravelersList data) {
        // Null data returns false and leaves the UI and edit state untouched.
        if(data == null){
            return false;
        }
        // Every load leaves edit mode and shows the title button again, so rows are never drawn in
        // edit mode after a refresh.
        right.setImageResource(R.drawable.selector_ic_contact_modefy);
        isModefy = false;
        getTitleRightView().setVisibility(View.VISIBLE);
        mAdapter.setEdit(false);
        mAdapter.setData(data.getTravelers());
        mAdapter.notifyDataSetChanged();
        // True only when the traveler list has entries, so an empty list reports nothing to show.
        return !CollectionUtil.isEmpty(data.getTravelers());
    }

    @Override
    protected void showEmptyTip() {
        // With no travelers the edit button is hidden again and the content area is shown instead.
        getTitleRightView().setVisibility(View.INVISIBLE);
        showContent();
    }

    public static void startActivity(Activity activity){
        Intent intent = new Intent(activity,TravelListSwipActivity.class);
        activity.startActivity(intent);
        // New screen slides up while the old one stays in place.
        activity.overridePendingTransition(R.anim.zslide_in_up, R.anim.zslide_stay);
    }

    public static void startTravelListActivityForResult(Activity activity,int requestCode){
        Intent intent = new Intent(activity, TravelListSwipActivity.class);
        // Same entrance animation as startActivity, with the caller's request code.
        activity.startActivityForResult(intent,requestCode);
        activity.overridePendingTransition(R.anim.zslide_in_up, R.anim.zslide_stay);
    }

}
