/*
 * Shows a paged list of featured articles, with a header row inserted wherever the time group
 * changes. onCreate sets up the list view and starts the load. Both the first load and later pages
 * go through getXListViewRequest, and each page passes through appendSection before it reaches the
 * adapter. appendSection compares a page's first group with the adapter's last item so that a
 * group carried over between pages gets only one header.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.adapter.bbs.EssenceAdapter;
import com.torbelio.android.jinnang.bean.bbs.EssenceArticle;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;

import java.util.List;

/**
 * 精华游记
 */
public class EssenceArticleActivity extends QaHttpFrameXlvActivity<List<EssenceArticle>> {

    @Override protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        launchRefreshOnly();
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("穷游精华");
    }

    @Override
    protected void initContentView() {
        final EssenceAdapter adapter=new EssenceAdapter(this);
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override public void onItemViewClick(int viewPosition, View itemView) {
                // Opens the clicked item's appview_url in the article detail screen.
                ArticleDetailActivity.startActivity(EssenceArticleActivity.this,adapter.getItem(viewPosition).getAppview_url());
            }
        });
        setAdapter(adapter);
    }

    @Override
    protected List<?> getListOnInvalidateContent(List<EssenceArticle> content) {
        return appendSection(content);
    }

    @Override
    protected Request<List<EssenceArticle>> getRequest() {
        // The first load uses the paged request starting from the page start index.
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<List<EssenceArticle>> getXListViewRequest(int startIndex, int limit) {
        return  QyerReqFactory.newGet(HttpApi.URL_GET_BBS_ESSENCE,
                EssenceArticle.class,
                BbsHttpUtil.getEssenceArticleListParams(startIndex, limit),
                BbsHttpUtil.getBaseHeader());
    }

    /**
     * Inserts a section header item (id -1) before each group of articles sharing a time group.
     */
    private List<EssenceArticle> appendSection(List<EssenceArticle> data){
        if(CollectionUtil.isEmpty(data)){
            return data;
        }

        // Walking backwards lets the insert at i+1 happen without shifting the indices still to be
        // visited. The list is changed in place, so it must be mutable, and every time_group must
        // be non-null.
        String lastGroup="";
        for(int i=data.size()-1;i>=0;i--){
            String time_group=data.get(i).getTime_group();
            // A group change seen while walking back means the group just left starts at i+1, so
            // its header goes there. The first group seen has no earlier value, so nothing is
            // inserted for it at that point.
            if(!time_group.equals(lastGroup)){
                if(TextUtil.isNotEmpty(lastGroup)){
                    EssenceArticle article=new EssenceArticle();
                    article.setTitle(lastGroup);
                    article.setId(-1);
                    data.add(i+1,article);
                }
                lastGroup=time_group;
            }
            // At the start, a header for the first group is added unless the adapter's last item
            // already belongs to that group. Tracing [A,A,B] with an empty adapter: a header for B
            // goes before B, then a header for A goes at the front, giving [hA,A,A,hB,B].
            if(i==0){
                // Assumes every item already in the adapter is an EssenceArticle.
                if(getExAdapter().getCount()>0){
                    EssenceArticle item=(EssenceArticle) getExAdapter().getItem(getExAdapter().getCount()-1);
                    if(!item.getTime_group().equals(data.get(0).getTime_group())){
                        EssenceArticle article=new EssenceArticle();
                        article.setTitle(time_group);
                        article.setId(-1);
                        data.add(0,article);
                    }
                }else{
                    EssenceArticle article=new EssenceArticle();
                    article.setTitle(time_group);
                    article.setId(-1);
                    data.add(0,article);
                }
            }
        }
        return data;
    }


    /**
     * Starts the screen with no extras.
     */
    public static void startActivity(Activity activity){
        Intent intent=new Intent(activity,EssenceArticleActivity.class);
        activity.startActivity(intent);
    }
}
