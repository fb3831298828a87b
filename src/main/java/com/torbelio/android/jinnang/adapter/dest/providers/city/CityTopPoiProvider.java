/*
 * Binds a city's popular-places summary card. It shows a heading built from the item title, a
 * cover from the first place's photo with an overlay, and up to three ranked name lines. Each line
 * joins a rank prefix and a name from QaTextUtil.getLastName, styled through
 * getMatchSpannableText, and lines further down the ranking use fainter colours.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.city;

import android.app.Activity;
import android.text.SpannableStringBuilder;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.SpannableStringUtils;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.NewPoiList;
import com.torbelio.android.jinnang.bean.dest.city.CityTopPoiData;
import com.torbelio.android.jinnang.utils.GradientDrawableUtil;
import com.torbelio.android.jinnang.utils.QaFontsUtil;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class CityTopPoiProvider extends BaseItemProvider<CityTopPoiData, BaseViewHolder> {
    private Activity mActivity;

    public CityTopPoiProvider(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int viewType() {
        return 30;
    }

    @Override
    public int layout() {
        return R.layout.item_city_detail_top_poi;
    }

    @Override
    public void convert(BaseViewHolder helper, CityTopPoiData item, int position) {
        // The first place is read unconditionally here and below, so the list must hold at least
        // one entry.
        helper.setText(R.id.tvCnName, item.getTitle() + "人气榜");
        FrescoImageView f1 = helper.getView(R.id.sdvCover);
        f1.setImageURI(item.getList().get(0).getPhoto());
        f1.getHierarchy().setOverlayImage(item.getCoverOverlayDrawable());
        helper.setText(R.id.tvCnName1, getMatchSpannableText("01  ", QaTextUtil.getLastName(item.getList().get(0).getChinesename(), item.getList().get(0).getEnglishname()), item.getColor()));
        helper.setVisible(R.id.tvCnName1, true);
        helper.setVisible(R.id.tvCnName2, false);
        helper.setVisible(R.id.tvCnName3, false);
        if (CollectionUtil.size(item.getList()) > 2) {
            helper.setText(R.id.tvCnName2, getMatchSpannableText("02  ", QaTextUtil.getLastName(item.getList().get(1).getChinesename(), item.getList().get(1).getEnglishname()), GradientDrawableUtil.alpha(item.getColor(), 0.6f)));
            helper.setText(R.id.tvCnName3, getMatchSpannableText("03  ", QaTextUtil.getLastName(item.getList().get(2).getChinesename(), item.getList().get(2).getEnglishname()), GradientDrawableUtil.alpha(item.getColor(), 0.4f)));
            helper.setVisible(R.id.tvCnName2, true);
            helper.setVisible(R.id.tvCnName3, true);
        } else if (CollectionUtil.size(item.getList()) > 1) {
            helper.setText(R.id.tvCnName2, getMatchSpannableText("02  ", QaTextUtil.getLastName(item.getList().get(1).getChinesename(), item.getList().get(1).getEnglishname()), GradientDrawableUtil.alpha(item.getColor(), 0.6f)));
            helper.setVisible(R.id.tvCnName2, true);
            helper.setVisible(R.id.tvCnName3, false);
        }
    }

    /**
     * The colour and DIN typeface are set between the two appends, so moving them changes which
     * segment the builder styles.
     */
    private SpannableStringBuilder getMatchSpannableText(String preText, String testText, int textColor) {
        return new SpannableStringUtils.Builder()
                .append(preText)
                .setForegroundColor(textColor)
                .setTypeface(QaFontsUtil.getInstance(mActivity).getDinTypeface())
                .append(testText)
                .create();
    }
}
