/*
 * Full-screen pager over a list of photo URLs passed in the Intent, with an optional "n/total"
 * title and an optional delete button. Delete removes the current photo from urlList, records it
 * in mDelUrls and rebuilds the pager; a back press in that mode returns both lists as the result.
 * mPosition is shared state: onPageSelected updates it, and the title text, delete and long-press
 * save all read it. A tap on a photo slides the title bar up or down, a drag exit or a back press
 * finishes through QaAnimUtil, and a long press offers to save the image.
 */
package com.torbelio.android.jinnang.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.PhotoViewPager;
import com.rentalor.view.photoview.OnPhotoTapListener;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaAnimUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaImageUtil;
import com.torbelio.android.jinnang.view.QaDragPhotoView;
import com.torbelio.android.lib.activity.QyerActivity;

import java.util.ArrayList;

public class QaListPhotoViewActivity extends QyerActivity implements QaDimenConstant {

    /**
     * The page the pager last made primary; it stays null until setPrimaryItem runs, and then
     * finishWithAnimation falls back to a plain finish.
     */
    private QaDragPhotoView mCurPhotoView;

    private PhotoViewPager mPhotoPager;
    private TripPhotoViewPageAdapter pageAdapter;
    private TextView tvIndicator;
    private RelativeLayout mRlTitleBar;

    /**
     * Result extras: the remaining URLs and the deleted ones.
     */
    public static final String INTENT_EXTRA_IMAGE = "images";
    public static final String INTENT_EXTRA_DELURLS = "delUrls";
    private static final int ANIM_DURATION = 200;

    private ArrayList<String> urlList;
    private static final String KEY_URL_LISTS = "key_pic_list";
    private static final String KEY_SHOW_TITLE = "key_show_title";
    private static final String KEY_SHOW_DELETE = "key_show_delete";
    private static final String KEY_POSITION = "key_positioin";
    /**
     * Index of the shown photo, kept in step by onPageSelected and reset to 0 by
     * getTitleMidPhotoCountStr when one photo is left.
     */
    private int mPosition;
    private boolean isShowTitle = true;
    private boolean isShowDelete = false;
    /**
     * Created on the first delete; if nothing is deleted it stays null, and so does the
     * INTENT_EXTRA_DELURLS result extra.
     */
    private ArrayList<String> mDelUrls;

    private TranslateAnimation titlebarUpAnimation;
    private TranslateAnimation titlebarDownAnimation;
    /**
     * title bar是向下状态
     */
    private boolean hasAnimationView = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_common_photo_view_pager);
    }

    @Override
    protected void initData() {
        urlList = (ArrayList<String>) getIntent().getSerializableExtra(KEY_URL_LISTS);
        isShowTitle = getIntent().getBooleanExtra(KEY_SHOW_TITLE, true);
        isShowDelete = getIntent().getBooleanExtra(KEY_SHOW_DELETE, false);
        mPosition = getIntent().getIntExtra(KEY_POSITION, 0);

    }

    @Override
    protected void initTitleView() {
        mRlTitleBar = getTitleView();
        addTitleLeftBackView(new View.OnClickListener() {
            public void onClick(View v) {
                onBackClickCallback();
            }
        });
        // tvIndicator exists only when the title is shown, which is why updateTitleText checks
        // isShowTitle.
        if (isShowTitle) {
            tvIndicator = addTitleMiddleTextView(getTitleMidPhotoCountStr());
        }
        if (isShowDelete) {
            addTitleRightImageView(R.drawable.ic_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelUrls == null) {
                        mDelUrls = new ArrayList<String>();
                    }
                    // Example: with 3 URLs and mPosition 1, the middle one is moved to mDelUrls, 2
                    // remain, and the title becomes "2/2".
                    if (mPosition < urlList.size()) {
                        String url = urlList.get(mPosition);
                        mDelUrls.add(url);
                        urlList.remove(mPosition);
                        // Setting the adapter again rebuilds the pages from the shortened list
                        // before the count text is recomputed.
                        setPagerAdapter();
                        updateTitleText();
                    }
                    // Deleting the last photo returns the result at once, with an empty list and
                    // every deleted URL.
                    if (CollectionUtil.isEmpty(urlList)) {
                        finishForResult();
                    }
                }
            });
        }
    }

    private void onBackClickCallback() {
        // In delete mode, back always sends RESULT_OK with both lists, even when nothing was
        // deleted.
        if (isShowDelete) {
            finishForResult();
        } else {
            finishWithAnimation(mCurPhotoView);
        }
    }

    @Override
    public void onBackPressed() {
        onBackClickCallback();
    }

    private void updateTitleText() {
        if (isShowTitle) {
            tvIndicator.setText(getTitleMidPhotoCountStr());
        }
    }

    private void finishForResult() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(INTENT_EXTRA_IMAGE, urlList);
        intent.putStringArrayListExtra(INTENT_EXTRA_DELURLS, mDelUrls);
        setResult(RESULT_OK, intent);
        finishWithAnimation(mCurPhotoView);
    }

    private void setPagerAdapter() {
        // One adapter instance is reused; setAdapter rebuilds the pages and setCurrentItem moves
        // back to mPosition.
        if (pageAdapter == null) {
            pageAdapter = new TripPhotoViewPageAdapter();
        }
        pageAdapter.setData(urlList);
        pageAdapter.setOnPhotoItemClickListener(mPhotoItemClickListener);
        mPhotoPager.setAdapter(pageAdapter);
        mPhotoPager.setCurrentItem(mPosition);
    }

    @Override
    protected void initContentView() {
        mPhotoPager = (PhotoViewPager) findViewById(R.id.photoPager);
        mPhotoPager.setPageMargin(0);
        setPagerAdapter();
        mPhotoPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasAnimationView) {
                }
            }
        });
        mPhotoPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeping mPosition current matters because delete and long-press save act on this
                // index rather than on the page's own position.
                mPosition = position;
                updateTitleText();
            }
        });
        initAnimation();
    }

    /**
     * Example: 5 photos with mPosition 2 give "3/5"; with exactly one photo, mPosition is also
     * forced to 0.
     */
    private String getTitleMidPhotoCountStr() {
        String str;
        int size = CollectionUtil.size(urlList);
        if (size == 0) {
            str = "0/0";
        } else if (size == 1) {
            mPosition = 0;
            str = "1/1";
        } else {
            str = (mPosition + 1) + "/" + size;
        }
        return str;
    }

    /**
     * 初始化标题栏收起和展开的动画
     */
    private void initAnimation() {
        // Moves from 0 to -1 of its own height, sliding the bar up out of view; fill-after holds
        // the end position until the listener clears it.
        titlebarUpAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        titlebarUpAnimation.setDuration(200);
        titlebarUpAnimation.setFillAfter(true);
        titlebarUpAnimation.setFillEnabled(true);
        titlebarUpAnimation.setAnimationListener(animationListener);

        // The reverse slide, from -1 of its height back to 0.
        titlebarDownAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        titlebarDownAnimation.setDuration(200);
        titlebarDownAnimation.setFillAfter(true);
        titlebarDownAnimation.setFillEnabled(true);
        titlebarDownAnimation.setAnimationListener(animationListener);
    }

    private PhotoItemClickListener mPhotoItemClickListener = new PhotoItemClickListener() {

        @Override
        public void onPhotoItemClick(int position) {
            // Picks the direction from hasAnimationView, so each tap after a finished slide
            // reverses the bar.
            if (hasAnimationView) {
                mRlTitleBar.startAnimation(titlebarUpAnimation);
            } else {
                mRlTitleBar.startAnimation(titlebarDownAnimation);
            }
        }
    };

    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            // The bar was set GONE when the upward slide ended, so it must be visible again before
            // it slides down.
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
                // clearAnimation drops the held offset, and GONE then hides the bar for real.
                mRlTitleBar.clearAnimation();
                mRlTitleBar.setVisibility(View.GONE);
                hasAnimationView = false;
            }
            if (animation == titlebarDownAnimation) {
                mRlTitleBar.clearAnimation();
                hasAnimationView = true;
            }
        }
    };

    private void performExitAnimation(final QaDragPhotoView photoView, final float globalX, final float globalY, float viewWidth,
            float viewHeight) {
        // The pivot is the view's centre in the given coordinates: locationX 100 and width 400
        // give pivotX 300.
        photoView.setPivotX(globalX + viewWidth / 2);
        photoView.setPivotY(globalY + viewHeight / 2);
        finishWithAnimation(photoView);
    }

    private void finishWithAnimation(QaDragPhotoView photoView) {
        // Before any page is primary there is no view to animate, so the activity just finishes.
        if (photoView == null) {
            finish();
            return;
        }
        QaAnimUtil.finishWithAnimation(this, photoView);
    }

    /**
     * These starters differ only in defaults; only the requestCode variant turns on delete and
     * waits for a result.
     */
    public static void startListPhotoViewActivity(Activity activity, ArrayList<String> urlList, boolean isShowTitle) {
        activity.startActivity(getStartIntent(activity, urlList, 0, isShowTitle, false));
    }

    public static void startSinglePhotoViewActivity(Activity activity, String url, boolean isShowTitle) {
        ArrayList<String> urlLists = new ArrayList<String>();
        urlLists.add(url);
        activity.startActivity(getStartIntent(activity, urlLists, 0, isShowTitle, false));
    }

    public static void startListPhotoViewActivity(Activity activity, ArrayList<String> urlList, int position) {
        activity.startActivity(getStartIntent(activity, urlList, position, true, false));
    }

    public static void startListPhotoViewActivity(Activity activity, ArrayList<String> urlList, int position, int requestCode) {
        activity.startActivityForResult(getStartIntent(activity, urlList, position, true, true), requestCode);
    }

    private static Intent getStartIntent(Activity activity, ArrayList<String> urlList, int position, boolean isShowTitle,
            boolean isShowDel) {
        Intent intent = new Intent(activity, QaListPhotoViewActivity.class);
        intent.putExtra(KEY_URL_LISTS, urlList);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_SHOW_TITLE, isShowTitle);
        intent.putExtra(KEY_SHOW_DELETE, isShowDel);
        // If this activity is already on top of its task, the intent is delivered to that instance
        // instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Each page is inflated from a layout with one QaDragPhotoView. A tap is forwarded to the
     * listener, and a drag exit runs performExitAnimation.
     */
    class TripPhotoViewPageAdapter extends ExPagerAdapter<String> {

        private PhotoItemClickListener mPhotoItemClickListener;

        @Override
        protected View getItem(ViewGroup container, final int position) {
            View view = ViewUtil.inflateLayout(R.layout.item_public_photo_item_detail2);
            QaDragPhotoView mPhotoView = (QaDragPhotoView) view.findViewById(R.id.photoView);
            // The one-argument getItem returns the URL stored at that position.
            mPhotoView.setPhotoUri(getItem(position));
            mPhotoView.setOnPhotoTapListener(new OnPhotoTapListener() {

                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    if (mPhotoItemClickListener != null) {
                        mPhotoItemClickListener.onPhotoItemClick(position);
                    }
                }
            });
            mPhotoView.setOnExitListener(new QaDragPhotoView.OnExitListener() {
                @Override
                public void onExit(QaDragPhotoView view, float locationX, float locationY, float width, float height) {
                    performExitAnimation(view, locationX, locationY, width, height);
                }
            });
            return view;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            if (object != null) {
                // object is the page view built by getItem; mCurPhotoView and its long-press
                // listener are set again each time the pager calls this.
                mCurPhotoView = (QaDragPhotoView) ((View) object).findViewById(R.id.photoView);
                mCurPhotoView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // While finishing, the long press is still consumed but no dialog is
                        // shown.
                        if (isFinishing()) {
                            return true;
                        }
                        // The URL is looked up by mPosition, not by this page's own position.
                        String imgUrl = pageAdapter.getItem(mPosition);
                        QaImageUtil.doShowSaveTipsDialog(QaListPhotoViewActivity.this, imgUrl);
                        return true;
                    }
                });
            }
        }

        public void setOnPhotoItemClickListener(PhotoItemClickListener listener) {
            this.mPhotoItemClickListener = listener;
        }
    }

    /**
     * Told the adapter position of a tapped photo; the activity's listener uses it only to toggle
     * the title bar.
     */
    public interface PhotoItemClickListener {
        void onPhotoItemClick(int position);
    }

}
