/*
 * Binds type-9 hotel comment rows: avatar, name, time, rating, comment text, and a horizontal
 * strip of up to three photos with a total-count label. The comment text goes into either an
 * expandable view or a plain text view, chosen by a flag fixed at construction. The photo strip's
 * RecyclerView is configured on its first bind and then tagged with the item it shows, so
 * rebinding the same item skips reloading the photos. Tapping a photo opens the photo viewer at
 * that photo's index.
 */
package com.torbelio.android.jinnang.adapter.hotel.provider;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.view.RatingView;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.DeviceUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.QaListPhotoViewActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.bean.hotel.HotelCommentItem;
import com.torbelio.android.jinnang.bean.hotel.HotelCommentPhoto;
import com.torbelio.android.jinnang.view.video.ExpandableTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * Comment row. The photo strip's adapter and the view reference are fields on the provider; they
 * point at the strip of the row being bound, and each strip keeps its own adapter.
 */
public class HotelCommentProvider extends BaseItemProvider<HotelCommentItem, BaseViewHolder> {

    /**
     * True by default; the two-argument constructor can switch rows to the plain text view.
     */
    private boolean isEnableExText = true;

    public HotelCommentProvider(Activity context) {
        mActivity = context;
    }

    public HotelCommentProvider(Activity context, boolean isEnableExText) {
        mActivity = context;
        this.isEnableExText = isEnableExText;
    }

    private RvSubItemAdapter mAdapter;
    private Activity         mActivity;

    private RecyclerView mRvSubItem;

    @Override
    public void convert(BaseViewHolder holder, HotelCommentItem item, int position) {
        // The avatar tap is routed to the adapter's child-click listener rather than handled here.
        holder.addOnClickListener(R.id.aivUserHead);
        ((FrescoImageView) holder.getView(R.id.aivUserHead)).setImageURI(item.getAvatar());
        holder.setText(R.id.tvUserName, item.getUser_name());
        holder.setText(R.id.tvTime, item.getComment_timestr());
        // Exactly one of the two comment views shows. The expandable one is laid out for the
        // screen width less 14dp on each side.
        if (isEnableExText) {
            ((ExpandableTextView) holder.getView(R.id.tvComment)).updateForRecyclerView(item.getComment_content(), DeviceUtil.getScreenWidth(mActivity) - DensityUtil.dip2px(14) * 2);
            holder.setGone(R.id.tvComment, true);
            holder.setGone(R.id.tvCommentTextView, false);
        } else {
            holder.setText(R.id.tvCommentTextView, item.getComment_content());
            holder.setGone(R.id.tvComment, false);
            holder.setGone(R.id.tvCommentTextView, true);
        }
        ((RatingView) holder.getView(R.id.rvRemarkRating)).setRating(item.getGrade());
        // The label counts all photos, not only the ones shown; for example, 5 photos give 5图
        // while only 3 thumbnails appear.
        holder.setText(R.id.tvNumber, CollectionUtil.size(item.getComment_photos()) + "图");
        // Each row's RecyclerView keeps its own photo adapter, and its click listener is set on
        // every bind, so it opens the photo list of the item bound now.
        mRvSubItem = (RecyclerView) holder.getView(R.id.rvSubItem);
        mAdapter = (RvSubItemAdapter) mRvSubItem.getAdapter();
        // A strip seen for the first time has no adapter yet, so one is made; later binds reuse
        // the adapter already attached.
        if (mAdapter == null) {
            mAdapter = new RvSubItemAdapter();
        }
        mAdapter.setOnItemClickListener((position1, view, photo) -> QaListPhotoViewActivity.startListPhotoViewActivity(
                HotelCommentProvider.this.mActivity, item.getCommentPhotos(), position1));
        // A null tag marks a strip that was never configured. The adapter, horizontal layout
        // manager and 9dp item spacing are set only then, because adding the decoration on every
        // bind would stack the spacing.
        if (mRvSubItem.getTag() == null) {
            mRvSubItem.setAdapter(mAdapter);
            mRvSubItem.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            mRvSubItem.addItemDecoration(new SpaceItemDecoration(0, DensityUtil.dip2px(9), 0));
        }
        // If the same item was bound last time, its photos are already loaded, so the rest is
        // skipped. The click listener above was still refreshed.
        if (item == mRvSubItem.getTag()) {
            return;
        }
        mRvSubItem.setTag(item);
        // With more than three photos, only the first three show and the count label appears. With
        // one to three, all show and the label is hidden, and with none, both the strip and the
        // label are hidden.
        if (CollectionUtil.isNotEmpty(item.getComment_photos())) {
            holder.setGone(R.id.rvSubItem, true);
            if (CollectionUtil.size(item.getComment_photos()) > 3) {
                mRvSubItem.setAdapter(mAdapter);
                mAdapter.setData(item.getComment_photos().subList(0, 3));
                mAdapter.notifyDataSetChanged();
                holder.setGone(R.id.tvNumber, true);
            } else {
                mRvSubItem.setAdapter(mAdapter);
                mAdapter.setData(item.getComment_photos());
                mAdapter.notifyDataSetChanged();
                holder.setGone(R.id.tvNumber, false);
            }
        } else {
            holder.setGone(R.id.rvSubItem, false);
            holder.setGone(R.id.tvNumber, false);
        }
    }

    @Override
    public int viewType() {
        return 9;
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_comment_98;
    }

    /**
     * Adapter for the thumbnail strip; each cell shows one comment photo.
     */
    class RvSubItemAdapter extends ExRvAdapter<RvSubItemAdapter.ViewHolder, HotelCommentPhoto> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflateLayout(parent, R.layout.item_common_photo_item));
        }

        class ViewHolder extends ExRvViewHolder<HotelCommentPhoto> {

            @BindView(R.id.sdvCover) FrescoImageView sdvCover;

            /**
             * Binds the views, registers the item click hook and fixes the cover to 104 by 86 dp
             * for every cell.
             */
            public ViewHolder(View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);

                bindOnClickListener(ViewHolder.this, itemView);

                sdvCover.getLayoutParams().width = DensityUtil.dip2px(104);
                sdvCover.getLayoutParams().height = DensityUtil.dip2px(86);
            }

            @Override
            public void invalidateItemView(int position, HotelCommentPhoto itemData) {
                // A null photo leaves the previously set image in place.
                if (itemData != null) {
                    sdvCover.setImageURI(itemData.getPic());
                }
            }
        }
    }

}
