/*
 * Shows one forum: the details built by getRequest arrive in invalidateContent, which fills the
 * header, the title and the tab pager, and reveals the publish button when the forum has publish
 * types. A filter overlay is added over the frame and filled by its own request, and the filter
 * button hands it the fragment of the current page. The plus button needs a login; a login that
 * succeeds through onActivityResult reopens the type dialog, whose choice opens the ask, partner
 * or article editor. Below API 21, list scrolling collapses and re-expands the header in steps by
 * posting runnables.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.pageindicator.TabStripIndicator;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVFragmentActivity;
import com.torbelio.android.jinnang.activity.bbs.ask.AskPublishActivity;
import com.torbelio.android.jinnang.activity.bbs.ask.AskSearchActivity;
import com.torbelio.android.jinnang.activity.bbs.partner.PartnerMainActivity;
import com.torbelio.android.jinnang.activity.bbs.partner.PartnerPublishActivity;
import com.torbelio.android.jinnang.activity.bbs.partner.PartnerSelectCityActivity;
import com.torbelio.android.jinnang.activity.common.DayPickerActivity;
import com.torbelio.android.jinnang.activity.search.QyerSearchActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.bbs.BBSForumAdapter;
import com.torbelio.android.jinnang.bean.bbs.BBSForumInfor;
import com.torbelio.android.jinnang.bean.bbs.BBSForumPublishTypeInfor;
import com.torbelio.android.jinnang.bean.bbs.BbsFilterGroup;
import com.torbelio.android.jinnang.bean.bbs.partner.CityDetail;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.view.QaFloatView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.jinnang.window.dialog.QaListTitleDialog;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class BbsForumActivity extends QaHttpFrameVFragmentActivity<BBSForumInfor> implements UmengEvent {

    /**
     * Intent extra key for the community id, which initData reads into ForumID.
     */
    private static final String COMMUNITY_ID = "COMMUNITY_ID";

    public static void startAcitvityWithCommunity(Activity activity, String community) {
        startAcitvityWithCommunityByPush(activity, community, null);
    }

    /**
     * Community "2" opens PartnerMainActivity instead of this screen. Otherwise the id and pushUrl
     * go into the intent; pushUrl is null when called through startAcitvityWithCommunity, and
     * getRequest later reads it through filterNull.
     */
    public static void startAcitvityWithCommunityByPush(Activity activity, String community, String pushUrl) {
        if ("2".equals(community)) {//结伴旅行
            PartnerMainActivity.startActivity(activity);
        } else {
            Intent intent = new Intent(activity, BbsForumActivity.class);
            intent.putExtra(COMMUNITY_ID, community);
            intent.putExtra("pushUrl", pushUrl);
            activity.startActivity(intent);
        }
    }

    /**
     * Private request codes matched in onActivityResult. REQUEST_CODE_LOGIN lets the publish flow
     * resume after the user signs in.
     */
    private static final int REQUEST_CODE_LOGIN = 1;
    private static final int REQUEST_ASK = 2;
    private static final int REQUEST_PARTNER = 3;
    private static final int REQUEST_ARTICLE = 4;

    /**
     * Public codes: date and city results are passed to mPagerAdapter.setPartnerData, and
     * REQ_SEARCH_CODE results skip all branches.
     */
    public static final int REQ_DATE_CODE = 1001;
    public static final int REQ_CITY_CODE = 1002;
    public static final int REQ_SEARCH_CODE = 1003;

    private TabStripIndicator mIndicator;
    private ViewPager pager;
    private BBSForumAdapter mPagerAdapter;
    private BBSForumInfor mForumDetail;
    /**
     * Guards against stacking type dialogs. It is set when a dialog opens and cleared on item
     * click or cancel.
     */
    private boolean isShowDialog = false;
    private TextView mTitleView;
    private RelativeLayout mHeaderView;
    private QaFloatView fvAdd;
    /**
     * Id from the intent, used for the filter request, the forum request and publishing.
     * invalidateContent gives the adapter the server's id but leaves this field unchanged.
     */
    private String ForumID;
    private String mCountryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bbs_list_2);
        launchRefreshOnly();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Creates the pager adapter, which initContentView uses at once through setFilterWidget, so it
     * must exist before that call.
     */
    @Override
    protected void initData() {
        mPagerAdapter = new BBSForumAdapter(this);
        ForumID = getIntent().getStringExtra(COMMUNITY_ID);
        mPagerAdapter.setForumID(ForumID);
        // The same listener object whose onScrollStateChanged drives header collapse and
        // expansion.
        mPagerAdapter.setListener(listener);
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        mTitleView = addTitleMiddleTextView("");
        addTitleRightImageView(R.drawable.ic_search_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search taps do nothing until the forum details, with a non-empty name, have
                // loaded.
                if (mForumDetail != null && TextUtil.isNotEmpty(mForumDetail.getName())) {
                    QyerSearchActivity.startActivity(BbsForumActivity.this, 2);
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        mIndicator = (TabStripIndicator) findViewById(R.id.indicator);
        mIndicator.setShouldExpand(true);
        mIndicator.setTabPaddingLeftRight(DensityUtil.dip2px(18));
        pager = (ViewPager) findViewById(R.id.vpContent);
        ViewCompat.setNestedScrollingEnabled(pager, true);
        mHeaderView = (RelativeLayout) findViewById(R.id.rl_header);
        findViewById(R.id.tv_filter_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterView();
            }
        });

        // The overlay is added after the float button and hidden at once by cancel. It stays
        // hidden until the filter button is tapped. Its data arrives asynchronously from
        // getFilterData.
        filterWidget = new BbsForumFilterWidget(this);
        initFloatBtnPublish();
        getFrameView().addView(filterWidget.getContentView());
        filterWidget.cancel();
        getFilterData();
        mPagerAdapter.setFilterWidget(filterWidget);
    }

    /**
     * The null check stops a second button being added. The button starts hidden;
     * invalidateContent shows it only when publish types exist.
     */
    private void initFloatBtnPublish() {
        if (!isFinishing() && fvAdd == null) {
            fvAdd = new QaFloatView(this);
            fvAdd.setImageResource(R.drawable.ic_plus);
            fvAdd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    QaApplication application = (QaApplication) getApplication();
                    // Logged-in users get the type dialog. Others go to login for result, and
                    // onActivityResult calls selectType if login then holds.
                    if (QaApplication.getUserManager().isLogin()) {
                        onUmengEvent("Forumclickadd");
                        selectType();
                    } else {
                        LoginActivity.startLoginActivityForResult(BbsForumActivity.this,
                                REQUEST_CODE_LOGIN);
                    }
                }
            });
            getFrameView().addView(fvAdd);
            ViewUtil.hideView(fvAdd);
        }
    }

    private void showFloatBtnPublish() {
        ViewUtil.showView(fvAdd);
    }

    private void showBbsInfor(BBSForumInfor forum) {
        FrescoImageView iv = (FrescoImageView) findViewById(R.id.iv_bbs_photo);
        iv.setImageURI(forum.getPhoto());

        TextView tv_title = (TextView) findViewById(R.id.tvCommunity_Title);
        TextView tv_infor = (TextView) findViewById(R.id.tvCommunity_infor);
        TextView tv_number = (TextView) findViewById(R.id.tvCommunity_number);

        tv_title.setText(forum.getName());
        tv_infor.setText(forum.getDescription());
        // For example, 42 threads gives " | 42个帖子".
        tv_number.setText(" | " + forum.getTotal_threads() + "个帖子");
    }

    /**
     * @Description:[发帖] 编辑下帖(必须登录)
     */
    private void selectType() {
        // Needs mForumDetail set. That holds because the button calling this only appears after
        // invalidateContent has stored it. No dialog opens while one is showing or when there are
        // no publish types.
        if (!isShowDialog) {
            if (!CollectionUtil.isEmpty(mForumDetail.getPublish_types())) {
                isShowDialog = true;
                final QaListTitleDialog mDialog = new QaListTitleDialog(BbsForumActivity.this);
                mDialog.setCanceledOnTouchOutside(true);
                mDialog.setTitleText(R.string.bbs_article_type);
                StringAdapter adapter = new StringAdapter();
                adapter.setData(mForumDetail.getPublish_types());
                mDialog.setAdapter(adapter);
                // With more than six types, the list is capped at 290dp so the dialog stays on
                // screen.
                if (adapter.getCount() > 6) {
                    mDialog.setListHeight(DensityUtil.dip2px(290));
                }
                mDialog.setListOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mDialog.dismiss();
                        isShowDialog = false;
                        QaApplication application = (QaApplication) getApplication();
                        // Login is checked again; if the user is no longer logged in, a pick just
                        // closes the dialog.
                        if (QaApplication.getUserManager().isLogin()) {
                            BBSForumPublishTypeInfor type = mForumDetail.getPublish_types().get(position);
                            onUmengEvent("threadaddstyle", type.getName());
                            // The selected row's type id chooses the editor: 92 opens the ask
                            // editor with the city and country info, 3 starts partner publishing
                            // without a result code, and any other id opens the article editor
                            // with the forum and type.
                            if (type.getId() == 92) {//92是提问
                                AskPublishActivity.startActivityForResult(BbsForumActivity.this, ForumID, mForumDetail
                                        .getCity_info(), mForumDetail.getCountry_info(), REQUEST_ASK);
                            } else if (type.getId() == 3) {
                                PartnerPublishActivity.startActivity(BbsForumActivity.this, false);
                            } else {
                                BbsWriteArticleActivity.startActivityFromTypeforResult(BbsForumActivity.this,
                                        mForumDetail, type, REQUEST_ARTICLE);
                            }
                        }
                    }
                });

                // Cancelling by outside touch or back clears the flag, so the next tap can open
                // the dialog again.
                mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        isShowDialog = false;
                    }
                });
                mDialog.show();
            }
        }
    }

    /**
     * Lists publish type names for the dialog. highLightPosition defaults to -1, so no row is
     * highlighted unless setHighLight is called.
     */
    public class StringAdapter extends ExAdapter<BBSForumPublishTypeInfor> {

        private int highLightPosition = -1;
        private int highLightColor;

        @Override
        protected ExViewHolder getViewHolder(int position) {
            return new DialogViewHolder();
        }

        public void setHighLight(int highLightPosition, int highLightColor) {
            this.highLightPosition = highLightPosition;
            this.highLightColor = highLightColor;
        }

        private class DialogViewHolder extends ExViewHolderBase {

            TextView tvStringName;
            View vTopEmpty;
            View vBottomEmpty;

            @Override
            public void initConvertView(View convertView) {
                tvStringName = (TextView) convertView.findViewById(R.id.tvDialog);
                vTopEmpty = convertView.findViewById(R.id.vEmptyTop);
                vBottomEmpty = convertView.findViewById(R.id.vEmptyBottom);
            }

            @Override
            public void invalidateConvertView() {
                String text = getItem(mPosition).getName();
                tvStringName.setText(text);
                // The default dark grey is set on every bind because row views are reused. Without
                // it, a row that was once highlighted would keep the highlight colour.
                tvStringName.setTextColor(Color.argb(255, 68, 68, 68));
                if (mPosition == highLightPosition) {
                    tvStringName.setTextColor(highLightColor);
                }

                // Spacer views pad only the first and last rows; a single-row list shows both.
                if (mPosition == 0) {
                    vTopEmpty.setVisibility(View.VISIBLE);
                } else {
                    vTopEmpty.setVisibility(View.GONE);
                }

                if (mPosition == getCount() - 1) {
                    vBottomEmpty.setVisibility(View.VISIBLE);
                } else {
                    vBottomEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public int getConvertViewRid() {
                return R.layout.dialog_bbs_select_type;
            }
        }
    }

    /**
     * Full header height, captured on the first hide and 0 until then. Both runnables step by a
     * fifth of it.
     */
    private int height;

    /**
     * Shrinks the header by height/5 per post while it is above half, then snaps to 0. It reposts
     * until the height is 0. With height 500: 500, 400, 300, 200 (not above 250), then 0.
     */
    Runnable removeView = new Runnable() {

        @Override
        public void run() {
            if (mHeaderView.getHeight() > height / 2) {
                mHeaderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeaderView
                        .getHeight
                                () -
                        height /
                                5));
            } else {
                mHeaderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
            }

            if (mHeaderView.getHeight() > 0) {
                mHeaderView.post(this);
            }
        }
    };

    /**
     * Grows the header by height/5 per post while it is below half, then snaps to full height.
     * With height 500: 0, 100, 200, 300 (not below 250), then 500, where reposting stops.
     */
    Runnable showView = new Runnable() {

        @Override
        public void run() {
            if (mHeaderView.getHeight() < height / 2) {
                mHeaderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeaderView
                        .getHeight
                                () +
                        height /
                                5));
            } else {
                mHeaderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
            }

            if (mHeaderView.getHeight() < height) {
                mHeaderView.post(this);
            }
        }
    };

    /**
     * isShowState stops a restart while expanding. Removing the pending collapse keeps the two
     * runnables from fighting over the layout params.
     */
    private void showHeader() {
        if (mHeaderView != null && !isShowState) {
            isShowState = true;
            mHeaderView.removeCallbacks(removeView);
            mHeaderView.post(showView);
        }
    }

    private void hideHeader() {
        if (mHeaderView != null && isShowState) {
            // Height is measured once, on the first hide, while the header is still fully expanded
            // from its initial state.
            if (height == 0) height = mHeaderView.getHeight();
            isShowState = false;
            mHeaderView.removeCallbacks(showView);
            mHeaderView.post((removeView));
        }
    }

    /**
     * Starts true because the header is laid out expanded.
     */
    private boolean isShowState = true;

    AbsListView.OnScrollListener listener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // header collapsing on scroll is only done below API 21
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return;
            }
            // The header hides when the first visible row is past 2, and shows again only when
            // scrolling stops at row 0 or 1. At row 2 nothing changes, which avoids flicker near
            // the boundary.
            int firstVisiblePosition = view.getFirstVisiblePosition();
            if (firstVisiblePosition > 2) {
                hideHeader();
            } else if (scrollState == SCROLL_STATE_IDLE && firstVisiblePosition <= 1) {
                showHeader();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
                totalItemCount) {
        }
    };

    //-------------------------筛选------------
    //-------------------------筛选------------
    //-------------------------筛选------------

    private BbsForumFilterWidget filterWidget;

    /**
     * Does nothing until the forum's types have filled the adapter. Otherwise it passes the
     * current page's fragment, so the widget reads and writes that page's search params.
     */
    private void showFilterView() {
        if (CollectionUtil.isEmpty(mPagerAdapter.getData())) {
            return;
        }
        int currentItem = pager.getCurrentItem();
        Fragment item = mPagerAdapter.getItem(currentItem);
        filterWidget.show(item);
    }

    /**
     * Uses the intent's ForumID. Success fills the widget. A JoyError is also reported through
     * onHttpFailed, while other throwables reach only the default error action.
     */
    private void getFilterData() {
        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_GET_BBS_FILTER, BbsFilterGroup.class,
                BbsHttpUtil.getFilterList(ForumID), BbsHttpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<List<BbsFilterGroup>>() {
            @Override
            public void call(List<BbsFilterGroup> bbsFilterGroups) {
                filterWidget.setData(bbsFilterGroups);
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }

            @Override
            public void call(JoyError error) {
                super.call(error);
                onHttpFailed(error);
            }
        });
    }

    @Override
    protected Request<BBSForumInfor> getRequest() {
        QaApplication application = (QaApplication) getApplication();
        // The user's access token is sent with the forum id and the filtered pushUrl.
        String token = QaApplication.getUserManager().getUser().getAccessToken();

        String pushUrl = TextUtil.filterNull(getIntent().getStringExtra("pushUrl"));
        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_GET_BBS_FORUM_INFOR, BBSForumInfor.class,
                BbsHttpUtil.getBbsForumInforParams(pushUrl, ForumID, token), BbsHttpUtil.getBaseHeader());
        return request;
    }

    @Override
    protected boolean invalidateContent(BBSForumInfor result) {
        // A null result returns false, and nothing on screen or in mForumDetail changes.
        if (result == null) {
            return false;
        }
        mForumDetail = result;

        showBbsInfor(result);

        mTitleView.setText(mForumDetail.getName());
        // The adapter now uses the server's forum id instead of the intent value.
        mPagerAdapter.setForumID("" + mForumDetail.getId());
        if (mForumDetail.getTypes() != null) {
            mPagerAdapter.setData(mForumDetail.getTypes());
        }
        // The adapter is attached after its data is set, and the indicator is bound last so its
        // tabs match the loaded types.
        pager.setAdapter(mPagerAdapter);
        mPagerAdapter.notifyDataSetChanged();
        mIndicator.setViewPager(pager);

        onUmengEvent("Forum", mForumDetail.getName());

        // Shows the button only when types exist, matching the empty check in selectType.
        if (CollectionUtil.isNotEmpty(mForumDetail.getPublish_types())) {
            showFloatBtnPublish();
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the filter overlay if it was visible. cancel reports whether it was,
        // so the key is consumed only in that case.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (filterWidget.cancel()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Login is judged by the user manager's state, not by resultCode.
        if (requestCode == REQUEST_CODE_LOGIN) {
            QaApplication application = (QaApplication) getApplication();
            if (QaApplication.getUserManager().isLogin()) {
                selectType();
            }
        }
        if (resultCode == RESULT_OK) {
            if (requestCode != REQ_SEARCH_CODE) {
                if (requestCode == REQUEST_PARTNER) {

                } else if (requestCode == REQUEST_ASK) {

                } else if (requestCode == REQUEST_ARTICLE) {

                } else if (requestCode == REQ_DATE_CODE || requestCode == REQ_CITY_CODE) {
                    // The request code is passed along so the adapter can tell a date pick from a
                    // city pick.
                    mPagerAdapter.setPartnerData(requestCode, data);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Public entry for pages to open the date picker; the result comes back as REQ_DATE_CODE.
     */
    public void startSelectDay(long begin_time, long finish_time) {
        DayPickerActivity.startPartnerDayPickerForResult(this, begin_time, finish_time, REQ_DATE_CODE);
    }

    public void startSelectCity(ArrayList<CityDetail> provinces) {
        PartnerSelectCityActivity.startActivityForResult(this, TextUtil.filterNull(mCountryId), REQ_CITY_CODE,
                provinces);
    }

    /**
     * Needs the forum details loaded, since city and country info come from mForumDetail.
     */
    public void startsearch() {
        AskSearchActivity.startActivity(this, ForumID, mForumDetail.getCity_info(), mForumDetail.getCountry_info());
    }
}
