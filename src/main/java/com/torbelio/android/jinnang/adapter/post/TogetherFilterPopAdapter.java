/*
 * Binds the options of a filter popup. Null entries are hidden, tag entries get a tag icon, and
 * selected entries get the highlight colour and bold text. The two colours are fixed when the
 * adapter is built.
 */
package com.torbelio.android.jinnang.adapter.post;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.TogetherFilterImpl;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class TogetherFilterPopAdapter<T extends TogetherFilterImpl> extends
        BaseRvAdapter<T, BaseViewHolder> {

    /**
     * Highlight colour taken from a fixed ARGB string.
     */
    private int selectedColor = Color.parseColor("#FFFF168F");
    /**
     * Read once from the app resources, so later resource changes do not reach an existing
     * adapter.
     */
    private int normalColor = QaApplication.getExResources().getColor(R.color.black_trans90);

    public TogetherFilterPopAdapter() {
        super(R.layout.item_together_filter_pop);
    }

    @Override
    protected void convert(BaseViewHolder helper, TogetherFilterImpl item) {
        // A null entry hides its row and skips the rest of the binding.
        if (item == null) {
            ViewUtil.goneView(helper.itemView);
            return;
        }
        // A recycled row may have been hidden by a null entry, so it is shown again first.
        ViewUtil.showView(helper.itemView);



        FrescoImageView imageView = helper.getView(R.id.ivTag);
        // For tag entries, the icon picks the red or the black drawable by selection, and isTag is
        // passed to setGone for the icon view.
        if (item.isTag()) {
            //是Tag
            imageView.setImageURI(item
                    .isItemSelected() ? R.drawable.ic_tag_red_together_filter : R.drawable
                    .ic_tag_black_together_ftilter);
            helper.setGone(R.id.ivTag, true);
        } else {
            helper.setGone(R.id.ivTag, false);
        }

        TextView textView = helper.getView(R.id.tvItem);
        textView.setText(item.getText());
        // Colour and weight both follow isItemSelected, so a recycled row never keeps the look of
        // its previous item.
        textView.setTextColor(item.isItemSelected() ? selectedColor : normalColor);
        textView.setTypeface(item.isItemSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
