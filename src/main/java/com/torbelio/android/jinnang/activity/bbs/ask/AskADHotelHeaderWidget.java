/*
 * Header widget that inflates a question summary layout and fills its title, content, follower
 * count and author from an ASKItem.
 */
package com.torbelio.android.jinnang.activity.bbs.ask;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.ask.ASKItem;

/**
 * 问答广告位
 */
public class AskADHotelHeaderWidget extends ExLayoutWidget {

	private TextView tvTitle;
	private TextView tvContent;
	private TextView tvAccessNum;
	private TextView tvAuthor;
	private LinearLayout ll;

	public AskADHotelHeaderWidget(Activity act) {
		super(act);
	}

	@Override
	protected View onCreateView(Activity act, Object... params) {

		View view = getActivity().getLayoutInflater().inflate(R.layout.view_ask_hotel_header, null);
		ll = (LinearLayout) view.findViewById(R.id.ll);
		tvTitle = (TextView) view.findViewById(R.id.tvTitle);
		tvContent = (TextView) view.findViewById(R.id.tvContent);
		tvAccessNum = (TextView) view.findViewById(R.id.tvAccessNum);
		tvAuthor = (TextView) view.findViewById(R.id.tv_user_name);
		return view;
	}

	/**
	 * onCreateView must have run first so the views exist. A null item hides the inner container
	 * while the root stays. Otherwise the fields are filled, and the count is followed by a fixed
	 * suffix: 12 becomes "12" plus that text.
	 */
	public void invalidate(ASKItem item) {
		if(item == null){
			ll.setVisibility(View.GONE);
		}else{
			ll.setVisibility(View.VISIBLE);
			tvTitle.setText(item.getTitle());
			tvContent.setText(item.getContent());
			tvAccessNum.setText(item.getAccess_num() + "个穷游er关注过此问题");
			tvAuthor.setText(item.getAuthorStr());
		}
	}
}
