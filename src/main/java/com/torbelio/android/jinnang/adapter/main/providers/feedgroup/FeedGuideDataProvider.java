/*
 * Binds guide subitems of item type "9" into the search guide card, under the view type passed to
 * the constructor. convert casts the payload to GuideItem and sets the cover, the name, a category
 * line built by invalidateCategoryCountry, and an update line made by formatting the update time
 * as a date.
 */
package com.torbelio.android.jinnang.adapter.main.providers.feedgroup;

import android.widget.TextView;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.HomeFeedItemSubitems;
import com.torbelio.android.jinnang.bean.search.GuideItem;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.text.SimpleDateFormat;

public class FeedGuideDataProvider extends BaseItemProvider<HomeFeedItemSubitems, BaseViewHolder> {

    /**
     * One formatter with pattern yyyy-MM-dd is created per provider and reused for every bind. It
     * uses the default locale and time zone.
     */
    private SimpleDateFormat mSdf;
    private int type;

    public FeedGuideDataProvider(int type) {
        this.type = type;
        this.mSdf = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public int viewType() {
        return type;
    }

    @Override
    public int layout() {
        return R.layout.item_search_guide;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeFeedItemSubitems oldItemData, int position) {
        // Other item types bind nothing, so the row keeps its earlier content. getItem_type() must
        // not be null.
        if (oldItemData.getItem_type().equals("9")) {
            GuideItem data = (GuideItem) oldItemData.getNewSync();
            ((FrescoImageView) helper.getView(R.id.aivCover)).setImageURI(data.getCover260390());
            ((TextView) helper.getView(R.id.tvName)).setText(data.getName());
            // After the category comes the update line. updatetime is a count of seconds, parsed
            // with 0 as the fallback given to NumberUtil.parseLong and multiplied by 1000 for
            // milliseconds, so "1500000000" becomes 1500000000000. The formatted date fills the
            // fmt_update string.
            invalidateCategoryCountry(data.getContinent_name(), data.getCountry_name(), (TextView) helper.getView(R.id.tvCategory));
            ((TextView) helper.getView(R.id.tvUpdateTime)).setText(helper.getView(R.id.tvUpdateTime).getContext()
                    .getString(R.string.fmt_update, mSdf.format(NumberUtil.parseLong(data.getUpdatetime(), 0L) * 1000)));

        }
    }

    /**
     * Builds the category text. If both parts are present they are joined with a slash, so
     * ("Asia", "Japan") gives "Asia/Japan". If only one is present it is shown alone. If both are
     * empty the text is cleared, so a recycled row does not keep an old category.
     */
    private void invalidateCategoryCountry(String category, String country, TextView mTvCategory) {
        if (!TextUtil.isEmpty(category) && !TextUtil.isEmpty(country)) {
            mTvCategory.setText(category +
                    "/" + country);
        } else {
            if (!TextUtil.isEmpty(category)) {
                mTvCategory.setText(category);
            } else if (!TextUtil.isEmpty(country))
                mTvCategory.setText(country);
            else
                mTvCategory.setText("");
        }
    }
}
