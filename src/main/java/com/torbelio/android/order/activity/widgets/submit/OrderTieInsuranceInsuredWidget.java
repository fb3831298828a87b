/*
 * Renders one insured-person row: a numbered label, the person's name and ID number or a grey
 * prompt when no person is set, and a delete icon that can be hidden. invalidateView sets the
 * whole row state at once and keeps the person so getInsuredPeopleInfo can return it later. Clicks
 * on the delete icon or the name go to the widget's click listener, which reads the view id to
 * tell them apart.
 */
package com.torbelio.android.order.activity.widgets.submit;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LayoutInflater;
import com.torbelio.android.order.bean.insurance.InsuredPeopleInfo;
import com.torbelio.android.order.view.ExLayoutWidget;
import com.torbelio.order.R;
import com.torbelio.order.R2;

/**
 * 被保险人一行：序号 + 姓名证件号
 */
public class OrderTieInsuranceInsuredWidget extends ExLayoutWidget {

	@BindView(R2.id.tvMemberNum) TextView tvNum;
	@BindView(R2.id.ivDeleteMember) ImageView ivDelete;
	@BindView(R2.id.tvName) TextView tvName;

	/**
	 * Person last passed to invalidateView; null means the row is still empty and shows the add
	 * prompt.
	 */
	private InsuredPeopleInfo mPeopleInfo;

	public OrderTieInsuranceInsuredWidget(Activity activity) {
		super(activity);
	}


	@Override
	protected View onCreateView(Activity activity, Object... args) {
		View view = LayoutInflater.inflate(activity, R.layout.qyorder_tie_insuranced_member_item);
		ButterKnife.bind(this, view);
		return view;
	}

	/**
	 * Both views share this handler and forward the clicked view itself, so the listener must
	 * branch on getId().
	 */
	@OnClick({R2.id.ivDeleteMember, R2.id.tvName})
	public void onBtnViewClick(View view) {
		callbackWidgetViewClickListener(view);
	}


	public void invalidateView(InsuredPeopleInfo peopleInfo, int curPosition, boolean isShowDelete) {
		mPeopleInfo = peopleInfo;
		// Positions of zero or below are shown as 1, so a caller passing 0 still gets a label
		// ending in 1.
		if (curPosition > 0) {
			tvNum.setText("被保险人" + curPosition);
		} else {
			tvNum.setText("被保险人" + 1);
		}
		// A null person switches the row to the placeholder text in the lighter colour instead of
		// showing name and ID.
		if (peopleInfo == null) {
			tvName.setText(R.string.qyorder_add_insured);
			tvName.setTextColor(getActivity().getResources().getColor(R.color.black_trans30));
		} else {
			tvName.setText(peopleInfo.getName() + " " + peopleInfo.getIdentity_num());
			tvName.setTextColor(getActivity().getResources().getColor(R.color.black_trans90));
		}
		ivDelete.setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
		// Reserves 46dp on the right of the name when the delete icon is visible so the text stays
		// clear of it, and 10dp otherwise.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvName.getLayoutParams();
		params.rightMargin = DensityUtil.dip2px(isShowDelete ? 46 : 10);
	}


	public InsuredPeopleInfo getInsuredPeopleInfo() {
		return mPeopleInfo;
	}

}
