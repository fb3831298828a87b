/*
 * Binds one hot-place card in a multi-type list: a cover image with a tinted gradient overlay, the
 * place name, and a styled participant count. The constructor builds a fixed table of nine
 * gradients, and convert cycles through that table by the card's position measured from the start
 * offset given at construction. The same offset is therefore needed whenever the provider is
 * created, so colours line up with the first card of the section.
 */
package com.torbelio.android.jinnang.adapter.post;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;

import com.rentalor.util.SpannableUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.TogetherHotPlace;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.ArrayList;
import java.util.List;

public class TogetherHotPlaceProvider extends BaseItemProvider<TogetherHotPlace, BaseViewHolder> {

    /**
     * Gradient colour stops, one int array per entry; eight entries have two stops and one has
     * three, and setColors accepts any length.
     */
    private List<int[]> mColorList;
    /**
     * Adapter position of the first card in this section; positions are counted from here when
     * picking a colour.
     */
    private int         mSpanStartIndex;

    public TogetherHotPlaceProvider(int spanStartIndex) {
        this.mSpanStartIndex = spanStartIndex;
        mColorList = new ArrayList<>();
        mColorList.add(new int[]{Color.parseColor("#A0FF5E62"), Color.parseColor("#A0FF9966")});
        mColorList.add(new int[]{Color.parseColor("#504A00E0"), Color.parseColor("#508E2DE2")});
        mColorList.add(new int[]{Color.parseColor("#A038EF7D"), Color.parseColor("#A011998E")});
        mColorList.add(new int[]{Color.parseColor("#A0A6FFCB"), Color.parseColor("#A012D8FA"), Color.parseColor("#1FA2FF")});
        mColorList.add(new int[]{Color.parseColor("#A0FFC837"), Color.parseColor("#A0FF8008")});
        mColorList.add(new int[]{Color.parseColor("#C02948FF"), Color.parseColor("#C0396AFC")});
        mColorList.add(new int[]{Color.parseColor("#A0FF7E32"), Color.parseColor("#A0FF00A3")});
        mColorList.add(new int[]{Color.parseColor("#A015DB91"), Color.parseColor("#A006CCC7")});
        mColorList.add(new int[]{Color.parseColor("#C05B76A3"), Color.parseColor("#C0849FCD")});
    }

    @Override
    public void convert(BaseViewHolder helper, TogetherHotPlace data, int position) {
        FrescoImageView ivBg = (FrescoImageView) helper.getView(R.id.ivPlaceBg);
        GradientDrawable drawable = (GradientDrawable) QaApplication.getExResources()
                .getDrawable(R.drawable.shape_circle_ff5e62_ff9966);
        //按位置循环选取渐变色
        int colorPosition = (position - mSpanStartIndex) % CollectionUtil.size(mColorList);
        // A negative index from a position before the start offset is clamped to the first
        // gradient instead of throwing in get.
        if (colorPosition < 0) colorPosition = 0;
        drawable.setColors(mColorList.get(colorPosition));
        drawable.mutate();
        ivBg.getHierarchy().setOverlayImage(drawable);
        ivBg.setImageURI(data.getCover());
        helper.setText(R.id.tvDesName, data.getName());

        // The participant text has the character 人 stripped, leaving the remaining text to be
        // styled on its own.
        String trim = data.getInvolve().replace("人", "");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The trimmed text is styled with size argument 20 and the white colour resource before
        // being shown in the people-count view.
        spannableStringBuilder.append(SpannableUtil.getSpannableTextByDp(trim, 20, QaApplication.getExResources()
                .getColor(R.color.white_normal), true));
        helper.setText(R.id.tvPeopleNum, spannableStringBuilder);
    }

    @Override
    public int viewType() {
        // Type id under which this provider is registered in its multi-type adapter.
        return 3;
    }

    @Override
    public int layout() {
        return R.layout.item_together_hot_place;
    }
}
