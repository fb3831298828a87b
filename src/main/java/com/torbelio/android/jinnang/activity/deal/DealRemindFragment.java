/*
 * Lists the user's deal alerts, supports deleting one by long press, and opens the add screen from
 * a button owned by the host UserDealActivity. onActivityCreated sets up the list, registers the
 * add handler on the host, then starts the fetch, whose params request the whole list as one page.
 * A long press asks for confirmation, sends the delete request, and on success removes the row
 * locally without reloading. A successful add returns RESULT_OK, which triggers a fresh fetch.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameLvFragment;
import com.torbelio.android.jinnang.adapter.deal.DealRemindAdapter;
import com.torbelio.android.jinnang.bean.deal.Remind;
import com.torbelio.android.jinnang.httptask.CommonResultJsonUtil;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;
import com.torbelio.android.lib.httptask.QyerResponse;

import java.util.List;

/**
 * @title 特价提醒
 */
public class DealRemindFragment extends QaHttpFrameLvFragment<List<Remind>> {

    /**
     * The list is requested from offset 0 with this size, so there is no paging.
     */
    private static final int PAGE_SIZE = 10000;
    private static final int REQUEST_CODE_ADD_REMIND = 1;

    private static final int HTTP_TASK_WHAT_DEL = 4;

    private DealRemindAdapter mAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentListView();
        setOnRemindAddBtnClickListener();
        executeFrameRefresh();
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        return new HttpFrameParams(DealHtpUtil.getSubscribeList(0, PAGE_SIZE), Remind.class);
    }

    @Override
    protected void initData() {
        mAdapter = new DealRemindAdapter();
    }

    @Override
    protected void initContentView() {
        // A 10dp spacer header sits above the rows and shifts list positions by one relative to
        // adapter indexes.
        addHeaderView(ViewUtil.inflateSpaceViewBydp(10));
        getListView().setAdapter(mAdapter);
        getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id) {
                // Subtracts the header: long-pressing the first alert gives list position 1, which
                // is adapter index 0.
                showDelDialog(position - 1);
                return true;
            }
        });
    }

    /**
     * The adapter index is captured when the dialog is confirmed and used after the server
     * confirms the delete.
     */
    private void executeDelRemind(final int position, String dealId) {
        executeHttpTask(HTTP_TASK_WHAT_DEL, DealHtpUtil.getRemindDel(dealId), new QyerJsonListener<Object>(Object.class) {

            @Override
            public void onTaskPre() {
                showToast(R.string.toast_delete_ing);
            }

            @Override
            public QyerResponse<Object> onTaskResponse(String jsonText) {
                return CommonResultJsonUtil.parseCommonResultResponse(jsonText);
            }

            @Override
            public void onTaskResult(Object result) {
                // Removes the row locally instead of fetching again; once the adapter is empty,
                // the disabled content state is shown and the list is hidden.
                mAdapter.remove(position);
                mAdapter.notifyDataSetChanged();
                if (mAdapter.isEmpty()) {
                    showContentDisable();
                    ViewUtil.hideView(getListView());
                }
            }

            @Override
            public void onTaskFailed(int failedCode, String msg) {
                // A blank failure message is shown as the no-network toast.
                if (TextUtil.isEmptyTrim(msg)) {
                    showToast(R.string.toast_common_no_network);
                } else {
                    showToast(msg);
                }
            }
        });
    }

    private void showDelDialog(final int position){
        final Remind data = mAdapter.getItem(position);

        // No dialog is shown when the adapter returns no item for the index.
        if(data != null){
            QaDialogUtil.getConfirmDialog(getActivity(), R.string.confirm_delete, new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog dialog, View v) {
                    dialog.dismiss();
                    executeDelRemind(position, data.getId());
                }
            }).show();
        }

    }

    /**
     * The host is cast to UserDealActivity, so this fragment needs that activity as its host or
     * the cast throws ClassCastException.
     */
    public void setOnRemindAddBtnClickListener() {
        ((UserDealActivity) getActivity()).setRemindAddBtnClickListener(new OnRemindAddBtnClickListener() {

            @Override
            public void onRemindAddBtnClick() {
                startActivityForResult(DealRemindAddActivity.newInstance(getActivity()), REQUEST_CODE_ADD_REMIND);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogMgr.w("deal remind fragment on resuslt");
        // Only a successful return from the add screen reloads the list; other request codes and
        // cancelled results are ignored.
        if (requestCode == REQUEST_CODE_ADD_REMIND && resultCode == Activity.RESULT_OK) {
            executeFrameRefresh();
        }
    }

}
