/*
 * Shows a bottom-anchored popup where the user picks filter tags in two lists run by
 * HotelSortTagListHelper, and reports the picks to a listener as one string. Each showing restores
 * the helper's last saved selection. The confirm button dismisses the popup, then formats, reports
 * and saves the selection. Any other dismissal just closes, so its edits are dropped at the next
 * showing. notifyItem reports and saves at once. setOnSelectedItemChangedListener must be called
 * before notifyItem or a confirm, because formatTagParam calls the listener directly.
 */
package com.torbelio.android.hotel.activity.list;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.adapter.list.HotelSortTagListHelper;
import com.torbelio.android.hotel.bean.list.HotelFilterTag;

import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class HotelSortTagPopWindow extends BasePopupWindow {
    private Context mContext;

    @BindView(R.id.topDivider)
    View topDivider;

    @BindView(R.id.controllRecyclerView)
    RecyclerView controllRecyclerView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.resetTv)
    TextView resetTv;

    @BindView(R.id.confrimTv)
    TextView confrimTv;

    private OnSelectedItemChangedListener mLisn;

    private HotelSortTagListHelper hotelSortTagListHelper;
    /**
     * Only the confirm button sets this flag; dismiss reads it to tell a confirm from any other
     * close, and then clears it.
     */
    private boolean isClickConfrim = false;

    public HotelSortTagPopWindow(Context context) {
        super(context);
        this.mContext = context;
        // The content view must exist before ButterKnife.bind can look up views in it, and
        // initView needs the bound recycler views, so these steps must keep this order.
        setContentView(createPopupById(R.layout.qh_view_hotel_tags_filter_pop));
        ButterKnife.bind(this, getContentView());
        setPopupGravity(Gravity.BOTTOM);
        initView();
    }

    /**
     * Hands the tag groups to the helper and returns whatever list the helper produces from them.
     */
    public List<HotelFilterTag.DataListBean.TagListBean> setData(List<HotelFilterTag> hotelFilterTags) {
        return hotelSortTagListHelper.setData(hotelFilterTags);
    }

    public void setOnSelectedItemChangedListener(OnSelectedItemChangedListener l) {
        this.mLisn = l;
    }

    private void initView() {
        hotelSortTagListHelper = new HotelSortTagListHelper(controllRecyclerView, recyclerView, mContext);
        update();
    }

    /**
     * Applies a single item change, makes it the new restore point, and reports it at once,
     * without waiting for the confirm button.
     */
    public void notifyItem(HotelFilterTag.DataListBean.TagListBean currentItem) {
        hotelSortTagListHelper.notifyItem(currentItem);
        hotelSortTagListHelper.save();
        formatTagParam();
    }

    @OnClick({R.id.resetTv, R.id.confrimTv})
    void onClick(View view) {
        // Reset only clears the helper's current selection and keeps the popup open; nothing is
        // saved or reported until confirm.
        if (view.getId() == R.id.resetTv) {
            if (hotelSortTagListHelper != null) {
                hotelSortTagListHelper.clear();
            }
        }
        if (view.getId() == R.id.confrimTv) {
            isClickConfrim = true;
            dismiss();
        }
    }

    @Override
    public void showPopupWindow(View v) {
        // The helper restores after the super call, so choices left unconfirmed in an earlier
        // showing are reverted to the last saved state.
        super.showPopupWindow(v);
        if (hotelSortTagListHelper != null) {
            hotelSortTagListHelper.restore();
        }
    }

    @Override
    public void dismiss() {
        // Only a confirmed close formats, reports and saves; the flag is cleared after
        // super.dismiss, so a later close without confirm does none of this.
        if (isClickConfrim) {
            formatTagParam();
            hotelSortTagListHelper.save();
        }
        super.dismiss();
        isClickConfrim = false;
    }

    /**
     * Builds one group per non-empty map in SparseArray index order. For example, groups {a, b}
     * and {c} give "a,b,;c,;". The first replace removes the trailing ",;", giving "a,b,;c", and
     * the second turns ",;" into ";", giving "a,b;c". When every group is empty the listener gets
     * "". Ids within a group follow HashMap iteration order.
     */
    private void formatTagParam() {
        if (hotelSortTagListHelper != null) {
            SparseArray<HashMap<String, HotelFilterTag.DataListBean.TagListBean>> map = hotelSortTagListHelper.getTagSparseArray();
            StringBuilder strTagId = new StringBuilder("");
            if (map != null) {
                for (int i = 0; i < map.size(); i++) {
                    HashMap<String, HotelFilterTag.DataListBean.TagListBean> ids = map.valueAt(i);
                    if (CollectionUtil.isNotEmpty(ids)) {
                        for (String key : ids.keySet()) {
                            strTagId.append(ids.get(key).getTag_id()).append(",");
                        }
                        strTagId.append(";");
                    }
                }
                // Groups are separated by ";", tag ids within a group by ","
                mLisn.onSelectedItemChanged(strTagId.toString()
                        .replaceAll(",;$", "")
                        .replaceAll(",;", ";"));

            }
        }
    }

    public void setLastSelectItem(String filed_keyword) {
        if (TextUtil.isNotEmpty(filed_keyword)) {

        }
    }

    /**
     * The listener receives the tag string that formatTagParam builds.
     */
    public interface OnSelectedItemChangedListener {
        void onSelectedItemChanged(String tags);
    }
}
