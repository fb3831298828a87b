/*
 * Lists the current user's favorite forum posts in a paged list with pull-to-refresh. A tap opens
 * the post's detail page. A long press asks for confirmation and then sends a request to remove
 * the favorite. Page requests use the user id read in initData plus the user token, 10 items per
 * page. A successful removal deletes the item from the adapter locally without reloading, and
 * shows the empty view when nothing is left. That view is added to the frame hidden and covers the
 * list when shown.
 */
package com.torbelio.android.jinnang.activity.user;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.adapter.OnItemViewLongClickListener;
import com.rentalor.util.DeviceUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.bbs.ArticleDetailActivity;
import com.torbelio.android.jinnang.activity.deal.DealAllEmptyWidget;
import com.torbelio.android.jinnang.adapter.user.UserPhotoArticleAdapter;
import com.torbelio.android.jinnang.bean.bbs.BbsPhotoArticleItem;
import com.torbelio.android.jinnang.bean.common.ResultJsonBean;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.EmptyViewUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.List;
import java.util.Map;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 *@descript (收藏的帖子)
 */
public class UserFavArticleFragment extends QaHttpFrameXlvFragment<List<BbsPhotoArticleItem>>
        implements OnItemViewClickListener, OnItemViewLongClickListener {

    /**
     * Holds BbsPhotoArticleItem entries; the click handlers cast items back to that type.
     */
    ExAdapter adapter;
    private DealAllEmptyWidget mContentEmptyView;
    /**
     * Read once in initData; every page request reuses it.
     */
    String mUid;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setContentListView();
        // The list view is set up before the first page is requested.
        launchRefreshOnly();
    }

    @Override
    protected void showEmptyTip() {
        showView(mContentEmptyView.getContentView());
    }

    @Override
    protected void hideEmptyTip() {
        hideView(mContentEmptyView.getContentView());
    }

    @Override
    protected Request<List<BbsPhotoArticleItem>> getRequest() {
        // The first page uses the same builder as later pages, starting at the base class's start
        // index.
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<List<BbsPhotoArticleItem>> getXListViewRequest(int nextPageStartIndex, int pageLimit) {
        return QyerReqFactory.newGet(//
                HttpApi.URL_USER_TRIPBBS, BbsPhotoArticleItem.class, //
                BbsHttpUtil.getUserActiclesParams(mUid, QaApplication.getUserManager().getUserToken(), true, nextPageStartIndex, pageLimit), //
                BbsHttpUtil.getBaseHeader());
    }

    @Override
    protected void initData() {
        mUid = QaApplication.getUserManager().getUserId();

        adapter = new UserPhotoArticleAdapter(getActivity());
        adapter.setOnItemViewClickListener(this);
        adapter.setOnItemViewLongClickListener(this);
        // The fragment itself handles both taps and long presses on items.
        setAdapter(adapter);
    }

    @Override
    protected void initContentView() {
        setPageLimit(10);
        setSwipeRefreshEnable(true);
        initContentEmptyView();
    }

    private void initContentEmptyView() {
        mContentEmptyView = EmptyViewUtil.createEmptyView(getActivity(),//
                R.drawable.ex_ic_public_disable, "", "",
                getResources().getString(R.string.no_fav_content), 0);
        // White background so the empty view hides the list behind it when shown.
        mContentEmptyView.getContentView().setBackgroundResource(android.R.color.white);
        hideView(mContentEmptyView.getContentView());
        // Added hidden on top of the frame; showEmptyTip and hideEmptyTip only toggle its
        // visibility.
        getFrameView().addView(mContentEmptyView.getContentView());
    }

    @Override
    public void onItemViewClick(int position, View clickView) {
        // getItem can yield null, so the click is ignored in that case.
        BbsPhotoArticleItem ai = (BbsPhotoArticleItem) adapter.getItem(position);
        if (ai != null) {
            ArticleDetailActivity.startActivityByTopic(getActivity(), ai.getView_url(), false);
        }
    }

    @Override
    public void onItemViewLongClick(int position, View clickView) {
        BbsPhotoArticleItem ai = (BbsPhotoArticleItem) adapter.getItem(position);
        if (ai != null) {

            // Removal params are built here from the token and item id and passed unchanged
            // through the dialog to the request.
            Map<String, String> params = BbsHttpUtil.getUserTripbbsCollectOption(QaApplication.getUserManager().getUserToken(), ai.getId(), false);
            showDeleteDialog(ai, params);
        }
    }

    protected void showDeleteDialog(final BbsPhotoArticleItem m, final Map<String, String> params) {

        QaConfirmDialog dialog = QaDialogUtil.getCommonDeleteDialog(getActivity(), new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                // The dialog is closed before the request starts so it does not stay open while
                // the request runs.
                dialog.dismiss();
                executeDeleteHttpTask(m, params);
            }
        });
        dialog.show();
    }

    private void executeDeleteHttpTask(final BbsPhotoArticleItem m, final Map<String, String> params) {
        // With no network only a toast is shown and the item stays in the list.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
        } else {
            QyerRequest<ResultJsonBean> request = QyerReqFactory.newGet(//
                    HttpApi.URL_USER_TRIPBBS_FAV_UPDATE, ResultJsonBean.class, //
                    params, BbsHttpUtil.getBaseHeader());
            JoyHttp.getLauncher().launchRefreshOnly(request)//
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // Toast shown when the request is subscribed, as progress feedback.
                            showToast(R.string.toast_delete_ing);
                        }
                    })//
                    .subscribe(new Action1<ResultJsonBean>() {
                        @Override
                        public void call(ResultJsonBean resultJsonBean) {
                            // A null result leaves the list unchanged and shows no toast.
                            if (resultJsonBean != null) {

                                // The item is removed by object reference from the local list; no
                                // page is reloaded.
                                adapter.remove(m);
                                adapter.notifyDataSetChanged();
                                // When the last item goes, no refresh runs, so the content is
                                // hidden and the empty view shown here.
                                if (adapter.isEmpty()) {
                                    hideContent();
                                    showEmptyTip();
                                }
                                showToast(R.string.toast_delete_success);
                            }
                        }
                    }, new QyerErrorAction() {

                        @Override
                        public void call(Throwable t) {
                            super.call(t);
                        }

                        @Override
                        public void call(JoyError error) {
                            super.call(error);
                            // Cancelled requests skip the failure toast; other errors show it
                            // after the base handling.
                            if (!error.isCancelCaused())
                                showToast(R.string.toast_common_delete_failed);
                        }
                    });
        }

    }

    /**
     * Delegates to Fragment.instantiate with the class name and no arguments, then casts the
     * result.
     */
    public static UserFavArticleFragment instantiate(FragmentActivity activity) {
        return (UserFavArticleFragment) UserFavArticleFragment.instantiate(activity, UserFavArticleFragment.class//
                .getName());
    }

}
