/*
 * Builds an empty-state view from R.layout.view_deal_empty and fills it from an EmptyBean.
 * onCreateView inflates the layout and looks up the icon, two tip texts, a divider and an action
 * button. invalidate can only work after that, because those fields are null until then. Clicks on
 * the action button are passed back to the widget's owner through callbackWidgetViewClickListener.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.EmptyBean;

/**
 * 空页面.
 */
public class EmptyWidget extends ExLayoutWidget {

	public EmptyWidget(Activity activity) {
		super(activity);
	}

	@Override
	protected View onCreateView(Activity act, Object... args) {
		final View contentView = act.getLayoutInflater().inflate(R.layout.view_deal_empty, null);
		initViews(contentView);
		return contentView;
	}

	public void invalidate(EmptyBean emptyBean) {
		// A null bean leaves every view as it was.
		invalidateViews(emptyBean);
	}

	private ImageView emptyIc;
	private TextView emptyTv1;
	private View emptyDivide;
	private TextView emptyTv2;
	private TextView emptyAction;

	private void initViews(View contentView) {
		emptyIc = (ImageView) contentView.findViewById(R.id.ivEmpty);
		emptyTv1 = (TextView) contentView.findViewById(R.id.tvEmpty);
		emptyDivide = contentView.findViewById(R.id.vDivide);
		emptyTv2 = (TextView) contentView.findViewById(R.id.tvEmpty2);
		emptyAction = (TextView) contentView.findViewById(R.id.tvAction);
		emptyAction.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callbackWidgetViewClickListener(v);
			}
		});
	}

	private void invalidateViews(EmptyBean emptyBean) {
		if (emptyBean != null) {

			// An icon id of 0 hides the icon with INVISIBLE, which keeps its space, whereas the
			// empty texts and action use GONE and collapse.
			if (emptyBean.getEmptyIcon() == 0) {
				emptyIc.setVisibility(View.INVISIBLE);
			} else {
				emptyIc.setImageResource(emptyBean.getEmptyIcon());
				emptyIc.setVisibility(View.VISIBLE);
			}

			if (!TextUtil.isEmpty(emptyBean.getTextTip1())) {
				emptyTv1.setText(emptyBean.getTextTip1());
				emptyTv1.setVisibility(View.VISIBLE);

			} else {
				emptyTv1.setVisibility(View.GONE);
			}

			if (!TextUtil.isEmpty(emptyBean.getTextTip2())) {
				emptyTv2.setText(emptyBean.getTextTip2());
				emptyTv2.setVisibility(View.VISIBLE);
			} else {
				emptyTv2.setVisibility(View.GONE);
			}

			// Any non-zero divide value shows the divider.
			if (emptyBean.getDivide() == 0) {
				emptyDivide.setVisibility(View.GONE);
			} else {
				emptyDivide.setVisibility(View.VISIBLE);
			}

			// The action button shows only when there is action text, so an empty or null label
			// also leaves the owner without a click target.
			if (!TextUtil.isEmpty(emptyBean.getTextAction())) {
				emptyAction.setText(emptyBean.getTextAction());
				emptyAction.setVisibility(View.VISIBLE);
			} else {
				emptyAction.setVisibility(View.GONE);
			}
		}
	}

}
