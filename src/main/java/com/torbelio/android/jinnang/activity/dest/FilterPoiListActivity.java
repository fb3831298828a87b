/*
 * Shows a screen of checkable POI type chips, lets the user pick at most five, and returns the
 * picked ids as a comma-joined string. The caller passes the type list, the preselected ids and a
 * category through startActivityForResult. initData turns these into mTypesData, mTypeList,
 * mCheckedNum and the theme resources, then initContentView builds one CheckBox per type.
 * onCheckedChanged keeps mTypeList and mCheckedNum in step with the boxes and calls
 * changeCheckBoxState, which greys the unchecked boxes once five are picked. Done returns the ids
 * under ex_filter_id, and Clear unchecks every box.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.utillib.Arrays;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.Types;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.lib.activity.QyerActivity;

import java.util.ArrayList;
import java.util.List;

public class FilterPoiListActivity extends QyerActivity implements OnClickListener, OnCheckedChangeListener, QaDimenConstant {

	private static final String EX_KEY_POI_TYPE = "ex_poi_types";
	private static final String EX_KEY_POI_TYPE_STR = "ex_poi_types_str";
	private static final String EX_KEY_POI_CATE = "ex_poi_cate";

	private ArrayList<Types> mTypesData;
	private TextView tvClear;

	/**
	 * Count of selected ids. splitString and onCheckedChanged keep it equal to mTypeList.size(),
	 * and it is compared with 5 as the selection cap.
	 */
	private Integer mCheckedNum = 0;

	private List<CheckBox> mListCb = new ArrayList<>();
	private List<String> mTypeList = new ArrayList<>();
	private int mThemeColor;
	private int mThemeSelector;
	/**
	 * True while the unchecked boxes show the greyed style, so changeCheckBoxState restores their
	 * theme only once, when the count drops below five.
	 */
	private boolean isDisable = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_dest_poilist_filter);
	}

	@Override
	protected void initData() {
		mTypesData = (ArrayList<Types>) getIntent().getSerializableExtra(EX_KEY_POI_TYPE);
		// A null category becomes a string before the switch, since switching on a null String
		// throws. Any unmatched value falls back to the combined-category theme.
		initTheme(TextUtil.filterNull(getIntent().getStringExtra(EX_KEY_POI_CATE)));
		String typeStr = getIntent().getStringExtra(EX_KEY_POI_TYPE_STR);
		splitString(typeStr);
	}

	@Override
	protected void initTitleView() {

	}

	@Override
	protected void initContentView() {
		// The root takes the screen width less 16dp on each side and two thirds of the height; for
		// example, a 1920px-tall screen gives a 1280px root.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(SCREEN_WIDTH - DP_16_PX * 2, SCREEN_HEIGHT * 2 / 3);
		LinearLayout llRoot = (LinearLayout) findViewById(R.id.llRoot);
		llRoot.setLayoutParams(params);
		// initButtonView must run before changeCheckBoxState, which writes to tvClear. The state
		// pass runs after the boxes exist so that a preselection that already reaches five greys
		// the rest at once.
		initButtonView();
		initFilterView();
		changeCheckBoxState();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tvDone:
			Intent intent = new Intent();
			// An empty selection returns an empty string, not null.
			intent.putExtra("ex_filter_id", integrationString());
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		case R.id.tvClear:
			// Each setChecked(false) fires onCheckedChanged, which removes the id and lowers the
			// count, so mTypeList empties through the listener rather than here.
			if (!CollectionUtil.isEmpty(mListCb)) {
				for (CheckBox checkBox : mListCb) {
					checkBox.setChecked(false);
				}
			}
			break;
		}
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		String tag = (String) buttonView.getTag();
		if (tag != null) {
			// Unchecking a selected id removes it. The second check below then finds the id absent
			// but does nothing, because isChecked is false.
			if (mTypeList.contains(tag)) {
				if (!isChecked) {
					mTypeList.remove(tag);
					mCheckedNum--;
				}
			}
			if (!mTypeList.contains(tag)) {
				if (isChecked) {
					// At the cap the box is unchecked again. That nested callback finds the tag
					// absent and unchecked, so it changes nothing, and the add below is skipped
					// because the count is still 5.
					if (mCheckedNum == 5) {
						buttonView.setChecked(false);
						ToastUtil.showToast(R.string.more_then_5);
					}
					if (mCheckedNum <= 4) {
						mTypeList.add(tag);
						mCheckedNum++;
					}
				}
			}
			changeCheckBoxState();
		}

	}

	private void initButtonView() {
		TextView tvDone = (TextView) findViewById(R.id.tvDone);
		tvClear = (TextView) findViewById(R.id.tvClear);
		tvDone.setTextColor(getResources().getColorStateList(mThemeColor));
		findViewById(R.id.tvDone).setOnClickListener(this);
		tvDone.setOnClickListener(this);
		tvClear.setOnClickListener(this);
	}

	private void initFilterView() {
		AutoChangeLineViewGroup mLlFilterView = (AutoChangeLineViewGroup) findViewById(R.id.llFilterView);
		CheckBox filterCB;
		for (Types types : mTypesData) {
			String name = types.getName();
			filterCB = initCheckBox(name);
			mListCb.add(filterCB);
			// The box is checked before its tag is set, so the listener sees a null tag and leaves
			// the count taken from splitString unchanged.
			if (mTypeList.contains(types.getId())) {
				filterCB.setChecked(true);
			}
			filterCB.setTag(types.getId());
			mLlFilterView.addView(filterCB);
		}
	}

	@SuppressWarnings("deprecation")
	private CheckBox initCheckBox(String text) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DP_30_PX);
		CheckBox FilterCheckBox = new CheckBox(this);
		FilterCheckBox.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
		FilterCheckBox.setText(text);
		FilterCheckBox.setBackgroundResource(mThemeSelector);
		FilterCheckBox.setTextColor(getResources().getColorStateList(R.color.selector_font_poilist_filter));
		FilterCheckBox.setSingleLine();
		FilterCheckBox.setEllipsize(TextUtils.TruncateAt.END);
		FilterCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		FilterCheckBox.setPadding(19 * DP_1_PX, 3 * DP_1_PX, 19 * DP_1_PX, 3 * DP_1_PX);
		FilterCheckBox.setLayoutParams(params);
		FilterCheckBox.setOnCheckedChangeListener(this);
		return FilterCheckBox;
	}

	private void initTheme(String cate) {
		// Picks the text colour for Done and Clear and the background selector for every chip. The
		// combined-category case shares the default branch.
		switch (cate) {
		case "32":
			mThemeColor = R.color.qa_bg_title_bar_main_view;
			mThemeSelector = R.drawable.selector_bg_dest_poilist_filter_card_view;
			break;
		case "78":
			mThemeColor = R.color.qa_bg_title_bar_main_food;
			mThemeSelector = R.drawable.selector_bg_dest_poilist_filter_card_food;
			break;
		case "147":
			mThemeColor = R.color.qa_bg_title_bar_main_shopping;
			mThemeSelector = R.drawable.selector_bg_dest_poilist_filter_card_shopping;
			break;
		case "148":
			mThemeColor = R.color.qa_bg_title_bar_main_act;
			mThemeSelector = R.drawable.selector_bg_dest_poilist_filter_card_act;
			break;
		case "32,147,148":
		default:
			mThemeColor = R.color.qa_bg_title_bar_main_view;
			mThemeSelector = R.drawable.selector_bg_dest_poilist_filter_card_view;
			break;
		}
	}

	private void splitString(String typeStr) {
		// Null or empty input leaves the list empty and the count at zero. For example, "3,5"
		// gives ["3","5"] and a count of 2, and "3,3" also counts 2. No cap is applied here, so
		// more than five ids give a count above five, which changeCheckBoxState still treats as
		// full.
		if (typeStr != null && typeStr.length() > 0) {
			String[] typs = typeStr.split(",");
			mTypeList.clear();
			mTypeList.addAll(Arrays.asList(typs));
			mCheckedNum = mTypeList.size();
		}
	}

	private String integrationString() {
		String str = "";
		// Joins the ids in selection order with commas; for example, ["3","5"] gives "3,5".
		for (int i = 0; i < mTypeList.size(); i++) {
			if (i == 0) {
				str = mTypeList.get(i);
			} else {
				str += "," + mTypeList.get(i);
			}
		}
		return str;
	}

	private void changeCheckBoxState() {
		// Only boxes whose tag is not in mTypeList are restyled, so checked boxes keep their
		// theme. Every box has a tag here because initFilterView sets one on each box.
		if (mCheckedNum >= 5) {
			isDisable = true;
			for (int i = 0; i < mListCb.size(); i++) {
				CheckBox checkBox = mListCb.get(i);
				if (!mTypeList.contains(checkBox.getTag().toString())) {
					checkBox.setBackgroundResource(R.drawable.shape_bg_poilist_filter_normal);
					checkBox.setTextColor(getResources().getColorStateList(R.color.qa_text_disable));
				}
			}
		} else if (isDisable) {
			isDisable = false;
			for (int i = 0; i < mListCb.size(); i++) {
				CheckBox checkBox = mListCb.get(i);
				if (!mTypeList.contains(checkBox.getTag().toString())) {
					checkBox.setBackgroundResource(mThemeSelector);
					checkBox.setTextColor(getResources().getColorStateList(R.color.selector_font_poilist_filter));
				}
			}
		}
		// Clear shows the theme colour while anything is selected and a translucent black
		// otherwise.
		if (mCheckedNum > 0) {
			tvClear.setTextColor(getResources().getColorStateList(mThemeColor));
		} else {
			tvClear.setTextColor(getResources().getColorStateList(R.color.black_trans54));
		}
	}

	/**
	 * types is the comma-joined preselection and cate picks the theme. The selection comes back to
	 * the caller's onActivityResult under ex_filter_id.
	 */
	public static void startActivityForResult(Activity context, final int requestCode, ArrayList<Types> list, String types, String cate) {
		Intent intent = new Intent(context, FilterPoiListActivity.class);
		intent.putExtra(EX_KEY_POI_TYPE, list);
		intent.putExtra(EX_KEY_POI_TYPE_STR, types);
		intent.putExtra(EX_KEY_POI_CATE, cate);
		context.startActivityForResult(intent, requestCode);
	}

}
