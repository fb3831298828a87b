/*
 * A paged list of chat sessions that loads lazily. The first request runs only once the view is
 * initialised and the fragment is visible to the user, and three flags in preLoadData enforce
 * that. Tapping a row opens the chat when the user is logged in and zeroes that row's msgcount
 * locally; otherwise it opens login. A long press asks for confirmation, sends a delete request
 * and reloads from page one on success. The fragment registers itself with the host
 * UserMessageActivity, which can call allReaded to clear counts on new entries.
 */
package com.torbelio.android.jinnang.activity.onway;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.adapter.OnItemViewLongClickListener;
import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ErrorHelper;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.user.UserMessageActivity;
import com.torbelio.android.jinnang.adapter.onway.SessionListAdapter;
import com.torbelio.android.jinnang.bean.newchat.NewChat;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.List;

import rx.functions.Action1;

public class SessionListFragmentNew extends QaHttpFrameXlvFragment<NewChat> implements UserMessageActivity.SessionAllReadedListener {


    /**
     * Last visibility hint received; preLoadData only loads while this is true.
     */
    private boolean isVisible = false;
    /**
     * Set once a load has been launched, so later visibility changes do not reload unless forced.
     */
    private boolean isLoadData = false;
    /**
     * Set in onActivityCreated; before that, preLoadData does nothing.
     */
    private boolean isViewInit = false;
    private SessionListAdapter mAdapter;

    public static Fragment instantiate(Context context) {
        return Fragment.instantiate(context, SessionListFragmentNew.class.getName());
    }

    /**
     * The hint can arrive before onActivityCreated. In that case preLoadData returns early and the
     * load is retried from onActivityCreated.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        preLoadData(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.isViewInit = true;
        setContentListView();
        // Covers a fragment that became visible before its view existed, whose earlier preLoadData
        // call did nothing.
        if (getUserVisibleHint()) {
            preLoadData(false);
        }
    }

    private void loadData() {
        launchRefreshOnly();
    }

    public void preLoadData(boolean forceLoad) {
        if (isViewInit) {
            // Example: the first time the fragment becomes visible it loads. Hiding and showing it
            // again skips the load because isLoadData is true, unless forceLoad is true.
            if (isVisible && (!isLoadData || forceLoad)) {
                loadData();
                // The flag is set when the request is launched, not when it succeeds, so a failed
                // first load is not retried by visibility changes.
                isLoadData = true;
            }
        }
    }


    @Override
    protected void initData() {
        mAdapter = new SessionListAdapter(getActivity());

        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(final int position, View view) {
                if (QaApplication.getUserManager().isLogin()) {
                    // Zeroes the row's msgcount without a request, then redraws the list after
                    // starting the chat screen.
                    NewChat.ListEntity entity = mAdapter.getItem(position);
                    entity.setMsgcount("0");
                    ChatSessionActivityNew.startActivity(getActivity(), entity.getMsgfromid(), entity.getMsgfrom_uname(), entity.getFromuser_qualif(), entity.getUser_relation(), null);
                    mAdapter.notifyDataSetChanged();
                } else {
                    LoginActivity.startActivity(getActivity());
                }
            }
        });
        mAdapter.setOnItemViewLongClickListener(new OnItemViewLongClickListener() {
            @Override
            public void onItemViewLongClick(final int position, View view) {
                onNotifyItemViewLongClick(position);
            }
        });

    }

    @Override
    protected void initContentView() {
        setListViewBackground(android.R.color.white);
        // The cast requires the host to be a UserMessageActivity; that activity then calls
        // allReaded on this fragment.
        setAdapter(mAdapter);
        ((UserMessageActivity) getActivity()).setSessionAllReadedListener(this);
    }

    @Override
    protected List<?> getListOnInvalidateContent(NewChat result) {
        return result.getList();
    }

    @Override
    protected Request<NewChat> getRequest() {
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<NewChat> getXListViewRequest(int pageStartIndex, int pageLimit) {
        // Page indexes start at 1, and the offset is (page - 1) * limit. For example, page 3 with
        // a limit of 20 requests offset 40.
        return QyerReqFactory.newGet(HttpApi.URL_GET_USER_SESSION_LIST, NewChat.class, UserHtpUtil.getUserSessionListParams(pageLimit, (pageStartIndex - 1) * pageLimit),
                UserHtpUtil.getBaseHeader());
    }

    /**
     * 长按弹出删除会话dialog
     *
     * @param clickIndex
     */
    private void onNotifyItemViewLongClick(final int clickIndex) {
        final NewChat.ListEntity entity = mAdapter.getItem(clickIndex);
        // A null item shows no dialog. The dialog's button dismisses it before starting the
        // delete.
        if (entity != null) {
            QaDialogUtil.getCommonDeleteDialog(getActivity(), new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog dialog, View v) {
                    dialog.dismiss();
                    onSessionDelete(entity);
                }
            }).show();
        }
    }

    private void onSessionDelete(final NewChat.ListEntity entity) {
        QyerRequest<List<Void>> request = QyerReqFactory.newGet(HttpApi.URL_GET_DEL_SESSION, Void.class,
                UserHtpUtil.getDelSession(entity.getMsgfromid()), UserHtpUtil.getBaseHeader());
        // On success the list resets to page one and refetches, so the removed session disappears
        // and paging restarts from the top.
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<List<Void>>() {
            @Override
            public void call(List<Void> voids) {
                showToast("删除成功");
                setCurrentPageIndex(1);
                launchRefreshOnly();
            }
        }, new QyerErrorAction() {
            @Override
            public void call(JoyError error) {
                // Cancelled requests show nothing. Other errors show a toast only when ErrorHelper
                // yields non-empty text.
                if (!error.isCancelCaused()) {
                    String qyerError = ErrorHelper.getErrorType(getActivity(), error);
                    if (TextUtil.isNotEmpty(qyerError)) {
                        showToast(qyerError);
                    }
                }
            }
        });
    }

    @Override
    public void allReaded() {
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                // Only entries whose isnew equals "1" have msgcount set to "0". isnew itself is
                // not changed, and one notifyDataSetChanged after the loop redraws all rows.
                if (mAdapter.getItem(i).getIsnew().equals("1")) {
                    mAdapter.getItem(i).setMsgcount("0");
                }
            }

            mAdapter.notifyDataSetChanged();
        }
    }
}
