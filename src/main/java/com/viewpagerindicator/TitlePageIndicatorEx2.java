/*
 * Compound title bar for a ViewPager: it inflates a layout with a page-name label, a page counter
 * and previous/next buttons, registers itself as the pager's page-change listener, and updates the
 * labels and buttons when a page is selected. Titles come from setTitles, and the pager must be
 * bound through setViewPager before setCurrentItem or setPage is called. Page events are forwarded
 * to an optional OnPageChangeListener, and selections also go to an optional OnChangeListener
 * along with the page's title.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 根据v4 包中唯一可以定制的传统标签式的指示器 控件是 TitlePageIndicator 这里我给出一个改进版.
 * 
 */
public class TitlePageIndicatorEx2 extends LinearLayout implements PageIndicator, OnClickListener {
	private TextView				mTvPageNum;		// 页码数字
	private TextView				mTvPageName;	// 页码名称
	private View					mBtnNextPage;	// 下一页
	private View					mBtnLastPage;	// 上一页

	private Context					context;
	private OnPageChangeListener	mListener;
	private ViewPager				mViewPager;
	private int						mCurrentOffset;		// 画布偏移 量是基于当前页，所以这里不需要计数。而且画布都是当前的。
	private int						mSelectedPage	= 0;
	private int						mCurrentPage;
	private int						mScrollState;
	private TitleProvider			mTitleProvider;

	/**
	 * Inflates nothing, so the label and button fields stay null; only the attribute constructor
	 * builds the child views.
	 */
	public TitlePageIndicatorEx2(Context context) {
		super(context);
		this.context = context;
	}

	public TitlePageIndicatorEx2(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.reader_title_page_indicator_ex2, this, true);
		mTvPageName = (TextView) findViewById(R.id.mTvContent);
		mTvPageNum = (TextView) findViewById(R.id.mTvPageNum);
		mBtnLastPage = findViewById(R.id.mBtnLeft);
		mBtnNextPage = findViewById(R.id.mBtnRight);
	}

	private String[]	names;
	private int			count;

	/**
	 * onPageSelected and setPageName read names, so one of the setTitles overloads must be used
	 * before pages change; the list overload copies its entries into names.
	 */
	public void setTitles(String[] names) {
		this.names = names;
		this.count = names.length;
	}
	private ArrayList<String> titlesArray;

	/**
	 * Keeps the list and a copied array, and count comes from the list size.
	 */
	public void setTitles(ArrayList<String> names) {
		this.titlesArray = names;
		this.names = names.toArray(new String[0]);
		this.count = titlesArray.size();
	}

	public void setPage(int page) {
		mViewPager.setCurrentItem(page);
	}
	private int	page;

	@Override
	public void setViewPager(ViewPager view) {
		// Rejects a pager with no adapter, or with an adapter that does not implement
		// TitleProvider, before any state changes.
		if (view.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}

		if (!(view.getAdapter() instanceof TitleProvider)) {
			throw new IllegalStateException("ViewPager adapter must implement TitleProvider to be used with TitlePageIndicator.");
		}

		mViewPager = view;
		// Registers this view as the pager's listener, replacing any listener set directly on the
		// pager; use setOnPageChangeListener here to keep receiving events.
		mViewPager.setOnPageChangeListener(this);
		mTitleProvider = (TitleProvider) mViewPager.getAdapter();
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		ev.getAction();
		return super.onTouchEvent(ev);
	}

	@Override
	public void setCurrentItem(int item) {
		// Throws until setViewPager has run, and records the item as current at once rather than
		// waiting for the scroll callback.
		if (mViewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		mViewPager.setCurrentItem(item);
		mCurrentPage = item;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		mScrollState = state;
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Tracks the leftmost visible page while scrolling, so mCurrentPage follows the drag.
		mCurrentPage = position;
		mCurrentOffset = positionOffsetPixels;
		invalidate();

		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		Log.d("xx", "page select : " + position);
		// During a swipe mCurrentPage is left to onPageScrolled; it is set here only when no
		// scroll is in progress.
		if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
			mCurrentPage = position;
			invalidate();
		}
		mSelectedPage = position;
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
		// The counter shows a one-based position, e.g. position 2 with 5 titles reads 3/5页.
		setPageNumber(position);
		setPageName(position);
		if (changeListener != null) {
			changeListener.onChange(position, names[position]);
		}

		// Hides previous on the first page and next on the last title; e.g. with 5 titles,
		// position 4 hides next.
		if (position == 0) { // 在切换页面的地方上一页可见控制
			mBtnLastPage.setVisibility(View.INVISIBLE);
		} else {
			mBtnLastPage.setVisibility(View.VISIBLE);
		}
		if (names != null && position == names.length - 1) { // 在切换页面的地方下一页可见控制
			mBtnNextPage.setVisibility(View.INVISIBLE);
		} else {
			mBtnNextPage.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		mListener = listener;
	}

	public interface OnChangeListener {
		void onChange(int position, String name);
	}

	private void setPageNumber(int num) {
		mTvPageNum.setText((num + 1) + "/" + count + "页");
	}

	private void setPageName(int num) {
		mTvPageName.setText(names[num]);
	}

	@Override
	public void onClick(View view) {
		// Steps relative to mCurrentPage, so each click moves one page from the page last recorded
		// by scroll, selection or setCurrentItem.
		if (view == mBtnLastPage) { // 点击上一页按钮
			mViewPager.setCurrentItem(mCurrentPage - 1);
		} else if (view == mBtnNextPage) { // 点击下一页按钮
			mViewPager.setCurrentItem(mCurrentPage + 1);
		}
	}

	public void setButtonsClickable(boolean clickable) {
		mBtnLastPage.setClickable(clickable);
		mBtnNextPage.setClickable(clickable);
	}

	public void setButtonsVisibility(int state) {
		mBtnLastPage.setVisibility(state);
		mBtnNextPage.setVisibility(state);
	}

	private OnChangeListener	changeListener;			// 页面改变监听器

	/**
	 * Overload taking the title-aware listener; it is stored apart from the pager-event listener
	 * above, and both can be set.
	 */
	public void setOnPageChangeListener(OnChangeListener pageChangeListener) {
		this.changeListener = pageChangeListener;
	}
}
