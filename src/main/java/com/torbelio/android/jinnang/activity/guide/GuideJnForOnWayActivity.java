/*
 * Shows the guide entries for one destination (a city, a country or a "guide_country") in two
 * sections: entries already downloaded on the device, and the rest. In onCreate a receiver is
 * registered for download start, completed and cancelled broadcasts, and the guide manager is
 * initialised asynchronously. Only after that init succeeds is the list request sent. Each result
 * is stored in mJnInfos and split by composeList against the manager's local downloaded list, and
 * both sorted sections go to the adapter. Broadcasts redraw the list at once while the activity is
 * visible, or on the next onRestart after a stop.
 */
package com.torbelio.android.jinnang.activity.guide;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.adapter.OnItemViewLongClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameLvActivity;
import com.torbelio.android.jinnang.adapter.guide.GuideJnOnWayListAdapter;
import com.torbelio.android.jinnang.bean.guide.JnInfoJson;
import com.torbelio.android.jinnang.bean.guide.JnInfoOnWay;
import com.torbelio.android.jinnang.httptask.GuideHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.manager.guide.GuideManager;
import com.torbelio.android.jinnang.manager.guide.JnDownloadInfo;
import com.torbelio.android.jinnang.manager.guide.JnInfo;
import com.torbelio.android.jinnang.utils.JnInfoComparator;
import com.torbelio.android.jinnang.utils.JnInfoDownTimeComparator;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.view.GuideJnActionView;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class GuideJnForOnWayActivity extends QaHttpFrameLvActivity<List<JnInfoJson>> implements GuideManager.JnInitListener {

    /**
     * Intent extra keys, written by the three static launchers and read back in initData.
     */
    private static final String EXTRA_STRING_TYPE      = "type";
    private static final String EXTRA_STRING_ID        = "id";
    private static final String EXTRA_STRING_CITY_NAME = "cityName";

    /**
     * Last list returned by the server; it stays null until invalidateContent runs, and until then
     * updateList has nothing to compose.
     */
    private List<JnInfoJson>    mJnInfos;
    private GuideJnOnWayListAdapter mAdapter;
    private String              mDestType;
    private String              mDestId;
    private GuideManager        mGuideManager;

    /**
     * While true, launchRefreshOnlyRequest starts the manager's async init instead of the list
     * request; only onJnInitSuccess clears it.
     */
    private boolean             mFrameRefreshIsJnInit  = true;
    //收到下载广播后置为true，onRestart时据此刷新列表
    boolean                     isRefresh              = false;
    //activity已stop时，广播不直接刷新列表
    boolean                     isActivityStop         = false;
    private String              mDestName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();

        registerJnDownloadBroadcast();
        launchRefreshOnlyRequest();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        isActivityStop = false;
        if (isRefresh) {
            updateList();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();

        isRefresh = false;
        isActivityStop = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterJnDownloadBroadcast();
    }

    @Override
    protected void initData() {
        // The type is passed through filterNull, while the id and name are taken as they are; the
        // name also fills the title and both section headers.
        mDestType = TextUtil.filterNull(getIntent().getStringExtra(EXTRA_STRING_TYPE));
        mDestId = getIntent().getStringExtra(EXTRA_STRING_ID);
        mDestName = getIntent().getStringExtra(EXTRA_STRING_CITY_NAME);

        mAdapter = new GuideJnOnWayListAdapter();

        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View clickView) {
                onItemClick(position);
            }
        });

        mAdapter.setOnItemViewLongClickListener(new OnItemViewLongClickListener() {
            @Override
            public void onItemViewLongClick(int position, View clickView) {
                onJnItemLongClick(position);
            }
        });

        // For a broken entry, "download" deletes the existing download record before starting a
        // new download, and "delete" removes the record and recomposes the list at once.
        mAdapter.setOnJnBrokenDialogListener(new GuideJnActionView.OnJnBrokenDialogListener() {
            @Override
            public boolean onDialogDownloadViewClick(QaBaseDialog dialog, JnInfo jnInfo) {
                dialog.dismiss();
                if (jnInfo != null) {
                    QaApplication.getGuideManager().deleteJnDownloadInfoByJnId(jnInfo.getJnId());
                    QaApplication.getGuideManager().startDownloadByJnInfo(jnInfo);
                }
                return true;
            }

            @Override
            public boolean onDialogDelViewClick(QaBaseDialog dialog, JnInfo jnInfo) {
                dialog.dismiss();
                if (jnInfo != null) {
                    QaApplication.getGuideManager().deleteJnDownloadInfoByJnId(jnInfo.getJnId());
                    updateList();
                }
                return true;
            }
        });

        mAdapter.setOnJnDownloadClickListener(new GuideJnActionView.OnJnDownloadClickListener() {
            @Override
            public boolean onJnDownloadClick(JnInfo jnInfo) {
                if (jnInfo != null) {
                    QaApplication.getGuideManager().startDownloadByJnInfo(jnInfo);
                }
                return true;
            }
        });

        // Assigned last; updateList checks it for null before composing.
        mGuideManager = QaApplication.getGuideManager();
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(getResources().getString(R.string.fmt_dest_guide_relevant, mDestName));
    }

    @Override
    protected void initContentView() {
        getListView().setBackgroundResource(android.R.color.white);
        getListView().setAdapter(mAdapter);
    }

    @Override
    public void onJnInitPre() {
        switchLoadingOnFrameRefresh();
    }

    /**
     * The callback is ignored once the activity is finishing; otherwise the flag is cleared so the
     * second launchRefreshOnlyRequest call sends the real list request.
     */
    @Override
    public void onJnInitSuccess(GuideManager guideManager) {
        if (!isFinishing()) {
            mFrameRefreshIsJnInit = false;
            launchRefreshOnlyRequest();
        }
    }

    @Override
    public void onJnInitFailed() {
        if (!isFinishing()) {
            switchFailedOnFrameRefresh();
        }
    }

    /**
     * 判断是否已经做完manager初始化
     */
    private void launchRefreshOnlyRequest() {
        // From onCreate this always takes the init branch, because the flag starts true.
        if (mFrameRefreshIsJnInit) {
            QaApplication.getGuideManager().asyncInit(this);
        } else {
            launchRefreshOnly();
        }
    }

    /**
     * Recomposes the adapter from the new result and returns whether the adapter ended up with any
     * rows.
     */
    @Override
    protected boolean invalidateContent(List<JnInfoJson> result) {
        LogMgr.d(simpleTag(), "" + result);
        mJnInfos = result;
        updateList();
        return !mAdapter.isEmpty();
    }

    @Override
    protected Request<List<JnInfoJson>> getRequest() {
		// POSTs the destination type and id to fetch every entry for that destination.
		return QyerReqFactory.newPost(HttpApi.URL_GET_ONWAY_JN_LIST, JnInfoJson.class,
		        GuideHtpUtil.getJnAllByDestIdParams(mDestType, mDestId), GuideHtpUtil.getBaseHeader());
	}

    /**
     * Composes only when the data, the adapter and the manager all exist, but still notifies the
     * adapter, so a broadcast that arrives before the first result just redraws the current rows.
     */
    private void updateList() {

        if ((mJnInfos != null) && (mAdapter != null) && (mGuideManager != null)) {
            composeList(mJnInfos);
        }

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Rows carry a type: 1 is a section header, 2 is a downloaded entry holding its index in the
     * local downloaded list, and 3 is an entry not yet downloaded. An entry goes to the downloaded
     * section exactly when its id is a key of downMap.
     */
    private void composeList(List<JnInfoJson> jnList) {
        //先设定已下载的列表
        final HashMap<Integer, Integer> downMap = getJnDownListToMap();
        final List<JnInfoOnWay> downList = new ArrayList<JnInfoOnWay>();
        final List<JnInfoOnWay> unDownList = new ArrayList<JnInfoOnWay>();
        final JnInfoOnWay downTitle = new JnInfoOnWay(getString(R.string.fmt_down_jn, mDestName), 1);
        final JnInfoOnWay unDownTitle = new JnInfoOnWay(getString(R.string.fmt_other_jn, mDestName), 1);
        int i, len = jnList.size();
        for (i = 0; i < len; i++) {
            final JnInfo info = jnList.get(i);
            if (downMap.containsKey(info.getJnId())) {
                downList.add(new JnInfoOnWay(downMap.get(info.getJnId()), info, 2));
            }
        }

        // 按下载时间排序
        Collections.sort(downList, new JnInfoDownTimeComparator());

        // 得到未下载的列表
        len = jnList.size();
        for (i = 0; i < len; i++) {
            if (!downMap.containsKey(jnList.get(i).getJnId())) {
                unDownList.add(new JnInfoOnWay(jnList.get(i), 3));
            }
        }

        // 排个序
        Collections.sort(unDownList, new JnInfoComparator());

        // Headers appear only when both sections have rows; for example, 2 downloaded and 0 other
        // entries gives two plain rows with no header. The header objects are still handed to the
        // adapter either way.
        if (CollectionUtil.size(downList) > 0 && CollectionUtil.size(unDownList) > 0) {
            downList.add(0, downTitle);
            unDownList.add(0, unDownTitle);
        }

        mAdapter.setData(downList, unDownList, downTitle, unDownTitle);
    }

    /**
     * Maps each downloaded entry's id to its position in the manager's local list; if an id
     * repeats, the later position wins.
     */
    private HashMap<Integer, Integer> getJnDownListToMap() {
        final HashMap<Integer, Integer> map = new HashMap<Integer, Integer>();
        final List<JnDownloadInfo> localList = mGuideManager.getJnDownloadedLocalList();
        for (int i = 0; i < localList.size(); i++) {
            map.put(localList.get(i).getJnId(), i);
        }
        return map;
    }

    /**
     * Long press acts only on type 2 (downloaded) rows; headers and entries not yet downloaded are
     * ignored.
     */
    protected void onJnItemLongClick(int position) {
        final JnInfoOnWay downloadInfo = mAdapter.getItem(position);
        if (downloadInfo != null && downloadInfo.getItemType() == 2) {
            showDeleteTipDialog(downloadInfo);
        }
    }

    /**
     * Opens the detail screen for the id of the tapped row's entry.
     */
    private void onItemClick(int position) {
        final JnInfoOnWay jnInfo = mAdapter.getItem(position);
        if (jnInfo != null) {
            GuideJnDetailActivity.startActivity(this, jnInfo.getJnInfo().getJnId());
        }
    }

    /**
     * On confirm, the download record is deleted by the row's own id, and the adapter moves the
     * entry with that entry id to type 3 in place rather than recomposing the whole list.
     */
    private void showDeleteTipDialog(final JnInfoOnWay info) {
        QaDialogUtil.getConfirmDialog(this, getString(R.string.fmt_guide_confirm_delete_jn, info
                        .getJnInfo().getCountryNameCn()), new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog paramDialog, View paramView) {
                paramDialog.dismiss();

                mGuideManager.deleteJnDownloadInfoByJnId(info.getId());
                mAdapter.moveItemType(info.getJnInfo().getJnId(), 3);
            }
        }).show();
    }

    /**
     * Marks the list as stale for onRestart, and redraws immediately while the activity is not
     * stopped. onStop clears the mark, so only broadcasts received while stopped trigger a redraw
     * on restart.
     */
    private BroadcastReceiver mJnDownloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            isRefresh = true;
            if(!isActivityStop) {
                updateList();
            }
        }
    };

    /**
     * Registered in onCreate and unregistered only in onDestroy, so broadcasts are still received
     * while the activity is stopped.
     */
    private void registerJnDownloadBroadcast() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("guide.jn.intent.action.download.start");
        filter.addAction("guide.jn.intent.action.download.completed");
        filter.addAction("guide.jn.intent.action.download.cancelled");
        registerReceiver(mJnDownloadReceiver, filter);
    }

    private void unRegisterJnDownloadBroadcast() {
        unregisterReceiver(mJnDownloadReceiver);
    }

    /**
     * The three launchers differ only in the type string; each one stores the display name under
     * the city-name key.
     */
    public static void startActivityByCityId(Activity activity, String cityName, String cityId) {
        Intent intent = new Intent();
        intent.setClass(activity, GuideJnForOnWayActivity.class);
        intent.putExtra(EXTRA_STRING_TYPE, "city");
        intent.putExtra(EXTRA_STRING_ID, cityId);
        intent.putExtra(EXTRA_STRING_CITY_NAME, cityName);
        activity.startActivity(intent);
    }

    public static void startActivityByCountryId(Activity activity, String CountryName, String countryId) {
        Intent intent = new Intent();
        intent.setClass(activity, GuideJnForOnWayActivity.class);
        intent.putExtra(EXTRA_STRING_TYPE, "country");
        intent.putExtra(EXTRA_STRING_ID, countryId);
        intent.putExtra(EXTRA_STRING_CITY_NAME, CountryName);
        activity.startActivity(intent);
    }

    public static void startActivityByGuideCountryId(Activity activity, String CountryName, String countryId) {
        Intent intent = new Intent();
        intent.setClass(activity, GuideJnForOnWayActivity.class);

        intent.putExtra(EXTRA_STRING_TYPE, "guide_country");
        intent.putExtra(EXTRA_STRING_ID, countryId);
        intent.putExtra(EXTRA_STRING_CITY_NAME, CountryName);
        activity.startActivity(intent);
    }
}
