/*
 * Binds one recommended product card: an image, a title, a price formatted by PriceReplaceHtml,
 * and an optional discount tag.
 */
package com.torbelio.android.jinnang.adapter.main.providers.deal;

import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.DealMarketHomeProduct;
import com.torbelio.android.jinnang.utils.PriceReplaceHtml;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MainDealRecommendProvider extends BaseItemProvider<DealMarketHomeProduct, BaseViewHolder> {

	@Override
	public int viewType() {
		return 8;
	}

	@Override
	public int layout() {
		return R.layout.item_main_deal_recommend_rv_test;
	}

	@Override
	public void convert(BaseViewHolder helper, DealMarketHomeProduct product, int position) {

		((FrescoImageView) helper.getView(R.id.fivPivLeft)).setImageURI(product.getPic());
		helper.setText(R.id.tvTitleLeft, product.getTitle());
		helper.setText(R.id.tvPriceLeft, PriceReplaceHtml.getPriceSpanedForHomeSpecial(product.getPrice()));

		// Both branches set the tag's visibility because holders are recycled. Without the else
		// branch, a product with empty tag text would still show the previous product's tag.
		if (TextUtil.isNotEmpty(product.getTag_txt())) {
			helper.setText(R.id.tvDiscountLeft, product.getTag_txt());
			helper.setVisible(R.id.tvDiscountLeft, true);
		} else {
			helper.setVisible(R.id.tvDiscountLeft, false);
		}
	}
}
