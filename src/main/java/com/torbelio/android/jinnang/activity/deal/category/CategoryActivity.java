/*
 * Shows every deal category as titled groups of tappable sub-category chips, built from a
 * List<CategoryAll> that the request returns. onCreate installs a bare FrameLayout as the content
 * view and starts a load that uses cache and refresh. initContentView puts a scrolling vertical
 * LinearLayout inside that frame, and invalidateContent rebuilds that layout's rows each time data
 * arrives. Tapping the title search box opens the deal list in search mode. Tapping a chip opens
 * the URL carried by that sub-category.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpUiActivity;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.bean.deal.category.CategoryAll;
import com.torbelio.android.jinnang.bean.deal.category.CategoryAllSetInfo;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.QaViewUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;

import java.util.List;

/**
 * 全部分类
 */
public class CategoryActivity extends BaseHttpUiActivity<List<CategoryAll>> {

	/**
	 * Holds one inflated row per category. It is emptied and refilled on every invalidateContent
	 * call.
	 */
	private LinearLayout mLlContent;
	/**
	 * Assigned before setContentView and the load start, because initContentView adds the scroll
	 * view into it.
	 */
	private FrameLayout mContentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContentView = new FrameLayout(this);
		mContentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(mContentView);
		launchCacheAndRefresh();
	}

	@Override
	protected void initTitleView() {
		super.initTitleView();
		addTitleBackView(R.drawable.ic_back_black_svg_18);
		addTitleMiddleView(QaViewUtil.getTitleSearchEditUIView("搜索目的地/折扣/关键字", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DealListActivity.startActivityForSearch(CategoryActivity.this);
			}
		}), null);
		setStatusBarColor(getResources().getColor(R.color.qa_bg_status_bar_main));

	}

	@Override
	protected void initContentView() {

		ScrollView scrollView = new ScrollView(this);
		scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		scrollView.setBackgroundColor(getResources().getColor(R.color.white_normal));
		// With fillViewport the inner layout stretches to at least the screen height when there
		// are only a few categories.
		scrollView.setFillViewport(true);
		mLlContent = new LinearLayout(this);
		mLlContent.setOrientation(LinearLayout.VERTICAL);
		mLlContent.setPadding(0, DensityUtil.dip2px(20), 0, 0);

		scrollView.addView(mLlContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mContentView.addView(scrollView);
	}

	@Override
	protected boolean invalidateContent(List<CategoryAll> categoryAlls) {
		// An empty or null list returns false and keeps the current rows, so the rows are not
		// cleared.
		if (CollectionUtil.isEmpty(categoryAlls)) {
			return false;
		}

		// Clearing first means a refresh after cached data replaces the rows instead of adding a
		// second set.
		mLlContent.removeAllViews();
		for (int i = 0; i < CollectionUtil.size(categoryAlls); i++) {
			final CategoryAll info = categoryAlls.get(i);
			// Null categories and null sub-categories are skipped rather than shown as blank rows.
			if (info != null) {
				View v = ViewUtil.inflateLayout(R.layout.item_category_all);
				QaTextView tvTitle = (QaTextView) v.findViewById(R.id.tvTitle);
				RelativeLayout rlIntoCategory = (RelativeLayout) v.findViewById(R.id.rlIntoCategory);
				tvTitle.setText(info.getTitle());
				// The row's "into category" area is always hidden on this screen.
				ViewUtil.goneView(rlIntoCategory);
				AutoChangeLineViewGroup vgCategory = (AutoChangeLineViewGroup) v.findViewById(R.id.vgCategory);
				// Three columns after 14dp of padding on each side and 10dp of spacing twice. For
				// example, on a 1080px screen at density 3: (1080 - 42 - 42 - 30 - 30) / 3 =
				// 312px.
				int itemMaxWidth = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(14) - DensityUtil.dip2px(14) - DensityUtil.dip2px(10) - DensityUtil.dip2px(10)) / 3;
				for (int j = 0; j < CollectionUtil.size(info.getSet_info()); j++) {
					final CategoryAllSetInfo setInfo = info.getSet_info().get(j);
					if (setInfo != null) {
						QaTextView childView = getCategoryItemTextView();
						childView.setText(setInfo.getTitle());
						childView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								ActivityUrlUtil.startActivityByHttpUrl(CategoryActivity.this, setInfo.getUrl());
							}
						});
						// Chip height is the width divided by 3.5 and cut to an int, so 312 gives
						// 89px.
						vgCategory.addView(childView, new ViewGroup.LayoutParams(itemMaxWidth, (int) (itemMaxWidth / 3.5)));
					}
				}
				mLlContent.addView(v);
			}
		}
		return true;
	}

	private QaTextView getCategoryItemTextView() {
		// Built on the application context rather than the activity. The text is 14dip, on one
		// line, and cut with an ellipsis when too long.
		QaTextView qaTextView = new QaTextView(QaApplication.getContext());
		qaTextView.setGravity(Gravity.CENTER);
		qaTextView.setSingleLine(true);
		qaTextView.setEllipsize(TextUtils.TruncateAt.END);
		qaTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		qaTextView.setTextColor(getResources().getColor(R.color.selector_text_color_category_type));
		qaTextView.setBackgroundResource(R.drawable.shape_radius_corners_stroke_gray);
		return qaTextView;
	}

	@Override
	protected ObjectRequest getRequest() {
		// The class passed is the element type CategoryAll, while this screen's data type is
		// List<CategoryAll>. The request sends the default params and the base header.
		return QyerReqFactory.newGet(HttpApi.URL_CATEGORY_ALL, CategoryAll.class, QyerReqFactory.getDefaultParams(),
				BaseHtpUtil.getBaseHeader());
	}

	public static void startActivity(Activity activity) {
		activity.startActivity(new Intent(activity, CategoryActivity.class));
	}

}
