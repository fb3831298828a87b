/*
 * Full-screen pager over the photo URLs passed in by the caller, which loads more city photos when
 * the user reaches the last loaded one. initData reads the intent extras and builds the adapter
 * and the title bar animations, and initContentView binds the pager at the start position. Tapping
 * a photo slides the title bar up or down according to hasAnimationView, which the animation
 * listener updates when each slide ends. Results from requestNextPhotoList are appended to
 * mPhotoUrlList in refreshListData, and an empty page sets noMore to stop further loads. Dragging
 * a photo away finishes the activity with an exit animation.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.rentalor.view.PhotoViewPager;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ErrorHelper;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.CityPhotoBrowserAdapter;
import com.torbelio.android.jinnang.bean.dest.CountryOrCityPhotos;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.utils.QaAnimUtil;
import com.torbelio.android.jinnang.view.QaDragPhotoView;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.activity.QyerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 国家/城市图片浏览页面
 */
public class CountryOrCityPhotoBrowserActivity extends QyerActivity {
    /**
     * Length of each title bar slide, in milliseconds.
     */
    private static final int ANIM_DURATION = 200;
    private String mCityId;
    /**
     * 图片的总数量
     */
    private int mTotalNum = 0;
    /**
     * 当前图片在列表中的位置, 以及当前页码
     */
    private int mPosition, mPage;
    private android.widget.RelativeLayout mRlTitleBar;
    private CityPhotoBrowserAdapter mPhotoBrowserAdapter;
    private PhotoViewPager mViewPager;
    private ArrayList<String> mPhotoUrlList;
    private QyerRequest<CountryOrCityPhotos> mRequest;
    private TranslateAnimation titlebarUpAnimation, titlebarDownAnimation;
    /**
     * hasAnimationView is true while the title bar is shown, and noMore becomes true once a page
     * comes back empty.
     */
    private boolean hasAnimationView = true, noMore = false;
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            // Shows the bar as the downward slide starts, because the upward slide left it GONE.
            if (animation == titlebarDownAnimation) {
                mRlTitleBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (animation == titlebarUpAnimation) {
                // Clearing the animation drops the fill-after offset, so GONE is what actually
                // hides the bar.
                mRlTitleBar.clearAnimation();
                mRlTitleBar.setVisibility(View.GONE);
                hasAnimationView = false;
            }
            if (animation == titlebarDownAnimation) {
                mRlTitleBar.clearAnimation();
                // The bar stays VISIBLE from onAnimationStart, so only the flag and the animation
                // need resetting.
                hasAnimationView = true;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dest_city_photo_view);
    }

    @Override
    protected void initData() {
        mCityId = getIntent().getStringExtra("cityId");
        // With no photos extra, mTotalNum stays 0, so the last-position check never matches and no
        // further pages load.
        mPhotoUrlList = (ArrayList<String>) getIntent().getSerializableExtra("photos");
        if (mPhotoUrlList != null) {
            mTotalNum = mPhotoUrlList.size();
        }
        // Without extras, the pager opens at index 1 and the next load asks for page 2.
        mPosition = getIntent().getIntExtra("position", 1);
        mPage = getIntent().getIntExtra("page", 1);
        mPhotoBrowserAdapter = new CityPhotoBrowserAdapter();
        mPhotoBrowserAdapter.setData(mPhotoUrlList);
        mPhotoBrowserAdapter.setOnPhotoItemClickListener(new CityPhotoBrowserAdapter.PhotoItemClickListener() {
            @Override
            public void onPhotoItemClick(int position) {
                // Uses the title bar fetched in initTitleView, which must be set before the first
                // tap.
                if (hasAnimationView) {
                    mRlTitleBar.startAnimation(titlebarUpAnimation);
                } else {
                    mRlTitleBar.startAnimation(titlebarDownAnimation);
                }
            }

            @Override
            public void onPrimaryItem(ViewGroup container, int position, Object object) {

            }

            @Override
            public void onDragPhotoExit(QaDragPhotoView view, float l, float t, float w, float h) {
                // l, t, w and h describe the dragged photo's bounds and are used to centre the
                // exit animation.
                performExitAnimation(view, l, t, w, h);
            }
        });
        initAnimation();
    }

    @Override
    protected void initTitleView() {
        mRlTitleBar = getTitleView();
        addTitleLeftBackView();
    }

    @Override
    protected void initContentView() {
        mViewPager = (PhotoViewPager) findViewById(R.id.photoPager);
        mViewPager.setAdapter(mPhotoBrowserAdapter);
        // Must run after setAdapter, or the pager has no items to move to.
        mViewPager.setCurrentItem(mPosition);// 设置当前显示的图片
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires on every scroll callback while on the last photo; requestNextPhotoList
                // ignores repeats while a request is in flight, and mPage goes up only when a
                // request is launched.
                if (!noMore && position == mTotalNum - 1) {
                    requestNextPhotoList(mPage + 1);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // 当前的页面
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }


    private void requestNextPhotoList(int page) {
        // mRequest holds the last launched request so that its tag can be checked on later scroll
        // callbacks.
        if (mRequest == null || !JoyHttp.isRequestLaunched(mRequest.getTag())) {
            // mPage advances when a request launches, before any result. From page 1 the first
            // load asks for page 2, and a later load asks for page 3 whether or not page 2
            // arrived.
            mPage = page;
            String url = DestHtpUtil.URL_GET_CITY_PHOTOS;
            // Always builds city-photo parameters from mCityId with a page size of 30.
            Map<String, String> map = DestHtpUtil.getCityPhotosParams(mCityId, String.valueOf(page), "30");
            mRequest = QyerReqFactory.newGet(url, CountryOrCityPhotos.class, map, DestHtpUtil.getBaseHeader());
            JoyHttp.getLauncher().launchRefreshOnly(mRequest).subscribe(new Action1<CountryOrCityPhotos>() {
                @Override
                public void call(CountryOrCityPhotos cityPhotoList) {
                    refreshListData((ArrayList<String>) cityPhotoList.getList());
                }
            }, new QyerErrorAction() {
                @Override
                public void call(Throwable throwable) {
                    super.call(throwable);
                }


                @Override
                public void call(JoyError joyError) {
                    super.call(joyError);
                    // Cancelled requests stay silent, while other errors show a toast that falls
                    // back to the no-network text.
                    if (!joyError.isCancelCaused()) {
                        showToast(ErrorHelper.getErrorType(CountryOrCityPhotoBrowserActivity.this, joyError, getString(R.string.toast_common_no_network)));
                    }
                }

            });
        }
    }

    /**
     * 刷新Adapter内的数据
     */
    private void refreshListData(ArrayList<String> photos) {
        // A null or empty page marks the end, and the adapter is still notified.
        if (photos == null || photos.size() == 0) {
            noMore = true;
        } else {
            // Updating mTotalNum moves the last-position check to the new end. For example, 30
            // loaded plus 30 new gives 60, so the next load fires at position 59.
            mPhotoUrlList.addAll(photos);
            mTotalNum = mPhotoUrlList.size();
        }
        mPhotoBrowserAdapter.notifyDataSetChanged();
    }


    private void performExitAnimation(QaDragPhotoView view, float l, float t, float w, float h) {
        // Pivots at the photo's centre. For example, l = 100 and w = 200 give a pivot x of 200.
        view.setPivotX(l + w / 2);
        view.setPivotY(t + h / 2);
        finishWithAnimation(view);
    }

    private void finishWithAnimation(QaDragPhotoView view) {

        // With no view to animate, the activity finishes plainly.
        if (view == null) {
            finish();
        } else {
            QaAnimUtil.finishWithAnimation(this, view);
        }
    }

    private void initAnimation() {
        // 头部的导航栏
        titlebarUpAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                -1);
        titlebarUpAnimation.setDuration(ANIM_DURATION);
        // Fill-after keeps the bar at the end offset until onAnimationEnd clears the animation.
        titlebarUpAnimation.setFillAfter(true);
        titlebarUpAnimation.setFillEnabled(true);
        titlebarUpAnimation.setAnimationListener(animationListener);
        titlebarDownAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0f);
        titlebarDownAnimation.setDuration(ANIM_DURATION);
        titlebarDownAnimation.setFillAfter(true);
        titlebarDownAnimation.setFillEnabled(true);
        titlebarDownAnimation.setAnimationListener(animationListener);
    }


    /**
     * mPhotoUrlList must be an ArrayList because it is cast for the intent extra; the list page
     * passes its ArrayList mDatas.
     */
    public static void startActivity(Activity activity, String mCityId, List<String> mPhotoUrlList, int mPosition, int mPage) {
        Intent intent = new Intent(activity, CountryOrCityPhotoBrowserActivity.class);
        intent.putExtra("cityId", mCityId);
        intent.putExtra("photos", (ArrayList<String>) mPhotoUrlList);
        intent.putExtra("position", mPosition);
        intent.putExtra("page", mPage);
        activity.startActivity(intent);
    }
}
