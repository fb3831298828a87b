/*
 * Binds a section title row from a CommonTitleEntity: title text, size and weight, the row's
 * padding, a "see more" label with an icon on one chosen side, and an optional custom view. The
 * view type comes from the constructor.
 */
package com.torbelio.android.jinnang.adapter.dest.providers;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.city.CommonTitleEntity;

public class DestCommonTitleProvider extends BaseItemProvider<CommonTitleEntity, BaseViewHolder> {

    private Activity mActivity;
    private int      mItemType;

    public DestCommonTitleProvider(Activity activity, int itemType) {
        this.mActivity = activity;
        this.mItemType = itemType;
    }

    @Override
    public int viewType() {
        return mItemType;
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_module_title;
    }

    @Override
    public void convert(BaseViewHolder helper, CommonTitleEntity item, int position) {
        // A null item leaves the row as it was last bound.
        if (item == null) {
            return;
        }
        // An empty title skips all text styling, so the TextView keeps whatever was set before;
        // getTitleSize is applied in dip units.
        if (TextUtil.isNotEmpty(item.getTitle())) {
            TextView mHomeMenuTitle = helper.getView(R.id.title);
            mHomeMenuTitle.setText(item.getTitle());
            mHomeMenuTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, item.getTitleSize());
            if (item.isBold()) {
                mHomeMenuTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }
        // Side padding is fixed at dip2px(15), while top and bottom come from the item and are
        // used as raw pixels.
        helper.getView(R.id.rlTitle).setPadding(DensityUtil.dip2px(15), item.getTopPadding(), DensityUtil.dip2px(15), item.getBottomPadding());
        TextView settingBtn = helper.getView(R.id.tvSeeMore);
        settingBtn.setText(item.getMoreText());
        settingBtn.setTextColor(item.getMoreTextColor());
        // getAnchorPos chooses which side of tvSeeMore carries getMoreIcon, e.g. 2 puts the icon
        // right of the text; a value outside 0–3 skips the call and leaves earlier drawables in
        // place.
        if (item.getAnchorPos() == 0) {//0:居左、1：居上、2：居右、3：居下
            settingBtn.setCompoundDrawablesWithIntrinsicBounds(item.getMoreIcon(), 0, 0, 0);
        } else if (item.getAnchorPos() == 1) {
            settingBtn.setCompoundDrawablesWithIntrinsicBounds(0, item.getMoreIcon(), 0, 0);
        } else if (item.getAnchorPos() == 2) {
            settingBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.getMoreIcon(), 0);
        } else if (item.getAnchorPos() == 3) {
            settingBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, item.getMoreIcon());
        }
        helper.setVisible(R.id.tvSeeMore, item.isShowMore());
        LinearLayout linearLayout = helper.getView(R.id.llCustomDiv);
        // The container is emptied and the custom view detached from any old parent before adding,
        // since a view cannot sit in two parents; with no custom view the container is only
        // hidden.
        if (item.getCustomView() != null) {
            linearLayout.removeAllViews();
            if (item.getCustomView().getParent() != null) {
                ((ViewGroup) item.getCustomView().getParent()).removeView(item.getCustomView());
            }
            linearLayout.addView(item.getCustomView());
        }
        helper.setVisible(R.id.llCustomDiv, item.getCustomView() != null);
    }

}
