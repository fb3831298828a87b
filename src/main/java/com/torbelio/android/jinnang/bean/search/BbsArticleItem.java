/*
 * Reuses BbsPhotoArticleItem's fields unchanged and marks them as a search row with the fixed type
 * code 16.
 */
package com.torbelio.android.jinnang.bean.search;

import com.torbelio.android.jinnang.adapter.search.ISearchAllType;
import com.torbelio.android.jinnang.bean.bbs.BbsPhotoArticleItem;

/**
 * 社区，日记
 * 
 * 
 */
public class BbsArticleItem extends BbsPhotoArticleItem implements ISearchAllType {

	@Override
	public int getItemIType() {
		return 16;
	}

}
