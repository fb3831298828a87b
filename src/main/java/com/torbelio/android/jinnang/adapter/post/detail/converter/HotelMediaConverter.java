/*
 * Binds a hotel item's media block: a horizontal, page-snapping picture list with a dot indicator,
 * an expandable description, and, for hotel packages, a hotel card plus a price bar that fades in
 * once the user swipes past the first picture. convert stores the item, position and picture count
 * in fields before rebuilding the list. The snap listener is built once and reads those fields on
 * every later swipe to move the indicator, record the current picture, send the slide event and
 * call showPriceTip. init must run before convert, which uses the views it looks up.
 */
package com.torbelio.android.jinnang.adapter.post.detail.converter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.SpannableStringUtils;
import com.rentalor.view.expandabletextview.ExpandableTextView;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.post.detail.HotelPackagePicsAdapter;
import com.torbelio.android.jinnang.adapter.post.detail.HotelPicsRvAdapter;
import com.torbelio.android.jinnang.adapter.post.detail.SelectionPicsAdapter;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.utils.ResourcesUtil;
import com.torbelio.android.jinnang.view.gravitySnapHelper.GravityPagerSnapHelper;
import com.torbelio.android.jinnang.view.gravitySnapHelper.GravitySnapHelper;
import com.torbelio.android.jinnang.view.instaDotView.InstaDotView;
import com.torbelio.android.lib.util.QyerAgent;

public class HotelMediaConverter extends BaseDetailConverter<UgcDetail, BaseViewHolder> {

	private RecyclerView                  mRvPics;
	private HotelPicsRvAdapter            mPicAdapter;
	private GravitySnapHelper.SnapListener mSnapListener;

	private InstaDotView          mPicsIndicator;
	private ExpandableTextView    mExpandableTextView;
	private int                   mPicListSize;
	private UgcDetail             mUgcDetail;
	private int                   mPosition;
	private Activity              mActivity;
	private LinearLayout		  llShopping;
	private TextView			  tvPrice;
	private ImageView			  ivShopping;
	private GravityPagerSnapHelper mSnapHelper;

	public HotelMediaConverter(Activity activity, BaseViewHolder viewHolder, View itemView) {
		super(viewHolder, itemView);
		mActivity = activity;
	}

	@Override
	public void init(BaseViewHolder viewHolder, View itemView) {
		mRvPics = itemView.findViewById(R.id.rvPics);
		mPicsIndicator = itemView.findViewById(R.id.picsIndicator);
		mExpandableTextView = itemView.findViewById(R.id.tvHotelDescription);
		llShopping = itemView.findViewById(R.id.llShopping);
		tvPrice = itemView.findViewById(R.id.tvPrice);
		ivShopping = itemView.findViewById(R.id.ivShopping);

		viewHolder.addOnClickListener(R.id.llShopping);
	}

	@Override
	public void convert(UgcDetail data, int position) {
		mUgcDetail = data;
		mPosition = position;
		mPicListSize = CollectionUtil.size(data.getUgcHotelPics());
		// initPicRv runs on every bind and reads mUgcDetail to choose the adapter, so the field
		// has to be assigned above first.
		initPicRv(mItemView);
		if (data.isUgcHotelRecType()) {
			mHostHolder.addOnClickListener(R.id.tvHotelDescription);
		}
		// The width used to lay out the text is the screen width minus 15dp on each side; for
		// example, a 1080px screen at 3x density gives 1080 - 45 - 45 = 990px.
		mExpandableTextView.updateForRecyclerView(data.getContent(), DeviceUtil.getScreenWidth() - DensityUtil.dip2px(15) - DensityUtil.dip2px(15));
		convertPics(data);
		convertIndicator(mPicListSize);

		if (mUgcDetail.isHotelPackage()) {
			// A recycled view may still be running a fade from showPriceTip whose start or end
			// action would change visibility after this bind. The fade is cancelled and the bar
			// reset to transparent and gone until the user swipes.
			llShopping.animate().cancel();
			llShopping.setAlpha(0);
			ViewUtil.goneView(llShopping);
			convertHotel(mUgcDetail);
		}
	}

	@Override
	public void onDetachedFormWindow() {}

	private void initPicRv(View itemView) {
		LinearLayoutManager managerPics = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
		mRvPics.setLayoutManager(managerPics);
		managerPics.setItemPrefetchEnabled(false);
		//默认的滑动停止滑动回调
		if (mSnapHelper != null) {
			mSnapHelper.attachToRecyclerView(null);
		}
		GravityPagerSnapHelper snapHelperStart = new GravityPagerSnapHelper(Gravity.START, true, getSnapListener());
		snapHelperStart.attachToRecyclerView(mRvPics);
		mSnapHelper = snapHelperStart;

		// Both adapters are used through the HotelPicsRvAdapter field: recommendation-type items
		// get the selection adapter, and every other item gets the package adapter.
		if (mUgcDetail.isUgcHotelRecType()) {
			mPicAdapter = new SelectionPicsAdapter();
		} else {
			mPicAdapter = new HotelPackagePicsAdapter();
		}
		mRvPics.setAdapter(mPicAdapter);
	}

	private void convertPics(UgcDetail data) {
		if (CollectionUtil.isEmpty(data.getUgcHotelPics())) {
			ViewUtil.goneView(mRvPics);
		} else {
			ViewUtil.showView(mRvPics);
			mPicAdapter.setUgcDetail(data);
			mPicAdapter.setData(data.getUgcHotelPics());
		}
	}

	private void convertIndicator(int size) {
		// The indicator is reset before its page count is set, so state from the previous item is
		// cleared; with fewer than two pages it is hidden, so a single picture shows no dots.
		mPicsIndicator.reset();
		mPicsIndicator.setNoOfPages(size);
		if (size < 2) {
			ViewUtil.goneView(mPicsIndicator);
		} else {
			ViewUtil.showView(mPicsIndicator);
		}
	}

	private GravitySnapHelper.SnapListener getSnapListener() {
		if (null == mSnapListener) {
			mSnapListener = position -> {
				mPicsIndicator.onPageChange(position);
				if (mUgcDetail != null) {
					// Snap positions past the last picture are clamped before being stored and
					// logged; for example, with 3 pictures a position of 4 becomes 2.
					position = position >= mPicListSize ? mPicListSize - 1 : position;
					mUgcDetail.setCurrentPicPosition(position);
					QyerAgent.onQyEvent("contentClickSlidePic",
							new QyerAgent.QyEvent("postid", mUgcDetail.getId()),
							new QyerAgent.QyEvent("pos", mPosition),
							new QyerAgent.QyEvent("reco_id", mUgcDetail.getReco_id()),
							new QyerAgent.QyEvent("img_pos", position)
					);
					showPriceTip(position);
				}
			};
		}
		return mSnapListener;
	}

	private void showPriceTip(int position)
	{
		if(!mUgcDetail.isHotelPackage())
		{
			return;
		}
		if(null == llShopping)
		{
			return;
		}
		// The bar fades in on any page after the first and fades out on the first page. It is made
		// visible as the fade-in starts and gone only after the fade-out ends, so it never
		// disappears before its fade completes.
		if(position >= 1)
		{
			llShopping.animate().alpha(1).withStartAction(()->
					ViewUtil.showView(llShopping)
			).start();
		}
		else
		{
			llShopping.animate().alpha(0).withEndAction(()->
					ViewUtil.goneView(llShopping)
			).start();
		}

		// The price text is rebuilt on every snap: the day description and a space, then the
		// currency sign and the price in the red accent color, then a fixed suffix. The price is
		// set at size 16 and the other parts at 10.
		SpannableStringBuilder sp = new SpannableStringUtils.Builder()
				.append(mUgcDetail.getDay_desc()+" ").setFontSize(10,true).setForegroundColor(ResourcesUtil.getColor(R.color.black_trans60))
				.append("\u00A5").setForegroundColor(ResourcesUtil.getColor(R.color.red_ff3e6a)).setFontSize(10,true)
				.append(mUgcDetail.getPrice()).setForegroundColor(ResourcesUtil.getColor(R.color.red_ff3e6a)).setFontSize(16,true).setTypeface(Typeface.DEFAULT)
				.append("起").setFontSize(10,true).setForegroundColor(ResourcesUtil.getColor(R.color.black_trans60))
				.create();
		tvPrice.setText(sp);
	}

	//精品套餐中的酒店，和底部酒店
	private void convertHotel(UgcDetail ugcDetail)
	{
		// Fills the hotel card and registers its click. The price line has the same layout as in
		// showPriceTip but uses gray instead of translucent black. It reads the price fields from
		// mUgcDetail, which convert set to the same object passed here.
		mHostHolder.addOnClickListener(R.id.hotelCard);
		mHostHolder.setFrescoImage(R.id.ivImage, ugcDetail.getCover());
		mHostHolder.setText(R.id.tvHotelNameCn, ugcDetail.getTitle());
		mHostHolder.setText(R.id.tvHotelStar, ugcDetail.getHp_typestr());
		SpannableStringBuilder sp = new SpannableStringUtils.Builder()
				.append(mUgcDetail.getDay_desc()+" ").setFontSize(10,true).setForegroundColor(ResourcesUtil.getColor(R.color.gray_757575))
				.append("\u00A5").setForegroundColor(ResourcesUtil.getColor(R.color.red_ff3e6a)).setFontSize(10,true)
				.append(mUgcDetail.getPrice()).setForegroundColor(ResourcesUtil.getColor(R.color.red_ff3e6a)).setFontSize(16,true).setTypeface(Typeface.DEFAULT)
				.append("起").setFontSize(10,true).setForegroundColor(ResourcesUtil.getColor(R.color.gray_757575))
				.create();
		mHostHolder.setText(R.id.tvHotelPrice,sp);
	}

}
