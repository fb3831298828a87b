/*
 * Drives a hotel comment block made of a comment list, a show-all link and an error view. setData
 * fills the list and puts the total in the link text, showErroView swaps to the error view, and
 * setEmptyView hides all three. Tapping a row opens the commenter's profile, and tapping a photo
 * opens a photo viewer at that index. The link opens the full comment list for the hotel, and a
 * tap on the error view goes to the listener set through setListener.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExViewWidget;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.LinearListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.QaListPhotoViewActivity;
import com.torbelio.android.jinnang.activity.user.UserDetailTaActivity;
import com.torbelio.android.jinnang.adapter.hotel.HotelCommentAdapter;
import com.torbelio.android.jinnang.bean.hotel.HotelCommentItem;
import com.torbelio.android.jinnang.bean.hotel.HotelCommentList;
import com.torbelio.android.jinnang.view.UploadView;

import java.util.ArrayList;

public class HotelCommentWidget extends ExViewWidget {

    TextView allcomment;
    LinearListView commentlist;
    HotelCommentAdapter mAdapter;
    View emptyView;
    View.OnClickListener listener;

    public HotelCommentWidget(Activity context, View parentView) {
        super(context, parentView);
    }

    @Override
    protected void onInitView(View contentView, Object... params) {
        emptyView = contentView.findViewById(R.id.tv_erro);
        // The listener gets null instead of the tapped view. Until setListener is called, the tap
        // only reaches NBSEventTrace.
        emptyView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (listener != null) {
                    listener.onClick(null);
                }
            }
        });
        allcomment = (TextView) contentView.findViewById(R.id.tv_showall);
        allcomment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // The host activity must be a HotelDetailActivity, because the hotel id is read
                // from it through this cast.
                HotelCommentListActivity
                        .startActivityById(getActivity(), ((HotelDetailActivity) getActivity()).getHotelID());
            }
        });
        commentlist = (LinearListView) contentView.findViewById(R.id.ll_commentlist);
        mAdapter = new HotelCommentAdapter();
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

            @Override
            public void onItemViewClick(int position, View clickView) {
                startUserDetailActivity(position);
            }

        });

        mAdapter.setOnPhotoItemOnClickListener(new UploadView.OnItemClickListener() {

            @Override
            public void onPhotoClick(ArrayList<String> photos, int position) {
                QaListPhotoViewActivity.startListPhotoViewActivity(getActivity(), photos, position);

            }

            // This block takes no action on the add callback.
            @Override
            public void onAddClick() {
            }
        });
    }

    private void startUserDetailActivity(int position) {
        HotelCommentItem mHotelCommentItem = mAdapter.getItem(position);
        if (mHotelCommentItem != null) {
            // The uid is made into a string by joining it to an empty string.
            UserDetailTaActivity.startActivity(getActivity(), "" + mHotelCommentItem.getUid());
        }
    }

    public void setData(final HotelCommentList mHotelCommentList) {
        // A null argument leaves every view as it was. Otherwise the adapter is attached again on
        // each call, before notifyDataSetChanged.
        if (mHotelCommentList != null) {
            ViewUtil.showView(allcomment);
            ViewUtil.showView(commentlist);
            emptyView.setVisibility(View.GONE);
            // For example, a total of 25 gives 查看全部25条点评.
            allcomment.setText("查看全部" + mHotelCommentList.getTotal() + "条点评");
            mAdapter.setData(mHotelCommentList.getList());
            commentlist.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setEmptyView() {
        // Unlike showErroView, this also hides the error view, which leaves the whole block blank.
        emptyView.setVisibility(View.GONE);
        allcomment.setVisibility(View.GONE);
        commentlist.setVisibility(View.GONE);
    }
    
    
    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }



    public void showErroView() {
        ViewUtil.showView(emptyView);
        allcomment.setVisibility(View.GONE);
        commentlist.setVisibility(View.GONE);
    }
}
