/*
 * Shows a full-screen, swipeable photo gallery for a country, city or POI. Photos are fetched 30
 * per page from one of three endpoints, chosen by the intent's "type". Each photo is tagged with
 * its page, and the adapter list grows to the left or right when the user drags past either end;
 * the loaded page range is kept in mMinPage and mMaxPage. Selecting a page updates the "n/total"
 * counter and the bottom bar (uploader avatar, name, like count); tapping a photo slides the title
 * bar out or in, and dragging a photo away closes the screen with an animation. Liking posts to an
 * add or remove endpoint and, on success, updates the adapter item locally.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.PhotoViewPager;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ErrorHelper;
import com.like.LikeButton;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.user.UserProfileActivity;
import com.torbelio.android.jinnang.adapter.dest.DestPhotoBrowserAdapter;
import com.torbelio.android.jinnang.bean.common.ResultJsonBean;
import com.torbelio.android.jinnang.bean.dest.CountryOrCityPhotos;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.LoadingUtil;
import com.torbelio.android.jinnang.utils.QaAnimUtil;
import com.torbelio.android.jinnang.view.QaDragPhotoView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.activity.QyerActivity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Extends QyerActivity, which declares the initData, initTitleView and initContentView hooks
 * overridden here and supplies getTitleView and getExDecorView.
 */
public class DestPhotoBrowserActivity extends QyerActivity {

    /**
     * Both animations are built in initAnimation, which initData calls, so they exist before the
     * first photo tap can start one.
     */
    private TranslateAnimation titlebarUpAnimation;
    private TranslateAnimation titlebarDownAnimation;
    private RelativeLayout mRlTitleBar;
    private PhotoViewPager mViewPager;
    private DestPhotoBrowserAdapter mPhotoBrowserAdapter;
    private static final int ANIM_DURATION = 200;
    private TextView countText;
    private List<CountryOrCityPhotos.Pic> mPhotoUrlList;
    /**
     * Index into the adapter's combined list of loaded photos; it starts as the intent's index
     * within the requested page and is overwritten by onPageSelected.
     */
    private int mPosition;
    /**
     * mPage is the page of the photo being shown; mMinPage and mMaxPage bound the contiguous run
     * of pages now in the adapter and set the next page to fetch on each side.
     */
    private int mPage, mMinPage, mMaxPage;
    /**
     * Parsed from the response's total string in refreshListData and used as the denominator of
     * the counter text.
     */
    private int mTotalNum = 0;
    private boolean hasAnimationView = true;// 标题栏显示标识:true显示，false隐藏
    private boolean noMore = false;//无更多
    /**
     * Cleared when browsing starts on page 1 or when a leftward request returns no photos, which
     * stops further left loads; isCanloadRight works the same way for the right side.
     */
    private boolean isCanLoadLeft = true;
    private boolean isCanloadRight = true;
    private String mCityId;
    /**
     * 0 country, 1 city, 2 POI; it picks the endpoint and, for 2, the field copying in
     * requestNextPhotoList. initData replaces the -1 with the intent value, which defaults to 1.
     */
    private int fromType = -1;
    /**
     * True only while the pager is in SCROLL_STATE_DRAGGING, so edge loading in onPageScrolled
     * reacts to a user drag and not to settling or programmatic moves.
     */
    private boolean isScrolling = false;
    private QyerRequest<CountryOrCityPhotos> mRequest;

    //点赞
    private FrameLayout ffLike;
    private FrescoImageView userPhoto;
    private TextView tvUserName;
    private LikeButton mLikeButton;
    private TextView tvLike;
    private RelativeLayout rlBottom;
    private QyerRequest<ResultJsonBean> mRequestDoLike;
    /**
     * Photo whose uploader the bottom bar shows; it starts as the intent's "photos" extra and is
     * replaced on page selection and after each load.
     */
    private CountryOrCityPhotos.Pic currentItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dest_city_photo_view);
    }

    @Override
    protected void initData() {
        mCityId = getIntent().getStringExtra("cityId");
        currentItem = (CountryOrCityPhotos.Pic) getIntent().getSerializableExtra("photos");
        mPhotoUrlList = new ArrayList<>();

        // Index of the opening photo within its page, defaulting to 1 when the extra is missing.
        mPosition = getIntent().getIntExtra("position", 1);
        mPage = getIntent().getIntExtra("page", 1);
        fromType = getIntent().getIntExtra("type", 1);
        // Page 1 has no earlier page, so leftward loading is disabled from the start.
        if (mPage == 1) {
            isCanLoadLeft = false;
        }
        mPhotoBrowserAdapter = new DestPhotoBrowserAdapter();
        // The adapter starts on an empty list; refreshListData later replaces or extends its data.
        mPhotoBrowserAdapter.setData(mPhotoUrlList);
        mPhotoBrowserAdapter
                .setOnPhotoItemClickListener(new DestPhotoBrowserAdapter.PhotoItemClickListener() {

                    @Override
                    public void onPhotoItemClick(int position) {// 点击事件-全屏与非全屏切换
                        // hasAnimationView changes only in the animation end callbacks, so a tap
                        // during a running slide picks the direction from the state before that
                        // slide.
                        if (hasAnimationView) {
                            mRlTitleBar.startAnimation(titlebarUpAnimation);
                        } else {
                            mRlTitleBar.startAnimation(titlebarDownAnimation);
                        }
                    }

                    @Override
                    public void onPrimaryItem(ViewGroup container, int position,
                                              Object object) {

                    }

                    @Override
                    public void onDragPhotoExit(QaDragPhotoView view, float locationX,
                                                float locationY, float width, float height) {
                        performExitAnimation(view, locationX, locationY, width, height);
                    }
                });
        initAnimation();
    }

    @Override
    protected void initTitleView() {
        // The title bar stays gone until the first list request succeeds and calls
        // ViewUtil.showView on it.
        mRlTitleBar = getTitleView();
        mRlTitleBar.setBackgroundColor(mRlTitleBar.getResources().getColor(
                R.color.black_trans30));
        addTitleLeftBackView();
        countText = addTitleMiddleTextView("");
        // On KitKat and later, except on devices DeviceUtil reports as full-screen, the status bar
        // is made translucent and the decor view adds its status-height view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !DeviceUtil.isAllScreen()) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getExDecorView().addViewWithStatusHight();
        }
        ViewUtil.goneView(mRlTitleBar);
    }

    @Override
    protected void initContentView() {

        mViewPager = findViewById(R.id.photoPager);
        mViewPager.setAdapter(mPhotoBrowserAdapter);
        initBottom();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Updates the current photo and page, writes the counter and refreshes the bottom
                // bar for the newly selected photo.
                mPosition = position;
                currentItem = mPhotoBrowserAdapter.getItem(mPosition);
                mPage = mPhotoBrowserAdapter.getItem(mPosition).getPage();
                // The counter assumes 30 photos per page. When (index+1) is a multiple of 30 the
                // remainder is 0, so the full page*30 is added: index 29 on page 1 gives 0+30=30.
                // Otherwise index 5 on page 2 gives 6+(2-1)*30=36.
                if ((mPosition + 1) % 30 == 0) {
                    countText.setText((mPosition + 1) % 30
                            + mPhotoBrowserAdapter.getItem(mPosition).getPage() * 30
                            + "/" + mTotalNum);
                } else {
                    countText.setText((mPosition + 1) % 30
                            + (mPhotoBrowserAdapter.getItem(mPosition).getPage() - 1) * 30
                            + "/" + mTotalNum);
                }

                invalidateBottom(currentItem);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

                if (isScrolling) {
                    // During a drag, the next page (mMaxPage+1) is requested when the selected
                    // item is the last in the adapter and mPosition exceeds the pixel offset. The
                    // previous page (mMinPage-1) is requested when the first item is selected with
                    // zero offset, which means pulling right from the first photo.
                    if (mPosition > positionOffsetPixels && mPosition == mPhotoBrowserAdapter.getCount() - 1 && isCanloadRight) {
                        requestNextPhotoList(mMaxPage + 1, 2);
                    } else if (mPosition == 0 && positionOffsetPixels == 0 && isCanLoadLeft) {
                        requestNextPhotoList(mMinPage - 1, 1);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                } else {
                    isScrolling = false;
                }
            }
        });
        // The first load replaces the adapter content with the intent's page (direction 0).
        requestNextPhotoList(mPage, 0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code used when the like container opens the login screen. After a
        // login the like button is enabled and the page is reloaded. The reload replaces the
        // adapter with that single page, so mPosition is reduced modulo 30: index 35 becomes 5.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (!QaApplication.getUserManager().isLogin()) {
                mLikeButton.setEnabled(false);
            } else {
                mLikeButton.setEnabled(true);
                mPosition = mPosition % 30;
                requestNextPhotoList(mPage, 0);
            }
        }

    }

    /**
     * 初始化地部按钮
     */
    private void initBottom() {
        // Binds the uploader, name and like views and wires their clicks; initContentView calls
        // this before any data arrives.
        rlBottom = findViewById(R.id.rlBottom);
        ffLike = findViewById(R.id.ffLike);
        userPhoto = findViewById(R.id.iv_user_photo);
        tvUserName = findViewById(R.id.tvUserName);
        mLikeButton = findViewById(R.id.qLike);
        tvLike = findViewById(R.id.tvLike);

        mLikeButton.setExplodingDotColorsRes(R.color.green_text_bbs, R.color.green_text_bbs);
        userPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentItem can be null until a photo has been set, so profile clicks are
                // ignored then.
                if (currentItem != null) {
                    UserProfileActivity.startActivity(DestPhotoBrowserActivity.this, currentItem.getUid());
                }
            }
        });
        tvUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentItem != null) {
                    UserProfileActivity.startActivity(DestPhotoBrowserActivity.this, currentItem.getUid());
                }
            }
        });
        // The like button itself is enabled only for a logged-in user; its container ffLike still
        // handles clicks and opens the login screen for guests.
        if (!QaApplication.getUserManager().isLogin()) {
            mLikeButton.setEnabled(false);
        } else {
            mLikeButton.setEnabled(true);
        }
        ffLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!QaApplication.getUserManager().isLogin()) {
                    LoginActivity.startLoginActivityForResult(DestPhotoBrowserActivity.this, 10001);
                } else {

                    // With no network a toast is shown and no request is sent.
                    if (!DeviceUtil.isNetworkEnable() || !QaApplication.getUserManager().isLogin()) {
                        ToastUtil.showToast(R.string.toast_common_no_network);
                        return;
                    }

                    // A liked value of 1 means the photo is already liked, so a click sends type 0
                    // (remove); any other value sends type 1 (add).
                    if (DestPhotoBrowserActivity.this.currentItem.getLiked() == 1) {
                        executeDoLikeHttpTask(mLikeButton, 0);
                    } else {
                        executeDoLikeHttpTask(mLikeButton, 1);
                    }

                }
            }
        });


    }

    /**
     * Fills the bottom bar from the given photo, makes it visible and hides the ffLike container
     * on every refresh.
     */
    private void invalidateBottom(CountryOrCityPhotos.Pic currentItem) {
        userPhoto.setImageURI(currentItem.getAvatar());
        tvUserName.setText(currentItem.getUsername());
        tvLike.setText("" + currentItem.getLike_count());
        rlBottom.setVisibility(View.VISIBLE);
        ViewUtil.goneView(ffLike);
    }

    /**
     * Type 1 posts to the add-like URL and any other value to the delete URL, using the photo id
     * and type of the adapter item at mPosition. Any earlier request with the same identifier is
     * aborted before this one launches. A loading indicator is shown on subscribe and hidden on
     * every outcome.
     */
    private void executeDoLikeHttpTask(final LikeButton likeButton, final int type) {

        mRequestDoLike = QyerReqFactory.newPost(type == 1 ? DestHtpUtil.URL_CITY_OR_COUNTRY_PIC_LIKE_ADD : DestHtpUtil.URL_CITY_OR_COUNTRY_PIC_LIKE_DEL, ResultJsonBean.class,
                DestHtpUtil.getTripPicDoLikeParms(DestPhotoBrowserActivity.this.mPhotoBrowserAdapter.getItem(mPosition).getPhoto_id(),
                        DestPhotoBrowserActivity.this.mPhotoBrowserAdapter.getItem(mPosition).getType()), DestHtpUtil.getBaseHeader());
        JoyHttp.abort(mRequestDoLike.getIdentifier());
        JoyHttp.getLauncher().launchRefreshOnly(mRequestDoLike)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingUtil.show(DestPhotoBrowserActivity.this);
                    }
                })
                .subscribe(new Action1<ResultJsonBean>() {
                    @Override
                    public void call(ResultJsonBean resultJsonBean) {
                        LoadingUtil.hide();
                        // On success the button state is set, and the liked flag and like count of
                        // the adapter item at mPosition are changed by one. mPosition is read
                        // again when the response arrives. The pager and bottom bar are then
                        // redrawn from that item.
                        if (type == 1) {
                            likeButton.setLiked(true);
                            likeButton.setSelected(true);
                            likeButton.showGoodView();
                            ToastUtil.showToast("点赞成功！");
                            DestPhotoBrowserActivity.this.mPhotoBrowserAdapter.getItem(mPosition).setLiked(1);
                            DestPhotoBrowserActivity.this.mPhotoBrowserAdapter.getItem(mPosition).setLike_count(DestPhotoBrowserActivity.this.mPhotoBrowserAdapter.getItem(mPosition).getLike_count() + 1);
                        } else {
                            likeButton.setLiked(false);
                            likeButton.setSelected(false);
                            ToastUtil.showToast("取消点赞成功！");
                            DestPhotoBrowserActivity.this.mPhotoBrowserAdapter.getItem(mPosition).setLiked(0);
                            DestPhotoBrowserActivity.this.mPhotoBrowserAdapter.getItem(mPosition).setLike_count(DestPhotoBrowserActivity.this.mPhotoBrowserAdapter.getItem(mPosition).getLike_count() - 1);
                        }
                        mPhotoBrowserAdapter.notifyDataSetChanged();
                        invalidateBottom(mPhotoBrowserAdapter.getItem(mPosition));

                    }
                }, new QyerErrorAction() {
                    @Override
                    public void call(Throwable e) {
                        // Both error paths re-enable the button, hide the loading indicator and
                        // pass the error to QyerErrorAction; the JoyError path also toasts its
                        // message.
                        likeButton.setEnabled(true);
                        LoadingUtil.hide();
                        super.call(e);
                    }

                    @Override
                    public void call(JoyError qyError) {
                        likeButton.setEnabled(true);
                        LoadingUtil.hide();
                        super.call(qyError);
                        ToastUtil.showToast(qyError.getMessage());
                    }
                });
    }

    /**
     * moveDirection: 0 首次加载, 1 向左加载上一页, 2 向右加载下一页
     * fromType: 0 国家, 1 城市, 2 poi
     */
    private void requestNextPhotoList(final int page, final int moveDirection) {
        // A new list request is skipped while the previous one is still launched, so a drag that
        // fires onPageScrolled many times sends only one request at a time.
        if (mRequest != null && JoyHttp.isRequestLaunched(mRequest.getTag())) {
            return;
        }
        // Each request asks for page size "30", the same value the counter math uses. The POI
        // parameters take size before page, while country and city take page before size.
        if (fromType == 0) {
            mRequest = QyerReqFactory.newGet(DestHtpUtil.URL_GET_COUNTRY_PHOTOS, CountryOrCityPhotos.class,
                    DestHtpUtil.getCountryPhotosParams(mCityId, String.valueOf(page), "30"), DestHtpUtil.getBaseHeader());
        } else if (fromType == 1) {
            mRequest = QyerReqFactory.newGet(DestHtpUtil.URL_GET_CITY_PHOTOS, CountryOrCityPhotos.class,
                    DestHtpUtil.getCityPhotosParams(mCityId, String.valueOf(page), "30"), DestHtpUtil.getBaseHeader());
        } else if (fromType == 2) {
            mRequest = QyerReqFactory.newGet(HttpApi.URL_POI_COMMON_PHOYO_LIST, CountryOrCityPhotos.class,
                    DestHtpUtil.getPoiPhotosParams(mCityId, "30", String.valueOf(page)), DestHtpUtil.getBaseHeader());
        }

        JoyHttp.getLauncher().launchRefreshOnly(mRequest).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                LoadingUtil.show(DestPhotoBrowserActivity.this);
            }
        }).subscribe(new Action1<CountryOrCityPhotos>() {
            @Override
            public void call(CountryOrCityPhotos countryOrCityPhotos) {
                LoadingUtil.hide();
                // A null or empty page marks that direction as exhausted, so onPageScrolled stops
                // asking for it. On the first load it simply returns, leaving the title bar
                // hidden.
                if (countryOrCityPhotos == null || CollectionUtil.isEmpty(countryOrCityPhotos.getList())) {
                    if (moveDirection == 1) {
                        isCanLoadLeft = false;
                    } else if (moveDirection == 2) {
                        isCanloadRight = false;
                    }
                    return;
                }
                // POI photos carry their id and URL in photoid and photourl; these are copied into
                // photo_id and url, which the like request and getPosition read. Every photo is
                // tagged with the page it came from.
                if (fromType == 2) {
                    for (int i = 0; i < countryOrCityPhotos.getList().size(); i++) {
                        countryOrCityPhotos.getList().get(i).setPhoto_id(countryOrCityPhotos.getList().get(i).getPhotoid());
                        countryOrCityPhotos.getList().get(i).setUrl(countryOrCityPhotos.getList().get(i).getPhotourl());
                        countryOrCityPhotos.getList().get(i).setPage(page);
                    }
                } else {
                    for (int i = 0; i < countryOrCityPhotos.getList().size(); i++) {
                        countryOrCityPhotos.getList().get(i).setPage(page);
                    }
                }
                // From here mPhotoUrlList refers only to this page's photos, which refreshListData
                // inserts into the adapter.
                mPhotoUrlList = countryOrCityPhotos.getList();
                refreshListData(page, countryOrCityPhotos, moveDirection);
                ViewUtil.showView(mRlTitleBar);
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable e) {
                LoadingUtil.hide();
                super.call(e);
            }

            @Override
            public void call(JoyError qyError) {
                LoadingUtil.hide();
                super.call(qyError);
                // Cancelled requests, such as one aborted before relaunch, end without an error
                // toast.
                if (!qyError.isCancelCaused()) {
                    showToast(ErrorHelper.getErrorType(DestPhotoBrowserActivity.this, qyError, getString(R.string.toast_common_no_network)));
                }
            }
        });
    }

    /**
     * 刷新列表
     *
     * @param page
     * @param countryOrCityPhotos
     * @param moveDirection
     */
    private void refreshListData(int page, CountryOrCityPhotos countryOrCityPhotos, int moveDirection) {
        // The total arrives as a string; a non-numeric value throws NumberFormatException here.
        mTotalNum = Integer.parseInt(countryOrCityPhotos.getTotal());

        // Direction 0 replaces the data and resets both page bounds to this page. Direction 1
        // prepends and lowers mMinPage. Direction 2 appends and raises mMaxPage.
        if (moveDirection == 0) {
            mPhotoBrowserAdapter.setData(mPhotoUrlList);
            mMinPage = page;
            mMaxPage = page;
        } else if (moveDirection == 1) {
            mPhotoBrowserAdapter.getData().addAll(0, mPhotoUrlList);
            mMinPage = page;
        } else if (moveDirection == 2) {
            mPhotoBrowserAdapter.getData().addAll(mPhotoUrlList);
            mMaxPage = page;
        }

        mPhotoBrowserAdapter.notifyDataSetChanged();
        // When mPosition is -1 the list is updated but the pager, counter and bottom bar are left
        // as they are.
        if (mPosition == -1) {
            return;
        }
        // On a first load mPosition indexes into the fetched page, so currentItem is read from the
        // response at the same index. An index beyond the page size throws here.
        if (moveDirection == 0) {
            mViewPager.setCurrentItem(mPosition, false);
            currentItem = countryOrCityPhotos.getList().get(mPosition);
        } else {
            // After prepending, currentItem becomes the last photo of the new page; after
            // appending, the first one. The pager is then moved to wherever getPosition finds that
            // photo's URL. For example, appending page 2 to 30 loaded photos while on index 29
            // makes mPosition 30, and the search also finds index 30.
            if (moveDirection == 1) {
                mPosition = mPosition - 1;
                currentItem = countryOrCityPhotos.getList().get(countryOrCityPhotos.getList().size() - 1);
            } else if (moveDirection == 2) {
                mPosition = mPosition + 1;
                currentItem = countryOrCityPhotos.getList().get(0);
            }

            int position = getPosition();
            mViewPager.setCurrentItem(position, false);
        }
        // Same 30-per-page counter formula as in onPageSelected, applied to the adapter item at
        // mPosition.
        if ((mPosition + 1) % 30 == 0) {
            countText.setText((mPosition + 1) % 30
                    + mPhotoBrowserAdapter.getItem(mPosition).getPage() * 30
                    + "/" + mTotalNum);
        } else {
            countText.setText((mPosition + 1) % 30
                    + (mPhotoBrowserAdapter.getItem(mPosition).getPage() - 1) * 30
                    + "/" + mTotalNum);
        }

        // The pager is made visible only after the data and position have been set.
        showView(mViewPager);

        invalidateBottom(mPhotoBrowserAdapter.getData().get(mPosition));
        if (countryOrCityPhotos == null || countryOrCityPhotos.getList().size() == 0) {
            noMore = true;
        }
    }

    /**
     * Linear search of the adapter for the first photo whose URL equals currentItem's. It returns
     * -1 when nothing matches or when the search throws, for example when currentItem or its URL
     * is null. With duplicate URLs the earliest index wins.
     */
    private int getPosition() {
        int locationPosition = -1;
        try {
            String url = currentItem.getUrl();
            for (int i = 0; i < mPhotoBrowserAdapter.getData().size(); i++) {
                if (url.equals(mPhotoBrowserAdapter.getData().get(i).getUrl())) {
                    locationPosition = i;
                    break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return locationPosition;
    }

    /**
     * 对origin执行退出动画, 以(startX, startY)为基准设置缩放中心.
     *
     * @param origin 需要执行动画的ImageView
     */
    private void performExitAnimation(QaDragPhotoView origin, float startX,
                                      float startY, float width, float height) {
        // Sets the scale pivot from the start location and size reported by the drag view before
        // the animated finish.
        origin.setPivotX(startX + width / 2);
        origin.setPivotY(startY + width / 2);
        finishWithAnimation(origin);
    }

    private void finishWithAnimation(QaDragPhotoView floatingIV) {
        // With no view to animate the activity just finishes; otherwise QaAnimUtil runs its
        // animated finish on that view.
        if (floatingIV == null) {
            finish();
        } else {
            QaAnimUtil.finishWithAnimation(this, floatingIV);
        }

    }

    /**
     * 获取当前数据的最大ID.
     *
     * @return
     */
    private int getMaxID() {
        // Returns the last adapter photo's numeric photo_id minus one, for example "1500" gives
        // 1499. An empty adapter or a non-numeric id gives 0.
        if (mPhotoBrowserAdapter.getCount() == 0) {
            return 0;
        } else if (TextUtil
                .isNumeric(mPhotoBrowserAdapter.getItem(mPhotoBrowserAdapter.getCount() - 1).getPhoto_id())) {
            return Integer.parseInt(mPhotoBrowserAdapter
                    .getItem(mPhotoBrowserAdapter.getCount() - 1).getPhoto_id()) - 1;
        } else {
            return 0;
        }
    }

    /**
     * 初始化动画对象
     */
    private void initAnimation() {
        // 向上位移动画
        titlebarUpAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        // Fill-after with fill enabled keeps the slid-out position when the animation ends; the
        // end listener then clears it and sets visibility itself.
        titlebarUpAnimation.setDuration(ANIM_DURATION);
        titlebarUpAnimation.setFillAfter(true);
        titlebarUpAnimation.setFillEnabled(true);
        titlebarUpAnimation.setAnimationListener(animationListener);

        // 向下移动画
        titlebarDownAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        titlebarDownAnimation.setDuration(ANIM_DURATION);
        titlebarDownAnimation.setFillAfter(true);
        titlebarDownAnimation.setFillEnabled(true);
        titlebarDownAnimation.setAnimationListener(animationListener);
    }

    // 动画播放 监听器
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            // The bar is made visible before sliding down so the slide-in can be seen; it was GONE
            // after the previous slide-up.
            if (animation == titlebarDownAnimation) {
                mRlTitleBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // After sliding up, the animation is cleared before the bar is set to GONE, so the
            // kept fill transform does not linger. The visibility flag flips only once a slide has
            // finished.
            if (animation == titlebarUpAnimation) {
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

    /**
     * 启动DestPhotoBrowserActivity.
     *
     * @param context
     * @param cityId
     */
    public static void startActivity(Activity context, String cityId, CountryOrCityPhotos.Pic currentItem, int position, int page, int fromType) {
        // The extras' keys must match those read in initData. cityId also carries the country or
        // POI id, since every endpoint receives it. position is the index within the given page.
        Intent intent = new Intent(context, DestPhotoBrowserActivity.class);
        intent.putExtra("cityId", cityId);
        intent.putExtra("photos", currentItem);
        intent.putExtra("type", fromType);//type 区别图片来源，是国家还是城市还是poi点 item中getPhoto_id用法不一致特此区分一下 国家 城市用一样的
        intent.putExtra("position", position);//图片当前位置
        intent.putExtra("page", page);//当前页
        context.startActivity(intent);
    }

}
