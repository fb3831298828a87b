/*
 * Shows a three-tab bar for basic info, comment and nearby. The selected tab is drawn bold in a
 * color resource with its underline shown, while the other two are drawn normal with their
 * underlines hidden. The layout is inflated and bound once in onCreateView. Clicks on the three
 * row containers are only passed on to the inherited widget click callback, so the highlight
 * changes only when a caller invokes one of the select methods. show and hide toggle the content
 * view and keep the showing flag in step; the flag starts false until show is first called.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;

/**
 * 目的地详情bar
 */
public class PoiDetailHeaderBarWidget extends ExLayoutWidget {

	@BindView(R.id.tvBasicInfo)
	TextView	tvBasicInfo;
	@BindView(R.id.tvComment)
	TextView	tvComment;
	@BindView(R.id.tvNearBy)
	TextView	tvNearBy;
	@BindView(R.id.viewLineBasicInfo)
	View viewLineBasicInfo;
	@BindView(R.id.viewLineComment)
	View viewLineComment;
	@BindView(R.id.viewLineNearBy)
	View viewLineNearBy;
	/**
	 * Tracks only calls to show and hide; it is not read back from the view's actual visibility.
	 */
	private boolean		showing;

	public PoiDetailHeaderBarWidget(Activity activity) {
		super(activity);
	}

	@Override
	protected View onCreateView(Activity activity, Object... params) {
		View view = ViewUtil.inflateLayout(R.layout.view_dest_poi_detail_bar);
		ButterKnife.bind(this, view);
		return view;
	}

	public void selectBasicInfo() {
		setSelect(tvBasicInfo);
		disSelect(tvComment);
		disSelect(tvNearBy);
		ViewUtil.showView(viewLineBasicInfo);
		ViewUtil.hideView(viewLineComment);
		ViewUtil.hideView(viewLineNearBy);
	}

	public void selectComment() {
		setSelect(tvComment);
		disSelect(tvBasicInfo);
		disSelect(tvNearBy);
		ViewUtil.showView(viewLineComment);
		ViewUtil.hideView(viewLineNearBy);
		ViewUtil.hideView(viewLineBasicInfo);
	}

	public void selectNearBy() {
		setSelect(tvNearBy);
		disSelect(tvComment);
		disSelect(tvBasicInfo);
		ViewUtil.showView(viewLineNearBy);
		ViewUtil.hideView(viewLineComment);
		ViewUtil.hideView(viewLineBasicInfo);
	}

	private void setSelect(TextView textView) {
		textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		textView.setTextColor(getColor(R.color.qa_text_green_11bf79));
	}

	private void disSelect(TextView textView) {
		textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		// The unselected color is black with 0xcc alpha, so unselected labels are slightly
		// translucent.
		textView.setTextColor(Color.parseColor("#cc000000"));
	}

	private int getColor(int resId) {
		return QaApplication.getContext().getResources().getColor(resId);
	}

	@OnClick({R.id.rlComment, R.id.rlBasicInfo, R.id.rlNearBy})
	void onBarClick(View view) {
		callbackWidgetViewClickListener(view);
	}

	public boolean isShowing() {
		return showing;
	}

	public void hide() {
		ViewUtil.goneView(getContentView());
		showing = false;
	}

	public void show() {
		ViewUtil.showView(getContentView());
		showing = true;
	}

}
