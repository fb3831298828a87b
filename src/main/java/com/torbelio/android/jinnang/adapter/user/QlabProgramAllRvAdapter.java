/*
 * Builds banner rows for lab programs: each row loads the background image into a wide strip and
 * shows the title over it. The image is darkened only when a title exists.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.QyerLabProgramList;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class QlabProgramAllRvAdapter extends BaseRvAdapter<QyerLabProgramList.Program, BaseViewHolder> {

	/**
	 * Computed once per adapter as the screen width minus 30dp; e.g. a 1080px screen where 30dp is
	 * 90px gives 990.
	 */
	int width = DeviceUtil.getScreenWidth() - DensityUtil.dip2px(30);

	public QlabProgramAllRvAdapter() {
		super(R.layout.item_main_deal_sales_choice);
	}

	@Override protected void convert(BaseViewHolder helper, QyerLabProgramList.Program json) {
		FrescoImageView sdvImg = helper.getView(R.id.sdvImg);
		GenericDraweeHierarchy hierarchy = sdvImg.getHierarchy();
		if (TextUtil.isNotEmpty(json.getTitle())) {
			hierarchy.setOverlayImage(sdvImg.getResources().getDrawable(R.color.black_trans30));
		} else {
			// The overlay is cleared here because a recycled row may still carry the dark layer
			// from an item that had a title.
			hierarchy.setOverlayImage(null);
		}
		sdvImg.setHierarchy(hierarchy);

		String imgurl = json.getBackground();
		if (TextUtil.isNotEmpty(imgurl)) {
			// Height is width / 3.5, truncated to int, so 990 gives 282; with no background URL
			// the image is left untouched.
			sdvImg.resize(imgurl, width, (int) (width / 3.5));
		}
		TextView textView = helper.getView(R.id.tvTitle);
		textView.setText(json.getTitle());

		helper.getView(R.id.viewSplit).setMinimumHeight(DensityUtil.dip2px(13));

	}
}
