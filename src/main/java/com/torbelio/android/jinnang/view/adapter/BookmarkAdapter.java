/*
 * Turns a flat list of saved bookmarks into a sectioned list view, inserting a title row for each
 * jinnang before its bookmarks. The constructor builds the expanded list, records where the title
 * rows sit and attaches the item click listener itself. getView later styles rows as a title or a
 * bookmark from the expanded list alone. Clicking a bookmark row logs an event and starts an
 * UnZipTask with that bookmark's details.
 */
package com.torbelio.android.jinnang.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.data.DataMgr;
import com.torbelio.android.jinnang.db.JinnangBookmarkDBAdapter;
import com.torbelio.android.jinnang.entity.JinNangBookmark;
import com.torbelio.android.jinnang.utils.UmengEvent;
import com.torbelio.android.jinnang.utils.UnZipTask;
import com.torbelio.android.jinnang.view.controller.BookMarkController;
import com.torbelio.android.jinnang.view.controller.IViewController;

import java.util.ArrayList;

public class BookmarkAdapter extends BaseAdapter {

	private LayoutInflater							inflater;
	private ArrayList<JinNangBookmark>				arrayList;
	private ArrayList<JinNangBookmark>				arrayListEx;
	/**
	 * Jinnang ID given to the title rows; getView recognises a title row by parsing this back to
	 * -1.
	 */
	private String									tempID	= "-1";												// 标志
	private JinNangBookmark							tempBookmark;
	/**
	 * ID of the previous bookmark's jinnang while the list is built; it starts null, so the first
	 * bookmark always gets a title row.
	 */
	private String									id;
	private BookMarkController						mViewController;
	private Activity								mActivity;
	private JinnangBookmarkDBAdapter				mBookmarkDBAdapter;
	// 书签列表条目标记
	private ArrayList<Integer>						mAlBookmarkFlagPositions;
	private ArrayList<JinNangBookmark>				mAlBookmarks;
	private ListView								mListView;

	public BookmarkAdapter(Context context, ArrayList<JinNangBookmark> al, ListView listView,
			IViewController controller, Activity activity) {
		inflater = LayoutInflater.from(context);
		this.arrayList = al;

		this.arrayListEx = new ArrayList<JinNangBookmark>();

		this.mViewController = (BookMarkController) controller;
		this.mActivity = activity;
		mBookmarkDBAdapter = new JinnangBookmarkDBAdapter(mActivity);

		// Indexes into arrayListEx of the title rows; the click listener skips these positions.
		mAlBookmarkFlagPositions = new ArrayList<Integer>();

		// Insert a header entry before the first bookmark of each jinnang group
		for (int i = 0; i < arrayList.size(); i++) {
			JinNangBookmark j = arrayList.get(i);
			if (j.getJINNANG_ID().equals(id)) {
				this.arrayListEx.add(j);
			} else {
				tempBookmark = new JinNangBookmark();
				tempBookmark.setJINNANG_ID(tempID);
				tempBookmark.setTITLE(j.getJINNANG_NAME());
				tempBookmark.setJINNANG_UPTATE_TIME(j.getJINNANG_UPTATE_TIME());
				id = j.getJINNANG_ID();

				// A title's index is the number of titles already inserted plus i. For input A, A,
				// B: i=0 gives 0 (A at 1), the second A lands at 2, and i=2 gives 1+2=3 with B at
				// 4.
				mAlBookmarkFlagPositions.add(mAlBookmarkFlagPositions.size() + i);

				this.arrayListEx.add(tempBookmark);
				this.arrayListEx.add(j);
			}

		}

		for (int i = 0; i < mAlBookmarkFlagPositions.size(); i++) {
		}

		mListView = listView;
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
				if (!mAlBookmarkFlagPositions.contains(position)) {	
					UmengEvent.event("bookmarkClickBookmark", arrayListEx.get(position).getJINNANG_NAME());
					UnZipTask unZipTask = new UnZipTask(mActivity, false);
					// All arguments come from the clicked bookmark; the English name is passed
					// twice, and the cover is looked up by jinnang ID.
					unZipTask.execute(arrayListEx.get(position).getJINNANG_NAME_EN(), arrayListEx.get(position)
							.getJINNANG_ID(), arrayListEx.get(position).getJINNANG_NAME(), arrayListEx.get(position)
							.getPAGE(), arrayListEx.get(position).getJINNANG_UPTATE_TIME(), arrayListEx.get(position)
							.getJINNANG_NAME_EN(), DataMgr.getInstance().getBigCover(arrayListEx.get(position).getJINNANG_ID()));
				}
			}
		});
	}

	@Override
	public int getCount() {
		return arrayListEx.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the bookmark; callers must index arrayListEx themselves.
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
			holder.tv = (TextView) convertView.findViewById(R.id.tvName);
			holder.iv = (ImageView) convertView.findViewById(R.id.ivBookmark);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Recycled views may have shown either kind of row, so both branches reset background,
		// text, colour and size.
		if (Integer.valueOf(arrayListEx.get(position).getJINNANG_ID()) == -1) {
			convertView.setBackgroundColor(Color.parseColor("#434343"));
			holder.tv.setText(arrayListEx.get(position).getTITLE());
			holder.tv.setTextColor(Color.WHITE);
			holder.tv.setTextSize(20);
		} else {
			convertView.setBackgroundResource(R.drawable.btn_titlebar_noline_normal);
			// PAGE is zero-based and shown one-based, padded to two digits: page 3 becomes "P04
			// --- title", page 12 becomes "P13 --- title".
			if (Integer.valueOf(arrayListEx.get(position).getPAGE()) < 9) {
				holder.tv.setText("P0" + (Integer.valueOf(arrayListEx.get(position).getPAGE()) + 1) + " --- "
						+ arrayListEx.get(position).getTITLE());
			} else {
				holder.tv.setText("P" + (Integer.valueOf(arrayListEx.get(position).getPAGE()) + 1) + " --- "
						+ arrayListEx.get(position).getTITLE());
			}
			holder.tv.setTextColor(Color.parseColor("#959595"));
			holder.tv.setTextSize(18);
		}
		
		// The bookmark icon is hidden on every row, titles and bookmarks alike.
		holder.iv.setVisibility(View.INVISIBLE);

		return convertView;

	}

	private class ViewHolder {

		private TextView	tv;
		private ImageView	iv;
	}

}
