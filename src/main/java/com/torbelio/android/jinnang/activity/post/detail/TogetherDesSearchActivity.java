/*
 * Lets the user pick a together destination, either from a hot-place list or from keyword search
 * results, and returns the choice to the caller. The hot-place fragment and the result fragment
 * share one container: hot places show first, and a search swaps in the results. The caller's hot
 * list and current choice arrive as extras set by startActivityForResult. Either kind of selection
 * ends in finishWithSelected, which returns a TogetherHotPlace under EX_KEY_SELECTED_PLACE with
 * RESULT_OK.
 */
package com.torbelio.android.jinnang.activity.post.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.editmedia.together.BiuTogetherDestinationResultFragment;
import com.torbelio.android.jinnang.activity.search.BaseSearchActivity;
import com.torbelio.android.jinnang.bean.post.SearchUgcItem;
import com.torbelio.android.jinnang.bean.post.TogetherHotPlace;
import com.torbelio.android.jinnang.view.search.SearchEditTextWidget;

import java.util.ArrayList;

public class TogetherDesSearchActivity extends BaseSearchActivity {

    /**
     * Result extra key under which the chosen place comes back to the caller's onActivityResult.
     */
    public static final String EX_KEY_SELECTED_PLACE = "ex_key_selected_place";

    private SearchEditTextWidget mSearchEditTextWidget;


    private TogetherHotDesFragment mHotFragment;
    private BiuTogetherDestinationResultFragment mResultFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        super.initData();

        // Extra keys "hotPlaces" and "selectedPlace" must match the ones written in
        // startActivityForResult.
        mHotFragment = TogetherHotDesFragment.newInstance(
                this,
                (ArrayList<TogetherHotPlace>) getIntent().getSerializableExtra("hotPlaces"),
                (TogetherHotPlace) getIntent().getSerializableExtra("selectedPlace")
        );

        // Both fragments are built here, before initContentView adds them to the screen.
        mResultFragment = BiuTogetherDestinationResultFragment.newInstanceWithNoCreateNewItem(this, 1, false);

        mHotFragment.setOnItemClickListener(new TogetherHotDesFragment.OnHotPlaceItemClickListener() {
            @Override
            public void onHotPlaceItemClick(TogetherHotPlace poi) {
                finishWithSelected(poi);
            }
        });

        mResultFragment.setOnItemSelectedListener(new BiuTogetherDestinationResultFragment.OnItemSelectedListener() {
            @Override
            public void onItemSelectedItem(SearchUgcItem poiItem) {
                TogetherHotPlace poi = new TogetherHotPlace();
                // A null item or one with an empty id still finishes the screen, returning a blank
                // TogetherHotPlace with no fields set.
                if(poiItem != null && TextUtil.isNotEmpty(poiItem.getId())) {
                    poi.setDesc(poiItem.getDesc());
                    poi.setId(poiItem.getId());
                    poi.setName(poiItem.getName());
                }

                finishWithSelected(poi);
            }
        });
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();

        // Cancel closes without setting a result, so the caller sees no selection.
        addTitleRightTextView(com.torbelio.android.jinnang.R.string.cancel, view -> {
            finish();
        });

        //设置搜索框展示文字信息
        setSearchHint(getResources().getString(com.torbelio.android.jinnang.R.string.hint_search_place));

        getTitleView().setElevation(DensityUtil.dip2px(4));
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        // Search runs only on submit, not on each typed character.
        setAutoCompleteEnable(false);

        // Both fragments share fl_content. Visibility is switched with show and hide, so neither
        // is recreated.
        addFragment(R.id.fl_content, mHotFragment);
        addFragment(R.id.fl_content, mResultFragment);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.show(mHotFragment);
        fragmentTransaction.hide(mResultFragment);
        fragmentTransaction.commit();
    }

    /**
     * No hot or history panel of the base search screen is used here.
     */
    @Override
    public View setHotHistoryContentView() {
        return null;
    }


    @Override
    public SearchEditTextWidget initSearchEditTextWidget() {
        mSearchEditTextWidget = new SearchEditTextWidget(this, com.torbelio.android.jinnang.R.layout.view_search_ugc_edittext);
        return mSearchEditTextWidget;
    }

    @Override
    public void executeSearchFrameRefresh(final String searchKeyword) {
        // The keyboard is hidden first, and the result fragment is shown with the new keyword only
        // after that.
        getSoftInputHandler().hideSoftInputPost(mSearchEditTextWidget.getContentView(), new Runnable() {
            @Override
            public void run() {
                mResultFragment.setSearchKey(searchKeyword, true);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.show(mResultFragment);
                fragmentTransaction.hide(mHotFragment);
                fragmentTransaction.commit();
            }
        });

    }

    private void finishWithSelected(TogetherHotPlace selectedPlace) {
        Intent intent = new Intent();
        intent.putExtra(EX_KEY_SELECTED_PLACE, selectedPlace);
        // The result is set before finish so the caller receives it.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Builds the launch intent with the hot list and the current choice. requestCode is the value
     * the caller will see in onActivityResult.
     */
    public static void startActivityForResult(Activity activity, ArrayList<TogetherHotPlace> hotPlacesList, TogetherHotPlace selectedPlace, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, TogetherDesSearchActivity.class);
        intent.putExtra("hotPlaces", hotPlacesList);
        intent.putExtra("selectedPlace", selectedPlace);
        activity.startActivityForResult(intent, requestCode);
    }

}
