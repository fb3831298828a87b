/*
 * A header strip with a search field and a favourites icon, inflated from a layout and bound to
 * fields through ButterKnife. Each tap first logs an analytics event and then opens the matching
 * screen.
 */
package com.torbelio.android.uitest;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.plugin.ExLayoutWidget;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.search.QyerSearchActivity;
import com.torbelio.android.jinnang.activity.user.UserFavActivity;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.lib.util.UmengAgent;

public class MainDestHeaderWidgetRv extends ExLayoutWidget implements QaDimenConstant {
	@BindView(R.id.tvSearch)
	TextView tvSearch;
	@BindView(R.id.ivCollect)
	ImageView ivCollect;

	public MainDestHeaderWidgetRv(Activity context) {
		super(context);
	}

	@Override
	protected View onCreateView(Activity context, Object... params) {
		// Bind has to run after inflation, because it looks up tvSearch and ivCollect inside this
		// view and attaches the click handlers.
		View view = View.inflate(context, R.layout.view_main_dest_search, null);
		ButterKnife.bind(this, view);
		return view;
	}

	@OnClick(R.id.tvSearch)
	public void onSearchClick(View view) {
		UmengAgent.onEvent(getActivity(), "place_search");
		QyerSearchActivity.startActivity(getActivity());
	}

	@OnClick(R.id.ivCollect)
	public void onCollectClick(View view) {
		UmengAgent.onEvent(getActivity(), "place_mycollection");
		UserFavActivity.startActivity(getActivity());
	}

}
