/*
 * Shows photo thumbnails, plus an optional add tile, in a RecyclerView laid out as a horizontal
 * list or a grid. The constructor reads layout attributes, and onFinishInflate later builds the
 * RecyclerView, its spacing decoration and the adapter. Callers load URI lists through
 * initOriginalPhoto or invalidate. With a request code, the select code appends and the show code
 * replaces. The adapter keeps its own copy of the photos, with the ADDFLAG entry appended last
 * when allowed. Taps on the add tile or a photo go to the registered OnItemClickListener.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.ArrayList;

public class UploadView extends LinearLayout implements QaDimenConstant {
    private static final int DEFAULT_SPAN_COUNT = 4;
    /**
     * Value 0 picks the horizontal linear list in initView, and value 1 picks the grid.
     */
    private static final int DEFAULT_LAYOUTMANAGER_VALUE = 0;
    /**
     * Request codes passed to initOriginalPhoto and invalidate: the select code appends URIs, and
     * the show code replaces the whole list.
     */
    public static final int CODE_REQUEST_SELECT_PHOTO = 101;
    public static final int CODE_REQUEST_SHOW_PHOTO = 102;
    /**
     * Cap on photos: setDatas drops the add tile at this count, and getExtraCount subtracts from
     * it.
     */
    private static final int MAX_COUNT = 9;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private int mLayoutManagerValue = DEFAULT_LAYOUTMANAGER_VALUE;
    private int spanCount = DEFAULT_SPAN_COUNT;
    private float spaceDimension = 5;
    private UploadPhotoViewAdapter mAdapter;
    /**
     * Photo count reported by getPhotoCount. It is kept apart from mPhotoUris and updated by hand
     * in each loading method.
     */
    private int mCount;
    /**
     * Photos in display order. The adapter shows its own copy, not this list.
     */
    private ArrayList<String> mPhotoUris;
    private OnItemClickListener mOnItemClickListener;
    private boolean mIsShowAdd;
    private int mItemWidth;
    private int mItemHeight;
    // Placeholder entry in the adapter data that stands for the "add photo" item
    private static final String ADDFLAG = "13";

    /**
     * Attributes are read here, but the list, adapter and RecyclerView are only created in
     * onFinishInflate. So the view must come from a layout, and the loading methods must not run
     * before inflation finishes.
     */
    public UploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void init(AttributeSet attributeSet) {
        TypedArray t = getContext().obtainStyledAttributes(attributeSet,
                R.styleable.UploadTaskView);
        mLayoutManagerValue = t.getInt(3, DEFAULT_LAYOUTMANAGER_VALUE);
        spanCount = t.getInt(5, DEFAULT_SPAN_COUNT);
        spaceDimension = t.getDimension(4, 5);
        mItemWidth = (int) t.getDimension(2, 0);
        mItemHeight = (int) t.getDimension(1, 0);
        mIsShowAdd = t.getBoolean(0, false);
        t.recycle();
    }

    private void initView() {
        mPhotoUris = new ArrayList<String>();
        mRecyclerView = new RecyclerView(getContext());
        addView(mRecyclerView);
        mAdapter = new UploadPhotoViewAdapter();
        switch (mLayoutManagerValue) {
            case DEFAULT_LAYOUTMANAGER_VALUE:
                // Horizontal list: each item gets spaceDimension, truncated to int, as space on
                // its right only.
                final int itemSpace = (int) (spaceDimension);
                mLayoutManager = new LinearLayoutManager(getContext(), LinearLayout.HORIZONTAL,
                        false);
                mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                            RecyclerView.State state) {
                        outRect.right = itemSpace;
                    }
                });
                break;
            case 1:
                mLayoutManager = new GridLayoutManager(getContext(), spanCount);
                // Per-cell share of the gaps. For example, 4 columns with 5px spacing give
                // (int)(5*3/4) = 3.
                final int itemSpace0 = (int) (spaceDimension * (spanCount - 1) / spanCount);
                mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                            RecyclerView.State state) {
                        // Left grows by (spaceDimension - itemSpace0) per column, and right takes
                        // the rest. So left plus right is itemSpace0 in every column, and all
                        // cells shrink by the same width. With 4 columns and 5px spacing, column 1
                        // gets left 2 and right 1.
                        outRect.left = (int) ((spaceDimension - itemSpace0) * (parent
                                .getChildLayoutPosition(view) % spanCount));
                        outRect.right = itemSpace0 - outRect.left;
                        outRect.bottom = (int) spaceDimension;
                    }
                });
                break;
        }
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    public int getPhotoCount() {
        return mCount;
    }

    public boolean hasPhoto() {
        return getPhotoCount() > 0;
    }

    /**
     * For example, 3 photos leave 9 - 3 = 6 more slots.
     */
    public int getExtraCount() {
        return MAX_COUNT - getPhotoCount();
    }

    /**
     * Returns the field itself, not a copy.
     */
    public ArrayList<String> getPhotoUris() {
        return mPhotoUris;
    }

    /**
     * A null list does nothing, and so does an empty list with the select code. The select code
     * adds the URIs to mCount and appends them. The show code resets mCount and clears the list
     * before refilling it. The adapter is then refilled from mPhotoUris.
     */
    public void initOriginalPhoto(int code, ArrayList<String> uris, boolean isShowAdd) {
        if (null == uris) {
            return;
        }
        if (code == CODE_REQUEST_SELECT_PHOTO) {
            if (uris.isEmpty()) {
                return;
            } else {
                mCount += uris.size();
            }
        } else if (code == CODE_REQUEST_SHOW_PHOTO) {
            // The replace is skipped when the new list holds exactly the current photos.
            if (uris.containsAll(mPhotoUris) && uris.size() == mPhotoUris.size()) {
                return;
            } else {
                mCount = uris.size();
                mPhotoUris.clear();
            }
        }
        mPhotoUris.addAll(uris);
        mAdapter.setDatas(mPhotoUris, isShowAdd);
        // Scrolls to the last item, which is the add tile when it is shown, or else the newest
        // photo.
        mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces all photos and sets the item size used when binding. An empty list is ignored, and
     * so is one holding the same URIs in the same count as now.
     */
    public void initOriginalPhoto(ArrayList<String> uris, int itemWidth, int itemHeight,
            boolean isShowAdd) {
        if (CollectionUtil.isEmpty(uris)) {
            return;
        } else if (CollectionUtil.isNotEmpty(mPhotoUris) && mPhotoUris.containsAll(uris)
                && mPhotoUris.size() == uris.size()) {
            return;
        }
        // The size is stored before notifyDataSetChanged, so the rebind uses it.
        mItemWidth = itemWidth;
        mItemHeight = itemHeight;
        mCount = uris.size();
        mPhotoUris.clear();
        mPhotoUris.addAll(uris);
        mAdapter.setDatas(mPhotoUris, isShowAdd);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Follows the same request-code rules as initOriginalPhoto. In the show branch, the caller's
     * list object becomes mPhotoUris itself rather than being copied into it. Only the select
     * branch scrolls to the end.
     */
    public void invalidate(int code, ArrayList<String> uris, ArrayList<String> compressUris,
            boolean isShowAdd) {
        if (null == uris) {
            return;
        }
        if (code == CODE_REQUEST_SELECT_PHOTO) {
            if (uris.isEmpty()) {
                return;
            }
            mCount += uris.size();
            mPhotoUris.addAll(uris);
            mAdapter.setDatas(mPhotoUris, isShowAdd);
            // Every item is refreshed, since the trailing add item may also move or disappear.
            mAdapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        } else if (code == CODE_REQUEST_SHOW_PHOTO) {

            if (uris.containsAll(mPhotoUris)
                    && CollectionUtil.size(uris) == CollectionUtil.size(mPhotoUris)) {
                return;
            }
            mCount = uris.size();
            mAdapter.setDatas(uris, isShowAdd);
            mPhotoUris = uris;
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Displays datas, which is the photo URIs followed by at most one ADDFLAG entry. Each
     * position's view type comes from comparing its entry with ADDFLAG.
     */
    class UploadPhotoViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ArrayList<String> datas;
        private static final int ITEM_TYPE_ADD = 1;
        private static final int ITEM_TYPE_PHOTO = 2;

        public UploadPhotoViewAdapter() {
            // Starts with only the add entry, so before any photos load the list shows a single
            // add tile.
            datas = new ArrayList<>();
            datas.add(ADDFLAG);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            switch (viewType) {
                case ITEM_TYPE_ADD:
                    return new AddPhotoViewHolder(inflater.inflate(R.layout.view_add_photo_item,
                            parent, false));
                case ITEM_TYPE_PHOTO:
                    return new UPloadPhotoViewHolder(inflater.inflate(R.layout.view_upload_photo_item,
                            parent, false));
                default:
                    return null;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            int itemType = holder.getItemViewType();
            switch (itemType) {
                case ITEM_TYPE_ADD:
                    AddPhotoViewHolder addHolder = (AddPhotoViewHolder) holder;
                    addHolder.addPhotoItem.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onAddClick();
                            }
                        }
                    });
                    break;
                case ITEM_TYPE_PHOTO:
                    final UPloadPhotoViewHolder itemHolder = (UPloadPhotoViewHolder) holder;
                    itemHolder.frescoImageView.setImageURI(datas.get(position));
                    // The fixed size applies only when both dimensions are nonzero. Otherwise the
                    // item layout's own size stays.
                    if (mItemWidth != 0 && mItemHeight != 0) {
                        itemHolder.setImageWidthAndHeight(mItemWidth, mItemHeight);
                    }
                    itemHolder.frescoImageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickListener != null) {
                                datas.lastIndexOf(ADDFLAG);
                                // Photos precede the add entry, so the position captured at bind
                                // time also indexes mPhotoUris.
                                mOnItemClickListener.onPhotoClick(mPhotoUris, position);
                            }
                        }
                    });
                    break;
            }

        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Any entry equal to ADDFLAG is drawn as the add tile, wherever it sits.
            if (ADDFLAG.equals(datas.get(position))) {
                return ITEM_TYPE_ADD;
            }
            return ITEM_TYPE_PHOTO;
        }

        /**
         * Copies the given list instead of keeping it. The add entry is appended only when
         * isShowAdd is true and fewer than MAX_COUNT photos are shown. For example, 8 photos give
         * 9 items including the add tile, while 9 photos give 9 items and no tile.
         */
        public void setDatas(ArrayList<String> datas, boolean isShowAdd) {
            this.datas.clear();
            this.datas.addAll(datas);
            if (isShowAdd && datas.size() < MAX_COUNT) {
                this.datas.add(ADDFLAG);
            }
        }

        class UPloadPhotoViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.fresco_image_view)
            FrescoImageView frescoImageView;

            public UPloadPhotoViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Changes the existing layout params in place, then sets them again so the new size
             * takes effect.
             */
            public void setImageWidthAndHeight(int width, int height) {
                ViewGroup.LayoutParams lp = frescoImageView.getLayoutParams();
                lp.width = width;
                lp.height = height;
                frescoImageView.setLayoutParams(lp);
            }
        }

        class AddPhotoViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.add_photo_item)
            ImageView addPhotoItem;

            public AddPhotoViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public interface OnItemClickListener {
        void onPhotoClick(ArrayList<String> photoUris, int photoPosition);

        void onAddClick();
    }

    /**
     * Null is allowed, since both click handlers check for it before calling.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
