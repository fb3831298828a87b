/*
 * Feeds a book's table of contents to a list view, one row per catalog entry. Each row shows a
 * two-digit one-based chapter number, the title coloured orange if it is the current page and grey
 * otherwise, and a bookmark icon when a flag for that chapter exists.
 */
package com.torbelio.android.jinnang.view.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.entity.BookCatalog;

import java.util.ArrayList;

public class MuluAdapter extends BaseAdapter {

	private ArrayList<BookCatalog>			mAlBookCatalogs;
	private ArrayList<String>				mAlBookmarkFlag;
	private LayoutInflater	inflater;
	/**
	 * Zero-based index of the chapter being read; it is compared directly with the row position.
	 */
	private int mCurPage;
	private String mJnID;

	public MuluAdapter(Context context, ArrayList<BookCatalog> alBookCatalogs, ArrayList<String> alBookmarkFlag, int curPage, String jnID) {
		this.inflater = LayoutInflater.from(context);
		mAlBookCatalogs = alBookCatalogs;
		mAlBookmarkFlag = alBookmarkFlag;
		mCurPage = curPage;
		mJnID = jnID;
	}

	@Override
	public int getCount() {
		return mAlBookCatalogs.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.reader_mulu_item, null);
			holder.tvPage = (TextView) convertView.findViewById(R.id.tvPage);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.iv = (ImageView) convertView.findViewById(R.id.ivBookmark);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		BookCatalog bc = mAlBookCatalogs.get(position);
		// Position 4 shows "05 ······ ", position 9 shows "10 ······ ".
		if (position < 9) {
			holder.tvPage.setText("0" + (position + 1) +" ······ ");
		} else {
			holder.tvPage.setText((position + 1) +" ······ ");
		}
		
		String content;
		if (mCurPage == position){
			// The title goes into HTML unescaped, so markup in a title is rendered by
			// Html.fromHtml.
			content = "<font color=#FF7F00>" + bc.getTitle() + "</font> ";
		}else {
			content = "<font color=#585858>" + bc.getTitle() + "</font> ";
		}
		holder.tvName.setText(Html.fromHtml(content));
		// A flag is the jinnang ID followed directly by the zero-based position as a string, e.g.
		// ID "12" and position 3 give "123". Both branches set visibility, so recycled rows never
		// keep another row's icon.
		if (mAlBookmarkFlag.contains(mJnID + position)){
			holder.iv.setVisibility(View.VISIBLE);
		}else {
			holder.iv.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}

	private class ViewHolder {
		
		private TextView tvPage;
		private TextView  tvName;
		private ImageView iv;
	}
}
