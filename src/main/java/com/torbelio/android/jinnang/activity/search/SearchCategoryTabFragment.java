/*
 * Hosts one list fragment chosen by the search type and forwards the search keyword to it.
 * onActivityCreated inflates act_search_category, and getSearchFragment creates the matching list
 * fragment and its label. That fragment is then added to the activity's fragment manager inside
 * categoryContent. Later setSearchKey calls refresh whichever list was created, and onDestroy
 * removes it.
 */
package com.torbelio.android.jinnang.activity.search;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.bean.search.SearchListParamsHelper;
import com.torbelio.android.lib.activity.QyerFragment;

/**
 * Marked deprecated, yet SearchCategoryActivity still creates it for every search type.
 */
@Deprecated
public class SearchCategoryTabFragment extends QyerFragment implements SearchFragment {

    private String type;
    private String key;

    private TextView tvType;

    /**
     * Holds the list returned by getSearchFragment. At most one of the typed fields below is
     * non-null, matching that list.
     */
    private QaHttpFrameXlvFragment fragment;

    private DestinyListFragment destinyListFragment;
    private AskCategoryListFragment searchAskListFragment;
    private UserListFragment userListFragment;
    private GuideListFragment guideListFragment;
    private ThreadListFragment articleListFragment;

    private View mFrame;
    private String cityId;
    private boolean isFromSearch;
    private SearchListParamsHelper paramsHelper;

    /**
     * Leaves every field null, so getSearchFragment returns null and no list is added.
     */
    public SearchCategoryTabFragment() {
        super();
    }

    /**
     * The arguments live only in fields, not in a Bundle. A fragment the framework recreates
     * through the no-arg constructor therefore loses them.
     */
    public SearchCategoryTabFragment(String type, String cityId, boolean isFromSearch, SearchListParamsHelper paramsHelper) {
        this.type = type;
        this.cityId = cityId;
        this.isFromSearch = isFromSearch;
        this.paramsHelper = paramsHelper;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The content is built here because onCreateContentWithTab needs getActivity() for its
        // fragment transaction.
        setFragmentContentView(onCreateContentWithTab());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initContentView() {

    }

    private View onCreateContentWithTab() {
        mFrame = ViewUtil.inflateLayout(R.layout.act_search_category);

        tvType = (TextView) mFrame.findViewById(R.id.tvType);
        // The label is shown before getSearchFragment runs, because the "des"/"poi" branch hides
        // it again.
        ViewUtil.showView(tvType);

        fragment = getSearchFragment();
        if (fragment != null) {
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.categoryContent, fragment)
                    .commitAllowingStateLoss();
        }
        return mFrame;
    }

    @Override
    public void setSearchKey(String key, boolean isCallFrameRefresh) {
        this.key = key;

        if (isCallFrameRefresh) {
            if (destinyListFragment != null) {
                if (paramsHelper != null) {
                    // paramsHelper is set again before the key so the destination list searches
                    // with both.
                    destinyListFragment.setParamsHelper(paramsHelper);
                }

                destinyListFragment.setSearchKey(this.key, isCallFrameRefresh);
            }
            if (searchAskListFragment != null) {
                searchAskListFragment.setSearchKey(this.key, isCallFrameRefresh);
            }
            if (userListFragment != null) {
                userListFragment.setSearchKey(this.key, isCallFrameRefresh);
            }

            if (guideListFragment != null) {
                guideListFragment.setSearchKey(this.key, isCallFrameRefresh);
            }
            if (articleListFragment != null) {
                articleListFragment.setSearchKey(this.key, isCallFrameRefresh);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes whichever lists were created in a single transaction. It is skipped once the
        // manager is destroyed, because a transaction can no longer be run then.
        if (!getFragmentManager().isDestroyed()) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            if (destinyListFragment != null) {
                transaction.remove(destinyListFragment);
            }
            if (searchAskListFragment != null) {
                transaction.remove(searchAskListFragment);
            }
            if (userListFragment != null) {
                transaction.remove(userListFragment);
            }
            if (guideListFragment != null) {
                transaction.remove(guideListFragment);
            }
            if (articleListFragment != null) {
                transaction.remove(articleListFragment);
            }
            transaction.commitAllowingStateLoss();
        }

    }

    /**
     * Maps the type to a list. "feed", null or any other value returns null, so the activity shows
     * no list for it. Example: "poi" builds a DestinyListFragment with setIsPOI(true).
     */
    public QaHttpFrameXlvFragment getSearchFragment() {

        if (TextUtil.isNotEmpty(type) && (type.equals("des") || type.equals("poi"))) {
            ViewUtil.goneView(tvType);
            tvType.setText("目的地");
            destinyListFragment = new DestinyListFragment();
            if (paramsHelper != null) {
                destinyListFragment.setParamsHelper(paramsHelper);
            }
            // Passing false makes the child only store the key, without starting a refresh while
            // it is being built.
            destinyListFragment.setSearchKey(key, false);
            destinyListFragment.setIsFromQyerSearch(isFromSearch);
            destinyListFragment.setCityId(cityId);
            if (type.equals("poi")) {
                destinyListFragment.setIsPOI(true);
            }
            return destinyListFragment;
        } else if (TextUtil.isNotEmpty(type) && type.equals("ask")) {
            tvType.setText("问答");
            searchAskListFragment = new AskCategoryListFragment();
            searchAskListFragment.setSearchKey(key, false);
            return searchAskListFragment;
        } else if (TextUtil.isNotEmpty(type) && type.equals("user")) {
            tvType.setText("用户");
            userListFragment = new UserListFragment();
            userListFragment.setSearchKey(key, false);
            return userListFragment;
        } else if (TextUtil.isNotEmpty(type) && type.equals("guide")) {
            tvType.setText("锦囊");
            guideListFragment = new GuideListFragment();
            guideListFragment.setSearchKey(key, false);
            return guideListFragment;
        } else if (TextUtil.isNotEmpty(type) && type.equals("thread")) {
            tvType.setText("游记");
            articleListFragment = new ThreadListFragment();
            articleListFragment.setSearchKey(key, false);
            return articleListFragment;
        }
        return null;
    }

}
