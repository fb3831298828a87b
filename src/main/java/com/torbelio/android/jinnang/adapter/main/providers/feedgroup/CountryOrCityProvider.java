/*
 * Binds a country or city feed subitem into the country-or-city card, under the view type chosen
 * in the constructor. convert handles only item types "1" and "2". It casts the synced payload to
 * CountryOrCityOrPoiFeed and fills a type label, cover image, Chinese and English names and a
 * count of visitors.
 */
package com.torbelio.android.jinnang.adapter.main.providers.feedgroup;

import android.widget.TextView;

import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.HomeFeedItemSubitems;
import com.torbelio.android.jinnang.bean.main.feedgroup.CountryOrCityOrPoiFeed;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class CountryOrCityProvider extends BaseItemProvider<HomeFeedItemSubitems, BaseViewHolder> {
    /**
     * This value is both the view type and the label selector: 1 shows the country label, and any
     * other value shows the city label.
     */
    private int type;

    public CountryOrCityProvider(int type) {
        super();
        this.type = type;
    }

    @Override
    public int viewType() {
        return type;
    }

    @Override
    public int layout() {
        return R.layout.item_feed_group_countryorcity;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeFeedItemSubitems oldItemData, int position) {
        // getItem_type() must not be null. For other item types nothing is bound, so a recycled
        // row keeps whatever it showed before.
        if (oldItemData.getItem_type().equals("1") || oldItemData.getItem_type().equals("2")) {
            CountryOrCityOrPoiFeed data = (CountryOrCityOrPoiFeed) oldItemData.getNewSync();
            if (type == 1) {
                ((TextView) helper.getView(R.id.tv_type)).setText("国家");
            } else {
                ((TextView) helper.getView(R.id.tv_type)).setText("城市");
            }
            // An empty cover leaves the image unchanged, so a recycled row may still show its
            // previous picture. The visitor line appends the beento value directly, e.g. "120"
            // becomes "120人去过".
            if (TextUtil.isNotEmpty(data.getCover())){
                ((FrescoImageView) helper.getView(R.id.fiv_des_photo)).setImageURI(data.getCover());
            }
            ((TextView) helper.getView(R.id.tv_des_cn_name)).setText(data.getCn_name());
            ((TextView) helper.getView(R.id.tv_des_en_name)).setText(data.getEn_name());
            ((TextView) helper.getView(R.id.tv_view_num)).setText(data.getBeento() + "人去过");

        }
    }
}
