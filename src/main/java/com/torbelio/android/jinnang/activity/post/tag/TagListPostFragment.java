/*
 * Fetches and shows one paged list of a tag's posts, on top of BaseHttpRvFragmentEx. The factory
 * methods store all options in the arguments Bundle, and initData copies them into fields.
 * initContentView then builds the adapter and either starts the first refresh itself or leaves it
 * to onFragmentFirstVisible. After that, the base class calls getRequest for each page and passes
 * each result through getListInvalidateContent. Position numbers stamped there later travel into
 * the post-detail intent when an item is clicked.
 */
package com.torbelio.android.jinnang.activity.post.tag;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.jinnang.activity.post.detail.UgcIntentHelper;
import com.torbelio.android.jinnang.adapter.post.tag.TagDetailPostRvAdapter;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.bean.post.TagDetail;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.PostHttpUtil;
import com.torbelio.android.jinnang.utils.PostJumpUtils;

import java.util.List;
import java.util.Map;

/**
 * One tab of posts of a tag (type 0 hot, 1 newest, 2 related), paged from the tag feed. The
 * first tab loads at once; the others when they are first shown.
 */
public class TagListPostFragment extends BaseHttpRvFragmentEx<TagDetail> {

    /**
     * The factories and initData must use the same keys; renaming one side silently leaves that
     * option at its default.
     */
    private static final String KEY_TAG_ID = "tagId";
    private static final String KEY_TYPE = "type";
    private static final String KEY_LOAD_NOW = "loadNow";
    private static final String KEY_POI_ID = "poiId";
    private static final String KEY_NO_AD = "noAd";

    private String mTagId;
    private int mType;
    private boolean mLoadNow;
    private String mPoiId;
    private boolean mNoAd;
    private TagDetailPostRvAdapter mAdapter;

    /**
     * No poi id or noAd is stored here, so initData reads them back as null and false.
     */
    public static Fragment newInstance(Context context, String tagId, int type, boolean loadNow) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TAG_ID, tagId);
        bundle.putInt(KEY_TYPE, type);
        bundle.putBoolean(KEY_LOAD_NOW, loadNow);
        return Fragment.instantiate(context, TagListPostFragment.class.getName(), bundle);
    }

    /** The posts tagged with a sight (its post tag id), for that sight's poi id, noAd leaving out the ads. */
    public static Fragment newInstanceForPoi(Context context, String postTagId, int type, boolean loadNow, String poiId, boolean noAd) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TAG_ID, postTagId);
        bundle.putInt(KEY_TYPE, type);
        bundle.putBoolean(KEY_LOAD_NOW, loadNow);
        bundle.putString(KEY_POI_ID, poiId);
        bundle.putBoolean(KEY_NO_AD, noAd);
        return Fragment.instantiate(context, TagListPostFragment.class.getName(), bundle);
    }

    @Override
    protected void initData() {
        // With no arguments at all, every field keeps its default: null tag, type 0, and loadNow
        // false, so loading waits for first visibility.
        Bundle args = getArguments();
        if (args != null) {
            mTagId = args.getString(KEY_TAG_ID);
            mType = args.getInt(KEY_TYPE);
            mLoadNow = args.getBoolean(KEY_LOAD_NOW);
            mPoiId = args.getString(KEY_POI_ID);
            mNoAd = args.getBoolean(KEY_NO_AD);
        }
    }

    @Override
    protected void initContentView() {
        mAdapter = new TagDetailPostRvAdapter(getActivity(), mTagId, "");
        mAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<IMainPostItem>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, IMainPostItem item) {
                // Only PostItem entries open a post; other IMainPostItem kinds are ignored on
                // click.
                if (item instanceof PostItem) {
                    PostItem post = (PostItem) item;
                    // The intent carries the post's page and its index within that page; that
                    // index is set in getListInvalidateContent.
                    PostJumpUtils.goOnPostItemClick(getActivity(), post, position,
                            UgcIntentHelper.getTagBiuIntentByPage(getActivity(), post.getId(), mTagId, null, mType,
                                    post.getCurrent_page(), post.getCurrent_position_in_page()));
                }
            }
        });
        setAdapter(mAdapter);
        // Exactly one path starts the first load: here when mLoadNow is true, otherwise in
        // onFragmentFirstVisible.
        if (mLoadNow) {
            launchRefreshOnly();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The check mirrors initContentView's, so a fragment built with loadNow true is not
        // refreshed a second time when it becomes visible.
        if (!mLoadNow) {
            launchRefreshOnly();
        }
    }

    @Override
    protected ObjectRequest<TagDetail> getRequest(int pageIndex, int pageLimit) {
        // mNoAd is passed through, so only the poi factory can turn ads off. poi_id is added only
        // when a poi id was given, so requests from the plain factory never carry it.
        Map<String, String> params = PostHttpUtil.getTagDetailParams(pageIndex, pageLimit, mTagId, mType, true, mNoAd);
        if (mPoiId != null) {
            params.put("poi_id", mPoiId);
        }
        return QyerReqFactory.newGet(HttpApi.URL_GET_TAG_DETAIL, TagDetail.class, params);
    }

    @Override
    protected List<?> getListInvalidateContent(TagDetail result) {
        // A null result, or a result with no list, yields null.
        List<PostItem> list = result == null ? null : result.list;
        if (list != null) {
            // Each item gets its 0-based index within this page, not the whole list. For example,
            // a page of three items is stamped 0, 1 and 2, whatever its page number.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setCurrent_position_in_page(i);
            }
        }
        return list;
    }
}
