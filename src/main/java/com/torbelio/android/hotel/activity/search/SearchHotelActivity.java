/*
 * Hotel search screen built on BaseSearchActivity. It reads a type and a filter helper from the
 * launching intent, then configures the title bar, the search hint and the search edit widget. The
 * search icon and auto-complete both end in executeSearchFrameRefresh, which creates the result
 * fragment on first use, attaches it and passes it the keyword. Clearing the input or hiding
 * auto-complete goes back to the history view, which SearchHotelHistoryWidget builds.
 * isFragmentAdded and hotelRvFragment track whether the result fragment is attached, and the
 * addFragment and removeFragment overrides keep both in step.
 */
package com.torbelio.android.hotel.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.TextUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.activity.list.HotelListFilterActivity;

public class SearchHotelActivity extends BaseSearchActivity {
    /**
     * True from addFragment until removeFragment; executeSearchFrameRefresh uses it to decide
     * whether the fragment still has to be attached.
     */
    private boolean isFragmentAdded = false;

    private int type;
    private HotelListFilterActivity.HotelListIntentHelper paramsHelper;
    private TextView mTvCancel;
    SearchEditTextWidget mSearchEditTextWidget;

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // Defaults to 0 when the launcher put no "data01" extra, as with startActivity(Activity,
        // String), so such a launch gets the type-0 hint.
        type = intent.getIntExtra("data01", 0);
        // Null when no "data02" extra was put; it is handed on unchanged to the result fragment
        // and the history widget.
        paramsHelper = intent.getParcelableExtra("data02");
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        // The right-hand title text closes the screen through onBackPressed, the same path as the
        // back key.
        mTvCancel = addTitleRightTextView(
                "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }
        );
        mTvCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // Sizes are given in dp and converted to pixels, so the spacing scales with screen
        // density; the bottom padding stays 0.
        mTvCancel.setPadding(DensityUtil.dip2px(11), DensityUtil.dip2px(14), DensityUtil.dip2px(11), 0);
        setAutoCompleteEnable(true);
        getTitleView().setElevation(DensityUtil.dip2px(4));
        getSearchRootView().setBackgroundResource(R.color.transparent);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Type 0 and 1 choose different hints; any other value leaves whatever hint the base class
        // set.
        switch (type) {
            case 0:
                setSearchHint("全国城市/酒店名称");
                break;
            case 1:
                setSearchHint("全球城市/酒店名称");
                break;
            default:
        }
        // executeSearchFrameRefresh separately returns early for an empty key whenever
        // isKeywordsEmptyEnable() is false.
        mSearchEditTextWidget.setKeywordsEmptyEnable(false);
        // The clear icon returns to the history view, and the search icon searches with the
        // current text.
        mSearchEditTextWidget.setOnWidgetViewClickListener(new ExBaseWidget.OnWidgetViewClickListener() {
            @Override
            public void onWidgetViewClick(View v) {
                int id = v.getId();
                if (id == R.id.ivClearIcon) {//清空输入
                    onShowHotHistoryView();
                } else if (id == R.id.ivSearchIcon) {//搜索点击
                    executeSearchFrameRefresh(getSearchText());
                }
            }
        });
        // An auto-complete refresh runs the same search path as the search icon, and hiding
        // auto-complete brings the history back; the other two callbacks do nothing.
        mSearchEditTextWidget.setAutoCompleteActionListener(new SearchEditTextWidget.OnShowAutoCompleteActionListener() {
            @Override
            public void onExecuteAutoCompleteRefresh(String key) {
                executeSearchFrameRefresh(key);
            }

            @Override
            public void onCancelExecuteAutoCompleteRefresh() {

            }

            @Override
            public void onShowAutoCompleteView() {
            }

            @Override
            public void onHideAutoCompleteView() {
                onShowHotHistoryView();
            }
        });
        setAutoCompleteEnable(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume the edit text is made focusable and given focus with a visible cursor,
        // so the user can type at once.
        mSearchEditTextWidget.getEditText().setFocusable(true);
        mSearchEditTextWidget.getEditText().setFocusableInTouchMode(true);
        mSearchEditTextWidget.getEditText().requestFocus();
        mSearchEditTextWidget.getEditText().setCursorVisible(true);
    }

    @Override
    public SearchEditTextWidget initSearchEditTextWidget() {
        // initContentView and onResume dereference this field, so they rely on this method having
        // run first.
        mSearchEditTextWidget = new SearchEditTextWidget(this, R.layout.qh_view_search_ugc_edittext);
        return mSearchEditTextWidget;
    }

    Fragment hotelRvFragment;

    @Override
    public Fragment getSearchFragment() {
        // Each call makes a new instance and overwrites the field; executeSearchFrameRefresh calls
        // it only when the field is null, so one instance is reused until removeFragment clears
        // it.
        hotelRvFragment = HotelAutoResultFragment.newInstance(type, paramsHelper);
        return hotelRvFragment;
    }

    SearchHotelHistoryWidget historyWidget;

    @Override
    public View setHotHistoryContentView() {
        // Kept in a field so onDestroy can release it; setListDest adds the location header and
        // starts the hot-city request.
        historyWidget = new SearchHotelHistoryWidget(this);
        historyWidget.setListDest(type, paramsHelper);
        return historyWidget.getContentView();
    }

    @Override
    public void onShowHotHistoryView() {
        getFocusShowSoftInput();
        super.onShowHotHistoryView();
    }

    @Override
    public void executeSearchFrameRefresh(String key) {
        // Example: with an empty key and empty keywords disabled, it returns before any fragment
        // is created or attached.
        if (TextUtil.isEmpty(key) && !isKeywordsEmptyEnable()) {
            return;
        }
        if (hotelRvFragment == null) {
            hotelRvFragment = getSearchFragment();
        }
        // The first search attaches the fragment to fl_content, passes it the key and registers it
        // as the base fragment; later searches only pass the new key.
        if (!isFragmentAdded) {
            addFragment(R.id.fl_content, hotelRvFragment);
            ((SearchFragment) hotelRvFragment).setSearchKey(key, true);
            setBaseFragment(hotelRvFragment);
        } else {
            ((SearchFragment) hotelRvFragment).setSearchKey(key, true);
        }
        // After one second, focus and the soft keyboard are requested again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getFocusShowSoftInput();
            }
        }, 1000);
    }

    @Override
    protected void addFragment(int containerViewId, Fragment fragment) {
        super.addFragment(containerViewId, fragment);
        // The flag is set only after the base add has run.
        isFragmentAdded = true;
    }

    @Override
    protected void removeFragment(Fragment fragment) {
        // The guard turns repeated removals into no-ops, and clearing hotelRvFragment makes the
        // next search build a fresh fragment through getSearchFragment.
        if (isFragmentAdded) {
            isFragmentAdded = false;
            super.removeFragment(fragment);
            hotelRvFragment=null;
        }
    }

    public static void startActivity(Activity activity, String keyWord) {
        Intent intent = new Intent(activity, SearchHotelActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void saveHistoryKeywords(String keyword) {

    }

    /**
     * Puts the type at "data01" and the helper at "data02", the keys initData reads; the chosen
     * hotel comes back to this fragment under requestCode.
     */
    public static void startActivityForResultWithFragment(Fragment fragment, int type, HotelListFilterActivity.HotelListIntentHelper helper, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), SearchHotelActivity.class);
        intent.putExtra("data01", type);
        intent.putExtra("data02", helper);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Same extras as the fragment variant, but the result is delivered to the given activity.
     */
    public static void startActivityForResultWithFragment(Activity activity, int type, HotelListFilterActivity.HotelListIntentHelper helper, int requestCode) {
        Intent intent = new Intent(activity, SearchHotelActivity.class);
        intent.putExtra("data01", type);
        intent.putExtra("data02", helper);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the history view was never created; otherwise this releases its location
        // listener.
        if (historyWidget != null) {
            historyWidget.onDestroy();
        }
    }
}
