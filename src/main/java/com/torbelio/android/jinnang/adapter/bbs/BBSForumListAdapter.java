/*
 * Binds forum article rows: each row shows the poster's avatar, title, reply count, publish time
 * and a user line, with a top or digest badge. A holder finds its views in initConvertView and
 * fills them from getItem(mPosition) in invalidateConvertView. For plain articles, the user line
 * adds a green " 发布了" suffix with a forum type name. That name is looked up in the list given to
 * setTypes. Clicks on the row and on the avatar both go to the item click callback with the row
 * position.
 */
package com.torbelio.android.jinnang.adapter.bbs;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.ArticleItem;
import com.torbelio.android.jinnang.bean.bbs.ForumGroupChildDetail;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;

public class BBSForumListAdapter extends ExAdapter<ArticleItem> {

	/**
	 * Type list searched by getTypeName. It stays null until setTypes stores a list, and every
	 * name lookup falls back to the default until then.
	 */
	List<ForumGroupChildDetail> types;

	/**
	 * Stores the list only while the current one is empty by CollectionUtil.isEmpty, so once a
	 * non-empty list is kept, later calls leave it unchanged.
	 */
	public void setTypes(List<ForumGroupChildDetail> types) {
		if (CollectionUtil.isEmpty(this.types)) {
			this.types = types;
		}
	}

	/**
	 * Avatar target size: 40dp converted to pixels once per adapter and used as both width and
	 * height.
	 */
	private int size = DensityUtil.dip2px(40);

	class ArticleHolder extends ExViewHolderBase implements OnClickListener {

		ArticleItem item;
		FrescoImageView Photo;
		TextView user, title, time, reply;
		View degist, top;

		@Override
		public void invalidateConvertView() {
			item = getItem(mPosition);
			reply.setText(item.getReplys());
			// Publish time is in seconds. The 1000L factor makes the millisecond product long
			// arithmetic.
			time.setText(QaTimeUtil.getCommonTimeFormatText(item.getPublish_time() * 1000L));
			title.setText(item.getTitle());
			Photo.resize(item.getAvatar(), size, size);
			// Runs last because setTitle reads the item field assigned above.
			setTitle(item.getUsername());
		}

		/**
		 * Top outranks digest: a top item shows only the top badge even if it is also digest, and
		 * digest shows only when the item is not top.
		 */
		private void setTitle(String name) {
			// 置顶
			if (item.isTop()) {
				ViewUtil.showView(top);
				ViewUtil.goneView(degist);
			} else {// 精华
				if (item.isDigest()) {
					ViewUtil.showView(degist);
				} else {
					ViewUtil.goneView(degist);
				}
				ViewUtil.goneView(top);

			}

			// 置顶或精华
			if (item.isDigest() || item.isTop()) {
				user.setText(name);
			} else {
				// Example: name "Ann" with the default type gives str " 发布了游记", 6 chars. The span
				// then covers indices 3 to 9, colouring only the appended part.
				String str = " 发布了" + getTypeName(item.getForum_type());
				SpannableString ss = new SpannableString(name + str);
				ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#40c895"));
				ss.setSpan(span, name.length(), name.length() + str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				user.setText(ss);
			}

		}

		@Override
		public int getConvertViewRid() {
			return R.layout.item_forum_list_item;
		}

		@Override
		public void initConvertView(View convertView) {
			// The row and the avatar share this listener, and onClick passes the clicked view on,
			// so the callback can tell the two apart.
			convertView.setOnClickListener(this);
			Photo = (FrescoImageView) convertView.findViewById(R.id.aiv_photo);
			Photo.setOnClickListener(this);
			user = (TextView) convertView.findViewById(R.id.tv_userid);
			title = (TextView) convertView.findViewById(R.id.tv_title);
			time = (TextView) convertView.findViewById(R.id.tv_time);
			reply = (TextView) convertView.findViewById(R.id.tv_replay);
			degist = convertView.findViewById(R.id.tv_digest);
			top = convertView.findViewById(R.id.tv_top);
		}

		@Override
		public void onClick(View v) {
			callbackOnItemViewClickListener(mPosition, v);
		}
	}

	/**
	 * Compares the numeric id as a string with each detail id and stops at the first match. A
	 * matched entry whose name filterEmpty rejects keeps "游记", as does no match or an empty list.
	 */
	private String getTypeName(int id) {
		String type = "游记";
		if (!CollectionUtil.isEmpty(types)) {
			for (ForumGroupChildDetail detail : types) {
				if (String.valueOf(id).equals(detail.getId())) {
					type = TextUtil.filterEmpty(detail.getName(), type);
					break;
				}
			}
		}
		return type;
	}

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new ArticleHolder();
	}
}
