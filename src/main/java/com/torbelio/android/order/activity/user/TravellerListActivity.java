/*
 * Shows the user's saved passengers and, in select mode, lets the user pick some and return them
 * to the caller. The list comes from one request, with paging and pull-to-refresh turned off.
 * After each fetch, getListInvalidateContent marks the passengers whose ids are in
 * mExtraSelectedIdList. Tapping an item toggles its selection up to mTravellerNum; the edit button
 * and the header open TravellerAddActivity, and a long press asks before deleting. Adds, edits and
 * deletes each end with launchRefreshOnly, and the selected-id list carries selections across
 * those reloads.
 */
package com.torbelio.android.order.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.ui.adapter.OnItemLongClickListener;
import com.ixletro.ui.extension.BaseHttpRvActivity;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.order.IntentHelper;
import com.torbelio.android.order.adapter.user.TravellerListAdapter;
import com.torbelio.android.order.bean.user.UserTravellerInfo;
import com.torbelio.android.order.bean.user.UserTravellerList;
import com.torbelio.android.order.dialog.base.QaBaseDialog;
import com.torbelio.android.order.dialog.base.QaConfirmDialog;
import com.torbelio.android.order.http.OrderApi;
import com.torbelio.order.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 常用乘客列表
 */
public class TravellerListActivity extends BaseHttpRvActivity<UserTravellerList> implements OnItemClickListener<UserTravellerInfo>, OnItemLongClickListener<UserTravellerInfo> {

    /**
     * Request code shared by add and edit. onActivityResult reloads the list only for RESULT_OK
     * with this code.
     */
    private final static int REQUEST_FOR_ADD_MODIFY_TRAVELLER = 500;

    private TravellerListAdapter mAdapter;
    /**
     * Maximum number of passengers that may be selected. It is 0 when the "travellerNum" extra is
     * absent, as with startActivity.
     */
    private int mTravellerNum;
    /**
     * Ids of the selected passengers. It starts from the caller's "selectedIds" extra and is kept
     * in step with item taps and deletions, so selections are reapplied after every reload.
     */
    private List<String> mExtraSelectedIdList;
    private boolean mIsSelectMode;
    /**
     * Created on first use and then reused. The id to delete travels in its tag.
     */
    private QaConfirmDialog mDisSelectDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        launchRefreshOnly();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_FOR_ADD_MODIFY_TRAVELLER://常用乘客添加或修改乘客结束
                if (resultCode == RESULT_OK) {
                    launchRefreshOnly();
                }
                break;
        }
    }

    @Override
    protected ObjectRequest<UserTravellerList> getRequest() {
        return OrderApi.getTravellerList();
    }

    @Override
    protected ObjectRequest<UserTravellerList> getRequest(int page, int pagesize) {
        // The paging arguments are ignored because the whole list comes from one request;
        // load-more is disabled in initContentView.
        return getRequest();
    }

    @Override
    protected void initData() {
        super.initData();
        mExtraSelectedIdList = getIntent().getStringArrayListExtra("selectedIds");
        mTravellerNum = getIntent().getIntExtra("travellerNum", 0);
        mIsSelectMode = getIntent().getBooleanExtra("isSelectMode", false);
    }

    @Override
    protected void initTitleView() {
        disableTitleBack();
        super.initTitleView();
        addTitleLeftTextView("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setTextSize(14);
        addTitleRightView("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside select mode, the confirm button only closes the screen.
                if (TravellerListActivity.this.mIsSelectMode) {
                    List<UserTravellerInfo> list = null;
                    // Collects the items whose selected flag is set, skipping null entries. list
                    // stays null when none are selected, and the empty check below treats that as
                    // no selection.
                    if (CollectionUtil.isNotEmpty(mAdapter.getData())) {
                        for (UserTravellerInfo traveller : mAdapter.getData()) {
                            if (traveller == null)
                                continue;
                            if (traveller.isSelected()) {
                                if (list == null)
                                    list = new ArrayList<UserTravellerInfo>();
                                list.add(traveller);
                            }
                        }
                    }
                    if (CollectionUtil.isEmpty(list)) {
                        TravellerListActivity.this.showToast("请至少选中一个乘客");
                    } else {
                        // The selected items are already copied into list, so clearing the
                        // adapter's data here leaves the result intact.
                        mAdapter.setData(null);
                        mAdapter.notifyDataSetChanged();
                        // The list is kept in IntentHelper under a fresh UUID, and only that key
                        // goes into the result intent as the "uuid" extra.
                        String uuid = UUID.randomUUID().toString();
                        IntentHelper.getInstance().put(uuid, list);
                        Intent intent = new Intent();
                        intent.putExtra("uuid", uuid);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                } else {
                    finish();
                }
            }
        }).setTextSize(14);
        addTitleMiddleView("常用乘客");
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setLoadMoreEnable(false);
        setSwipeRefreshEnable(false);

        mAdapter = new TravellerListAdapter(mIsSelectMode);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
        setAdapter(mAdapter);

        View addHeaderView = inflateLayout(R.layout.qyorder_view_traveller_list_header);
        TextView tvTitle = (TextView) addHeaderView.findViewById(R.id.tvTitle);
        tvTitle.setText("新增乘客");
        // The header row opens an empty add form. A successful save reloads the list through
        // onActivityResult.
        addHeaderView.findViewById(R.id.rlAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TravellerAddActivity.startActivityForResult(TravellerListActivity.this,
                        null, REQUEST_FOR_ADD_MODIFY_TRAVELLER);
            }
        });
        addHeaderView(addHeaderView);
    }

    @Override
    protected List<?> getListInvalidateContent(UserTravellerList data) {
        final List<UserTravellerInfo> travellerInfoList = data.getList();
        // Marks fetched passengers whose id is in the selected-id list. Flags are only set here,
        // never cleared, and nothing happens when either list is empty.
        if (CollectionUtil.isNotEmpty(mExtraSelectedIdList) && CollectionUtil.isNotEmpty(travellerInfoList)) {
            for (UserTravellerInfo traveller : travellerInfoList) {
                if (traveller == null)
                    continue;
                if (mExtraSelectedIdList.contains(traveller.getId())) {
                    traveller.setSelected(true);
                }
            }
        }
        return travellerInfoList;
    }

    @Override
    protected boolean invalidateContent(UserTravellerList data) {
        // The base result is ignored, and true is always returned.
        super.invalidateContent(data);

        return true;
    }

    /*----------------------------------------------------------*/
    /*--------------------以下为网络请求-------------------------*/
    /*----------------------------------------------------------*/
    private void deleteTraveller(final String id) {
        JoyHttp.getLauncher().launchRefreshOnly(OrderApi.postDelTraveller(id))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .compose(bindToLifecycle())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        TravellerListActivity.this.showToast("删除成功");
                        // The deleted id is dropped from the selection so it no longer counts
                        // toward mTravellerNum, then the list reloads.
                        if (mExtraSelectedIdList != null)
                            mExtraSelectedIdList.remove(id);
                        launchRefreshOnly();
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        TravellerListActivity.this.showToast("删除失败");
                    }
                });
    }

    private void showDeleteDialog(String id) {
        if (mDisSelectDialog == null) {
            mDisSelectDialog = new QaConfirmDialog(this);
            mDisSelectDialog.setLableTip("确定删除该名乘客吗？");
            mDisSelectDialog.setConfirmText("确定");
            mDisSelectDialog.setCancelText("取消");
            mDisSelectDialog.setOnConfirmViewClickListener(new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog dialog, View view) {
                    // The id comes from the dialog tag set by the latest showDeleteDialog call,
                    // since one dialog is reused for every deletion.
                    deleteTraveller(dialog.getTag().toString());
                    if (mDisSelectDialog.isShowing())
                        mDisSelectDialog.dismiss();
                }
            });
            mDisSelectDialog.setOnCancelViewClickListener(new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog dialog, View view) {
                    if (mDisSelectDialog.isShowing())
                        mDisSelectDialog.dismiss();
                }
            });
        }
        // The tag is replaced on each call, even when the dialog is already showing.
        mDisSelectDialog.setTag(id);
        if (!mDisSelectDialog.isShowing())
            mDisSelectDialog.show();
    }

    /**
     * Opens the list in select mode. idList marks passengers already chosen, and travellerNum caps
     * the selection. The result carries the "uuid" key set in the confirm handler.
     */
    public static void startActivityForResult(Activity activity, int travellerNum, ArrayList<String> idList, int requestCode) {
        Intent intent = new Intent(activity, TravellerListActivity.class);
        intent.putExtra("travellerNum", travellerNum);
        intent.putStringArrayListExtra("selectedIds", idList);
        intent.putExtra("isSelectMode", true);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, TravellerListActivity.class);
        activity.startActivity(intent);
    }

    /*----------------------------------------------------------*/
    /*--------------------以下为事件-----------------------------*/
    /*----------------------------------------------------------*/

    @Override
    public void onItemClick(int position, View view, UserTravellerInfo item) {
        // The edit button opens the add screen with this item, while a tap on the item frame
        // toggles its selection.
        if (view.getId() == R.id.tvEdit) {
            TravellerAddActivity.startActivityForResult(this, item, REQUEST_FOR_ADD_MODIFY_TRAVELLER);
        } else if (view.getId() == R.id.flItem) {
            // The flag is toggled first and the limit is checked afterwards. For example, with
            // mTravellerNum 2 and two ids already held, a third tap turns the flag on, finds 2 >=
            // 2, shows the toast and turns it back off before returning.
            item.setSelected(!item.isSelected());
            if (item.isSelected() && CollectionUtil.size(mExtraSelectedIdList) >= mTravellerNum) {
                this.showToast("最多可以选择" + mTravellerNum + "个乘客");
                item.setSelected(false);
                return;
            }
            if (mExtraSelectedIdList == null)
                mExtraSelectedIdList = new ArrayList<String>();
            // The id is added or removed only when the list's contents disagree with the flag, so
            // a tap never adds the same id twice.
            if (item.isSelected() && !mExtraSelectedIdList.contains(item.getId())) {
                mExtraSelectedIdList.add(item.getId());
            } else if (!item.isSelected() && mExtraSelectedIdList.contains(item.getId())) {
                mExtraSelectedIdList.remove(item.getId());
            }
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onItemLongClick(int position, View view, UserTravellerInfo item) {
        // A long press on any item offers to delete that passenger, after confirmation.
        showDeleteDialog(item.getId());
    }
}
