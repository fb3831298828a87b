/*
 * List item for one hotel, shown either as an editor recommendation or as a discounted deal. After
 * the layout is inflated, the owner calls initChildren to find the child views, size the photo and
 * wire up clicks. invalidateData then fills the views for one bean type and stores the bean as the
 * view's tag. The click handler later reads that tag to pick the target screen. Once the photo is
 * on disk, a Palette runs on a downsampled copy, and its muted color tints the color strip and the
 * click ripple. destroyChildren drops the child references and clears the image.
 */
package com.torbelio.android.jinnang.view.onway;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import androidx.palette.graphics.Palette;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.hotel.HotelListDetailAcitivty;
import com.torbelio.android.jinnang.activity.webview.WebBrowserActivity;
import com.torbelio.android.jinnang.bean.hotel.HotelEditorRecommend;
import com.torbelio.android.jinnang.bean.hotel.HotelGreatPrices;
import com.torbelio.android.jinnang.manager.onway.OnWayManager;
import com.torbelio.android.lib.util.UmengAgent;

import java.io.File;

public class HotelItemView extends RelativeLayout {

	/**
	 * Every child field is null until initChildren runs, and again after destroyChildren.
	 */
	private TextView     tvHotelCnName;
	private TextView     tvHotelEnName;
	private TextView     tvHotelGrade;
	private TextView     tvHotelStar;
	private TextView     tvHotelLocation;
	private TextView     tvHotelPrice;
	private FoldTextView tvRecommendReason;
	private View         vHotelRgb;
	private TextView     tvHotelOriginPrice;
	private TextView     tvPriceInfo;
	private View         vMask;
	private AutoChangeLineTextView tagsGroup;
	private AsyncImageView ivHotelImg;

	/**
	 * No children are looked up here; initChildren must be called once the layout is inside this
	 * view.
	 */
	public HotelItemView(Context context) {
		this(context, null);

	}

	public HotelItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public HotelItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * This must run before either invalidateData, because both use these fields without null
	 * checks.
	 */
	public void initChildren() {
		tvHotelCnName = (TextView) findViewById(R.id.tvHotelCnName);
		tvHotelEnName = (TextView) findViewById(R.id.tvHotelEnName);
		tvHotelGrade = (TextView) findViewById(R.id.tvHotelGrade);
		tvHotelStar = (TextView) findViewById(R.id.tvHotelStar);
		tvHotelLocation = (TextView) findViewById(R.id.tvHotelLocation);
		tvHotelPrice = (TextView) findViewById(R.id.tvHotelPrice);
		tvPriceInfo = (TextView) findViewById(R.id.tvPriceInfo);
		tvHotelOriginPrice = (TextView) findViewById(R.id.tvHotelOriginPrice);
		tvHotelOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		tagsGroup = (AutoChangeLineTextView) findViewById(R.id.llHotelTags);
		ivHotelImg = (AsyncImageView) findViewById(R.id.ivHotelImg);
		LayoutParams lp = (LayoutParams) ivHotelImg.getLayoutParams();
		// This is the screen width minus a 24dp margin on each side. For example, a 1080 px screen
		// at density 3 gives 1080 - 2*72 = 936, so the photo is 936*5/7 = 668 by 936*6/15 = 374
		// px.
		int screenWidth = DeviceUtil.getScreenWidth() - DensityUtil.dip2px(24.0F) * 2;
		lp.width = screenWidth * 5 / 7;
		lp.height = screenWidth * 6 / 15;

		ivHotelImg.setAsyncImageListener(mListener);
		vHotelRgb = findViewById(R.id.vHotelRgb);
		vMask = findViewById(R.id.vMask);
		vMask.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// The tag set by invalidateData picks the screen to open. With no tag, or a tag of
				// another type, the click only records the trace.
				Object data = getTag();
				if (data instanceof HotelEditorRecommend) {
					UmengAgent.onEvent(getContext(), "Hoteldetail");
					final HotelEditorRecommend editorRecommend = (HotelEditorRecommend) data;
					// isWebHotel chooses between a web page from the bean's link and the native
					// detail screen by id. Each path logs its own event.
					if (UmengAgent.isWebHotel()) {
						UmengAgent.onEvent(getContext(), "Hotellistclickh5");
						// getContext is cast to Activity, so this view must sit directly in an
						// Activity.
						WebBrowserActivity.startActivityForHotel((Activity) getContext(), editorRecommend.getLink());
					} else {
						UmengAgent.onEvent(getContext(), "Hotellistclicknative");
						// Recommendations and deals pass different source strings to the detail
						// screen.
						HotelListDetailAcitivty.startActivityById((Activity) getContext(), editorRecommend.getId(), "app_android_city_rec");
					}
				} else if (data instanceof HotelGreatPrices) {
					UmengAgent.onEvent(getContext(), "Hoteldetail");
					final HotelGreatPrices greatPrices = (HotelGreatPrices) data;
					if (UmengAgent.isWebHotel()) {
						UmengAgent.onEvent(getContext(), "Hotellistclickh5");
						WebBrowserActivity.startActivityForHotel((Activity) getContext(), greatPrices.getLink());
					} else {
						UmengAgent.onEvent(getContext(), "Hotellistclicknative");
						HotelListDetailAcitivty.startActivityById((Activity) getContext(), greatPrices.getId(), "app_android_city_deal");
					}

				}
			}
		});

		tvRecommendReason = (FoldTextView) findViewById(R.id.tvRecommendReason);
		tvRecommendReason.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				tvRecommendReason.toggle();
			}
		});

	}

	private AsyncImageView.AsyncImageListener mListener = new AsyncImageView.AsyncImageListener() {

		@Override
		public void onImageLocalCompleted(String url, boolean ok) {
			// A null file means the image is not on disk, so no color is derived.
			File perviewFile = AsyncImageView.getRemoteImageFile(url);
			if (perviewFile == null) {
				return;
			}
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// Decoding at a quarter of the width and height, which is a sixteenth of the pixels,
			// is enough for color extraction.
			opts.inSampleSize = 4;
			final Bitmap bp = NBSBitmapFactoryInstrumentation.decodeFile(perviewFile.getPath(), opts);
			if (bp != null) {
				Palette.generateAsync(bp, new Palette.PaletteAsyncListener() {

					@Override
					public void onGenerated(Palette palette) {
						// The palette arrives asynchronously, so the activity may already be
						// finishing. Views are only touched while it is not.
						if (!isActivityFinishing()) {
							Palette.Swatch swatch = palette.getMutedSwatch();
							// vHotelRgb is null after destroyChildren, and an image may have no
							// muted swatch. In either case the colors stay unchanged.
							if (swatch != null && vHotelRgb != null) {
								vHotelRgb.setBackgroundColor(swatch.getRgb());
								setRippleColor(swatch.getRgb());
							}
							bp.recycle();
						}
					}
				});
			}

		}
	};

	private boolean isActivityFinishing() {
		boolean isFinishing = false;
		try {
			// If the context is not an Activity, the cast failure is swallowed and this returns
			// false.
			isFinishing = ((Activity) getContext()).isFinishing();
		} catch (Exception e) {
		}
		return isFinishing;
	}

	private void setRippleColor(int rgb) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// On API 21 and later, vMask's background must be a RippleDrawable, or this cast
			// throws.
			RippleDrawable drawable = (RippleDrawable) vMask.getBackground();
			drawable.setColor(ColorStateList.valueOf(rgb));
			// 0x78 is 120 out of 255, about 47% opacity.
			drawable.setAlpha(0x78);
		}
	}

	public void destroyChildren() {
		tvHotelCnName = null;
		tvHotelGrade = null;
		tvHotelEnName = null;
		tvHotelStar = null;
		tvHotelLocation = null;
		tvHotelPrice = null;
		tvRecommendReason = null;
		vHotelRgb = null;
		tvHotelOriginPrice = null;
		tvPriceInfo = null;
		vMask = null;
		tagsGroup = null;
		// After this call the view needs initChildren again before it can be reused.
		if (ivHotelImg != null) {
			ivHotelImg.clearAsyncImage(false);
			ivHotelImg = null;
		}
	}

	public void invalidateData(HotelEditorRecommend data) {
		setTag(data);
		tvHotelCnName.setText(data.getCnname());
		tvHotelEnName.setText(data.getEnname());
		tvHotelGrade.setText(String.format(getResources().getString(R.string.fmt_score), data.getRanking()));
		tvHotelStar.setText(data.getStar());
		tvHotelLocation.setText(initTextDrawable(data.getArea_name(), data.getDistance()));
		ivHotelImg.setAsyncCacheScaleImageByLp(data.getPhoto(), R.drawable.layer_bg_cover_def_90);
		tvPriceInfo.setText(R.string.hotel_price_reference);
		tvHotelPrice.setText(data.getPriceSpannable());
		// A recommendation shows one price at the strip's bottom-right corner and hides the
		// original price.
		tvHotelPrice.setLayoutParams(getOriginLp());
		ViewUtil.goneView(tvHotelOriginPrice);
		// With no tags, the reason text gets an 8dp top margin because the tag row is gone.
		if (CollectionUtil.isEmpty(data.getTags())) {
			ViewUtil.goneView(tagsGroup);
			((LayoutParams) tvRecommendReason.getLayoutParams()).topMargin = DensityUtil.dip2px(8.0F);
		} else {
			tagsGroup.setTagArrays(data.getTags());
			ViewUtil.showView(tagsGroup);
		}
		// Blank reason text hides the view. Otherwise the view shows getInfoSpannable rather than
		// the raw reason.
		if (TextUtil.isEmptyTrim(data.getRecommend_reason())) {
			ViewUtil.goneView(tvRecommendReason);
		} else {
			tvRecommendReason.setText(data.getInfoSpannable());
			ViewUtil.showView(tvRecommendReason);
		}
	}

	public void invalidateData(HotelGreatPrices data) {
		setTag(data);
		tvHotelCnName.setText(data.getCnname());
		tvHotelEnName.setText(data.getEnname());
		tvHotelGrade.setText(String.format(getResources().getString(R.string.fmt_score), data.getRanking()));
		tvHotelStar.setText(data.getStar());
		tvHotelLocation.setText(initTextDrawable(data.getArea_name(), data.getDistance()));
		ivHotelImg.setAsyncCacheScaleImageByLp(data.getPhoto(), R.drawable.layer_bg_cover_def_90);
		tvPriceInfo.setText(R.string.hotel_great_price);
		tvHotelPrice.setText(data.getSalePriceSpannable());
		// A deal shows the sale price stacked directly above the struck-through original price.
		tvHotelPrice.setLayoutParams(getChangedLp());
		tvHotelOriginPrice.setText(getContext().getString(R.string.fmt_hotel_price, data.getPrice()));
		ViewUtil.showView(tvHotelOriginPrice);
		if (CollectionUtil.isEmpty(data.getTags())) {
			ViewUtil.goneView(tagsGroup);
			((LayoutParams) tvRecommendReason.getLayoutParams()).topMargin = DensityUtil.dip2px(8.0F);
		} else {
			tagsGroup.setTagArrays(data.getTags());
			ViewUtil.showView(tagsGroup);
		}
		// A deal never shows a recommendation reason.
		ViewUtil.goneView(tvRecommendReason);
	}

	private String initTextDrawable(String... data) {
		// The pin icon appears only when there is an area name. setCompoundDrawables needs the
		// explicit bounds set here.
		if (TextUtil.isEmptyTrim(data[0])) {
			tvHotelLocation.setCompoundDrawables(null, null, null, null);
		} else {
			Drawable drawable = getResources().getDrawable(R.drawable.ic_hotel_pin);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			tvHotelLocation.setCompoundDrawables(drawable, null, null, null);
		}
		OnWayManager.OnWayMode mode = QaApplication.getOnWayManager().getMode();
		// The text is the area name, two tabs, then the distance, which SIMPLE mode leaves out.
		// For example, ("Center", "1.2km") gives "Center\t\t1.2km", or "Center\t\t" in SIMPLE
		// mode.
		return new StringBuilder(data[0]).append("\t\t").append(mode == OnWayManager.OnWayMode.SIMPLE ? "" : data[1]).toString();
	}

	private LayoutParams getOriginLp() {
		// New params are built on each call because one recycled item can switch between the
		// recommendation and deal placements.
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_RIGHT, vHotelRgb.getId());
		lp.addRule(RelativeLayout.ALIGN_BOTTOM, vHotelRgb.getId());
		lp.rightMargin = DensityUtil.dip2px(10.0F);
		lp.bottomMargin = DensityUtil.dip2px(5.0F);
		return lp;
	}

	private LayoutParams getChangedLp() {
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_RIGHT, tvHotelOriginPrice.getId());
		lp.addRule(RelativeLayout.ABOVE, tvHotelOriginPrice.getId());
		return lp;
	}

}
