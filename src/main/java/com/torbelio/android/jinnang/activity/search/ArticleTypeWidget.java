/*
 * Builds a three-button sort bar (default, new, popular) that keeps exactly one button selected,
 * plus a divider line whose visibility the host controls. Each click first reports the view to the
 * widget's listener, which decides the sort by view id, and then moves the highlight. The default
 * button starts selected; setPopularSelect moves the highlight without firing the listener.
 */
package com.torbelio.android.jinnang.activity.search;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.rentalor.plugin.ExLayoutWidget;
import com.torbelio.android.jinnang.R;

/**
 * 帖子排序类型选择
 *
 */
@Deprecated
public class ArticleTypeWidget extends ExLayoutWidget {
	
	private Button defTv,newTV,popularTv;
	private View line;

	public ArticleTypeWidget(Activity activity) {
		super(activity);
	}
	@Override
	protected View onCreateView(Activity activity, Object... params) {
		View view = activity.getLayoutInflater().inflate(R.layout.view_article_type, null);
		defTv = (Button) view.findViewById(R.id.TvDefault);
		newTV = (Button) view.findViewById(R.id.TvNew);
		popularTv = (Button) view.findViewById(R.id.TvPopular);
		line = view.findViewById(R.id.line);
		// Marks the default button selected at creation, so one button is always highlighted
		// before any click.
		defTv.setSelected(true);
		defTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is called before the highlight changes, so the host reloads with
				// the tapped view while the old button is still shown as selected.
				callbackWidgetViewClickListener(v);
				defTv.setSelected(true);
				newTV.setSelected(false);
				popularTv.setSelected(false);
			}
		});
		newTV.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				callbackWidgetViewClickListener(v);
				newTV.setSelected(true);
				defTv.setSelected(false);
				popularTv.setSelected(false);
			}
		});
		popularTv.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				callbackWidgetViewClickListener(v);
				popularTv.setSelected(true);
				defTv.setSelected(false);
				newTV.setSelected(false);
			}
		});
		return view;
	}

	public void setLineShow() {
		line.setVisibility(View.VISIBLE);
	}

	public void setLineHide() {
		line.setVisibility(View.GONE);
	}

	public void setPopularSelect() {
		// Changes only the highlight and does not call the listener, so the host must set its own
		// sort value to match.
		popularTv.setSelected(true);
		defTv.setSelected(false);
		newTV.setSelected(false);
	}
	
}
