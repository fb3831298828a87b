/*
 * Shows a thread's pictures as a list grouped by page, starting at a given page and growing the
 * loaded range with pull gestures. The first load goes through the framework's getRequest and
 * invalidateContent path, while header and footer pulls call executePhotoUrlData with the page
 * just outside the loaded range. mDirection records which kind of load is running; handleData,
 * refrashData and getItemFromList use it to replace, prepend or append rows, move the page bounds,
 * turn off pulls at either end and place the scroll position. Tapping a picture opens the pager
 * activity with the image's on-screen bounds.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.adapter.bbs.ArticlePhotoAdapter;
import com.torbelio.android.jinnang.bean.ItemObjBean;
import com.torbelio.android.jinnang.bean.bbs.ArticlePicture;
import com.torbelio.android.jinnang.bean.photo.ImageShareInfo;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.view.PullableLayout;
import com.torbelio.android.jinnang.view.PullableListView;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ArticlePhotoListActivity extends QaHttpFrameVActivity<ArticlePicture> {
    private String mTid;
    /**
     * Starting page from the intent; it is used for the first request and to find the row to
     * scroll to.
     */
    private String mCurPage;
    private int mDirection = 0;//0首次加载 1下拉 2上拉
    /**
     * First page currently loaded; a header pull requests the page before it.
     */
    private int mMinPage;
    /**
     * Last page currently loaded; a footer pull requests the page after it.
     */
    private int mMaxPage;
    /**
     * Adapter index of the header row for mCurPage, set while rows are built.
     */
    private int mCurPosition;
    private PullableListView mListView;
    private PullableLayout mPullableLayout;
    private ArticlePhotoAdapter mAdapter;

    @Override
    protected void initData() {
        // tid is passed through filterNull, while curPage is read exactly as stored in the intent.
        mTid = TextUtil.filterNull(getIntent().getStringExtra("tid"));
        mCurPage = getIntent().getStringExtra("curPage");
        mAdapter = new ArticlePhotoAdapter();
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                onAdapterItemViewClick(position, view);
            }
        });
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("帖子图片");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//添加Flag把状态栏设为透明
            getExDecorView().addViewWithStatusHight();
        }
    }

    @Override
    protected void initContentView() {
        mListView = (PullableListView) findViewById(R.id.lv);
        mListView.setAdapter(mAdapter);
        mPullableLayout = (PullableLayout) findViewById(R.id.refresh_view);
        mPullableLayout.setHeaderPullEnable(true);
        mPullableLayout.setFooterPullEnable(true);
        mPullableLayout.setOnPullListener(new PullableLayout.OnPullListener() {
            @Override
            public void onHeaderPull(PullableLayout pullableLayout) {
                mDirection = 1;
                // For example, with mMinPage at 3 this requests page "2".
                executePhotoUrlData(mMinPage - 1 + "");
            }

            @Override
            public void onFooterPull(PullableLayout pullableLayout) {
                mDirection = 2;
                // For example, with mMaxPage at 5 this requests page "6".
                executePhotoUrlData(mMaxPage + 1 + "");
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bbs_photo_pullable_listview);
        // Starts the first load through getRequest while mDirection is still 0.
        launchRefreshOnly();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPullableLayout != null) {
            mPullableLayout.release();
        }
    }

    @Override
    protected Request<ArticlePicture> getRequest() {
        // Builds the first-load request from mCurPage and the current mDirection; the other
        // parameters match those used in executePhotoUrlData.
        return QyerReqFactory.newGet(HttpApi.URL_GET_BBS_PIC_LIST, ArticlePicture.class,
                BbsHttpUtil.getArticlePicListParams(mTid, mCurPage, mDirection, "200"), BbsHttpUtil.getBaseHeader());
    }

    @Override
    protected boolean invalidateContent(ArticlePicture articlePicture) {
        // An empty response turns off the pull that asked for it, so that end stops loading; on
        // the first load it just returns false.
        if (articlePicture == null || CollectionUtil.isEmpty(articlePicture.getList())) {
            if (mDirection == 1) {
                mPullableLayout.setHeaderPullEnable(false);
            } else if (mDirection == 2) {
                mPullableLayout.setFooterPullEnable(false);
            }
            return false;
        }
        handleData(articlePicture);
        // handleData has just used a non-empty list, so this evaluates to true.
        return CollectionUtil.isNotEmpty(articlePicture.getList());
    }

    private void onAdapterItemViewClick(int position, View view) {
        // Each picture row's object data is a list of URLs, and the tapped view's tag holds its
        // index as a string; an unparsable tag falls back to index 0.
        ItemObjBean itemObjBean = mAdapter.getItem(position);
        List<String> ids = (List<String>) itemObjBean.getObjData();
        String url = ids.get(NumberUtil.parseInt((String) view.getTag(), 0));
        int[] lo = new int[2];
        view.getLocationInWindow(lo);
        // Passes the tapped view's size and window position to the pager along with the URL.
        ImageShareInfo imageShareInfo = new ImageShareInfo();
        imageShareInfo.setHeight(view.getHeight());
        imageShareInfo.setWidth(view.getWidth());
        imageShareInfo.setX(lo[0]);
        imageShareInfo.setY(lo[1]);
        imageShareInfo.setUrl(url);
        // The URL's page query parameter picks the pager's page, with filterNull applied when the
        // parameter is absent.
        ArticlePhotoViewPagerActivity.startActivity(this, mTid, TextUtil.filterNull(Uri.parse(url)
                .getQueryParameter("page")), url, true, imageShareInfo);
    }

    private void handleData(ArticlePicture articlePicture) {
        List<ArticlePicture.ListEntity> list = articlePicture.getList();
        List<ItemObjBean> itemObjBeanList = getItemFromList(list);
        // Row count before merging, taken now because an append scrolls to the first new row at
        // this index.
        int size = mAdapter.getData() != null ? mAdapter.getData().size() : 0;
        refrashData(list, itemObjBeanList);
        // Once page 1 is loaded, there are no earlier pages to pull.
        if (mMinPage == 1) {
            mPullableLayout.setHeaderPullEnable(false);
        }
        // Once the last page reported by the response is loaded, the footer pull is turned off.
        if (mMaxPage == articlePicture.getTotal_page()) {
            mPullableLayout.setFooterPullEnable(false);
        }
        mAdapter.notifyDataSetChanged();

        // The first load jumps to the start page's header row.
        if (mDirection == 0) {
            mListView.setSelection(mCurPosition);
        } else if (mDirection == 1) {
            // A prepend keeps the formerly first row in view by selecting the count of new rows
            // (12 new rows selects 12), then flings upward.
            mListView.setSelection(itemObjBeanList.size());
            setListViewFling(-DensityUtil.dip2px(600));
        } else if (mDirection == 2) {
            // An append scrolls smoothly to the first newly added row.
            mListView.smoothScrollToPositionFromTop(size, 0);
        }

    }


    private void refrashData(List<ArticlePicture.ListEntity> list, List<ItemObjBean>
            itemObjBeanList) {
        if (mDirection == 0) {
            // The first entry's page is taken as the lower bound and the last entry's page as the
            // upper bound; the adapter data is replaced.
            mMinPage = list.get(0).getPage();
            mMaxPage = list.get(list.size() - 1).getPage();
            mAdapter.setData(itemObjBeanList);
        } else if (mDirection == 1) {
            mMinPage = list.get(0).getPage();
            // Inserting at index 0 puts the earlier pages above the existing rows.
            mAdapter.getData().addAll(0, itemObjBeanList);
        } else if (mDirection == 2) {
            mMaxPage = list.get(list.size() - 1).getPage();
            mAdapter.getData().addAll(itemObjBeanList);
        }
    }

    private void setListViewFling(final int velocityY) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The fling runs 400 ms later and only on Lollipop or newer; older devices keep just
            // the setSelection jump.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListView.fling(velocityY);
                }
            }, 400);
        }
    }

    private List<ItemObjBean> getItemFromList(List<ArticlePicture.ListEntity> list) {
        List<ItemObjBean> itemObjBeanList = new ArrayList<>();
        for (ArticlePicture.ListEntity listEntity : list) {
            // packPic is called before getPicLists is read for this entry.
            listEntity.packPic();
            // Each page gets a type 0 header row, followed by one type 1 row per picture list.
            itemObjBeanList.add(new ItemObjBean(listEntity, 0));
            // Pages are compared as strings, so curPage "3" matches page 3, and the position
            // counts rows in this batch only.
            if (mCurPage.equals(listEntity.getPage() + "")) {
                mCurPosition = itemObjBeanList.size() - 1;
            }
            for (List<String> photo : listEntity.getPicLists()) {
                itemObjBeanList.add(new ItemObjBean(photo, 1));
            }
        }
        return itemObjBeanList;
    }

    private void executePhotoUrlData(String page) {
        QyerRequest qyerRequest = QyerReqFactory.newGet(HttpApi.URL_GET_BBS_PIC_LIST, ArticlePicture.class,
                BbsHttpUtil.getArticlePicListParams(mTid, page, mDirection, "200"), BbsHttpUtil.getBaseHeader());
        // Success ends the pull animation with 0 and error ends it with 1; the header or footer is
        // chosen by mDirection.
        JoyHttp.getLauncher().launchRefreshOnly(qyerRequest)
                .subscribe(new Action1<ArticlePicture>() {
                    @Override
                    public void call(ArticlePicture data) {
                        if (mDirection == 1) {
                            mPullableLayout.headerPullFinish(0);
                        } else {
                            mPullableLayout.footerPullFinish(0);
                        }
                        // Pull results go through the same invalidateContent path as the first
                        // load.
                        invalidateContent(data);
                    }

                }, new QyerErrorAction() {
                    @Override
                    public void call(Throwable t) {
                        if (mDirection == 1) {
                            mPullableLayout.headerPullFinish(1);
                        } else {
                            mPullableLayout.footerPullFinish(1);
                        }
                        super.call(t);
                    }

                    @Override
                    public void call(JoyError joyError) {
                        super.call(joyError);
                        // Requests that fail because they were cancelled show no network toast.
                        if (!joyError.isCancelCaused()) {
                            showToast(R.string.toast_common_network_failed_try);
                        }
                    }
                });
    }

    /**
     * Takes curPage before tid, unlike the order in which they are put into the intent.
     */
    public static void startActivity(Activity activity, String curPage, String tid) {
        Intent intent = new Intent(activity, ArticlePhotoListActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("curPage", curPage);
        activity.startActivity(intent);
    }

}
