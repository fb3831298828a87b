/*
 * Holds a search result page: the matching PostBbsArticleItem entries plus a SearchKeyWord.
 */
package com.torbelio.android.jinnang.bean.bbs;

import com.torbelio.android.jinnang.bean.post.PostBbsArticleItem;
import com.torbelio.android.jinnang.bean.search.SearchKeyWord;

import java.util.ArrayList;
import java.util.List;

public class SearchThread {

    private List<PostBbsArticleItem> entry;
    private SearchKeyWord keyWord;

    public void setKeyWord(SearchKeyWord keyWord) {
        this.keyWord = keyWord;
    }

    public SearchKeyWord getKeyWord() {
        return keyWord;
    }

    /**
     * A null entry list yields a new empty list that is not stored, so adding to it does not
     * change this object.
     */
    public List<PostBbsArticleItem> getEntry() {
        return entry == null ? new ArrayList<PostBbsArticleItem>() : entry;
    }

    public void setEntry(List<PostBbsArticleItem> entry) {
        this.entry = entry;
    }

}
