/*
 * Moves a shared header, a tab strip and a title bar in step with whichever list page of a
 * ViewPager is scrolling. Each page's ListView carries an invisible placeholder header as tall as
 * the header area, so its rows start below the header. The shared scrollListener reads that
 * placeholder's top and uses it to slide the header and tab strip, fade the title background and
 * move TextViews added with addMoveFramge. setHeadView must run first: its pre-draw callback
 * measures the header and only then builds the pager adapter with that height. When pages change,
 * the new list is aligned under the tab strip, with a footer placeholder sized so it can scroll
 * that far.
 */
package com.torbelio.android.jinnang.activity.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rentalor.adapter.ExFragmentPagerAdapter;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.ExViewPager;
import com.rentalor.view.pageindicator.TabStripIndicator;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVFragmentActivity;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 描述：标题栏可悬浮，滑动渐变，HeadView滑动，可以带指示器的ViewPager扩展类<br />
 * <li>修改头部的使用说明，如果想要让tabLayout下的ListView可以从头开始滚动，
 * 需要在onCreate或者其它初始化的地方设置setScrollCanTouch(false)，这个方法在setHeadView之前
 * 调用，如果设置true，则顶部的滚动不靠ListView高度完成，而靠底部空view的高度完成。</li>
 * <li> 主要用于ListView头部想要添加自己定制View</li>
 */
public abstract class HeadViewPagerScrollActivity<T> extends QaHttpFrameVFragmentActivity<T> {

	/**
	 * 头部总高度，在HeadView测量后获得
	 */
	private int mHeadHeight = 0;
	/**
	 * head内容高度
	 */
	private int mHeadViewSpace = 0;
	/**
	 * ListView滑动的纵坐标
	 */
	private int mScrollTopY = 0;
	/**
	 * viewpager默认显示的页面位置
	 */
	private int mDefaultIndex = 0;
	/**
	 * TabLayout的高度
	 */
	private int mTabLayoutHeight = 0;

	/**
	 * TabLayout的默认Y坐标
	 */
	private float mTabLayoutDefaultY = -1;
	/**
	 * 顶部标题栏和TabLayout总高度
	 */
	private int mTitleAndTabLayoutHeight = 0;

	/**
	 * HeadView最小Y坐标
	 */
	private int mHeadViewMinY = 0;
	/**
	 * mAlpha is the last alpha (0 to 255) applied to the title background; mRate caches the header
	 * move ratio, and -1 means not yet computed.
	 */
	private int mAlpha = 0;
	private boolean mIsRate = false;
	private float mRate = -1;
	private ImageView mBackView;
	/**
	 * mIsViewPageChangeFinish is false while the pager settles, so list scrolling is ignored then;
	 * mCanTouchNoScroll enables resizing of the footer placeholder.
	 */
	private boolean mIsViewPageChangeFinish = true;
	private boolean mCanTouchNoScroll = true;
	/**
	 * 顶部布局变化内容view
	 */
	private List<MoveViewInfo> mMoveAnim = new ArrayList<MoveViewInfo>();
	/**
	 * 标题栏容器
	 */
	private LinearLayout mTitleContent;
	/*
	 * 装子view的容器
	 */
	private FrameLayout mDiv;
	/**
	 * Holds the subclass header view; mHeadInfo, keyed by the list's hashCode, caches each list's
	 * item count and footer height.
	 */
	private LinearLayout mHeadContent;
	private SparseArray<ViewHeightInfo> mHeadInfo = new SparseArray<ViewHeightInfo>();
	private ExViewPager mExViewPager;
	private View mHeadView;
	private AbsListView.OnScrollListener mScrollListener;
	private TabStripIndicator mTableLayout;
	/**
	 * Cache of each list's HEAD_TAG placeholder, keyed by the list's hashCode.
	 */
	private SparseArray<View> mTopViews = new SparseArray<View>();

	/**
	 * isHandleFirstViewPager stays false until the current page's list with data has been aligned,
	 * and it gates scrollHeadView; isListViewScroll is true from touch or fling until idle.
	 */
	private boolean isHandleFirstViewPager = false;
	private boolean isListViewScroll = false;

	public static final int FOOTER_TAG = 1153485674;

	/**
	 * Lists must get this placeholder with the same height passed to getPagerAdapter, because its
	 * top plus that height gives the header's on-screen bottom.
	 */
	public static void addTransparentHeadView(ListView lv, int headViewHeight) {

		View emptyView = new View(QaApplication.getContext());
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, headViewHeight);
		emptyView.setBackgroundColor(QaApplication.getExResources().getColor(android.R.color.transparent));
		emptyView.setVisibility(View.INVISIBLE);
		emptyView.setLayoutParams(lp);
		emptyView.setId(HEAD_TAG);
		lv.addHeaderView(emptyView);
	}

	/**
	 * The caller adds this footer; its FOOTER_TAG id lets handleListView4ViewPager find it and set
	 * its height.
	 */
	public static View getFooterView() {
		View emptyView = new View(QaApplication.getContext());
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		emptyView.setBackgroundColor(QaApplication.getExResources().getColor(android.R.color.transparent));
		emptyView.setVisibility(View.INVISIBLE);
		emptyView.setLayoutParams(lp);
		emptyView.setId(FOOTER_TAG);
		return emptyView;
	}

	public static final int HEAD_TAG = 845941615;

	/**
	 * Called with the measured header height when the adapter is built, and with 0 where only
	 * getItem is used; each item must be a QaHttpFrameXlvFragment.
	 */
	protected abstract ExFragmentPagerAdapter getPagerAdapter(int headviewHeight);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_head_viewpager_scroll);
	}

	@Override
	protected void initContentView() {
		mTableLayout = (TabStripIndicator) findViewById(R.id.tsTabLayout);
		mTableLayout.setShouldExpand(true);

		mTableLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {// 关键
				// State 2 is ViewPager's settling state and 0 is idle; on settle the now-current
				// page's list is aligned to the tab strip.
				if (state == 2) {
					// viewpage正在滑动
					mIsViewPageChangeFinish = false;
					int position = mExViewPager.getCurrentItem();
					QaHttpFrameXlvFragment fragment = (QaHttpFrameXlvFragment) getPagerAdapter(0).getItem(position);
					ListView lv = fragment.getListView();
					handleListView4ViewPager(lv, position, true);
				} else if (state == 0) {// 滑动已经停止工作
					mIsViewPageChangeFinish = true;
				}

			}
		});
		mTabLayoutHeight = getResources().getDimensionPixelOffset(R.dimen.deal_head_tablayout_height);
		mTitleContent = (LinearLayout) findViewById(R.id.llTitle);
		mTitleContent.setBackgroundColor(getResources().getColor(R.color.qa_bg_title_bar_main));
		// The title bar background starts fully transparent, and setTitleViewAlpha raises it as
		// the header scrolls away.
		mTitleContent.getBackground().setAlpha(0);

		mBackView = (ImageView) findViewById(R.id.ivBack);
		mBackView.setOnClickListener(new View.OnClickListener() {

			// 头部返回键
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 可滑动页
		mExViewPager = (ExViewPager) findViewById(R.id.vpContent);
		// Paging and tab clicks stay off until handleFirstViewPager turns them on, 300 ms after
		// the first list with data is handled.
		mExViewPager.setScrollEnabled(false);
		mTableLayout.setCanClick(false);
		// 本类中自动lp装加到mDiv里
		mDiv = (FrameLayout) findViewById(R.id.contentDiv);
		mHeadContent = (LinearLayout) findViewById(R.id.flHeadContent);
	}

	/**
	 * 切换viewpage
	 * 
	 * @param lv
	 * @param position
	 */
	private void handleListView4ViewPager(final ListView lv, int position, boolean isClick) {
		// Nothing is done for a list without an adapter or with only header and footer rows.
		if (lv.getAdapter() == null) {
			return;
		}
		if (lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() <= 0) {// 无数据时
			return;
		}
		boolean removeFooteView = false;
		// Footer height = pager height − ViewUtil's list height − title and tab height, clamped at
		// 0; e.g. 1600 − 900 − 200 gives 500, enough room to scroll the header off.
		if (mCanTouchNoScroll) {// 添加底部空间view占位 ， 以使可以直接定位
			ViewHeightInfo info = mHeadInfo.get(lv.hashCode());
			if (info == null) {
				info = new ViewHeightInfo();
				info.itemCount = -1;
			}
			// A cached count of -1 forces the first calculation; later, the footer is resized only
			// when the list's count changes.
			if (info.itemCount != lv.getCount()) {// count有变则重新计算
				View v = lv.findViewById(FOOTER_TAG);
				if (v != null) {
					int headheight = ViewUtil.getListViewAllHeight(lv, false);
					mHeadInfo.remove(lv.hashCode());
					int height = this.mExViewPager.getMeasuredHeight() - headheight
							- getTitleAndTabHeight();
					if (LogMgr.isDebug())
						LogMgr.d("HeadViewPagerScrollActivity", "handleListView4ViewPager " + position + " itemcount="
								+ lv.getAdapter().getCount() + " allheigt=" + headheight + " space=" + height);
					if (height < 0) {
						height = 0;
					}
					info.itemCount = lv.getCount();
					info.listHeight = height;
					mHeadInfo.put(lv.hashCode(), info);
					AbsListView.LayoutParams lp = (AbsListView.LayoutParams) v.getLayoutParams();
					if (lp != null) {
						lp.height = height;
						v.setLayoutParams(lp);
					}
					removeFooteView = true;
				}
			}
		}
		// Message 1 (footer just resized, sent after 50 ms so layout applies) or a scrollable list
		// leads to scrolling the first data row under the tab strip; otherwise the placeholder
		// shrinks to head height + mScrollTopY (600 + -300 = 300) so rows line up without
		// scrolling.
		final Handler nextHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1
						|| (mHeadInfo.get(lv.hashCode()) != null && mHeadInfo.get(lv.hashCode()).listHeight > 0)
						|| ViewUtil.canScrollList(lv, -1 * mScrollTopY)) {
					int headLvTopY = (int) mTableLayout.getY();
					int headLvBottomY = headLvTopY + mTabLayoutHeight;
					// No scroll is needed when the tab is pinned under the title and the first
					// data row is already at or above the tab's bottom, or is off screen.
					if ((lv.getFirstVisiblePosition() > 1
							|| lv.getChildAt(lv.getHeaderViewsCount()) == null
							|| lv.getChildAt(lv.getHeaderViewsCount()).getTop() <= headLvBottomY)
							&& headLvTopY <= getTitleHeight()) {
						return;
					}
					// A 1 ms duration makes this smooth scroll act as a jump.
					lv.smoothScrollToPositionFromTop(lv.getHeaderViewsCount(), headLvBottomY, 1);
				} else {
					View headView = getListViewHeadView(lv);
					AbsListView.LayoutParams lp = (AbsListView.LayoutParams) headView.getLayoutParams();
					if (lp != null) {// 保证无滚动走下去
						lp.height = getHeadHeight() + mScrollTopY;
						headView.setLayoutParams(lp);
					}
				}
			}

		};
		if (removeFooteView) {
			nextHandler.sendEmptyMessageDelayed(1, 50);
		} else {
			nextHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * Runs on every onScroll until one list with data has been aligned.
	 */
	private void handleFirstViewPager(AbsListView view) {
		if (!isHandleFirstViewPager) {
			if (!mTableLayout.getCanClick()) {
				Handler handler = new Handler() {
					public void handleMessage(Message msg) {
						mExViewPager.setScrollEnabled(true);
						mTableLayout.setCanClick(true);
					}
				};
				handler.sendEmptyMessageDelayed(1, 300);
			}
			// 处理第一界面
			QaHttpFrameXlvFragment fragment = (QaHttpFrameXlvFragment) getPagerAdapter(0).getItem(mExViewPager
					.getCurrentItem());
			ListView lv = fragment.getListView();
			if (lv.getAdapter() == null) {
				return;
			}
			if (lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() <= 0) {
				return;
			}
			// Set before aligning, so only this first list triggers it.
			isHandleFirstViewPager = true;
			handleListView4ViewPager(lv, mExViewPager.getCurrentItem(), false);
		}
	}

	/**
	 * 滑动HeadView,重新定位TableLayout代替固定ListView的Head
	 * 
	 * @param view
	 */
	private void scrollHeadView(AbsListView view) {
		// Header moves are skipped during page changes, before the first alignment and outside
		// touch or fling scrolling.
		if (!mIsViewPageChangeFinish || !isHandleFirstViewPager || !isListViewScroll) {
			return;
		}
		View headLv = getListViewHeadView(view);
		// E.g. a placeholder top of -200 with head height 600 gives 400, the header's current
		// bottom.
		int headLvTopY = headLv.getTop() + getHeadHeight();
		int y;
		float tabLayoutY;
		// 判断tableLayout是否到顶部
		if (headLvTopY <= 0) {
			y = getDefaultHeadMinY();
			tabLayoutY = getTitleHeight();
		} else if (headLvTopY <= getTitleAndTabHeight()) {
			y = getDefaultHeadMinY();
			tabLayoutY = getTitleHeight();
		} else {
			// y = headLvTopY − head height, e.g. 400 − 600 = -200, and the tab moves from its
			// default y by the same amount.
			y = -1 * (getHeadHeight() - headLvTopY);
			tabLayoutY = mTabLayoutDefaultY + y;
		}
		// Views are updated only when the offset changes.
		if (y != mScrollTopY) {
			mScrollTopY = y;
			setTitleViewAlpha();
			restoreTabLayoutYCoordinate(tabLayoutY);
			restoreHeadViewY(mScrollTopY * this.getRage());
			// 管理本类addMoveFramge方法添加的view
			handleMoveTextView(mScrollTopY);
		}
	}

	/**
	 * 滑动渐变
	 */
	private void setTitleViewAlpha() {
		// 透明度0为完全透明，255为完全不透明
		if (mAlpha > 255)
			return;
		// E.g. offset -200, header space 500 and tab 100 give 200 / 400 × 255 = 127; the result is
		// clamped to 0..255.
		int alpha = Math.abs((int) (mScrollTopY * 1.0 / (getHeadViewSpace() - mTabLayoutHeight) * 255));
		if (alpha < 0) {
			alpha = 0;
		} else if (alpha > 255) {
			alpha = 255;
		}
		if (mAlpha != alpha) {
			mTitleContent.getBackground().setAlpha(alpha);
			mAlpha = alpha;
		}
	}
	
	/**
	 * 处理并调整TextSize，X,Y坐标
	 * 
	 * @param y
	 */
	private void handleMoveTextView(float y) {
		if (CollectionUtil.isEmpty(mMoveAnim)) {
			return;
		}
		for (MoveViewInfo item : mMoveAnim) {
			item.move(y == 0 ? item.defaultY : y);
		}
	}

	/**
	 * 头部高度减去标题栏高度
	 * 
	 * @return
	 */
	private int getHeadViewSpace() {
		// Head height minus title height, kept once it is positive.
		if (mHeadViewSpace > 0) {
			return mHeadViewSpace;
		} else {
			return mHeadViewSpace = getHeadHeight() - getTitleHeight();
		}
	}

	/**
	 * 获取总高
	 * 
	 * @return
	 */
	private int getHeadHeight() {
		return mHeadHeight;
	}

	/**
	 * 获取title高度
	 * 
	 * @return
	 */
	private int getTitleHeight() {
		return mTitleContent.getMeasuredHeight();
	}

	/**
	 * Viewpage的Y坐标不小于此
	 * 
	 * @return
	 */
	private int getTitleAndTabHeight() {
		// Kept once positive; before that it is recomputed from the measured title height.
		if (mTitleAndTabLayoutHeight <= 0) {
			return mTitleAndTabLayoutHeight = getTitleHeight() + mTabLayoutHeight;
		} else {
			return mTitleAndTabLayoutHeight;
		}
	}

	/**
	 * HeadView最小Y坐标
	 * 
	 * @return
	 */
	private int getDefaultHeadMinY() {
		// E.g. head 600, tab 100 and title 100 give -400: the header can rise until only the title
		// and tab remain.
		if (mHeadViewMinY <= 0) {
			mHeadViewMinY = -1
					* (getHeadHeight() - mTabLayoutHeight - getTitleHeight());
		}
		return mHeadViewMinY;
	}

	/**
	 * 获取List的footerView的index
	 * 
	 * @param lv
	 * @return
	 */
	@SuppressWarnings("unused")
	private int getFooterIndex(ListView lv) {
		int index = -1;
		int lasePos = lv.getCount();
		while (lasePos >= 0) {
			if (lv.getChildAt(lasePos) != null) {
				if (lv.getChildAt(lasePos).getId() == FOOTER_TAG) {
					index = lasePos;
					break;
				}
			}
			lasePos--;
		}
		return index;
	}

	/**
	 * 获取ListView头部View,使用Tag找到对应View,所有使用ListView设置HeadView对应的id必须要这个ID
	 * 
	 * @param lv
	 * @return
	 */
	private View getListViewHeadView(View lv) {
		// Looks up the list's HEAD_TAG view on a cache miss or a cached null and stores the result
		// under the list's hashCode.
		View headView = null;
		if (mTopViews.indexOfKey(lv.hashCode()) >= 0) {
			headView = mTopViews.get(lv.hashCode());
		}
		if (headView == null) {
			headView = lv.findViewById(HEAD_TAG);
			mTopViews.remove(lv.hashCode());
			mTopViews.put(lv.hashCode(), headView);
		}
		return headView;
	}

	/**
	 * 获取头部变化缩放率
	 * 
	 * @return
	 */
	private float getRage() {
		// With the ratio on, the header moves by offset × header space / head height, e.g. 500 /
		// 600 ≈ 0.83, so it trails the list.
		if (mIsRate == false) {
			return 1f;
		}
		if (mRate >= 0) {
			return mRate;
		} else {
			mRate = 1f * getHeadViewSpace() / (getHeadHeight() * 1.0f);
			return mRate;
		}
	}

	/**
	 * 设置ViewPage样式适配器
	 * 
	 * @param adapter
	 */
	private void setViewPagerAdapter(ExFragmentPagerAdapter adapter) {
		mExViewPager.setAdapter(adapter);
		mTableLayout.setViewPager(mExViewPager);
		// The default page is applied only when it is within the adapter's range.
		if (mDefaultIndex >= 0 && mDefaultIndex < adapter.getCount()) {
			// 显示默认选中页
			mExViewPager.setCurrentItem(mDefaultIndex, false);
		}
	}

	private void restoreTabLayoutYCoordinate(float y) {
		if (mTableLayout.getY() != y) {
			mTableLayout.setY(y);
		}
	}

	private void restoreHeadViewY(float y) {
		if (mHeadView.getY() != y) {
			mHeadView.setY(y);
		}
	}

	/**
	 * 设置默认选中项
	 * 
	 * @param index
	 */
	public void setDefaultSelectIndex(int index) {
		mDefaultIndex = index;
	}

	/**
	 * 设置底部空的View，使ListView可以滚动,默认可以滚动
	 * 
	 * @param canTouchNoScroll
	 *            true:根据底部判断可以全部滚动;false:滚动靠底部高减去一定值来限制
	 */
	public void setScrollCanTouch(boolean canTouchNoScroll) {
		mCanTouchNoScroll = canTouchNoScroll;
	}

	/**
	 * 设置ListView滚动监听
	 * 
	 * @param lv
	 */
	public void setListViewScrollListener(ListView lv) {
		// Every page's list must be registered here so the shared listener drives the header.
		lv.setOnScrollListener(scrollListener);
	}

	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (mScrollListener != null) {
				mScrollListener.onScrollStateChanged(view, scrollState);
			}
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				isListViewScroll = true;
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				isListViewScroll = false;
				// On idle, if the header is not collapsed, the tab, header, alpha and moving texts
				// are snapped to the placeholder's position, with the tab's top at headLvTopY −
				// tab height.
				if (mIsViewPageChangeFinish) {
					ListView lv = (ListView) view;
					View headLv = getListViewHeadView(lv);
					int headLvTopY = headLv.getTop() + getHeadHeight();
					if (headLvTopY > getTitleAndTabHeight()) {
						restoreTabLayoutYCoordinate(headLvTopY - mTabLayoutHeight);
						mScrollTopY = -1 * (getHeadHeight() - headLvTopY);
						restoreHeadViewY(mScrollTopY * getRage());
						setTitleViewAlpha();
						// 管理本类addMoveFramge方法添加的view
						handleMoveTextView(mScrollTopY);
					}
				}
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				isListViewScroll = true;
				break;
			}

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			if (mScrollListener != null) {
				mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
			// The first-page check runs first, so the same callback can then move the header.
			handleFirstViewPager(view);
			scrollHeadView(view);
		}
	};

	/***********************************请在HeadView成功setView()后调用常用接口****************************/

	/**
	 * 获取左上角返回键
	 * 
	 * @return
	 */
	public ImageView getLeftBackView() {
		return mBackView;
	}

	/**
	 * 添加随滚动移动的文本，给定移动后坐标及终点字体，使其在滚动时从当前位置和字体线性变化到终点
	 * 
	 * @param frame
	 *            要移动的TextView，会被添加到mDiv中
	 * @param offx
	 *            移动后X坐标
	 * @param offy
	 *            移动后Y坐标
	 * @param offTextSize
	 *            移动后字体大小
	 */
	public void addMoveFramge(TextView frame, float offx, float offy, float offTextSize) {
		// init reads the TextView's current x, y and text size as its starting values and uses the
		// head height, so the view must be positioned and the header measured first.
		MoveViewInfo info = new MoveViewInfo();
		info.setTextView(frame, offTextSize);
		info.moveToX = offx;
		info.moveToY = offy;
		info.init();
		mMoveAnim.add(info);
		mDiv.addView(frame);
	}

	/**
	 * 设置HeadView有参ViewPage 放置在initContentView()里调用
	 * 
	 * @param headView
	 */
	public void setHeadView(View headView) {
		// The pre-draw listener removes itself so it runs once, and the adapter is built only
		// after the header container's height is known.
		mHeadView = headView;
		mHeadContent.addView(headView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		final View rvHeadView = findViewById(R.id.llHeadView);
		rvHeadView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				rvHeadView.getViewTreeObserver().removeOnPreDrawListener(this);
				mHeadHeight = rvHeadView.getMeasuredHeight();
				mTabLayoutDefaultY = mTableLayout.getY();
		        setViewPagerAdapter(getPagerAdapter(mHeadHeight));
		        mExViewPager.setCurrentItem(mExViewPager.getCurrentItem(),true);
				return true;
			}

		});
	}

	/**
	 * 重设ListViewInfo信息，避免adapter里无新增数据的情况
	 */
	public void resetListViewReLoad() {
		// Turns paging off again and clears the cached footer data, so the next scroll repeats
		// first-page alignment; views are reset only if the header had moved.
		mExViewPager.setScrollEnabled(false);
		mTableLayout.setCanClick(false);
		isHandleFirstViewPager = false;
		mHeadInfo.clear();
		float y = mTabLayoutDefaultY;
		if (mScrollTopY != 0) {
			mScrollTopY = 0;
			setTitleViewAlpha();
			restoreTabLayoutYCoordinate(y);
			restoreHeadViewY(mScrollTopY * getRage());
			// 管理本类addMoveFramge方法添加的view
			handleMoveTextView(mScrollTopY);
		}
	}

	/**
	 * 在FrameLayout里添加内容，此容器位于ViewPage下方
	 * 
	 * @param childView
	 * @param lp
	 */
	public void addCustomView(View childView, FrameLayout.LayoutParams lp) {
		mDiv.addView(childView, lp);
	}

	/**
	 * 设置当前ViewPage显示的内容
	 * 
	 * @param position
	 */
	public void setCurrentItem(int position) {
		mExViewPager.setCurrentItem(position);
	}

	/**
	 * 设置当前ViewPage显示的内容
	 * 
	 * @param position
	 * @param isNeedAnim
	 *            翻页时是否需要动画
	 */
	public void setCurrentItem(int position, boolean isNeedAnim) {
		mExViewPager.setCurrentItem(position, isNeedAnim);
	}

	/*********************************** 其它设置 *************************************/
	/**
	 * 设置头部自动变化是否匹配比例，默认为false
	 */
	public void setHeadViewScrollRate(boolean isRate) {
		// Clearing mRate makes getRage compute it again.
		mIsRate = isRate;
		mRate = -1;
	}

	/**
	 * ListView滚动时监听
	 */
	public void setListViewScrollListner(AbsListView.OnScrollListener listener) {
		// The given listener is called before this class's own handling in both callbacks.
		mScrollListener = listener;
	}

	/**
	 * 记录通过addMoveFramge添加的TextView的移动及字体缩放信息
	 */
	class MoveViewInfo {
		/**
		 * Rates are changes per pixel of scroll offset, over a range of head height − title and
		 * tab height.
		 */
		float textSizeRate = 0f;
		TextView textView;
		float toTextSize;
		float yRate;
		float xRate;
		float moveToX;
		float moveToY;
		float defaultSize = 0f;
		float defaultY = 0f;
		float defaultX = 0f;

		public void setTextView(TextView view, float toTextSize) {
			textView = view;
			defaultSize = textView.getTextSize();
			this.toTextSize = toTextSize;
		}

		private void init() {
			// E.g. text 40→24 gives 16 over a range of 400, so 0.04; at offset -200 the size is 40
			// + 0.04 × -200 = 32.
			float textSize = defaultSize - toTextSize;
			float maxRange = getHeadHeight() - getTitleAndTabHeight();
			textSizeRate = getRte(textSize, maxRange);
			defaultY = textView.getY();
			yRate = getRte(defaultY - moveToY, maxRange);
			defaultX = textView.getX();
			xRate = getRte(defaultX - moveToX, maxRange);
		}

		/**
		 * Each value starts at its default, follows the offset at its rate and stays between the
		 * default and the target.
		 */
		public void move(float scrolY) {
			// 字体大小
			float newTextSize = getToRate(defaultSize + textSizeRate * scrolY, toTextSize, defaultSize);
			if (newTextSize != textView.getTextSize()) {
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
			}
			// Y坐标
			float newY = getToRate(defaultY + yRate * scrolY, moveToY, defaultY);
			if (newY != textView.getY()) {
				textView.setY(newY);
			}
			// X坐标
			float newX = getToRate(defaultX + xRate * scrolY, moveToX, defaultX);
			if (newX != textView.getX()) {
				textView.setX(newX);
			}
		}

		private float getRte(float rang, float maxRang) {
			// If the change is less than the range, the rate is change / range; otherwise it is
			// range / change.
			return rang < maxRang ? rang / maxRang : maxRang / rang;
		}

		/**
		 * Clamps the value between the default and the target, whichever of the two is larger.
		 */
		private float getToRate(float value, float maxValue, float defaultvalue) {
			if (maxValue > defaultvalue) {
				if (value > maxValue)
					value = maxValue;
				else if (value < defaultvalue) {
					value = defaultvalue;
				}
			} else {
				if (value > defaultvalue)
					value = defaultvalue;
				else if (value < maxValue) {
					value = maxValue;
				}
			}
			return value;
		}
	}

	/**
	 * Per-list record in mHeadInfo: the item count last seen and the footer height set for it.
	 */
	class ViewHeightInfo {
		int itemCount;
		int listHeight;
		int itemHeight;
	}
}
