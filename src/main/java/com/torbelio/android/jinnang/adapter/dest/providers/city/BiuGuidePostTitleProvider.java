/*
 * Renders a section title row for the city page by restyling a module-title layout. The root gets
 * a grey background and a small top gap. The title box gets a white rounded background and
 * padding. The title text is wrapped in spans that pass black and 24 over its full length and then
 * apply bold.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.city;

import android.app.Activity;
import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.city.CommonTitleEntity;
import com.torbelio.android.jinnang.utils.QaTextUtil;

/**
 * 城市页 标题title
 */
public class BiuGuidePostTitleProvider extends BaseItemProvider<CommonTitleEntity, BaseViewHolder> {

    private Activity mActivity;

    public BiuGuidePostTitleProvider(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int viewType() {
        return 12;
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_module_title;
    }

    @Override
    public void convert(BaseViewHolder helper, CommonTitleEntity data, int position) {
        helper.setBackgroundRes(R.id.rootLayout, R.color.qa_f5f5f5);
        // Padding is given in dp and converted to pixels, so the 5dp top gap becomes 15px on a
        // 3x-density screen.
        helper.getView(R.id.rootLayout).setPadding(0, DensityUtil.dip2px(5f), 0, 0);

        helper.setBackgroundRes(R.id.rlTitle, R.drawable.bg_white_corner);
        helper.getView(R.id.rlTitle).setPadding(DensityUtil.dip2px(15f), DensityUtil.dip2px(20f), DensityUtil.dip2px(15f), DensityUtil.dip2px(10f));

        TextView title = helper.getView(R.id.title);
        // The span runs from 0 to the title's length, covering every character. A null title
        // throws at length() before any text is set.
        title.setText(QaTextUtil.getSpannableString(QaTextUtil.getMatchSpannableWithBold(
                QaTextUtil.getMatchSpannable(data.getTitle(), 0, data.getTitle().length(), R.color.black, 24))));
    }
}
