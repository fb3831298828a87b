/*
 * Hotel photo and post page: it shows the photo count, up to two preview covers and a post list
 * fragment for the hotel. When QyHotelConfig.isQyerApp() is true, it also shows a row for starting
 * a new post with the user's avatar. startActivity stores the hotel id, name and photo list,
 * initData reads them back, and initContentView binds the views and fills them. Tapping the photo
 * area opens HotelPhotoAlbumActivity. Tapping the post row searches tags by hotel name and routes
 * to the new-post page with the matching tag's ids, or with empty arguments if the request fails.
 * The activity stays registered on the event bus from onCreate to onDestroy so a completed login
 * updates the avatar.
 */
package com.torbelio.android.hotel.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.auth.event.LoginDoneEvent;
import com.torbelio.android.hotel.HotelModuleConsts;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.post.TagSearch;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;
import com.torbelio.android.lib.util.EventBusUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class HotelPhotoPostActivity extends BaseUiActivity {

    @BindView(R.id.sdvCover1)
    FrescoImage sdvCover1;
    @BindView(R.id.sdvCover2)
    FrescoImage sdvCover2;
    @BindView(R.id.tvSeeMore)
    TextView    tvSeeMore;
    @BindView(R.id.llPostSendDiv)
    LinearLayout    llPostSendDiv;
    @BindView(R.id.ficAvatar)
    FrescoImage ficAvatar;

    private String mHotelId;
    private String mHotelName;
    private List<String> mPhotoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qh_act_hotel_photo_post);
        // Registering makes onEventMain receive login events; the matching unregister is in
        // onDestroy.
        EventBusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Runs on the main thread because it sets an image on a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(final LoginDoneEvent event) {
        if (QyHotelConfig.getLoginService().isLogin()) {
            ficAvatar.setImageURI(QyHotelConfig.getLoginService().getUserAvatar());
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mHotelId = TextUtil.filterNull(getIntent().getStringExtra("id"));
        mHotelName = TextUtil.filterNull(getIntent().getStringExtra("data01"));
        // The list must hold at least one photo, because initContentView reads index 0
        // unconditionally.
        mPhotoList = getIntent().getStringArrayListExtra("data02");
    }

    @Override
    protected void initTitleView() {
        disableTitleMore();
        super.initTitleView();
        addTitleMiddleView(R.string.hotel_photo_album);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Binding happens here, after onCreate has set the layout, so the annotated fields are
        // usable only from this point on.
        ButterKnife.bind(this);
        if (QyHotelConfig.isQyerApp()) {
            ViewUtil.showView(llPostSendDiv);
            if (QyHotelConfig.getLoginService().isLogin()) {
                ficAvatar.setImageURI(QyHotelConfig.getLoginService().getUserAvatar());
            }
        }
        // The label is the count followed by a fixed suffix, so five photos give "5张".
        tvSeeMore.setText(CollectionUtil.size(mPhotoList) + "张");
        sdvCover1.setImageURI(mPhotoList.get(0));
        // The second cover is filled and shown only with two or more photos; otherwise it keeps
        // its layout visibility.
        if (CollectionUtil.size(mPhotoList) > 1) {
            sdvCover2.setImageURI(mPhotoList.get(1));
            ViewUtil.showView(sdvCover2);
        }
        addFragment(R.id.flContainer, HotelPostFragment.newInstanceForSwipe(this, mHotelId));
    }

    @OnClick({R.id.llPhotoDiv, R.id.llPostSendDiv})
    public void onClick(View view) {
        // Only the post row and the photo area are wired to this method, so any other id means the
        // photo area.
        if (view.getId() == R.id.llPostSendDiv) {
            // 跳转到发美图界面
            launchGetHotelTagIdRequest();
        } else {
            // The cast holds because the list came from getStringArrayListExtra.
            HotelPhotoAlbumActivity.startActivity(this, (ArrayList<String>) mPhotoList);
        }
    }

    private void launchGetHotelTagIdRequest() {
        // GET request whose parameters are built from the hotel name, parsed into TagSearch.
        final QyerRequest request = QyerReqFactory.newGet(HotelApi.URL_GET_SERARCH_TAGSEARCH, TagSearch.class, HotelHtpUtil.getHotelTagSearchParams(mHotelName));
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<TagSearch>() {
            @Override
            public void call(TagSearch responseData) {
                // With no hotel results the method returns and no page opens.
                if (CollectionUtil.isEmpty(responseData.getHotel())) {
                    return;
                }
                // Uses the first result whose hotel id equals this hotel's id and stops there; if
                // none match, nothing opens.
                for (TagSearch.TagSearchItem item : responseData.getHotel()) {
                    if (item.getHotel_id().equals(mHotelId)) {
                        try {
                            // The format takes six values: tag id, country id, city id, hotel id,
                            // the UTF-8 URL-encoded name and an empty string.
                            QyHotelConfig.getQyerRouter().goRouter4Common(HotelPhotoPostActivity.this,
                                    String.format(HotelModuleConsts.HOTEL_POST_NEW_TAG_FORMAT, item.getId(), item.getCountry_id(), item.getCity_id(), item.getHotel_id(),
                                            URLEncoder.encode(item.getName(), "utf-8"), ""));
                        } catch (UnsupportedEncodingException e) {
                            // Java requires every platform to support UTF-8, so this branch is not
                            // reached in practice.
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(JoyError error) {
                // The base error handling runs before the fallback route.
                super.call(error);
                // On error the new-post page still opens, with all six format values empty.
                QyHotelConfig.getQyerRouter().goRouter4Common(HotelPhotoPostActivity.this, String.format(HotelModuleConsts.HOTEL_POST_NEW_TAG_FORMAT, "", "", "", "", "", ""));
            }
        });
    }

    /**
     * The extra keys must match those read in initData: "id", "data01" and "data02".
     */
    public static void startActivity(Context context, String hotelId, String shopName, ArrayList<String> photoList) {
        Intent intent = new Intent(context, HotelPhotoPostActivity.class);
        intent.putExtra("id", hotelId);
        intent.putExtra("data01", shopName);
        intent.putStringArrayListExtra("data02", photoList);
        context.startActivity(intent);
    }
}
