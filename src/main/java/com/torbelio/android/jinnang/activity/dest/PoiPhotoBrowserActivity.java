/*
 * Full-screen pager for browsing a place's photos, started through startActivity with an initial
 * photo list, start position and total count passed as Intent extras. initData reads those extras
 * and wires the adapter's tap and drag callbacks. initTitleView and initContentView then bind the
 * "n/total" title, the author name and avatar, and the pager. When scrolling reaches the last
 * loaded photo, a POST fetches more photos, unseen ones are appended, and the title, name and
 * avatar are refreshed. Tapping a photo slides the title bar and bottom panel out or back in, with
 * hasAnimationView tracking which; dragging a photo away closes the screen with an exit animation.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rentalor.util.DensityUtil;
import com.rentalor.view.PhotoViewPager;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ErrorHelper;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.dest.PoiPhotoBrowserAdapter;
import com.torbelio.android.jinnang.bean.dest.PoiPhoto;
import com.torbelio.android.jinnang.bean.dest.PoiPhotos;
import com.torbelio.android.jinnang.httptask.DestPoiHtpUtil;
import com.torbelio.android.jinnang.utils.QaAnimUtil;
import com.torbelio.android.jinnang.view.QaDragPhotoView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.activity.QyerActivity;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 
 * @Title: PoiPhotoBrowserActivity.java
 * @Package com.torbelio.android.jinnang.activity.dest
 * @Description:查看照片大图
 */
@Deprecated
public class PoiPhotoBrowserActivity extends QyerActivity {

    /**
     * Length in milliseconds of each of the four slide animations built in initAnimation.
     */
    private static final int ANIM_DURATION = 200;

    /**
     * The four slides are built once and told apart by object identity in animationListener, so
     * each field must keep the same instance for the life of the screen.
     */
    private TranslateAnimation bottomDownAnimation;
    private TranslateAnimation bottomUpAnimation;
    private TranslateAnimation titlebarDownAnimation;
    private TranslateAnimation titlebarUpAnimation;
    private TextView mTvPhotoDesc;
    private PhotoViewPager mPhotoView;
    private TextView mTvCount;
    private PoiPhotoBrowserAdapter mPagerAdapter;
    private ArrayList<PoiPhoto> mPhotoList;//传过来的最开始的图片数组
    private String mPoiId;
    private int mPosition;
    private LinearLayout mRlBottomPanel;
    private android.widget.RelativeLayout mRlTitleBar;
    private FrescoImageView ivUserHeadIcon;//用户头像
    private int size;//头像宽高
    private ArrayList<String> poiUrlList=new ArrayList<>();//先前加载过的图片url,用于做add请求结果的去重
    private int totalNum=0;//图片总数目
    private boolean hasAnimationView=true;//是否显示动画view;默认显示
    /**
     * Latest page request, kept so that requestPhotoListInfo can skip launching a new one while
     * this one is still running.
     */
    private QyerRequest<PoiPhotos> mRequest;

    /**
     * Set once a page request returns no photos; from then on onPageScrolled never asks for more.
     */
    private boolean noMore=false;
    /**
     * Pager item at the moment the last drag began, or -1 before any drag; on idle it shows
     * whether the swipe actually moved the page.
     */
    private int mLastCurrentItem=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dest_poi_photo_view);
    }

    @Override
    protected void initData() {
        mPoiId = getIntent().getStringExtra("poiId");
        mPosition = getIntent().getIntExtra("position", 0);
        mPhotoList = (ArrayList<PoiPhoto>) getIntent().getSerializableExtra("photoList");
        // A missing extra gives 0, which refreshListData replaces with the loaded list size after
        // the first page load.
        totalNum=getIntent().getIntExtra("totalNum",0);

        mPagerAdapter = new PoiPhotoBrowserAdapter();
        // refreshListData appends to mPhotoList and then calls notifyDataSetChanged on this
        // adapter, which is how newly loaded photos reach the pager.
        mPagerAdapter.setData(mPhotoList);
        mPagerAdapter.setOnPhotoItemClickListener(new PoiPhotoBrowserAdapter.PhotoItemClickListener() {
            @Override
            public void onDragPhotoExit(QaDragPhotoView mDragPhotoView, float x, float y, float width, float height) {
                performExitAnimation(mDragPhotoView, x, y, width, height);
            }

            @Override
            public void onPhotoItemtClick(int position) {
                // True means both bars are showing, so a tap slides them away (title up, panel
                // down); otherwise it slides them back. The flag changes only in onAnimationEnd,
                // so a tap during a running slide still acts on the old state.
                if (hasAnimationView) {
                    mRlTitleBar.startAnimation(titlebarUpAnimation);
                    mRlBottomPanel.startAnimation(bottomDownAnimation);
                }else {
                    mRlTitleBar.startAnimation(titlebarDownAnimation);
                    mRlBottomPanel.startAnimation(bottomUpAnimation);
                }
            }

            @Override
            public void onPrimaryItem(ViewGroup container, int position, Object object) {

            }
        });
        // The animations are created here, before any view exists that could deliver a tap to the
        // listener above.
        initAnimation();
    }

    @Override
    protected void initTitleView() {
        mRlTitleBar = getTitleView();
        mTvCount = addTitleMiddleTextViewWithBack("");
        // Depends on mPosition and totalNum already read in initData; for example, position 0 with
        // 12 photos shows "1/12".
        updatePhotoCountTextView();
    }

    @Override
    protected void initContentView() {
        // Avatar edge of 36dp converted to pixels, used as both width and height in
        // updatePhotoUserHeadIcon.
        size= DensityUtil.dip2px(36f);
        mRlBottomPanel=(LinearLayout)findViewById(R.id.rlBottomPanel);
        ivUserHeadIcon=(FrescoImageView)findViewById(R.id.ivUserHeadIcon);
        // These updates read the adapter item at mPosition, so initData must have built
        // mPagerAdapter first.
        updatePhotoUserHeadIcon();
        mTvPhotoDesc=(TextView) findViewById(R.id.tvPhotoDesc);
        updatePhotoDescTextView();
        mPhotoView = (PhotoViewPager) findViewById(R.id.photoPager);
        mPhotoView.setAdapter(mPagerAdapter);
        // The page listener is attached only after this jump, so onPageSelected does not run for
        // the starting page; that is why the name and avatar are set explicitly above.
        mPhotoView.setCurrentItem(mPosition);
        mPhotoView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                onPageChange();
            }

            @Override
            public void onPageScrolled(int i, float v, int i2) {
                // onPageScrolled fires many times during one scroll, so these guards stop it from
                // loading once the server has nothing more or the last of totalNum is on screen.
                if (noMore) {
                    return;
                }
                if (i == totalNum-1) {
                    return;
                }
                // For example, with 10 photos loaded and totalNum 30, scrolling at index 9
                // requests using item 9's id minus 1; repeated calls while that request runs are
                // dropped inside requestPhotoListInfo.
                if (i == mPhotoList.size() - 1) {//到达前面显示出来的最右端的图片时;请求下一页的图片
                    requestPhotoListInfo(mPagerAdapter.getItem(i).getId() - 1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                if (i == ViewPager.SCROLL_STATE_DRAGGING){
                    mLastCurrentItem=mPhotoView.getCurrentItem();
                }
                // Settling on the same item that the drag began on means the swipe hit an edge.
                // For example, with totalNum 5, a drag at item 4 that settles at 4 shows the
                // last-page toast, while a stalled drag in the middle shows nothing.
                if (i == ViewPager.SCROLL_STATE_IDLE && mLastCurrentItem == mPhotoView.getCurrentItem()) {
                    if (totalNum == 1) {
                        showToast(R.string.toast_first_page_onle_one);
                    } else if (mLastCurrentItem == 0) {
                        showToast(R.string.toast_first_page_already);
                    } else if (mLastCurrentItem == totalNum - 1) {
                        showToast(R.string.toast_last_page_already);
                    }
                }
            }
        });
    }

    /**
     * Each slide moves a view by its own height: the title bar between 0 and -1 (above itself),
     * the bottom panel between 0 and 1 (below itself). fillAfter holds the end position until the
     * listener clears the animation.
     */
    private void initAnimation() {
        titlebarUpAnimation=new TranslateAnimation(Animation.RELATIVE_TO_SELF,0, Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF, 0,Animation.RELATIVE_TO_SELF,-1);
        titlebarUpAnimation.setDuration(ANIM_DURATION);
        titlebarUpAnimation.setFillAfter(true);
        titlebarUpAnimation.setFillEnabled(true);
        titlebarUpAnimation.setAnimationListener(animationListener);

        bottomDownAnimation=new TranslateAnimation(Animation.RELATIVE_TO_SELF,0, Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF, 0,Animation.RELATIVE_TO_SELF,1);
        bottomDownAnimation.setDuration(ANIM_DURATION);
        bottomDownAnimation.setFillAfter(true);
        bottomDownAnimation.setFillEnabled(true);
        bottomDownAnimation.setAnimationListener(animationListener);


        titlebarDownAnimation=new TranslateAnimation(Animation.RELATIVE_TO_SELF,0, Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF, -1,Animation.RELATIVE_TO_SELF, 0);
        titlebarDownAnimation.setDuration(ANIM_DURATION);
        titlebarDownAnimation.setFillAfter(true);
        titlebarDownAnimation.setFillEnabled(true);
        titlebarDownAnimation.setAnimationListener(animationListener);

        bottomUpAnimation=new TranslateAnimation(Animation.RELATIVE_TO_SELF,0, Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF, 1,Animation.RELATIVE_TO_SELF, 0);
        bottomUpAnimation.setDuration(ANIM_DURATION);
        bottomUpAnimation.setFillAfter(true);
        bottomUpAnimation.setFillEnabled(true);
        bottomUpAnimation.setAnimationListener(animationListener);

    }


    /**
     * On start, a view sliding in is made visible first. When a slide-out ends, its animation is
     * cleared and the view is set to GONE; when a slide-in ends, only the animation is cleared.
     * Both slides of a pair set the same flag value, so the order in which they finish does not
     * matter.
     */
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            if (animation == titlebarDownAnimation) {
                mRlTitleBar.setVisibility(View.VISIBLE);
            }else if (animation == bottomUpAnimation) {
                mRlBottomPanel.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (animation == titlebarUpAnimation) {
                mRlTitleBar.clearAnimation();
                mRlTitleBar.setVisibility(View.GONE);
                hasAnimationView=false;
            }else if (animation == bottomDownAnimation) {
                mRlBottomPanel.clearAnimation();
                mRlBottomPanel.setVisibility(View.GONE);
                hasAnimationView=false;
            }

            if (animation == titlebarDownAnimation) {
                mRlTitleBar.clearAnimation();
                hasAnimationView=true;
            }else if (animation == bottomUpAnimation) {
                mRlBottomPanel.clearAnimation();
                hasAnimationView=true;
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };


    /**
     * Re-reads the photo at mPosition for the title count, author name and avatar; runs on page
     * selection and after new photos are merged.
     */
    private void onPageChange() {
        updatePhotoCountTextView();
        updatePhotoDescTextView();
        updatePhotoUserHeadIcon();
    }

    private String getTitleMidPhotoCountStr() {
        return (mPosition + 1) + "/" + totalNum;
    }

    private String getPhotoDescStr() {
        // The description field shows the current photo's author name.
        return mPagerAdapter.getItem(mPosition).getAuthor_name();
    }


    private void updatePhotoCountTextView() {
        mTvCount.setText(getTitleMidPhotoCountStr());
    }

    private void updatePhotoDescTextView() {
        mTvPhotoDesc.setText(getPhotoDescStr());
    }

    private String getPhotoUserHeadIconUrl() {
        PoiPhoto chatImage=mPagerAdapter.getItem(mPosition);
        // If the adapter has no item at mPosition, "" is passed to resize in place of an avatar
        // URL.
        if (chatImage!=null) {
            return chatImage.getAvatar();
        }else {
            return "";
        }
    }

    private void updatePhotoUserHeadIcon() {
        ivUserHeadIcon.resize(getPhotoUserHeadIconUrl(), size, size);
    }

    private void requestPhotoListInfo(int id) {
        // Allows only one page request at a time: while the previous request's tag is still
        // launched, the call returns without sending.
        if (mRequest != null && JoyHttp.isRequestLaunched(mRequest.getTag())) {
            return;
        }
        // Sends the place id and the given id; the three empty strings fill the remaining
        // parameters of getPoiPhotosParams.
        mRequest = QyerReqFactory.newPost(DestPoiHtpUtil.URL_POI_PIC_LOAD, PoiPhotos.class, DestPoiHtpUtil.getPoiPhotosParams(mPoiId, "", "", "",id), DestPoiHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(mRequest).subscribe(new Action1<PoiPhotos>() {
            @Override
            public void call(PoiPhotos poiPhotos) {
                refreshListData(poiPhotos.getPhoto_list());
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable e) {
                super.call(e);
            }

            @Override
            public void call(JoyError joyerror) {
                super.call(joyerror);
                // Cancel-caused errors show no toast; any other error shows ErrorHelper's message,
                // with the no-network string as fallback.
                if (!joyerror.isCancelCaused()) {
                    showToast(ErrorHelper.getErrorType(PoiPhotoBrowserActivity.this, joyerror, getString(R.string.toast_common_no_network)));
                }

            }

        });
    }

    /**
     * A null or empty page sets noMore. Otherwise each photo whose pic80 URL is not yet in
     * poiUrlList is appended and its URL recorded; for example, a page A, B, C where B came in an
     * earlier page adds only A and C.
     */
    private void refreshListData(ArrayList<PoiPhoto> photoList) {
        if (photoList == null || photoList.size() == 0) {
            noMore = true;
        } else {
            for (int i=0;i<photoList.size();i++){
                if (!poiUrlList.contains(photoList.get(i).getPic80())) {//如果已存在的数组中不包括新获取的item item地址;则list添加;
                    mPhotoList.add(photoList.get(i));
                    poiUrlList.add(photoList.get(i).getPic80());
                }
            }
        }
        // Reached only when the launcher passed no total; the count of loaded photos then stands
        // in for the total.
        if (totalNum==0){
         totalNum=mPhotoList.size();
      }
        mPagerAdapter.notifyDataSetChanged();
        onPageChange();
    }

    /**
     * The pivot is the drag offset plus half the photo size; for example, x 0 and width 1080 put
     * the X pivot at 540.
     */
    private void performExitAnimation(QaDragPhotoView image, float x, float y, float width, float height) {
        // Pivot at the centre of the dragged photo
        image.setPivotX(width / 2 + x);
        image.setPivotY(height / 2 + y);
        finishWithAnimation(image);
    }

    private void finishWithAnimation(QaDragPhotoView image) {
        // Without a view to animate, the screen simply closes.
        if (image == null) {
            finish();
            return;
        }
        QaAnimUtil.finishWithAnimation(this, image);
    }



    /**
     * Extra keys must match those read in initData; a totalNum of 0 makes refreshListData fall
     * back to the loaded list size.
     */
    public static void startActivity(Activity act, String poiId, ArrayList<PoiPhoto> images, int curIndex,int totalNum) {
        Intent intent = new Intent(act, PoiPhotoBrowserActivity.class);
        intent.putExtra("poiId", poiId);
        intent.putExtra("photoList", images);
        intent.putExtra("position", curIndex);
        intent.putExtra("totalNum",totalNum);
        act.startActivity(intent);
    }
}
