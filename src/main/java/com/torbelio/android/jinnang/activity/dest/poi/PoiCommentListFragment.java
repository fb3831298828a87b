/*
 * Shows the first page of one POI's comments in a plain vertical RecyclerView built in code.
 * onCreateView reads the POI id from the arguments and builds the adapter around a PoiDetail that
 * carries only that id. It then starts the request, and the response callback fills the adapter
 * with the other-comments list. No further pages are ever requested, so at most PAGE_SIZE comments
 * appear. Each newly created view starts a fresh request.
 */
package com.torbelio.android.jinnang.activity.dest.poi;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.rentalor.util.NumberUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.dest.holder.PoiDetailCommentViewHolder;
import com.torbelio.android.jinnang.bean.dest.PoiCommentAll;
import com.torbelio.android.jinnang.bean.dest.PoiCommentItem;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.DestPoiHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.lib.QyerErrorAction;

import rx.functions.Action1;

/**
 * The comment tab of a POI page: the first page of the POI's comments, as the comment rows of
 * the POI page.
 */
public class PoiCommentListFragment extends Fragment {

    /**
     * Number of comments asked for in the single request; since only page 1 is loaded, this also
     * caps the rows shown.
     */
    private static final int PAGE_SIZE = 20;

    private String         mPoiId;
    private CommentAdapter mAdapter;

    /**
     * Arguments go through Fragment.instantiate so the id under "id" is restored when the system
     * recreates the fragment.
     */
    public static PoiCommentListFragment newInstance(Context context, String poiId) {
        Bundle args = new Bundle();
        args.putString("id", poiId);
        return (PoiCommentListFragment) Fragment.instantiate(context, PoiCommentListFragment.class.getName(), args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A missing argument bundle or id falls back to the empty string, which is still sent as
        // the POI id.
        mPoiId = getArguments() == null ? "" : getArguments().getString("id", "");
        PoiDetail poiDetail = new PoiDetail();
        // Only the id is set on this PoiDetail, with 0 passed as parseInt's fallback, and the same
        // object is handed to every comment row.
        poiDetail.setId(NumberUtil.parseInt(mPoiId, 0));
        mAdapter = new CommentAdapter(poiDetail);
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(mAdapter);
        // The request starts on every view creation and only after mAdapter exists, because the
        // callback writes into it.
        loadComments();
        return recyclerView;
    }

    private void loadComments() {
        QyerRequest<PoiCommentAll> request = QyerReqFactory.newGet(HttpApi.URL_POI_COMMENT_GET_LIST, PoiCommentAll.class,
                DestPoiHtpUtil.getCommentsParams(mPoiId, PAGE_SIZE, 1), DestHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<PoiCommentAll>() {
            @Override
            public void call(PoiCommentAll commentAll) {
                // The response can arrive after the fragment has been detached; such results are
                // dropped, as are null ones.
                if (commentAll != null && isAdded()) {
                    mAdapter.setData(commentAll.getOthercomment());
                    mAdapter.notifyDataSetChanged();
                }
            }
        }, new QyerErrorAction());
    }

    private class CommentAdapter extends ExRvAdapter<PoiDetailCommentViewHolder, PoiCommentItem> {

        private final PoiDetail mPoiDetail;

        CommentAdapter(PoiDetail poiDetail) {
            mPoiDetail = poiDetail;
        }

        @Override
        public PoiDetailCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PoiDetailCommentViewHolder(inflateLayout(parent, R.layout.item_poi_detail_comment), getActivity(), this, mPoiDetail);
        }
    }
}
