/*
 * Lazily creates and caches the suggestion and result fragments for one search type: the topic
 * type gets UgcTopicTagRecommendFragment and UgcPoiRvFragment, and any other type gets
 * UgcHistoryFragment and UgcResultTabRvFragment.
 */
package com.torbelio.android.jinnang.activity.post.search;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class TagInsertFragmentController {
    private Activity  mActivity;
    private int mType;
    private Fragment  mResultFragment;
    private Fragment  mSuggestFragment;

    public TagInsertFragmentController(Activity activity, int type) {
        mActivity = activity;
        mType = type;
    }

    public Fragment getResultFragment() {
        if (mResultFragment == null) {
            if (InsertAndSearchUgcContentActivity.isTopicType(mType)) {
                mResultFragment = UgcPoiRvFragment.newInstance(mActivity, mType);
            } else {
                mResultFragment = UgcResultTabRvFragment.newInstance(mActivity, mType);
            }

        }
        return mResultFragment;
    }

    /**
     * content and picGpsJson are used only on the first call that creates the fragment, and the
     * topic branch ignores them entirely.
     */
    public Fragment getSuggestFragment(String content, String picGpsJson) {
        if (mSuggestFragment == null) {
            if (InsertAndSearchUgcContentActivity.isTopicType(mType)) {
                mSuggestFragment = UgcTopicTagRecommendFragment.newInstance(mActivity);
            } else {
                mSuggestFragment = UgcHistoryFragment.newInstance(mActivity, content, picGpsJson);
            }
        }
        return mSuggestFragment;
    }

    public String getHintSearchTxt() {
        return InsertAndSearchUgcContentActivity.isTopicType(mType) ? "搜索更多话题" : "搜索地点或酒店";
    }

    /**
     * Each cast matches the branch taken in getResultFragment; this holds because mType is fixed
     * in the constructor.
     */
    public void onKeyWordRefresh(String mKeyword) {
        if (InsertAndSearchUgcContentActivity.isTopicType(mType)){
            ((UgcPoiRvFragment) getResultFragment()).setSearchKey(mKeyword,true);
        } else {
            ((UgcResultTabRvFragment) getResultFragment()).setSearchKey(mKeyword, true);
        }

    }
}
