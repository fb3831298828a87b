/*
 * Shows an older three-page guide whose pages are all inflated up front from one layout, with the
 * adapter filling each page's title and description by position. Each page reveals only its own
 * icon frame, and the last page also shows a click area. On each page selection, the icons in that
 * page's frame pop in one after another, and the page indicator is hidden on the last page.
 * onClick opens the main screen and finishes.
 */
package com.torbelio.android.jinnang.activity.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.rentalor.view.pageindicator.IconPagerAdapter;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.MainActivity;
import com.torbelio.android.jinnang.utils.QaDimenConstant;

import java.util.ArrayList;

/**
 * app引导页
 */
@Deprecated
 public class SplashGuideViewActivity extends Activity implements ViewPager.OnPageChangeListener, QaDimenConstant, View.OnClickListener{

	private ViewPager            mVpImage;
	private IconPageIndicator    mIconPageIndicator;
	private ImageExtraDrawableAdapter mImageAdapter;


	/**
	 * Built once by getviews before the adapter receives it, so indexes 0 to 2 always match the
	 * page positions.
	 */
	private ArrayList<View>  views;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		this.setContentView(R.layout.act_launcher_splash_guide);
		initData();
		initContentView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initData() {
		// 图文viewpager
		mImageAdapter = new ImageExtraDrawableAdapter();
		getviews();
		mImageAdapter.setData(views);
	}

	private void getviews(){
		views = new ArrayList<View>();
		for (int i=0;i<3;i++){
			View view = View.inflate(this, R.layout.act_splash_guide1, null);
			FrameLayout flicon3 = (FrameLayout) view.findViewById(R.id.fl_icon3) ;
			FrameLayout flicon1 = (FrameLayout) view.findViewById(R.id.fl_icon1) ;
			FrameLayout flicon2 = (FrameLayout) view.findViewById(R.id.fl_icon2) ;
			// Each pass reveals a different icon frame; only the third page also shows v_click.
			switch (i) {
			case 0:
				ViewUtil.showView(flicon1);
				break;
			case 1:
				ViewUtil.showView(flicon2);
				break;
			case 2:
				ViewUtil.showView(flicon3);
				ViewUtil.showView(view.findViewById(R.id.v_click));
				break;

			default:
				break;
			}
			views.add(view);
		}
	}
	/**
	 * 显示放大动画
	 * @param  view
	 */
	public void showIcon(final FrameLayout view){
		// Hides each child, then scales it from 0 to full size over 300 ms, starting index*300 ms
		// later; with three children they begin at 0, 300 and 600 ms. setFillAfter keeps each
		// child at its final scale once its animation ends.
		int childCount = view.getChildCount();
		for (int index=0;index<childCount;index++) {
			View iview = view.getChildAt(index);
			ViewUtil.hideView(iview);
			ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1);
			animation.setDuration(300);
			animation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					
				}
			});
			int offset=index;
			animation.setStartOffset(offset*300);
			animation.setFillAfter(true);
			iview.startAnimation(animation);
		}
	}
	private void initContentView() {
		initTextImageViewPager();
	}


	private void initTextImageViewPager() {
		findViewById(R.id.fl_common_Content).setBackgroundColor(getResources().getColor(R.color.qa_bg_splash_view));
		// 图文viewpager
		mVpImage = (ViewPager) findViewById(R.id.vpTextImage);
		ViewUtil.setViewPagerScrollDuration(mVpImage,400);
		mVpImage.setAdapter(mImageAdapter);
		mIconPageIndicator = (IconPageIndicator) findViewById(R.id.ipiTextImage);
		mIconPageIndicator.setIndicatorSpace(DensityUtil.dip2px(4));
		mIconPageIndicator.setViewPager(mVpImage);
		mIconPageIndicator.setOnPageChangeListener(this);
		// ViewPager does not report onPageSelected for its first page, so it is called by hand
		// after 300 ms to animate page 0.
		mVpImage.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				onPageSelected(0);
			}
		}, 300);
	}
	
	
	@Override
	public void onClick(View v) {
		MainActivity.startActivity(this);
		finish();
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
	
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int index) {
		// With three pages, the indicator shows on positions 0 and 1 and hides on 2.
		if (index < mVpImage.getAdapter().getCount() - 1) {
			ViewUtil.showView(mIconPageIndicator);
		} else {
			ViewUtil.hideView(mIconPageIndicator);
		}
		View view = views.get(index);
		switch (index) {
		case 0:
			showIcon((FrameLayout) view.findViewById(R.id.fl_icon1));
			break;
		case 1:
			showIcon((FrameLayout) view.findViewById(R.id.fl_icon2));
			break;
		case 2:
			showIcon((FrameLayout) view.findViewById(R.id.fl_icon3));
			break;

		default:
			break;
		}
	}
	
	private class ImageExtraDrawableAdapter extends ExPagerAdapter<View> implements IconPagerAdapter {
		/**
		 * Both text arrays are indexed by position, so each needs one entry per page in views.
		 */
		String[] mtitle=new String[]{"首页内容升级","旅行商城开业","社区版面更贴心"};
		String[] minfor=new String[]{"一大堆出行干货\n附赠一小撮旅行的意义","签证每日秒  机票闪电出\n搜索更神速","优化筛选排列\n一键发现精华帖"};

		@Override
		protected View getItem(final ViewGroup container, final int position) {
			// Returns the prebuilt view from the data list instead of inflating a new one, and
			// sets its texts each time it is requested.
			View view = getItem(position);
			TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
			TextView tv_infor = (TextView) view.findViewById(R.id.tv_infor);
			tv_title.setText(mtitle[position]);
			tv_infor.setText(minfor[position]);
			return view;
		}

		@Override
		public int getIconResId(final int index) {
			return R.drawable.selector_ipi_splash_guide;
		}

		@Override public int getLoopCount() {
			return 0;
		}

		@Override public boolean isLoop() {
			return false;
		}

	}
	
	public static void startActivity(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, SplashGuideViewActivity.class);
		activity.startActivity(intent);
	}
 }
