/*
 * Binds one vertical guide row from a JnInfoJson: cover image, Chinese name, a combined
 * category/country label and a read-count label. getCategoryCountry builds the category/country
 * label so that a missing part never leaves a dangling slash.
 */
package com.torbelio.android.guide.city.ui.rv;

import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.guide.R;
import com.torbelio.android.guide.bean.dest.JnInfoJson;

public class RvVerticalGuideProvider extends BaseItemProvider<JnInfoJson, BaseViewHolder> {

    public RvVerticalGuideProvider() {
    }

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.qy_guide_item_city_guide_rv;
    }

    @Override
    public void convert(BaseViewHolder helper, JnInfoJson data, int position) {
        FrescoImage aivCover = helper.getView(R.id.aivCover);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvCategory = helper.getView(R.id.tvCategory);
        TextView tvUpdateTime = helper.getView(R.id.tvUpdateTime);
        aivCover.setImageURI(data.getCover260390());
        tvName.setText(data.getNameCn());
        tvCategory.setText(getCategoryCountry(data.getCategoryNameCn(), data.getCountryNameCn()));
        // An empty download count yields an empty label rather than the suffix on its own.
        // Otherwise the count is followed by a space and a fixed suffix.
        tvUpdateTime.setText(TextUtil.isNotEmpty(data.getDownloadFileCount())?(data.getDownloadFileCount()+" 次阅读"):"");
    }

    /**
     * Joins the two names with a slash only when both are present. For example, ("A","B") gives
     * A/B, ("A","") gives A, ("","B") gives B, and two empty values give an empty string.
     */
    private String getCategoryCountry(String categoryNameCn, String countryNameCn){
        if (TextUtil.isEmpty(categoryNameCn) || TextUtil.isEmpty(countryNameCn)){
            if (!TextUtil.isEmpty(categoryNameCn)){
                return categoryNameCn;
            }
            if (!TextUtil.isEmpty(countryNameCn)){
                return countryNameCn;
            }
            return "";
        }
        return categoryNameCn + "/" + countryNameCn;
    }
}
