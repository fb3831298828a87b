/*
 * Fills a promo block of up to five sale slots from the bean's sales list. Slots 4 and 5 are shown
 * only when there are enough entries for them. Each filled slot gets its entry's image and title
 * and is registered for the holder's click handling.
 */
package com.torbelio.android.jinnang.adapter.main.providers.deal;

import com.rentalor.util.CollectionUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.DealMarketPromo;
import com.torbelio.android.jinnang.bean.main.MarketSaleEntity;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MainDealRegularPositionProvider extends BaseItemProvider<DealMarketPromo, BaseViewHolder> {

	@Override
	public int viewType() {
		return 5;
	}

	@Override
	public int layout() {
		return R.layout.item_main_deal_promo_sales;
	}

	@Override
	public void convert(BaseViewHolder helper, DealMarketPromo promoSales, int position) {

		// Slot 4 is shown when there are more than 3 sales, slot 5 when there are more than 4.
		if (CollectionUtil.size(promoSales.getSales()) > 3) {
			helper.setGone(R.id.ivSale4, true);
			helper.setGone(R.id.ivSale5, CollectionUtil.size(promoSales.getSales()) > 4);
		} else {
			helper.setGone(R.id.ivSale4, false);
			helper.setGone(R.id.ivSale5, false);
		}

		FrescoImageView ivSale1 = helper.getView(R.id.ivSale1);
		FrescoImageView ivSale2 = helper.getView(R.id.ivSale2);
		FrescoImageView ivSale3 = helper.getView(R.id.ivSale3);
		FrescoImageView ivSale4 = helper.getView(R.id.ivSale4);
		FrescoImageView ivSale5 = helper.getView(R.id.ivSale5);

		// cases fall through so every slot up to the item count gets filled
		MarketSaleEntity item = null;
		// With five sales, case 5 fills slot 5 and execution falls through cases 4, 3, 2 and 1
		// until the break, so slots 1 to 5 are all set. With two sales, only cases 2 and 1 run. A
		// size of zero matches no case and leaves every slot as it was.
		switch (CollectionUtil.size(promoSales.getSales())) {
			case 5:
				item = promoSales.getSales().get(4);
				ivSale5.setImageURI(item.getImg());
				helper.setText(R.id.tvSale5, item.getTitle());
				helper.addOnClickListener(R.id.ivSale5);
			case 4:
				item = promoSales.getSales().get(3);
				ivSale4.setImageURI(item.getImg());
				helper.setText(R.id.tvSale4, item.getTitle());
				helper.addOnClickListener(R.id.ivSale4);
			case 3:
				item = promoSales.getSales().get(2);
				ivSale3.setImageURI(item.getImg());
				helper.setText(R.id.tvSale3, item.getTitle());
				helper.addOnClickListener(R.id.ivSale3);
			case 2:
				item = promoSales.getSales().get(1);
				ivSale2.setImageURI(item.getImg());
				helper.setText(R.id.tvSale2, item.getTitle());
				helper.addOnClickListener(R.id.ivSale2);
			case 1:
				item = promoSales.getSales().get(0);
				ivSale1.setImageURI(item.getImg());
				helper.setText(R.id.tvSale1, item.getTitle());
				helper.addOnClickListener(R.id.ivSale1);
				break;
		}
	}
}
