/*
 * Shows a forum thread's pictures full screen in a pager, loading picture URLs page by page from a
 * remote list and growing the pager in either direction as the user reaches its ends. Launch
 * extras give the thread id, starting page and current picture URL. When launched from the list
 * activity on Jelly Bean or later, a shared drag view first animates in from the source thumbnail,
 * and only then does the first request run. Each response passes through invalidataPicUrl, which
 * merges URLs into the adapter, widens the loaded page range and re-finds the current picture. The
 * shared view also serves as a single-photo fallback, and every exit path ends in
 * finishWithAnimation.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.PhotoViewPager;
import com.rentalor.view.photoview.OnPhotoTapListener;
import com.rentalor.view.photoview.PhotoView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.ArticlePicture;
import com.torbelio.android.jinnang.bean.photo.ImageShareInfo;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.utils.LoadingUtil;
import com.torbelio.android.jinnang.utils.QaAnimUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaImageUtil;
import com.torbelio.android.jinnang.view.QaDragPhotoView;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.activity.QyerActivity;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class ArticlePhotoViewPagerActivity extends QyerActivity implements QaDimenConstant {
    private String               mTid;
    /**
     * Picture to keep in view; before each edge request it is set to the edge item, so the same
     * picture can be found again after the merge.
     */
    private String               mCurUrl;
    private boolean              isFromListAct;
    private ImageShareInfo       mShareBean;

    /**
     * Set by setPrimaryItem and stays null until the pager has a primary page, so back presses
     * before then use mShareView.
     */
    private QaDragPhotoView      mCurDragPhotoView;
    private QaDragPhotoView      mShareView;

    /**
     * Holds only the latest response's URLs; the full set lives in the adapter's data.
     */
    private List<String>         mUrlList;

    private PhotoViewPageAdapter mAdapter;
    private PhotoViewPager       mPhotoPager;
    private ImageView            mIvPhoto;
    private int                  mPosition;

    // 记录当前页面范围
    private int                  mMinPage, mMaxPage;
    private ViewGroup            viewGroup;
    /**
     * Cleared when a side request comes back empty, or when the range reaches page 1 or the total
     * page count; once false, that direction is never requested again.
     */
    private boolean              isCanLoadLeft  = true;
    private boolean              isCanloadRight = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_common_photo_view_pager);
    }

    @Override
    public void onBackPressed() {
        if (null == mCurDragPhotoView) {
            mCurDragPhotoView = mShareView;
        }
        finishWithAnimation(mCurDragPhotoView);
    }

    @Override
    protected void initData() {
        mTid = TextUtil.filterNull(getIntent().getStringExtra("tid"));
        mCurUrl = TextUtil.filterNull(getIntent().getStringExtra("picUrl"));
        isFromListAct = getIntent().getBooleanExtra("isFromListAct", false);
        mShareBean = (ImageShareInfo) getIntent().getSerializableExtra("bean");
        mAdapter = new PhotoViewPageAdapter();
    }

    @Override
    protected void initTitleView() {
        setStatusBarColor(Color.BLACK);
        // The grid button stays hidden until the pager is shown. On click it opens the list at the
        // current picture's "page" query parameter and closes this screen.
        mIvPhoto = addTitleRightImageView(R.drawable.ic_bbs_photo_grid_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String picUrl = mAdapter.getItem(mPosition);
                String page = TextUtil.filterNull(Uri.parse(picUrl).getQueryParameter("page"));// 当前图片所在页
                ArticlePhotoListActivity.startActivity(ArticlePhotoViewPagerActivity.this, page, mTid);
                finish();
            }
        });
        goneView(mIvPhoto);
    }

    @Override
    protected void initContentView() {
        mShareView = (QaDragPhotoView) findViewById(R.id.shareView);
        viewGroup = (ViewGroup) findViewById(R.id.rlRoot);
        mPhotoPager = (PhotoViewPager) findViewById(R.id.photoPager);
        mPhotoPager.setPageMargin(0);// 隐藏margin分割线
        mAdapter.setData(mUrlList);
        mPhotoPager.setAdapter(mAdapter);
        mPhotoPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                onPhotoViewPageSelected(position);
            }
        });

        // The entry animation uses View.animate().withEndAction, which needs API 16, so older
        // devices and non-list launches request straight away.
        if (isFromListAct && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            initShareBean();
        } else {
            String curPage = TextUtil.filterNull(getIntent().getStringExtra("curPage"));
            executePhotoUrlData(curPage, 0);
        }
    }

    private void executePhotoUrlData(final String curPage, final int direction) {
        QyerRequest request = // 0：首次请求 1：向左请求 2：向右请求
                QyerReqFactory.newGet(BbsHttpUtil.URL_GET_BBS_PIC_LIST, ArticlePicture.class, BbsHttpUtil.getArticlePicListParams(mTid,
                        curPage, direction, "w1080"), BbsHttpUtil.getBaseHeader());

        JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                LoadingUtil.show(ArticlePhotoViewPagerActivity.this);
            }
        }).subscribe(new Action1<ArticlePicture>() {
            @Override
            public void call(ArticlePicture picture) {
                LoadingUtil.hide();
                // An empty side response only stops further loading in that direction, while an
                // empty first response falls back to showing the single photo.
                if (picture == null || CollectionUtil.isEmpty(picture.getList())) {
                    if (direction == 1) {
                        isCanLoadLeft = false;
                    } else if (direction == 2) {
                        isCanloadRight = false;
                    } else if (direction == 0) {
                        showOnlyPhoto();
                    }
                    return;
                }
                mUrlList = picture.getPicList();
                invalidataPicUrl(picture, direction);
            }
        }, new QyerErrorAction() {

            @Override
            public void call(Throwable e) {
                LoadingUtil.hide();
                super.call(e);
            }

            @Override
            public void call(JoyError joyError) {
                // Cancellations are ignored silently. Other failures show a toast, and a failed
                // first request closes the screen because there is nothing to page through.
                super.call(joyError);
                if (joyError.isCancelCaused()) {
                    return;
                }
                showToast(R.string.toast_common_network_failed_try);
                if (direction == 0) {
                    finish();
                }
            }
        });
    }

    /**
     * Single-image fallback: the shared view shows mCurUrl with the same tap and drag exits as the
     * pager pages, and the pager is removed from layout.
     */
    private void showOnlyPhoto() {
        initShareView();
        showView(mShareView);
        goneView(mPhotoPager);
    }

    /**
     * 成功刷新2种样式：
     * <p/>
     * 1.点击查看某一张详情图片时 传过来 tid picUrl page direction 2.点击详情图表格时 传过来 tid
     * direction
     */
    private void invalidataPicUrl(ArticlePicture picture, int direction) {
        // Example: a first response covering pages 3 to 5 sets mMinPage=3 and mMaxPage=5. A later
        // left response for page 2 prepends its URLs and sets mMinPage=2.
        if (direction == 0) {// 第一次请求
            mAdapter.setData(mUrlList);
            mMinPage = picture.getList().get(0).getPage();
            mMaxPage = picture.getList().get(picture.getList().size() - 1).getPage();
        } else if (direction == 1) {// 向左请求
            mAdapter.getData().addAll(0, mUrlList);
            mMinPage = picture.getList().get(0).getPage();
        } else if (direction == 2) {// 向右请求
            mAdapter.getData().addAll(mUrlList);
            mMaxPage = picture.getList().get(picture.getList().size() - 1).getPage();
        }
        // The position is looked up after the merge but before the pager is notified. After a
        // prepend the current picture's index shifts by the batch size, so with 10 URLs prepended,
        // index 0 becomes 10. setCurrentItem without animation keeps the user on the same picture.
        int position = getPosition();
        mAdapter.notifyDataSetChanged();
        // -1 means mCurUrl was not found or its path was too short to compare; the pager is then
        // abandoned for the single photo and the load flags are left unchanged.
        if (position == -1) {// 找不到当前滑动页
            showOnlyPhoto();
            return;
        }
        mPhotoPager.setCurrentItem(position, false);

        // Page 1 is the first page, and reaching getTotal_page means no pages remain on the right.
        if (mMinPage == 1) {
            isCanLoadLeft = false;
        }
        if (mMaxPage == picture.getTotal_page()) {
            isCanloadRight = false;
        }

        showView(mPhotoPager);
        // The grid shortcut is offered only when the screen was not opened from the list.
        if (!isFromListAct) {
            showView(mIvPhoto);
        }

    }

    private int getPosition() {
        try { // 按倒数第三段路径判断是否同一张图
            String[] curSplits = mCurUrl.split("/");
            String last2 = curSplits[curSplits.length - 3];
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                String url = mAdapter.getData().get(i);
                String[] splits = url.split("/");
                String last1 = splits[splits.length - 3];
                if (last2.equals(last1)) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Same comparison as getPosition but without the catch, so a URL with too few segments throws
     * to the caller.
     */
    private boolean isSameUrl(Uri uri) {
        // 按倒数第三段路径判断是否同一张图
        String[] curSplits = mCurUrl.split("/");
        String last1 = curSplits[curSplits.length - 3];
        String[] splits = uri.toString().split("/");
        String last2 = splits[splits.length - 3];
        return last1.equals(last2);
    }

    /**
     * Landing on index 0 or the last index requests the adjacent page; for example mMinPage=3
     * requests "2". With a single item, both requests can fire.
     */
    private void onPhotoViewPageSelected(int position) {
        mPosition = position;
        if (position == 0 && isCanLoadLeft) {
            mCurUrl = mAdapter.getItem(position);
            executePhotoUrlData(String.valueOf(mMinPage - 1), 1);// 向左请求
        }
        if (position == mAdapter.getCount() - 1 && isCanloadRight) {
            mCurUrl = mAdapter.getItem(position);
            executePhotoUrlData(String.valueOf(mMaxPage + 1), 2);// 向右请求
        }
    }

    /**
     * The pager is hidden while the shared view animates from the thumbnail's position into place.
     */
    private void initShareBean() {
        hideView(mPhotoPager);
        showView(mShareView);
        initShareView();

        viewGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the transform is computed once, after the first
                // layout gives mShareView its real size.
                viewGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mShareBean = QaAnimUtil.getTargetShareViewBean(mShareView, mShareBean);
                mShareView.setTranslationX(mShareBean.getOriginTranslationX());
                mShareView.setTranslationY(mShareBean.getOriginTranslationY());
                mShareView.setScaleX(mShareBean.getOriginScaleX());
                mShareView.setScaleY(mShareBean.getOriginScaleY());

                // Animates for 300 ms from the origin transform to the target transform, then
                // issues the first request for curPage.
                mShareView.animate().setDuration(300).scaleX(mShareBean.getTargetScaleX()).scaleY(mShareBean.getTargetScaleY())
                        .translationX(mShareBean.getTargetTranslationX()).translationY(mShareBean.getTargetTranslationY())
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                String curPage = TextUtil.filterNull(getIntent().getStringExtra("curPage"));
                                executePhotoUrlData(curPage, 0);
                            }
                        }).start();
            }
        });
    }

    /**
     * Gives the shared view the same tap and drag exit handlers as each pager page.
     */
    private void initShareView() {
        mShareView.setPhotoUri(mCurUrl);
        mShareView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView ivView, float x, float y) {
                finishWithAnimation((QaDragPhotoView) ivView);
            }
        });
        mShareView.setOnExitListener(new QaDragPhotoView.OnExitListener() {
            @Override
            public void onExit(QaDragPhotoView preview, float exitX, float exitY, float width, float height) {
                performExitAnimation(preview, exitX, exitY, width, height);
            }
        });
    }

    /**
     * The pivot becomes the picture's dragged centre, so the exit scales around where the user
     * left it; for width 1080 and exitX 100, pivotX is 640.
     */
    private void performExitAnimation(QaDragPhotoView preview, float exitX, float exitY, float width, float height) {
        preview.setPivotX(width / 2 + exitX);
        preview.setPivotY(height / 2 + exitY);
        finishWithAnimation(preview);
    }

    /**
     * With no view to animate, the screen simply finishes.
     */
    private void finishWithAnimation(QaDragPhotoView drapPv) {
        if (null == drapPv) {
            finish();
            return;
        }
        QaAnimUtil.finishWithAnimation(this, drapPv);
    }

    /**
     * Launches with no share bean, so the entry animation is skipped and the first request runs at
     * once.
     */
    public static void startActivity(Activity act, String tid, String page, String pic, boolean isFromListAct) {
        Intent intent = new Intent(act, ArticlePhotoViewPagerActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("curPage", page);
        intent.putExtra("picUrl", pic);
        intent.putExtra("isFromListAct", isFromListAct);
        act.startActivity(intent);
    }

    public static void startActivity(Activity act, String tid, String page, String curPicUrl, boolean isFromListAct,
                                     ImageShareInfo bean) {
        Intent intent = new Intent(act, ArticlePhotoViewPagerActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("curPage", page);// 当前需要滑动的图片属于哪页
        intent.putExtra("picUrl", curPicUrl);
        intent.putExtra("isFromListAct", isFromListAct);
        intent.putExtra("bean", bean);
        act.startActivity(intent);
        // Removes the default window transition so the shared-view animation is the only one seen.
        act.overridePendingTransition(0, 0);
    }

    /**
     * Each page inflates a drag photo view with the same tap and drag exits as the shared view.
     */
    class PhotoViewPageAdapter extends ExPagerAdapter<String> {

        @Override
        protected View getItem(ViewGroup container, int position) {
            View view = ViewUtil.inflateLayout(R.layout.item_public_photo_item_detail2);
            final QaDragPhotoView photoView = (QaDragPhotoView) view.findViewById(R.id.photoView);
            photoView.setPhotoUri(getItem(position));
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView ivView, float x, float y) {
                    finishWithAnimation((QaDragPhotoView) ivView);
                }
            });
            photoView.setOnExitListener(new QaDragPhotoView.OnExitListener() {
                @Override
                public void onExit(QaDragPhotoView preview, float exitX, float exitY, float width, float height) {
                    performExitAnimation(preview, exitX, exitY, width, height);
                }
            });
            photoView.setFinalSetListener(new PhotoView.ImageFinalSetListener() {
                @Override
                public void onFinalSet(Uri imageUri, ImageInfo imageInfo) {
                    // While the shared view is still showing, it is hidden 300 ms after the pager
                    // finishes loading the same picture, so it covers the screen until the real
                    // page is ready.
                    if (mShareView.getVisibility() == View.VISIBLE && isSameUrl(imageUri)) {
                        photoView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                goneView(mShareView);
                            }
                        }, 300);
                    }
                }
            });
            return view;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            if (object != null) {
                mCurDragPhotoView = (QaDragPhotoView) ((View) object).findViewById(R.id.photoView);
                mCurDragPhotoView.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        if (isFinishing())
                            return true;
                        // The saved URL comes from mPosition, which onPageSelected updates, rather
                        // than from this page's own position.
                        String picUrl = mAdapter.getItem(mPosition);
                        QaImageUtil.doShowSaveTipsDialog(ArticlePhotoViewPagerActivity.this, picUrl);
                        return true;
                    }
                });
            }
        }
    }

}
