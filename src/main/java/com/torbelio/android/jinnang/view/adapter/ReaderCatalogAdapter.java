/*
 * Lists a book's catalog as numbered rows, highlights the current chapter and shows a bookmark
 * icon on bookmarked rows. getView reuses a recycled row through its ViewHolder tag or inflates a
 * new one, then fills the number, the coloured title and the icon state. A row counts as
 * bookmarked when the flag list contains the book id joined directly to the row index.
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

public class ReaderCatalogAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private ArrayList<BookCatalog> mAlBookCatalogs;
	/**
	 * Keys are the book id followed by the row index, so id "J" and row 12 give "J12".
	 */
	private ArrayList<String> mAlBookmarkFlag;// 获取书签的列表
	/**
	 * Compared with the row position, so it is a zero-based catalog index.
	 */
	private int mCurPage;
	private String mJnID;

	public ReaderCatalogAdapter(Context context,
			ArrayList<BookCatalog> alCatalogs,
			ArrayList<String> alBookmarkFlag, int nCurPage, String strJnID) {
		inflater = LayoutInflater.from(context);
		mAlBookCatalogs = alCatalogs;
		mAlBookmarkFlag = alBookmarkFlag;
		mCurPage = nCurPage;
		mJnID = strJnID;
	}

	@Override
	public int getCount() {
		return mAlBookCatalogs.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the BookCatalog; callers must look the entry up themselves.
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
			convertView = inflater
					.inflate(R.layout.reader_catalog_item, null);
			holder.tvPage = (TextView) convertView.findViewById(R.id.tvPage);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.iv = (ImageView) convertView.findViewById(R.id.ivBookmark);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BookCatalog bc = mAlBookCatalogs.get(position);
		// The first nine rows get a leading zero: position 0 shows "01", position 8 shows "09" and
		// position 9 shows "10".
		if (position < 9) {
			holder.tvPage.setText("0" + (position + 1) + " \u00b7\u00b7\u00b7\u00b7\u00b7\u00b7 ");
		} else {
			holder.tvPage.setText((position + 1) + " \u00b7\u00b7\u00b7\u00b7\u00b7\u00b7 ");
		}
		String strTemp;
		// The title is wrapped in an HTML font tag: orange for the current chapter, grey
		// otherwise.
		if (mCurPage == position) {
			strTemp = "<font color=#FF7F00>" + bc.getTitle() + "</font> ";
		} else {
			strTemp = "<font color=#585858>" + bc.getTitle() + "</font> ";
		}
		holder.tvName.setText(Html.fromHtml(strTemp));
		if (mAlBookmarkFlag.contains(mJnID + position)) {
			holder.iv.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the icon's space so the rows stay aligned.
			holder.iv.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView tvPage;
		private TextView tvName;
		private ImageView iv;
	}

}
