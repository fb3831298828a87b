/*
 * A labelled form row whose behaviour is set by XML attributes. A function type picks either an
 * editable text field or read-only text with an icon; the icon opens a date picker, a choice list,
 * or a caller-supplied listener. getContent and setContent read and write whichever view the type
 * shows. The checkEmpty methods show a toast and return false when a required row is blank, which
 * the order widgets use before saving.
 */
package com.torbelio.android.jinnang.activity.deal.order.submit.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.deal.SelectTypeDialogAdapter;
import com.torbelio.android.jinnang.window.dialog.QaListTitleDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderInfoItemView extends RelativeLayout {

	/**
	 * Set only by init, which only the two-argument constructor calls; with the other constructors
	 * no child views are found, so rows must come from XML inflation.
	 */
	private Context mContext;
	private LinearLayout mLlTitle;
	private EditText mEtContent;
	private TextView mTvTitle, mTvContent;
	private ImageView mIvFunctionView;
	private View mBottomLine;
	private LinearLayout mLlItemContainer;

	private boolean mIsShowDialog;
	private OnContentClickListener mListener;

	/**
	 * fuction类型
	 * 1:输入框 可输入形式 2:日历类型 3:下拉菜单 4：跳转其他页面
	 */
	private int mFuctionType;
	
	private final int FUCTION_INPUT_CONTENT = 1;
	private final int FUCTION_SELECT_DATE = 2;
	private final int FUCTION_SELECT_TYPE = 3;
	private final int FUCTION_JUMP_NEXT = 4;

	/**
	 * 选择类型dialog
	 */
	private List<String> mTypeList = new ArrayList<String>();
	/**
	 * Current choice passed to the list adapter; updated by a list click and by setContent for
	 * select-type rows.
	 */
	private String mSelectedType = "";

	/**
	 * 必填标记*
	 */
	private boolean mIsRequired = true;

	public OrderInfoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	
	public OrderInfoItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public OrderInfoItemView(Context context) {
		super(context);
	}
	
	protected void init(Context context, AttributeSet attrs) {
		mContext = context;
		ViewUtil.inflateLayout(R.layout.item_deal_order_info_write, this);
		mEtContent = (EditText) findViewById(R.id.etContent);
		mLlTitle =  (LinearLayout) findViewById(R.id.rlTitle);
		mTvTitle = (TextView) findViewById(R.id.tvTitle);
		mTvContent = (TextView) findViewById(R.id.tvContent);
		mIvFunctionView = (ImageView) findViewById(R.id.ivFunctionView);
		mLlItemContainer =  (LinearLayout) findViewById(R.id.llItemContainer);
		mBottomLine = findViewById(R.id.vBottomLine);
		
		// Attributes are read by index, so the styleable order matters: 0 title, 1 required
		// marker, 2 hint, 3 title width (default 88 pixels), 4 bottom line, 5 function type.
		TypedArray a = context.obtainStyledAttributes(attrs,  R.styleable.OrderInfoItemView);
		String titleStr = a.getString(0);
		boolean isEmptyStarShow = a.getBoolean(1, true);
		String contentStr = a.getString(2);
		int titleWidth = a.getDimensionPixelOffset(3, 88);
		boolean isBottomLineShow = a.getBoolean(4, true);
		mFuctionType = a.getInt(5, 1);
		// The type is applied before the hint, because the hint goes to whichever content view the
		// type left visible.
		switchType(mFuctionType);
		
		mTvTitle.setText(titleStr);
		if(mEtContent.getVisibility() == View.VISIBLE){
			mEtContent.setHint(contentStr);
		}else{
			mTvContent.setHint(contentStr);
		}
		
		if (!isEmptyStarShow) {
			mIsRequired = false;
			// Clearing the title's compound drawables removes the images shown beside the title.
			mTvTitle.setCompoundDrawables(null, null, null, null);
		}
		
		if(!isBottomLineShow)
			ViewUtil.goneView(mBottomLine);
		
		mLlTitle.getLayoutParams().width = titleWidth;
		a.recycle();
	}
	
	/**
	 * A type outside 1 to 4 changes no visibility and attaches no click listener, and getContent
	 * then reads the TextView.
	 */
	private void switchType(int type){
		mFuctionType = type;
		if(mFuctionType == FUCTION_INPUT_CONTENT){
			showEditText();
		}else if(mFuctionType == FUCTION_SELECT_DATE){
			showTextViewAndImageView();
			mIvFunctionView.setImageResource(R.drawable.selector_ic_calendar);
			initCalendar();
			mLlItemContainer.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// The date dialog is built on the first tap and reused after that.
					if (mChooseDateDialog == null) {
						mChooseDateDialog = getSelectDateDialog();
					}
					mChooseDateDialog.show();
				}
			});
		}else if(mFuctionType == FUCTION_SELECT_TYPE){
			showTextViewAndImageView();
			mIvFunctionView.setImageResource(R.drawable.selector_bg_down_button);
			mLlItemContainer.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// A new list dialog is built on every tap, so changes to mTypeList show the
					// next time.
					initTypeListDialog();
				}
			});
		}else if(mFuctionType == FUCTION_JUMP_NEXT){
			showTextViewAndImageView();
			mIvFunctionView.setImageResource(R.drawable.selector_ic_my_arrow);
			mLlItemContainer.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					if (mListener != null) 
						mListener.onContentClick(v);
				}
			});
		}
	}

	private void showEditText(){
		ViewUtil.showView(mEtContent);
		ViewUtil.goneView(mTvContent);
		ViewUtil.goneView(mIvFunctionView);
	}
	
	private void showTextViewAndImageView(){
		ViewUtil.goneView(mEtContent);
		ViewUtil.showView(mTvContent);
		ViewUtil.showView(mIvFunctionView);
	}
	
	/**
	 * QaListTitleDialog
	 */
	private void initTypeListDialog() {
		QaListTitleDialog mDialog = new QaListTitleDialog(mContext);
		mDialog.setCanceledOnTouchOutside(true);
		mDialog.setTitleText("");
		SelectTypeDialogAdapter adapter = new SelectTypeDialogAdapter(mTypeList, mSelectedType);
		// More than 6 entries fix the list height at 290 dp, so the dialog does not grow with the
		// list.
		if (adapter.getCount() > 6) {
			mDialog.setListHeight(DensityUtil.dip2px(290));
		}
		mDialog.setAdapter(adapter);
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				mIsShowDialog = false;
			}
		});
		mDialog.setListOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mTypeList != null) {
					// The choice is stored for the next dialog and shown in the row, and the
					// dismiss then resets mIsShowDialog.
					mSelectedType = mTypeList.get(position);
					mTvContent.setText(mTypeList.get(position));
					mDialog.dismiss();
				}
			}
		});
		mDialog.show();
		mIsShowDialog = true;
	}
	
	/**
	 * 仅在输入框类型时设置EditText的输入类型
	 * @param inputType
	 */
	public void setInputType(int inputType){
		// Other types ignore the call because their EditText is hidden.
		if(mFuctionType == FUCTION_INPUT_CONTENT)
			getContentEditText().setInputType(inputType);
	}
	
	/**
	 * 获取到类型列表，点击展示类型做使用
	 * @param list
	 */
	public void setTypeListDataSource(List<String> list){
		mTypeList = list;
	}

	public TextView getContentTextView() {
		return mTvContent;
	}

	public EditText getContentEditText() {
		return mEtContent;
	}

	public TextView getLeftTitleTextView() {
		return mTvTitle;
	}
	
	public View getBottomLine() {
		return mBottomLine;
	}
	
	public ImageView getIvFunctionView() {
		return mIvFunctionView;
	}
	
	public LinearLayout getLlItemContent() {
		return mLlItemContainer;
	}
	
	/**
	 * Which view is read depends on the type: a date row returns the picker's yyyy-MM-dd text, and
	 * a list row returns the chosen entry.
	 */
	public String getContent() {
		return mFuctionType==FUCTION_INPUT_CONTENT?mEtContent.getText().toString():mTvContent.getText().toString();
	}
	
	public void setContent(String content) {
		if(mFuctionType == FUCTION_INPUT_CONTENT){
			mEtContent.setText(content);
			// content must not be null here, as its length is used to put the cursor at the end.
			mEtContent.setSelection(content.length());
		} else{
			mTvContent.setText(content);
			if(mFuctionType == FUCTION_SELECT_TYPE){
				// Keeps the list dialog's marked choice in step with text set from code.
				mSelectedType = content;
			}
		}
	}
	
	/** 检查是否为空, 默认提示样式 */
	public boolean checkEmptyDefault(){
		return checkEmpty(null);
	}
	
	/** 检查是否为空, 自定义提示内容 */
	public boolean checkEmpty(String alertMsg){
		// Trimming makes spaces-only text count as empty; with a null or empty alertMsg, the
		// default message is built from the row's title text.
		if(mIsRequired && TextUtil.isEmpty(getContent().trim())){
			ToastUtil.showToast(TextUtil.isEmpty(alertMsg)? 
					mContext.getString(R.string.order_module_default_empty_toast, 
							mTvTitle.getText().toString()):alertMsg);
			return false;
		}
		return true;
	}
	
	/** 检查是否为空, 自定义提示内容 */
	public boolean checkEmpty(int alertStringId){
		// Same rule as above, but the toast always uses the given string resource.
		if(mIsRequired && TextUtil.isEmpty(getContent().trim())){
			ToastUtil.showToast(alertStringId);
			return false;
		}
		return true;
	}
	
	public void setOnContentClickListener(OnContentClickListener mListener) {
		this.mListener = mListener;
	}

	public interface OnContentClickListener {
		public void onContentClick(View v);
	}
	
	/********************************日历********************************/
	private DatePickerDialog mChooseDateDialog;
	
	/**
	 * Stores today's date as the date picker's starting value; runs once, when a row becomes a
	 * date row.
	 */
	private void initCalendar(){
		// set current date
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		monthOfYear = c.get(Calendar.MONTH);
		dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
	}
	
	/**
	 * The callback used to indicate the user is done filling in the date.
	 */
	private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

			String day = "";
			String month = "";
			int newMonth = monthOfYear + 1;
			if (dayOfMonth < 10) {
				day = "0" + dayOfMonth;
			} else {
				day = dayOfMonth + "";
			}

			if (newMonth < 10) {
				month = "0" + newMonth;
			} else {
				month = newMonth + "";
			}
			String mDate = year + "-" + month + "-" + day;
			mTvContent.setText(mDate);
			mChooseDateDialog.cancel();
		}
	};
	
	/**
	 * Start date for the picker, filled by initCalendar and read only when the dialog is first
	 * built.
	 */
	private int year;
	private int monthOfYear;
	private int dayOfMonth;

	/**
	 * @return 返回DatePickerDialog
	 */
	private DatePickerDialog getSelectDateDialog() {
		DatePickerDialog dialog = new DatePickerDialog(new ContextThemeWrapper(mContext, android.R.style.Theme_Holo_Light_Dialog), onDateSetListener,
				year, monthOfYear, dayOfMonth);
		Calendar calendar = Calendar.getInstance();
		try {
			Date d = new SimpleDateFormat("yyyy-MM-dd").parse(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
					+ calendar.get(Calendar.DAY_OF_MONTH));
			dialog.getDatePicker().setMinDate(d.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return dialog;
	}
	/*****************************************************************/
	

}
