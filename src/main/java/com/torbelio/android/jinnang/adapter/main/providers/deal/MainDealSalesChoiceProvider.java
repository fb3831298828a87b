/*
 * Binds a sales-choice card: an image, a title, and a split view whose state follows the bean's
 * isShowSplit flag.
 */
package com.torbelio.android.jinnang.adapter.main.providers.deal;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.MarketTypicalBean;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MainDealSalesChoiceProvider extends BaseItemProvider<MarketTypicalBean, BaseViewHolder> {

	@Override
	public int viewType() {
		return 6;
	}

	@Override
	public int layout() {
		return R.layout.item_main_deal_sales_choice;
	}

	@Override
	public void convert(BaseViewHolder helper, MarketTypicalBean mSupplyMallBean, int position) {
		((FrescoImageView) helper.getView(R.id.sdvImg)).setImageURI(mSupplyMallBean.getImg());
		helper.setText(R.id.tvTitle,mSupplyMallBean.getTitle());

		// Both branches pass the flag straight into setGone. Setting it on every bind keeps a
		// recycled card from carrying over the previous bean's split state.
		if (mSupplyMallBean.isShowSplit()) {
			helper.setGone(R.id.viewSplit, true);
		} else {
			helper.setGone(R.id.viewSplit, false);
		}

	}
}
