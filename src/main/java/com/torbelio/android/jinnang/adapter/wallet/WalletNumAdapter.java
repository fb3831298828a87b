/*
 * Shows wallet amounts as a grid of three-wide selectable cards, highlighting one selected
 * position in green and the rest in black. clickItem moves the selection and rebinds every row.
 * Binding the selected row records its amount in num, which getNum returns.
 */
package com.torbelio.android.jinnang.adapter.wallet;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaTextSpanUtil;

public class WalletNumAdapter extends BaseRvAdapter<String, BaseViewHolder> {
    private Activity activity;
    /**
     * Adapter position of the highlighted card; the first card starts selected.
     */
    private int mLastClickPosition = 0;
    /**
     * Returned by getNum until the selected row has been bound and has replaced it with that row's
     * amount.
     */
    private String num = "5";
    private ViewGroup.LayoutParams vlParams;

    public WalletNumAdapter(Activity activity) {
        super(R.layout.item_wallet_num);
        this.activity = activity;
        // One shared LayoutParams for every card: width is (screen width − 3 × 15dp) / 3, and
        // height is 58dp. For example, a 1080px screen with 15dp = 45px gives (1080 − 135) / 3 =
        // 315px.
        vlParams = new ViewGroup.LayoutParams((DimenCons.SCREEN_WIDTH - DensityUtil.dip2px(15) * 3) / 3, DensityUtil.dip2px(58));
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RelativeLayout rlSelect = helper.getView(R.id.rlSelect);
        TextView tvNum = helper.getView(R.id.tvNum);
        ImageView tvMoney = helper.getView(R.id.tvMoney);
        rlSelect.setLayoutParams(vlParams);
        helper.setText(R.id.tvNum, QaTextSpanUtil.getDingFontNum(activity, item, 24));
        // Clicks on the card go to the adapter's item-child click listener, which is expected to
        // call clickItem.
        helper.addOnClickListener(R.id.rlSelect);
        // Both branches set every visual property, because recycled rows may carry the other
        // state.
        if (helper.getAdapterPosition() == mLastClickPosition) {
            // num follows the selection only when that row is bound, so it changes during binding
            // rather than in clickItem.
            num = item;
            rlSelect.setSelected(true);
            rlSelect.setBackgroundResource(R.drawable.shape_bg_corner_stroke_green_solid_whilte_corners8);
            tvNum.setTextColor(activity.getResources().getColor(R.color.ql_green));
            tvMoney.setImageResource(R.drawable.ic_money_yuan_green_svg);
        } else {
            rlSelect.setSelected(false);
            rlSelect.setBackgroundResource(R.drawable.shape_bg_corner_stroke_gray_solid_whilte_corners8);
            tvNum.setTextColor(Color.BLACK);
            tvMoney.setImageResource(R.drawable.ic_money_yuan_black_svg);
        }
    }


    /**
     * Clicking the already-selected card does nothing. Any other position rebinds all rows, so the
     * old card resets, the new card turns green and num updates.
     */
    public void clickItem(int clickPosition) {
        if (mLastClickPosition == clickPosition) {
            return;
        } else {
            mLastClickPosition = clickPosition;
            notifyDataSetChanged();
        }
    }

    /**
     * Gives the amount of the selected card once it has been bound, otherwise the initial "5".
     */
    public String getNum() {
        return num;
    }
}
