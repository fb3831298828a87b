/*
 * Loads a list of recommendation tags and shows them as pages of a ViewPager, with a tab strip
 * above it. The view fields are bound in initData. initContentView prepares the strip and creates
 * the adapter, and invalidateContent attaches both only after the tags arrive. The class is marked
 * @Deprecated.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.CollectionUtil;
import com.rentalor.view.pageindicator.TabStripIndicator;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVFragmentActivity;
import com.torbelio.android.jinnang.adapter.bbs.BbsRecommendAdapter;
import com.torbelio.android.jinnang.bean.bbs.RecommendTag;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 往期
 */
@Deprecated
public class RecommendArticleActivity extends QaHttpFrameVFragmentActivity<List<RecommendTag>> {

    @BindView(R.id.tsi_tag)
    TabStripIndicator tsiTag;
    @BindView(R.id.vpContent)
    ViewPager         vpContent;
    /**
     * Created in initContentView and filled and attached in invalidateContent.
     */
    private BbsRecommendAdapter adapter;

    @Override protected void initData() {
        ButterKnife.bind(this);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recommend_article);
        launchRefreshOnly();
    }

    @Override
    protected void initTitleView() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int month = calendar.get(Calendar.MONTH);
        addTitleMiddleTextViewWithBack("往期");
    }

    @Override
    protected void initContentView() {
        tsiTag.setIndicatorHeight(0);
        // The adapter is created empty; it reaches the pager only when the response is applied.
        adapter = new BbsRecommendAdapter(this);

    }

    @Override
    protected Request<List<RecommendTag>> getRequest() {
        return QyerReqFactory.newGet(HttpApi.URL_GET_BBS_RECOMMEND_TAG,
                RecommendTag.class,
                BbsHttpUtil.getRecommendTagListParams(),
                BbsHttpUtil.getBaseHeader());
    }

    @Override
    protected boolean invalidateContent(List<RecommendTag> content) {
        // Each response replaces the adapter's data and reattaches the pager and strip. The return
        // value reports whether any tags arrived.
        adapter.setData(content);
        vpContent.setAdapter(adapter);
        tsiTag.setViewPager(vpContent);
        return CollectionUtil.isNotEmpty(content);
    }


    /**
     * Starts the screen with no extras.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, RecommendArticleActivity.class));
    }
}
