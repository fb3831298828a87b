/*
 * Filter screen, started for a result, where the user picks up to five POI types as checkboxes
 * and, outside SIMPLE mode, a distance step on a seek bar. It returns the picks as a comma-joined
 * id string plus a distance string. initData reads the intent extras into the type list, distance
 * and theme, and initContentView then builds the buttons, seek bar and checkboxes from that state.
 * mTypeList and mCheckedNum are shared by the checkbox listener, the clear button and result
 * building. Seek bar steps 0 to 4 map to "500" through "4000", and step 5 maps to an empty string.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.utillib.Arrays;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.Types;
import com.torbelio.android.jinnang.manager.onway.OnWayManager;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.lib.activity.QyerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OnWayFilterPoiListActivity extends QyerActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private final static String	EX_KEY_POI_TYPE			= "ex_poi_types";
	private final static String	EX_KEY_POI_TYPE_STR		= "ex_poi_types_str";
	private final static String	EX_KEY_POI_TYPE_DISTANCE		= "ex_poi_types_distance";
	private final static String	EX_KEY_POI_CATE		= "ex_poi_cate";

	/**
	 * Count of selected ids, kept in step with mTypeList; the checkbox listener never lets it pass
	 * 5.
	 */
	private Integer				mCheckedNum				= 0;


	private SeekBar				mSbDistance;
	private List<Types>			mTypesData;
	private List<CheckBox> 		mListCb					= new ArrayList<>();
	private List<String>		mTypeList 				= new ArrayList<>();
	private String 				mDistance;

	private int 				mThemeColor;
	private int 				mThemeSelector;
	private int 				mThemeThumb;
	private int 				mThemePrograssSeekbar;
	private int 				mProgressNum;

	private TextView 			tvClear;
	/**
	 * True while unselected boxes are greyed for the five-item limit, so their styling is restored
	 * only once when the count drops below 5.
	 */
	boolean 					isDisable				= false;

	/**
	 * curTypes holds comma-separated ids such as "3,7", distance holds one of the step strings,
	 * and poiCate picks the theme; types is cast to Serializable to travel as an extra.
	 */
	public static void startActivityForResult(OnWayPoiListActivity activity, int requestCode, List<Types> types, String curTypes, String distance,
											  String poiCate) {
		Intent intent 	= new Intent(activity, OnWayFilterPoiListActivity.class);
		intent.putExtra(EX_KEY_POI_TYPE, (Serializable) types);
		intent.putExtra(EX_KEY_POI_TYPE_STR, curTypes);
		intent.putExtra(EX_KEY_POI_TYPE_DISTANCE, distance);
		intent.putExtra(EX_KEY_POI_CATE, poiCate);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_dest_onway_poilist_filter);
	}

	@Override
	protected void initData() {
		mTypesData 	= (List<Types>) getIntent().getSerializableExtra(EX_KEY_POI_TYPE);
		mDistance   = TextUtil.filterNull(getIntent().getStringExtra(EX_KEY_POI_TYPE_DISTANCE));
		String types = TextUtil.filterNull(getIntent().getStringExtra(EX_KEY_POI_TYPE_STR));
		// Maps the passed distance to a step, e.g. "2000" gives 2; unrecognised strings give 0.
		mProgressNum= getProgress(mDistance);
		String categoryId = TextUtil.filterNull(getIntent().getStringExtra(EX_KEY_POI_CATE));
		// Categories other than the three handled leave the theme resource fields at zero.
		initTheme(categoryId);
		// Must run before initFilterView so the passed ids are already in mTypeList when the boxes
		// are checked.
		splitString(types);
	}

	@Override
	protected void initTitleView() {

	}


	@Override
	protected void initContentView() {

		// Root width is the screen width less 32dp; height is the screen height less 156dp (88 +
		// 68).
		RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(DeviceUtil.getScreenWidth() - DensityUtil.dip2px(32),
				DeviceUtil.getScreenHeight() - DensityUtil.dip2px(88 + 68));
		LinearLayout llRoot = (LinearLayout) findViewById(R.id.llRoot);
		llRoot.setLayoutParams(para);

		initButtonView();
		initSeekBar();
		initFilterView();
		// Applies limit styling for the preselected count, e.g. five passed ids grey every other
		// box at once.
		changeCheckBoxState();
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
			case R.id.tvDone:
				final Intent intent = new Intent();
				// The caller reads these two extras; an empty list gives "".
				intent.putExtra("ex_filter_id", integrationString());
				intent.putExtra("ex_filter_distance", mDistance);
				setResult(RESULT_OK, intent);
				finish();
				break;
			case R.id.tvClear:
				// Each uncheck fires onCheckedChanged, which removes the id, decrements the count
				// and restores styling.
				if(!CollectionUtil.isEmpty(mListCb)){
					for (CheckBox cb: mListCb) {
						cb.setChecked(false);
					}
				}
				if(mSbDistance != null){
					// Step 5 resets the distance to ""; setProgress notifies the seek bar
					// listener, which rewrites mDistance.
					mProgressNum = 5;
					mSbDistance.setProgress(mProgressNum);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// A null tag is skipped; initFilterView checks preselected boxes before tagging them, so
		// those calls change nothing here and the count comes from splitString instead.
		String id = (String) buttonView.getTag();
		// 更新选中类型的数组
		if (id != null) {
			if(mTypeList.contains(id) && !isChecked){
				mTypeList.remove(id);
				// 记录选中的个数
				mCheckedNum--;
			}
			if(!mTypeList.contains(id) && isChecked){
				// A sixth pick is reverted. setChecked(false) re-enters this listener with
				// isChecked false, and the id is not in the list so nothing is removed; the add
				// below is skipped because the count is not at most 4.
				if(mCheckedNum == 5){
                    buttonView.setChecked(false);
					ToastUtil.showToast(R.string.more_then_5);
				}
				if(mCheckedNum<=4){
					mTypeList.add(id);
					// 记录选中的个数
					mCheckedNum ++;
				}
			}
			changeCheckBoxState();
		}
	}

	private CheckBox initCheckBox(String chbText) {
		final LinearLayout.LayoutParams cbLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(30));
		CheckBox FilterCB = new CheckBox(this);
		// A transparent button drawable hides the check mark, so the background selector alone
		// shows the state.
		FilterCB.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
		FilterCB.setText(chbText);
		FilterCB.setBackgroundResource(mThemeSelector);
		FilterCB.setTextColor(getResources().getColorStateList(R.color.selector_font_poilist_filter));
		FilterCB.setSingleLine();
		FilterCB.setEllipsize(TextUtils.TruncateAt.END);
		FilterCB.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		FilterCB.setPadding(DensityUtil.dip2px(19), DensityUtil.dip2px(3), DensityUtil.dip2px(19), DensityUtil.dip2px(3));
		FilterCB.setLayoutParams(cbLp);
		FilterCB.setOnCheckedChangeListener(this);
		return FilterCB;
	}

	private void initTheme(String categoryId) {
		// "147,148" is matched as one whole string, not as two ids.
		switch (categoryId) {
			case "32": // view category id
				mThemeColor				        = R.color.qa_bg_title_bar_onway_view;
				mThemeSelector			        = R.drawable.selector_bg_dest_poilist_filter_card_view;
				mThemeThumb 			        = R.drawable.btn_poilist_seekbar_button_view;
				mThemePrograssSeekbar 			= R.drawable.shape_onway_poilist_seekbar_view;
				break;
			case "78": // food category id
				mThemeColor				        = R.color.qa_bg_title_bar_onway_food;
				mThemeSelector			        = R.drawable.selector_bg_dest_poilist_filter_card_food;
				mThemeThumb 			        = R.drawable.btn_poilist_seekbar_button_food;
				mThemePrograssSeekbar 			= R.drawable.shape_onway_poilist_seekbar_food;
				break;
			case "147,148": // shop category id
				mThemeColor				        = R.color.qa_bg_title_bar_onway_shopping_act;
				mThemeSelector			        = R.drawable.selector_bg_dest_poilist_filter_card_shopandact;
				mThemeThumb 			        = R.drawable.btn_poilist_seekbar_button_shopandact;
				mThemePrograssSeekbar 			= R.drawable.shape_onway_poilist_seekbar_shopandact;
				break;
		}
	}

	private void initButtonView() {
		TextView tvDone	= (TextView) findViewById(R.id.tvDone);
		tvClear			= (TextView) findViewById(R.id.tvClear);

        tvDone.setTextColor(getResources().getColorStateList(mThemeColor));

		tvDone.setOnClickListener(this);
		tvClear.setOnClickListener(this);
	}

	private void initSeekBar() {
		LinearLayout llSeekBarDiv = (LinearLayout) findViewById(R.id.llSeekBarDiv);
		mSbDistance = (SeekBar) findViewById(R.id.sbDistance);
		mSbDistance.setThumb(getResources().getDrawable(mThemeThumb));
		mSbDistance.setProgressDrawable(getResources().getDrawable(mThemePrograssSeekbar));
		mSbDistance.setProgress(mProgressNum);
		mSbDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Every move, by user or code, rewrites mDistance, e.g. progress 3 gives "3000".
				mDistance = getDistance(progress);
				changeClearView();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});
		// In SIMPLE mode the row is hidden, but mDistance still holds the passed value and is
		// returned on done.
		if (QaApplication.getOnWayManager().getMode() == OnWayManager.OnWayMode.SIMPLE) {
			ViewUtil.goneView(llSeekBarDiv);
		}else{
			ViewUtil.showView(llSeekBarDiv);
		}
	}

	private void initFilterView() {
		AutoChangeLineViewGroup mLlFilterView = (AutoChangeLineViewGroup) findViewById(R.id.llFilterView);
		for (Types types : mTypesData) {
			String typesName = types.getName();
			CheckBox filterCB = initCheckBox(typesName);
			mListCb.add(filterCB);
			// Checked before setTag, so the listener ignores this call, as noted in
			// onCheckedChanged.
			if(mTypeList.contains(types.getId())){
				filterCB.setChecked(true);
			}
			filterCB.setTag(types.getId());
			mLlFilterView.addView(filterCB);
		}
	}

	private void changeCheckBoxState(){

		// At the limit, unselected boxes get a neutral background and disabled text colour. They
		// stay clickable and the listener blocks the pick.
		if(mCheckedNum>=5){
			isDisable = true;
			for (int i=0;i<mListCb.size();i++){
				CheckBox cb = mListCb.get(i);
				// Tags are the type ids set in initFilterView.
				String cbId = cb.getTag().toString();
				if(!mTypeList.contains(cbId)){
					cb.setBackgroundResource(R.drawable.shape_bg_poilist_filter_normal);
					cb.setTextColor(getResources().getColorStateList(R.color.qa_text_disable));
				}
			}

		}else if(isDisable){
			isDisable = false;
			for (int i=0;i<mListCb.size();i++){
				CheckBox cb = mListCb.get(i);
				String cbId = cb.getTag().toString();
				if(!mTypeList.contains(cbId)){
					cb.setBackgroundResource(mThemeSelector);
					cb.setTextColor(getResources().getColorStateList(R.color.selector_font_poilist_filter));
				}
			}
		}
		changeClearView();
	}

	private void changeClearView(){
		// Clear is dimmed only when the distance is "" (step 5) and nothing is checked; otherwise
		// it takes the theme colour.
		if("".equals(mDistance) && mCheckedNum == 0){
			tvClear.setTextColor(getResources().getColorStateList(R.color.black_trans54));
		}else{
			tvClear.setTextColor(getResources().getColorStateList(mThemeColor));
		}
	}
	/*
	 * 分割传过来的类型String
	 */
	private void splitString(String mCurTypes) {
		// For example "3,7" becomes ["3","7"] and a count of 2; duplicate ids are counted twice.
		// An empty string leaves the list empty.
		if (mCurTypes != null && mCurTypes.length() > 0) {
			String[] typs = mCurTypes.split(",");
			mTypeList.clear();
			mTypeList.addAll(Arrays.asList(typs));
			mCheckedNum = mTypeList.size();
		}
	}

	/*
	 * 拼接成String，用“,”分割
	 */
	private String integrationString() {
		// Joins in selection order, e.g. ["3","7"] gives "3,7"; an empty list gives "".
		String types = "";
		for (int i = 0; i < mTypeList.size(); i++) {
			if (i == 0) {
				types = mTypeList.get(i);
			} else {
				types = types + "," + mTypeList.get(i);
			}
		}
		return types;
	}

	/**
	 * Inverse of getDistance; "" maps to step 5.
	 */
	private int getProgress(String distance){
		int progress = 0;
		switch (distance){
			case "500":
				progress = 0;
				break;
			case "1000":
				progress = 1;
				break;
			case "2000":
				progress = 2;
				break;
			case "3000":
				progress = 3;
				break;
			case "4000":
				progress = 4;
				break;
            case "":
                progress = 5;
                break;
		}
		return progress;
	}

	/**
	 * Progress outside 0 to 5 falls through and yields "", the same as step 5.
	 */
	private String getDistance(int progress){
		String distance = "";
		switch (progress){
			case 0:
				distance = "500";
				break;
			case 1:
				distance = "1000";
				break;
			case 2:
				distance = "2000";
				break;
			case 3:
				distance = "3000";
				break;
			case 4:
				distance = "4000";
				break;
            case 5:
                distance = "";
                break;
		}
		return distance;
	}
}
