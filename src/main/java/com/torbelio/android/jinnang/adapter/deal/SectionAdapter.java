/*
 * String-list adapter whose getViewHolder returns null; its Hodler class returns layout id 0 and
 * has empty init and bind methods.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.view.View;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;

/**
 * 详情页面可折叠列表section下的条目
 * 
 */
public class SectionAdapter extends ExAdapter<String> {

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return null;
	}

	class Hodler extends ExViewHolderBase {

		@Override
		public int getConvertViewRid() {
			return 0;
		}

		@Override
		public void initConvertView(View convertView) {

		}

		@Override
		public void invalidateConvertView() {

		}

	}
}
