/*
 * Shows a paged list of places for one city and tag, loaded through the inherited list framework,
 * and lets the user toggle a plan-to mark on each entry. A tap on an ImageView in a row starts the
 * toggle, and a tap on any other view opens the place detail screen. The toggle needs a network
 * and a login; if the user is not logged in, it resumes in onActivityResult after a successful
 * login. It flips the icon at once, posts a create or remove request, and then keeps or restores
 * the flag depending on the outcome. mEntryEntity and mIvPlanTo hold the row last tapped and carry
 * it through the click, the login round trip and the request.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.DeviceUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.dest.NewPoiListAdapter;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.DestPoiHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.QaIntentUtil;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.lib.QyerErrorAction;

import rx.functions.Action1;

public class PoiCateListActivity extends QaHttpFrameXlvActivity<NewPoiList.EntryEntity> implements OnItemViewClickListener, UmengEvent {

    private NewPoiListAdapter mAllAdapter;
    private String mCityId, mTagId;

    /**
     * Tags the login screen started by the plan-to toggle, so onActivityResult can tell that
     * return apart and resume the toggle.
     */
    private final static int REQUEST_CODE_LOGIN_PLANTO = 102;
    /**
     * Set on every row click, before the null check, and read later by executePlanto.
     */
    private NewPoiList.EntryEntity mEntryEntity;
    private ImageView mIvPlanTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();

        setSwipeRefreshEnable(false);
        // Pages are numbered from 1 with 10 entries each, and launchRefreshOnly starts the first
        // load using these values.
        setPageStartIndex(1);
        setPageLimit(10);
        launchRefreshOnly();
    }

    @Override
    protected void initData() {
        // The keys match those written by startActivity, and the two ids feed every page request
        // built in getXListViewRequest.
        Intent intent = getIntent();
        mCityId = intent.getStringExtra("cityId");
        mTagId = intent.getStringExtra("tagId");
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initContentView() {
        mAllAdapter = new NewPoiListAdapter();
        mAllAdapter.setOnItemViewClickListener(this);
        setAdapter(mAllAdapter);
    }

    @Override
    protected Request<NewPoiList.EntryEntity> getRequest() {
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    /**
     * getRequest delegates here with the current start index and limit, so the first load and
     * later pages use the same GET shape with the city and tag ids.
     */
    @Override
    protected Request<NewPoiList.EntryEntity> getXListViewRequest(int start, int perpage) {
        return QyerReqFactory.newGet(HttpApi.URL_GET_TAG_POI_CATEGORY, NewPoiList.EntryEntity.class,
                DestHtpUtil.getTagPoiListParams(start, perpage, mCityId, mTagId, null),
                DestHtpUtil.getBaseHeader());
    }

    public static void startActivity(Activity context, String cityId, String tagId, String title) {
        Intent intent = new Intent(context, PoiCateListActivity.class);
        intent.putExtra("cityId", cityId);
        intent.putExtra("tagId", tagId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onItemViewClick(int position, View v) {
        // Null is returned for a position with no entry, and the click is then ignored.
        NewPoiList.EntryEntity data = mAllAdapter.getItem(position);
        mEntryEntity = data;
        if (data == null) {
            return;
        }
        // Any ImageView in the row is treated as the plan-to button and is kept so its selected
        // state can be changed.
        if (v instanceof ImageView) {
            mIvPlanTo = (ImageView) v;
            onPlantoViewClick();
        } else {
            PoiDetailActivity.startActivity(this, Integer.toString(data.getId()));
        }
    }


    /**
     * Checks the network first, so an offline user sees a toast and is not sent to login.
     */
    private void onPlantoViewClick() {
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
            return;
        }
        if (QaApplication.getUserManager().isLogin()) {
            executePlanto();
        } else {
            LoginActivity.startLoginActivityForResult(this, REQUEST_CODE_LOGIN_PLANTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login started by the toggle retries it, reusing the row that was
        // stored before the login screen opened.
        switch (requestCode) {
            case REQUEST_CODE_LOGIN_PLANTO:
                if (resultCode == RESULT_OK) {
                    executePlanto();
                }
                break;
            default:
                break;
        }
    }

    private void executePlanto() {
        // The tag combines the class name and the entity id, so a repeated tap on the same place
        // is dropped while its request is in flight, while other places can still be toggled.
        String wttogo_tag = QaTextUtil.createCustomJoyHttpTag(getClass().getSimpleName(), mEntryEntity.getId() + "");
        if (JoyHttp.isRequestLaunched(wttogo_tag)) {//放置正在请求时重复调用
            return;
        }
        // The entity and icon are captured in finals so the callbacks update this row even if
        // another row is tapped meanwhile. For example, if isPlanTo is false, the icon is selected
        // now, the CREATE url is posted, and success sets the flag to true and shows the collected
        // toast.
        final boolean isPlanTo = mEntryEntity.isPlanto();
        final NewPoiList.EntryEntity entryEntity = mEntryEntity;
        final ImageView ivPlanTo = mIvPlanTo;
        changeWanttoState(!isPlanTo);
        QyerRequest request = QyerReqFactory.newPost(
                isPlanTo ? HttpApi.URL_POI_FOOTPRINT_REMOVE : HttpApi.URL_POI_FOOTPRINT_CREATE,
                Object.class,
                DestPoiHtpUtil.getPoiFootprintPlantoChangeParams(QaApplication.getUserManager().getUserToken(), Integer.toString(mEntryEntity.getId())),
                DestPoiHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request, wttogo_tag).subscribe(new Action1<Object>() {
            @Override
            public void call(Object s) {
                // On success the icon already shows the new state, so only the model is updated
                // and the change is broadcast with the place id.
                entryEntity.setPlanto(!isPlanTo);
                if (!isPlanTo) {
                    showToast(R.string.toast_collect_already);
                }
                QaIntentUtil.sendPoiPlantoUpdateBroadcast(PoiCateListActivity.this, Integer.toString(entryEntity.getId()), entryEntity.isPlanto());
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }

            @Override
            public void call(JoyError error) {
                super.call(error);
                // A server-defined error is treated as a completed operation and keeps the new
                // flag. Any other error restores the old flag, and shows a failure toast unless
                // the request was cancelled.
                if (error.isServerDefinedError()) { //服务器错误，操作成功；
                    entryEntity.setPlanto(!isPlanTo);
                } else {//操作失败; 重置用户操作
                    entryEntity.setPlanto(isPlanTo);
                    if (!error.isCancelCaused()) {
                        showToast(isPlanTo ? R.string.toast_collect_cancel_failed : R.string.toast_collect_create_failed);
                    }
                }
                // Re-syncs the icon to the final flag, which undoes the optimistic flip when the
                // operation failed.
                if (ivPlanTo != null) {
                    ivPlanTo.setSelected(entryEntity.isPlanto());
                }
            }
        });
    }

    /**
     * Acts on the field mIvPlanTo, the icon last tapped, not on the icon captured by a running
     * request.
     */
    public void changeWanttoState(boolean isPlanto) {
        if (mIvPlanTo != null) {
            mIvPlanTo.setSelected(isPlanto);
        }
    }
}
