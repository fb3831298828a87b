/*
 * Custom view that draws one day cell of a departure calendar: the day number at the top, a price
 * near the bottom and a stock label or buy-status name at the bottom edge, over a background
 * chosen by focus and buy status. The owner calls setData to load a date and its
 * DepartureDateCategory. onDraw then runs the four draw steps in order on one shared Paint, so
 * each step resets the paint fields it relies on. drawStockNumber also records whether the day is
 * on sale, and the touch-up branch reads that flag to decide whether the cell stays drawn as
 * pressed.
 */
package com.torbelio.android.jinnang.view.custom_calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.DepartureDateCategory;

import java.util.Calendar;

public class DayCellForCustomCalendar extends View {

	private final String		TAG						= getClass().getSimpleName();
	public static int			ANIM_ALPHA_DURATION		= 100;					// 动画时间

	private OnItemClick			itemClick				= null;					// 日期点击事件
	/**
	 * Set on ACTION_DOWN and read by IsViewFocused, so a pressed cell draws with the focused
	 * background even without real view focus; callers can also set it through setbTouchedDown.
	 */
	private boolean				bTouchedDown;									// 是否处于按下状态

	private Paint				paint					= new Paint();			// 画笔
	private RectF				backgroundRect			= new RectF();

	private String				dayString				= "";					// 日期值

	private int					iDateYear				= 0;					// 年
	private int					iDateMonth				= 0;					// 月
	private int					iDateDay				= 0;					// 日
	private int					iDateDayOfWeek			= 0;					// 周

	/**
	 * True when the cell's month equals the active month passed to setData; cells from other
	 * months draw their number in the other-month color.
	 */
	private boolean				isActiveMonth;									// 是否为当前显示的月份
	private boolean				isHasCategory;									// 是否有价格信息
	/**
	 * Written during drawStockNumber, not by setData: true for on-sale days and false for sold-out
	 * or over days. It is unchanged for any other status and false before the first draw.
	 * onTouchEvent reads it on release.
	 */
	private boolean				hasStock;										// 是否有库存
	private DepartureDateCategory		category;										// 日历信息

	public DepartureDateCategory getCategory() {
		return category;
	}

	public void setCategory(DepartureDateCategory category) {
		this.category = category;
	}

	/**
	 * The caller fixes the size as LinearLayout params; setFocusable lets isFocused feed the
	 * focused drawing state.
	 */
	public DayCellForCustomCalendar(Context context, int layoutWidth, int layoutHeight){
		super(context);
		setFocusable(true);
		setLayoutParams(new LinearLayout.LayoutParams(layoutWidth, layoutHeight));
	}

	// 获取日历之日历日期
	public Calendar getDate() {
		// Clearing first keeps the current time of day and other current-time fields out of the
		// result. DATE is set after DAY_OF_WEEK, so Calendar resolves the day from YEAR, MONTH and
		// DATE. iDateMonth goes straight into Calendar.MONTH, so it follows Calendar's zero-based
		// months.
		Calendar okDay = Calendar.getInstance();
		okDay.clear();
		okDay.set(Calendar.DAY_OF_WEEK, iDateDayOfWeek);
		okDay.set(Calendar.YEAR, iDateYear);
		okDay.set(Calendar.MONTH, iDateMonth);
		okDay.set(Calendar.DATE, iDateDay);
		return okDay;
	}

	/**
	 * 设置单元格数据
	 * 
	 * @param category
	 * @param iDateYear
	 * @param iDateMonth
	 * @param iDateDay
	 * @param iDateDayOfWeek
	 * @param activeMonth
	 * @param isHasCategory
	 */
	public void setData(final DepartureDateCategory category, int iDateYear, int iDateMonth, int iDateDay, int iDateDayOfWeek, int activeMonth,
			boolean isHasCategory) {
		// 逻辑判断与赋值
		this.iDateYear = iDateYear;
		this.iDateMonth = iDateMonth;
		this.iDateDay = iDateDay;
		this.iDateDayOfWeek = iDateDayOfWeek;

		dayString = Integer.toString(iDateDay);
		// Only the month number is compared with activeMonth; the year plays no part.
		isActiveMonth = (this.iDateMonth == activeMonth);
		this.isHasCategory = isHasCategory;
		this.category = category;

	}

	public void setbTouchedDown(boolean b) {
		bTouchedDown = b;
	}

	/**
	 * category must be set through setData or setCategory before the first draw, because the
	 * background, day, price and stock steps all read its buy status without a null check.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 背景框
		backgroundRect.set(0, 0, getWidth(), getHeight());
		// Leaves a one-pixel unfilled margin on each side; every later x position is centred on
		// this rect. For a 100-pixel-wide view the rect runs from 1 to 99.
		backgroundRect.inset(1, 1);
		boolean isFocused = IsViewFocused();
		// 绘制背景
		drawDayBackgroundView(canvas, isFocused);
		// 显示日期数字
		drawDayNumber(canvas, isFocused);
		// 显示价钱数字
		drawPriceNumber(canvas);
		// 显示余位或售罄
		drawStockNumber(canvas);
	}

	/**
	 * 是否聚焦状态
	 * 
	 * @return
	 */
	public boolean IsViewFocused() {
		// Combines real view focus with the touch-pressed flag; onDraw computes it once and passes
		// it to the background and day-number steps.
		return (isFocused() || bTouchedDown);
	}

	/**
	 * 绘制背景
	 * 
	 * @param canvas
	 * @param viewFocused
	 */
	private void drawDayBackgroundView(final Canvas canvas, boolean viewFocused) {
		if (viewFocused) {
			// In the focused state the fill is a LinearGradient whose two colors are equal, giving
			// a solid fill. A day with category data gets the pressed color. The sold-out-or-over
			// check runs second, so it replaces that with the unsale color. With neither case no
			// shader is made and no fill is drawn.
			Shader mShader = null;

			if (isHasCategory) {
				mShader = new LinearGradient(backgroundRect.left, 0, backgroundRect.right, 0, CustomCalendar.Calendar_PressedDayBgColor,
						CustomCalendar.Calendar_PressedDayBgColor, Shader.TileMode.CLAMP);
			}

			if (category.getBuy_status() == DepartureDateCategory.BuyStatusTagEnum.BUY_STATUS_SALEOUT
					|| category.getBuy_status() == DepartureDateCategory.BuyStatusTagEnum.BUY_STATUS_OVER) {
				mShader = new LinearGradient(backgroundRect.left, 0, backgroundRect.right, 0, CustomCalendar.Calendar_UnSaleDayBgColor,
						CustomCalendar.Calendar_UnSaleDayBgColor, Shader.TileMode.CLAMP);
			}

			if (null != mShader) {
				paint.setShader(mShader);
				canvas.drawRect(backgroundRect, paint);

				// On-sale days with category data also get a 2-pixel stroked frame, inset 5 pixels
				// from the canvas clip bounds. It uses its own Paint, so the shared paint is left
				// as it was.
				if (isHasCategory && category.getBuy_status() == DepartureDateCategory.BuyStatusTagEnum.BUY_STATUS_ONSALE) {
					Rect rect = canvas.getClipBounds();
					rect.top += 5;
					rect.left += 5;
					rect.bottom -= 5;
					rect.right -= 5;

					Paint p = new Paint();
					p.setColor(getResources().getColor(R.color.ql_deal_price_red));
					p.setStyle(Paint.Style.STROKE);
					p.setStrokeWidth(2f);
					canvas.drawRect(rect, p);
				}
			}
			// Cleared whether or not a shader was set, so the gradient does not stay on the shared
			// paint.
			paint.setShader(null);
		} else {
			// In the unfocused state the fill comes from getColorBkg, with sold-out-or-over passed
			// as the sale-out flag. On-sale days are then framed as in the focused state, but in
			// the main background color.
			paint.setColor(getColorBkg(isHasCategory,
					category.getBuy_status() == DepartureDateCategory.BuyStatusTagEnum.BUY_STATUS_SALEOUT
							|| category.getBuy_status() == DepartureDateCategory.BuyStatusTagEnum.BUY_STATUS_OVER));
			canvas.drawRect(backgroundRect, paint);

			if (isHasCategory && category.getBuy_status() == DepartureDateCategory.BuyStatusTagEnum.BUY_STATUS_ONSALE) {
				Rect rect = canvas.getClipBounds();
				rect.top += 5;
				rect.left += 5;
				rect.bottom -= 5;
				rect.right -= 5;

				Paint p = new Paint();
				p.setColor(getResources().getColor(R.color.ql_bg_app_main));
				p.setStyle(Paint.Style.STROKE);
				p.setStrokeWidth(2);
				canvas.drawRect(rect, p);
			}
		}
	}

	/**
	 * 画日期数字
	 * 
	 * @param canvas
	 * @param viewFocused
	 */
	public void drawDayNumber(final Canvas canvas, boolean viewFocused) {
		paint.setTypeface(null);
		paint.setAntiAlias(true);
		paint.setShader(null);

		paint.setFakeBoldText(false);
		// The size is set before getTextHeight is called below, because that height is measured at
		// the paint's current text size.
		paint.setTextSize(DensityUtil.dip2px(14));
		paint.setColor(CustomCalendar.isPresentMonth_FontColor);
		paint.setUnderlineText(false);

		// 非当前月份
		if (!isActiveMonth) {
			paint.setColor(CustomCalendar.unPresentMonth_FontColor);
		}

		// Color precedence: the current-month color, replaced by the other-month color, replaced
		// in turn by the price color when the cell is focused and the day is on sale with category
		// data.
		if (viewFocused && (isHasCategory && category.getBuy_status() == DepartureDateCategory.BuyStatusTagEnum.BUY_STATUS_ONSALE)) {
			paint.setColor(CustomCalendar.Calendar_PriceFontColor);
		}

		// Centring: rect left plus half the rect width minus half the text width, using integer
		// halves. With the rect from 1 to 99 (width 98) and 20-pixel-wide text: 1 + 49 - 10 = 40.
		int w = (int) backgroundRect.left + ((int) backgroundRect.width() >> 1) - ((int) paint.measureText(dayString) >> 1);
		// The baseline sits one 14dip text height plus 8 pixels below the top of the view.
		int h = getTextHeight() + 8;
		canvas.drawText(dayString, w, h, paint);
		paint.setUnderlineText(false);
	}

	/**
	 * 画钱数
	 */
	public void drawPriceNumber(final Canvas canvas) {
		paint.setTypeface(null);
		paint.setAntiAlias(true);
		paint.setShader(null);
		paint.setFakeBoldText(true);
		paint.setTextSize(DensityUtil.dip2px(10));
		paint.setColor(CustomCalendar.Calendar_PriceFontColor);
		paint.setUnderlineText(false);

		if (category.getBuy_status() == DepartureDateCategory.BuyStatusTagEnum.BUY_STATUS_SALEOUT
				|| category.getBuy_status() == DepartureDateCategory.BuyStatusTagEnum.BUY_STATUS_OVER) {
			paint.setColor(CustomCalendar.Calendar_SaleOutFontColor);
		}

		// Nothing is drawn when TextUtil.isEmptyTrim reports the price empty. The font color has
		// already switched to the sold-out color for sold-out or over days.
		if (!TextUtil.isEmptyTrim(category.getPrice())) {
			String priceString = "\u00a5" + category.getPrice();
			int w = (int) backgroundRect.left + ((int) backgroundRect.width() >> 1) - ((int) paint.measureText(priceString) >> 1);
			// Measured up from the bottom: view height minus one 10dip text height minus 17
			// pixels, which places the price above the stock line at height minus 16.
			int h = getHeight() - getTextHeight() - 17;
			canvas.drawText(priceString, w, h, paint);
		}
	}

	/**
	 * 画余位
	 * 
	 * @param canvas
	 */
	public void drawStockNumber(final Canvas canvas) {
		paint.setTypeface(null);
		paint.setAntiAlias(true);
		paint.setShader(null);
		paint.setFakeBoldText(true);
		paint.setTextSize(DensityUtil.dip2px(9));
		paint.setColor(CustomCalendar.Calendar_SaleOutFontColor);
		paint.setUnderlineText(false);

		// 在售
		if (category.getBuy_status() == DepartureDateCategory.BuyStatusTagEnum.BUY_STATUS_ONSALE) {
			// Marks the day as on sale, so a tap leaves the cell in its pressed state.
			hasStock = true;
			String priceString = "";
			// The stock string is parsed: 1 to 9 gives "余" plus the count in the price color, 10
			// to 99 gives the same form in the surplus color, and above 99 gives "充足" in the
			// surplus color. Empty or "0" stock leaves an empty string, so no text shows. A
			// non-numeric stock makes Integer.parseInt throw.
			if (!TextUtil.isEmpty(category.getStock()) && !category.getStock().equals("0") && Integer.parseInt(category.getStock()) < 10) {
				paint.setColor(CustomCalendar.Calendar_PriceFontColor);
				priceString = "余" + category.getStock();
			} else if (!TextUtil.isEmpty(category.getStock()) && !category.getStock().equals("0") && Integer.parseInt(category.getStock()) >= 10
					&& Integer.parseInt(category.getStock()) < 100) {
				paint.setColor(CustomCalendar.Calendar_SurplusNumFontColor);
				priceString = "余" + category.getStock();
			} else if (!TextUtil.isEmpty(category.getStock()) && !category.getStock().equals("0") && Integer.parseInt(category.getStock()) > 99) {
				paint.setColor(CustomCalendar.Calendar_SurplusNumFontColor);
				priceString = "充足";
			}
			int w = (int) backgroundRect.left + ((int) backgroundRect.width() >> 1) - ((int) paint.measureText(priceString) >> 1);
			int h = getHeight() - 16;
			canvas.drawText(priceString, w, h, paint);
		} else if (category.getBuy_status() == DepartureDateCategory.BuyStatusTagEnum.BUY_STATUS_SALEOUT
				|| category.getBuy_status() == DepartureDateCategory.BuyStatusTagEnum.BUY_STATUS_OVER) {
			// Sold-out or over days draw the status enum's name instead of a count, in the
			// sold-out color set above. They also clear hasStock, so a tap releases the pressed
			// state.
			hasStock = false;
			int w = (int) backgroundRect.left + ((int) backgroundRect.width() >> 1) - ((int) paint.measureText(category.getBuy_status().getName()) >> 1);
			int h = getHeight() - 16;
			canvas.drawText(category.getBuy_status().getName(), w, h, paint);
		}
	}

	// 日期高度
	private int getTextHeight() {
		// Ascent is negative, so negating it and adding descent gives the full line height at
		// whatever text size was set last.
		return (int) (-paint.ascent() + paint.descent());
	}

	/**
	 * 获取背景色
	 * 
	 * @param isHasCategory
	 *            是否有价钱信息
	 * @param isSaleOut
	 *            是否售罄
	 * @return
	 */
	public static int getColorBkg(boolean isHasCategory, boolean isSaleOut) {

		// Only isSaleOut picks the color; isHasCategory does not affect the result.
		if (isSaleOut) // 售罄
		{
			return CustomCalendar.Calendar_UnSaleDayBgColor;
		} else {
			return CustomCalendar.Calendar_DayBgColor; // 有余位
		}
	}

	public interface OnItemClick {
		public void OnClick(DayCellForCustomCalendar v);
	}

	public void setItemClick(OnItemClick onItemClick) {
		this.itemClick = onItemClick;
	}

	/**
	 * Called from onTouchEvent on every ACTION_UP; does nothing until a listener is set.
	 */
	public void doItemClick() {
		if (itemClick != null){
			itemClick.OnClick(this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret = false;
		// Returning true for ACTION_DOWN makes this view receive the rest of the gesture. Each
		// branch calls invalidate, so the pressed look appears or clears at once.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			bTouchedDown = true;
			invalidate();
			ret = true;
		}
		if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			bTouchedDown = false;
			invalidate();
			ret = true;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// The pressed flag is cleared on release only when the day has no stock, so an on-sale
			// day stays drawn as focused after the tap. The click fires on every release, for any
			// status.
			if (!hasStock) {
				bTouchedDown = false;
			}
			invalidate();
			doItemClick();
			ret = true;
		}
		return ret;
	}
}
