/*
 * Lets the user search for a place and returns the chosen one to the caller. A caller starts it
 * for a result, and typed keywords reach executeSearchFrameRefresh. That method hides the keyboard
 * and then hands the keyword to the result fragment. Picking an item from the fragment sets
 * RESULT_OK with the item under "ugcItem" and closes the screen. The fragment is built in initData
 * and added in initContentView, so initData has to have run first.
 */
package com.torbelio.android.jinnang.activity.bbs.ask;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.editmedia.together.BiuTogetherDestinationResultFragment;
import com.torbelio.android.jinnang.activity.search.BaseSearchActivity;
import com.torbelio.android.jinnang.bean.post.SearchUgcItem;
import com.torbelio.android.jinnang.view.search.SearchEditTextWidget;

/**
 * 提问时选目的地：搜索地点，选中的地点以 "ugcItem" 返回。
 */
public class AskSelectDestActivity extends BaseSearchActivity {

    private SearchEditTextWidget mSearchEditTextWidget;
    private BiuTogetherDestinationResultFragment mResultFragment;

    public static void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AskSelectDestActivity.class), requestCode);
    }

    @Override
    protected void initData() {
        super.initData();
        mResultFragment = BiuTogetherDestinationResultFragment.newInstanceWithNoCreateNewItem(this, 1, false);
        mResultFragment.setOnItemSelectedListener(new BiuTogetherDestinationResultFragment.OnItemSelectedListener() {
            @Override
            public void onItemSelectedItem(SearchUgcItem poiItem) {
                // Only a picked item produces a result; leaving the screen any other way returns
                // no RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("ugcItem", poiItem);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        setSearchHint(getResources().getString(R.string.hint_search_place));
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Autocomplete is off, so results come only from the fragment's search.
        setAutoCompleteEnable(false);
        addFragment(R.id.fl_content, mResultFragment);
    }

    @Override
    public View setHotHistoryContentView() {
        // Returns null because this screen supplies no hot or history content.
        return null;
    }

    @Override
    public SearchEditTextWidget initSearchEditTextWidget() {
        mSearchEditTextWidget = new SearchEditTextWidget(this, R.layout.view_search_ugc_edittext);
        return mSearchEditTextWidget;
    }

    @Override
    public void executeSearchFrameRefresh(final String searchKeyword) {
        // The keyword goes to the fragment only after the keyboard is hidden.
        // mSearchEditTextWidget must already exist, and initSearchEditTextWidget is what creates
        // it.
        getSoftInputHandler().hideSoftInputPost(mSearchEditTextWidget.getContentView(), new Runnable() {
            @Override
            public void run() {
                mResultFragment.setSearchKey(searchKeyword, true);
            }
        });
    }
}
