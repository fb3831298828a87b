/*
 * Shows every photo of one point of interest in a paged list, reading the POI id, names and total
 * photo count from the launching Intent. The first request and every later page request post to
 * the same photo endpoint. Later pages are keyed by the id just below the last loaded photo rather
 * than by page number. Tapping a photo opens the photo browser with the loaded list and the
 * clicked position, and the title's right text opens the upload screen. The requests and
 * initContentView rely on the POI id and adapter that initData sets up.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.adapter.dest.PoiPhotoAllAdapter;
import com.torbelio.android.jinnang.bean.dest.PoiPhoto;
import com.torbelio.android.jinnang.bean.dest.PoiPhotos;
import com.torbelio.android.jinnang.httptask.DestPoiHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PoiPhotoAllActivity extends QaHttpFrameXlvActivity<PoiPhotos> {

    private String  mPoiId;
    private String  mPoiChineseName;
    private String  mPoiEnglishName;
    /**
     * Total photo count from the Intent, default 0, forwarded to the browser; it is not
     * recalculated as pages load.
     */
    private int     totalNum     = 0;

    private PoiPhotoAllAdapter mPhotoAlbumAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        launchRefreshOnly();
    }

    @Override
    protected Request<PoiPhotos> getRequest() {
        // The first page always passes 0 as the last parameter, the same value getMaxID returns
        // for an empty adapter.
        return QyerReqFactory.newPost(HttpApi.URL_POI_PIC_LOAD, PoiPhotos.class,
                                      DestPoiHtpUtil.getPoiPhotosParams(mPoiId, "", "", "", 0),
                                      DestPoiHtpUtil.getBaseHeader());
    }

    @Override
    protected Request<PoiPhotos> getXListViewRequest(int page_index, int pageCount) {
        // page_index and pageCount are ignored. The cursor comes from getMaxID, so paging depends
        // on what the adapter already holds.
        return QyerReqFactory.newPost(HttpApi.URL_POI_PIC_LOAD, PoiPhotos.class,
                                      DestPoiHtpUtil.getPoiPhotosParams(mPoiId, "", "", "", getMaxID()),
                                      DestPoiHtpUtil.getBaseHeader());
    }

    @Override
    protected List<PoiPhoto> getListOnInvalidateContent(PoiPhotos content) {
        return content.getPhoto_list();
    }

    @Override
    public void initData() {
        mPoiId = getIntent().getStringExtra("poiId");
        mPoiChineseName = getIntent().getStringExtra("nameCn");
        mPoiEnglishName = getIntent().getStringExtra("nameEn");
        totalNum = getIntent().getIntExtra("photoCount", 0);

        mPhotoAlbumAdapter = new PoiPhotoAllAdapter();
        mPhotoAlbumAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                startPoiPhotoBrowserActivity(position);
            }
        });
    }

    @Override
    protected void initTitleView() {
        // The photo extra is read only here, straight from the Intent, and passed on to the upload
        // screen.
        addTitleRightTextView("上传", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PoiPhotoUploadActivity.startActivity(PoiPhotoAllActivity.this, mPoiId,
                                                     getIntent().getStringExtra("photo"), mPoiChineseName, mPoiEnglishName);
            }
        });
        addTitleMiddleTextViewWithBack(getTitlebarText(mPoiChineseName, mPoiEnglishName));

        // From KitKat on, the status bar is made translucent and addViewWithStatusHight is called
        // on the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getExDecorView().addViewWithStatusHight();
        }
    }

    @Override
    protected void initContentView() {
        setPageStartIndex(0);
        setSwipeRefreshEnable(false);
        getListView().setDividerHeight(DensityUtil.dip2px(8));
        getListView().setAdapter(mPhotoAlbumAdapter);
    }

    /**
     * Returns one less than the id of the item at getPhotoCount() - 1; for example, a last id of
     * 1200 gives 1199. With an empty adapter it returns 0.
     */
    private int getMaxID() {
        int maxId = 0;
        if (!mPhotoAlbumAdapter.isEmpty()) {
            int item_size = mPhotoAlbumAdapter.getPhotoCount();
            maxId = mPhotoAlbumAdapter.getItem(item_size - 1).getId() - 1;
        }
        return maxId;
    }

    /**
     * Prefers the Chinese name, then the English one, and falls back to an empty title when both
     * are empty.
     */
    private String getTitlebarText(String nameCn, String nameEn) {
        if (!TextUtil.isEmpty(nameCn)) {
            return nameCn;
        } else if (!TextUtil.isEmpty(nameEn)) {
            return nameEn;
        } else {
            return "";
        }
    }

    private void startPoiPhotoBrowserActivity(int click_position) {
        PoiPhotoBrowserActivity.startActivity(this, mPoiId,
                                              (ArrayList<PoiPhoto>) mPhotoAlbumAdapter.getData(),
                                              click_position, totalNum);
    }

    /**
     * Extra keys must match those read in initData and initTitleView; photoCount travels as an
     * int.
     */
    public static void startActivity(Activity activity, String poiId, String nameCn, String nameEn, String photo, int photoCount) {
        Intent intent = new Intent(activity, PoiPhotoAllActivity.class);
        intent.putExtra("poiId", poiId);
        intent.putExtra("nameCn", nameCn);
        intent.putExtra("nameEn", nameEn);
        intent.putExtra("photo", photo);
        intent.putExtra("photoCount", photoCount);
        activity.startActivity(intent);
    }
}
