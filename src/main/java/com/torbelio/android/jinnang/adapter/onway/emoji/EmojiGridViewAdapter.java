/*
 * Fills a grid page of emoji cells: one text cell for each emoji up to a fixed per-page count,
 * plus one trailing cell that shows a delete icon. Each cell's holder reads its emoji from the
 * adapter's data by position.
 */
package com.torbelio.android.jinnang.adapter.onway.emoji;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.emoji.Emoji;

public class EmojiGridViewAdapter extends ExAdapter<Emoji> {

	/**
	 * Number of emoji cells on a page. getCount adds one for the delete cell, so a value of 20
	 * yields 21 cells, with the delete icon at position 20.
	 */
	private int ITEM_PAGE_COUNT = 0;

	public EmojiGridViewAdapter(int ITEM_PAGE_COUNT) {
		this.ITEM_PAGE_COUNT = ITEM_PAGE_COUNT;
	}

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new ViewHolder();
	}

	@Override
	public int getCount() {
		return ITEM_PAGE_COUNT + 1;
	}

	private class ViewHolder extends ExViewHolderBase {

		private TextView emojiTv;

		@Override
		public void initConvertView(View convertView) {
			emojiTv = (TextView) convertView.findViewById(R.id.emojicon_icon);
		}

		@Override
		public void invalidateConvertView() {

			if (mPosition < ITEM_PAGE_COUNT) {
				Emoji emoji = getItem(mPosition);
				if (emoji != null && emoji.getEchar() != null) {
					emojiTv.setText(emoji.getEchar());
				}
			} else if (mPosition == ITEM_PAGE_COUNT) {
				emojiTv.setBackgroundResource(R.drawable.del_icon);
			}
		}

		@Override
		public int getConvertViewRid() {
			return R.layout.item_emoji;
		}
	}
}
