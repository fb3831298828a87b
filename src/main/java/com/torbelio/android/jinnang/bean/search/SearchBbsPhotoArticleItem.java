/*
 * Same as BbsArticleItem: BbsPhotoArticleItem fields marked as a search row with type code 16.
 */
package com.torbelio.android.jinnang.bean.search;

import com.torbelio.android.jinnang.adapter.search.ISearchAllType;
import com.torbelio.android.jinnang.bean.bbs.BbsPhotoArticleItem;

/**
 * 社区，日记
 * 
 * 
 */
public class SearchBbsPhotoArticleItem extends BbsPhotoArticleItem implements ISearchAllType {

    @Override
    public int getItemIType() {
        return 16;
    }

}
