/*
 * Binds a hotel comment row: avatar, name, time, rating, comment text and a horizontal strip of up
 * to three photos. A flag set per provider sends the comment text either to an expandable view or
 * to a plain text view. Each row's photo RecyclerView is set up once and is then tagged with the
 * item it shows, so rebinding the same item skips reloading the photos. Tapping a photo opens the
 * full photo list at that position.
 */
package com.torbelio.android.hotel.adapter.provider;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.view.RatingView;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.adapter.base.SpaceItemDecoration;
import com.torbelio.android.hotel.bean.HotelCommentItem;
import com.torbelio.android.hotel.bean.HotelCommentPhoto;

public class HotelCommentProvider extends BaseItemProvider<HotelCommentItem, BaseViewHolder> {

    private Activity mActivity;
    /**
     * True by default; the two-argument constructor can turn it off to show plain, non-expandable
     * comment text.
     */
    private boolean isEnableExText = true;

    public HotelCommentProvider(Activity activity) {
        this.mActivity = activity;
    }

    public HotelCommentProvider(Activity activity, boolean isEnableExText) {
        this.mActivity = activity;
        this.isEnableExText = isEnableExText;

    }

    @Override
    public int layout() {
        return R.layout.qh_item_hotel_comment_98;
    }

    @Override
    public void convert(BaseViewHolder helper, HotelCommentItem item, int position) {
        helper.addOnClickListener(R.id.aivUserHead);
        ((FrescoImage) helper.getView(R.id.aivUserHead)).setImageURI(item.getAvatar());

        helper.setText(R.id.tvUserName, item.getUser_name());
        helper.setText(R.id.tvTime, item.getComment_timestr());


        // Both views stay in the layout; the one not used is hidden on every bind.
        if (isEnableExText) {
            ((ExpandableTextView) helper.getView(R.id.tvComment)).setContent(item.getComment_content());

            helper.setGone(R.id.tvComment, true);
            helper.setGone(R.id.tvCommentTextView, false);
        } else {
            helper.setText(R.id.tvCommentTextView, item.getComment_content());

            helper.setGone(R.id.tvComment, false);
            helper.setGone(R.id.tvCommentTextView, true);
        }

        ((RatingView) helper.getView(R.id.rvRemarkRating)).setRating((float) item.getGrade());
        // Set before any early return, so the label reflects the current item's photo count even
        // when the photos are not reloaded.
        helper.setText(R.id.tvNumber, CollectionUtil.size(item.getComment_photos()) + "图");
        // Each row's RecyclerView keeps its own photo adapter.
        rvSubItem = helper.getView(R.id.rvSubItem);
        adapter = (RvSubItemAdapter) rvSubItem.getAdapter();
        // Reuses the adapter already attached to this row's RecyclerView and creates one only for
        // a row that has none.
        if (adapter == null) {
            adapter = new RvSubItemAdapter();
        }

        // Set on every bind, before the same-item check, so the listener opens the photos of the
        // item now shown.
        adapter.setOnItemClickListener((photoPosition, itemView, photo) ->
                QyHotelConfig.getQyerRouter().startPhotoLists(mActivity, item.getCommentPhotos(), photoPosition));


        rvSubItem = helper.getView(R.id.rvSubItem);


        // A null tag marks a RecyclerView that was never set up; since the tag is set below, the
        // layout manager and the 9dp spacing decoration are added only once per view.
        if (rvSubItem.getTag() == null) {
            rvSubItem.setAdapter(adapter);
            rvSubItem.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            final SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0,
                    DensityUtil.dip2px(9), 0);
            rvSubItem.addItemDecoration(spaceItemDecoration);
        }

        // The same item is already shown, so the photo list is left as it is.
        if (item == rvSubItem.getTag()) {
            return;
        }

        rvSubItem.setTag(item);
        if (CollectionUtil.isNotEmpty(item.getComment_photos())) {
            helper.setGone(R.id.rvSubItem, true);
            // More than three photos: only the first three are shown and the count label appears,
            // so five photos show three thumbnails and "5图".
            if (CollectionUtil.size(item.getComment_photos()) > 3) {
                // The row's own adapter is set again before its data is replaced.
                rvSubItem.setAdapter(adapter);
                adapter.setData(item.getComment_photos().subList(0, 3));
                adapter.notifyDataSetChanged();
                helper.setGone(R.id.tvNumber, true);
            } else {
                // Three or fewer: all are shown and the count label is hidden.
                rvSubItem.setAdapter(adapter);
                adapter.setData(item.getComment_photos());
                adapter.notifyDataSetChanged();
                helper.setGone(R.id.tvNumber, false);
            }
        } else {
            helper.setGone(R.id.rvSubItem, false);
            helper.setGone(R.id.tvNumber, false);
        }
    }

    /**
     * Reassigned at the start of each convert call, so they refer to the row being bound at that
     * moment.
     */
    private RecyclerView rvSubItem;
    private RvSubItemAdapter adapter;

    @Override
    public int viewType() {
        return 9;
    }

    /**
     * Horizontal photo strip adapter; each holder fixes its cover at 104 by 86 dp and loads the
     * photo URL from getPic.
     */
    class RvSubItemAdapter extends ExRvAdapter<RvSubItemAdapter.ViewHolder, HotelCommentPhoto> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflateLayout(parent, R.layout
                    .item_common_photo_item));
        }


        class ViewHolder extends ExRvViewHolder<HotelCommentPhoto> {
            @BindView(R.id.sdvCover)
            FrescoImage sdvCover;


            public ViewHolder(View itemView) {
                super(itemView);
                // Must run before sdvCover is used, since binding fills that field.
                ButterKnife.bind(this, itemView);
                bindOnClickListener(this, itemView);
                sdvCover.getLayoutParams().width = DensityUtil.dip2px(104);
                sdvCover.getLayoutParams().height = DensityUtil.dip2px(86);
            }


            @Override
            public void invalidateItemView(int position, final HotelCommentPhoto model) {
                if (null != model) {
                    sdvCover.setImageURI(model.getPic());

                }
            }
        }
    }


}
