/*
 * Shows a collapsing header above a two-page pager of deal lists for a country, a city or the
 * default listing. The launch extras pick the mode, the id and the first page. getPagerAdapter
 * builds both list fragments once, and both report loads to one listener. On the first load, that
 * listener fills the header title and adds the bottom toolbar. On every load it hooks scroll and
 * touch handling so that gestures show or hide the toolbar. The toolbar's sort dialog and filter
 * screen update the shared order, time and abroad values, push them into both fragments and reload
 * the lists.
 */
package com.torbelio.android.jinnang.activity.deal.destination;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExFragmentPagerAdapter;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.listener.OnTouchGestureListener;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.HeadViewPagerScrollActivity;
import com.torbelio.android.jinnang.activity.hotel.OnDataLoadListener;
import com.torbelio.android.jinnang.adapter.deal.DealAllViewPager;
import com.torbelio.android.jinnang.adapter.deal.DealSortAdapter;
import com.torbelio.android.jinnang.bean.deal.DealArea;
import com.torbelio.android.jinnang.view.DealHeadView;
import com.torbelio.android.jinnang.window.dialog.QaListTitleDialog;

/**
 * 主页面
 */
@Deprecated
public class DealHeaderMainScrollActivity extends HeadViewPagerScrollActivity implements View.OnClickListener {
    /**
     * The chosen TYPE decides which state code startActivity stores: 2 for City and 1 for anything
     * else.
     */
    public enum TYPE {
        City, Country
    }

    /**
     * The chosen TAB becomes the starting pager index: 0 for Hot_Deal and 1 otherwise.
     */
    public enum TAB {
        Local_Deal, Hot_Deal
    }

    private static String INTENT_KEY_ID = "KEY_ID";
    private static String INTENT_KEY_TAB = "KEY_TAB";
    private static String INTENT_KEY_STATE = "KEY_STATE";
    // 页面进入方式标记值
    private static int INTENT_VALUE_MAIN = 0;
    private static int INTENT_VALUE_COUNTRY = 1;
    private static int INTENT_VALUE_CITY = 2;

    /**
     * Stays empty, never null, because initData runs the id extra through filterNull.
     */
    private String mId = "";
    /**
     * Zero means a plain launch with no destination; getPagerAdapter only builds destination
     * fragments when the state is above zero.
     */
    private int mState = INTENT_VALUE_MAIN;
    private DealHeadView mHeaderWidget;

    private DealListFragment mFreefragment;
    private DealListFragment mLocalfragment;
    private DealAllViewPager mDealAllViewPager;
    /**
     * Sort codes are the dialog positions plus 2, so the default "2" preselects the first sort
     * row.
     */
    private String mOrder = "2"; // 排序
    private String mTime = "1";
    private String mAbroad = "";
    /**
     * Set true when the sort dialog is shown and false when it is dismissed.
     */
    private boolean mIsShowDialog = false;
    private int mCurrentItem = 0;

    @Override
    protected void initData() {
        // A launch with no state extra falls back to 0, which sends getPagerAdapter down the
        // default-fragment branch.
        mState = getIntent().getIntExtra(INTENT_KEY_STATE, INTENT_VALUE_MAIN);
        mId = TextUtil.filterNull(getIntent().getStringExtra(INTENT_KEY_ID));
        setDefaultSelectIndex(getIntent().getIntExtra(INTENT_KEY_TAB, 0));

        mHeaderWidget = new DealHeadView(this);
        setHeadViewScrollRate(true);

    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setHeadView(mHeaderWidget);
    }

    @Override
    protected Request getRequest() {
        return null;
    }

    @Override
    protected boolean invalidateContent(Object object) {
        return false;
    }

    /**
     * Fragments and the pager adapter are built only while null, so repeated calls return the same
     * cached adapter with the same fragments.
     */
    @Override
    protected ExFragmentPagerAdapter getPagerAdapter(int defultSelectIndex) {

        if (mLocalfragment == null || mFreefragment == null) {
            // Needs both a non-empty id and a state of 1 or 2. For example, startActivityForCity
            // with id "10" takes this branch with state "2".
            if (!TextUtil.isEmpty(mId) && mState > 0) {
                if (mFreefragment == null) {
                    mFreefragment = DealListFragment.instantiateForDestFree(this, mId, Integer.toString(mState), mTime,
                            mOrder, mAbroad, defultSelectIndex);
                }
                if (mLocalfragment == null) {
                    mLocalfragment = DealListFragment.instantiateForDestLocal(this, mId, Integer.toString(mState),
                            mTime, mOrder, mAbroad, defultSelectIndex);
                }
            } else {
                if (mFreefragment == null) {
                    mFreefragment = DealListFragment.instantiateForDefult(this,
                            DealListFragment.INENT_VALUE_PRODUCT_DEFULT_FREE);
                }
                if (mLocalfragment == null) {
                    mLocalfragment = DealListFragment.instantiateForDefult(this,
                            DealListFragment.INENT_VALUE_PRODUCT_DEFULT_LOACL);
                }
            }
            // Both fragments share one load listener, so the header is filled by whichever
            // fragment loads first.
            if (mLocalfragment != null) {
                mLocalfragment.setLoadListener(onDataLoadListener);
            }
            if (mFreefragment != null) {
                mFreefragment.setLoadListener(onDataLoadListener);
            }
        }

        if (mDealAllViewPager == null) {
            mDealAllViewPager = new DealAllViewPager(this, mFreefragment, mLocalfragment);
        }
        return mDealAllViewPager;
    }

    /**
     * Expects dataObjects[0] to be a DealArea. The isAddTitleInfo flag makes the header set-up run
     * once, while the listener hooks are reapplied on every load.
     */
    OnDataLoadListener onDataLoadListener = new OnDataLoadListener() {

        @Override
        public void OnDataLoad(Object... dataObjects) {
            if (!isAddTitleInfo) {
                DealArea dealArea = (DealArea) dataObjects[0];
                mHeaderWidget.invalidate(dealArea.getImage());
                TextView titleView = mHeaderWidget.getTitleView(dealArea.getName());
                // The title is placed to the right of the back button and 5dp from the top.
                addMoveFramge(titleView, getLeftBackView().getMeasuredWidth(), DensityUtil.dip2px(5),
                        getResources().getDimensionPixelSize(R.dimen.qa_text_title_main));

                // The intro is placed at the title's text size plus 8dp, so it sits just below the
                // title.
                addMoveFramge(mHeaderWidget.getIntroView(getResources().getString(R.string.deal_default)),
                        getLeftBackView().getMeasuredWidth(),
                        titleView.getTextSize() + DensityUtil.dip2px(8),
                        getResources().getDimensionPixelSize(R.dimen.qa_text_title_sub));
                isAddTitleInfo = true;

                addBottomView();// 放在后面是为控制显示层级
            }
            // Both fragments' list views are dereferenced here, so both must exist whenever either
            // one reports a load.
            setListViewScrollListener(mLocalfragment.getListView());
            setListViewScrollListener(mFreefragment.getListView());
            mLocalfragment.getListView().setOnTouchListener(listViewTouchListener);
            mFreefragment.getListView().setOnTouchListener(listViewTouchListener);
        }
    };
    private boolean isAddTitleInfo = false;

    /**
     * Direction 2 shows the toolbar, direction 1 hides it, and any other value is ignored.
     */
    OnTouchGestureListener listViewTouchListener = new OnTouchGestureListener() {
        @Override
        public void onGestureChanged(int direction) {
            if (direction == 2) {
                showToolBar();
            } else if (direction == 1) {
                hiddenToolBar();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the filter launch in onClick. The new time and abroad values are
        // pushed into both fragments with the current order before the lists reload.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            mTime = data.getStringExtra("TIME");
            mAbroad = data.getStringExtra("ABROAD");
            if (mFreefragment != null) {
                mFreefragment.SetArguments(mTime, mOrder, mAbroad);
            }
            if (mLocalfragment != null) {
                mLocalfragment.SetArguments(mTime, mOrder, mAbroad);
            }
            resetListViewReLoad();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // These ids come from the bottom toolbar, whose rl_sort and rl_filter views are wired to
        // this handler in getBottomeView.
        if (v.getId() == R.id.rl_sort) {
            showDialog();
        } else if (v.getId() == R.id.rl_filter) {
            DealFliterActivity.startActivityForResult(this, mTime, mAbroad, 0);
        }
    }

    private View mBottomView;

    /**
     * The null check makes sure the toolbar is inflated and added only once, even if this is
     * called more than once.
     */
    private void addBottomView() {
        if (mBottomView == null) {
            mBottomView = getBottomeView();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;
            addCustomView(mBottomView, layoutParams);
        }
    }

    private View getBottomeView() {
        View view = ViewUtil.inflateLayout(R.layout.view_deal_bottom);
        view.findViewById(R.id.rl_filter).setOnClickListener(this);
        view.findViewById(R.id.rl_sort).setOnClickListener(this);
        return view;
    }

    /**
     * A new dialog and adapter are built on each call. The highlighted row comes from mOrder, and
     * a tap writes the new order back to it.
     */
    private void showDialog() {

        final QaListTitleDialog mDialog = new QaListTitleDialog(this);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setTitleText(getString(R.string.sort));
        mDialog.setTitleColor(getResources().getColor(R.color.black_trans87));
        final DealSortAdapter adapter = new DealSortAdapter();
        // Turns the sort code into a row index. For example, mOrder "3" gives 3 - 2 = 1, the
        // second row.
        int string = Integer.parseInt(mOrder);
        adapter.setSelected(string - 2);
        // The list height is capped at 290dp only when there are more than six sort options.
        if (adapter.getCount() > 6) {

            mDialog.setListHeight(DensityUtil.dip2px(290f));
        }
        mDialog.setAdapter(adapter);

        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                mIsShowDialog = false;
            }
        });
        mDialog.setListOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reverses the offset. For example, tapping position 0 stores "2" and position 2
                // stores "4".
                mOrder = Integer.toString(position + 2);

                if (mFreefragment != null) {
                    mFreefragment.SetArguments(mTime, mOrder, mAbroad);
                }

                if (mLocalfragment != null) {
                    mLocalfragment.SetArguments(mTime, mOrder, mAbroad);
                }
                resetListViewReLoad();
                adapter.setSelected(position);
                adapter.notifyDataSetChanged();
                mDialog.dismiss();
            }
        });
        mDialog.show();
        mIsShowDialog = true;
    }

    /**
     * Runs only while the toolbar is visible. The view is set to GONE at once with the out
     * animation attached, and the animation is cleared 300 ms later.
     */
    private void hiddenToolBar() {
        if (mBottomView != null && mBottomView.isShown()) {
            mBottomView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_poilist_filter_out));
            mBottomView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mBottomView.clearAnimation();

                }
            }, 300);

            mBottomView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only while the toolbar is hidden. It attaches the in animation and makes the view
     * visible.
     */
    private void showToolBar() {
        if (mBottomView != null && !mBottomView.isShown()) {
            mBottomView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_poilist_filter_in));
            mBottomView.setVisibility(View.VISIBLE);
        }
    }

    public static void startActivityForCountry(Activity activity, String id) {
        startActivity(activity, TYPE.Country, id, TAB.Hot_Deal);
    }

    public static void startActivityForCountryLocal(Activity activity, String id) {
        startActivity(activity, TYPE.Country, id, TAB.Local_Deal);
    }

    public static void startActivityForCity(Activity activity, String id) {
        startActivity(activity, TYPE.City, id, TAB.Hot_Deal);
    }

    public static void startActivityForCityLocal(Activity activity, String id) {
        startActivity(activity, TYPE.City, id, TAB.Local_Deal);
    }

    /**
     * Encodes type and tab as integers that initData reads back. For example, TYPE.Country with
     * TAB.Local_Deal stores state 1 and tab 1.
     */
    public static void startActivity(Activity activity, TYPE type, String id, TAB tab) {
        Intent intent = new Intent(activity, DealHeaderMainScrollActivity.class);
        if (type == TYPE.City) {
            intent.putExtra(INTENT_KEY_STATE, INTENT_VALUE_CITY);
        } else {
            intent.putExtra(INTENT_KEY_STATE, INTENT_VALUE_COUNTRY);
        }
        intent.putExtra(INTENT_KEY_ID, id);
        if (tab == TAB.Hot_Deal) {
            intent.putExtra(INTENT_KEY_TAB, 0);
        } else {
            intent.putExtra(INTENT_KEY_TAB, 1);
        }
        activity.startActivity(intent);
    }

}
