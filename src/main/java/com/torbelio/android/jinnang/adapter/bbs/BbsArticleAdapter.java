/*
 * Binds forum article rows whose title is split by hand over two text views so that top and digest
 * badge views fit beside it. setTitleView measures the title with a shared Paint at the first
 * title view's text size. It picks where line one ends, trims line two with an ellipsis when
 * badges need room, and chooses the badge views to show. Before layout the container has no width,
 * so the holder retries through a Handler until measuring succeeds. Row clicks and long clicks go
 * to the base adapter's callbacks with the row position.
 */
package com.torbelio.android.jinnang.adapter.bbs;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.ArticleItem;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.view.AutoTwoLineTextview;

import java.util.ArrayList;
import java.util.HashMap;

public class BbsArticleAdapter extends ExAdapter<ArticleItem> {

	/**
	 * Builds bottom-aligned image spans for the top and digest drawables, keyed "top" and
	 * "digest".
	 */
	public BbsArticleAdapter(Context context) {
		mImageSpanMap.put("top", new ImageSpan(context, R.drawable.ic_bbs_top,ImageSpan.ALIGN_BOTTOM));
		mImageSpanMap.put("digest", new ImageSpan(context, R.drawable.ic_bbs_digest,ImageSpan.ALIGN_BOTTOM));
	}

	class ViewHolder extends ExViewHolderBase {

		TextView user, reply, read;
		AutoTwoLineTextview title;
		LinearLayout titleview;
		ArticleItem item;
		/**
		 * Each holder has its own Handler, used only to reschedule title layout.
		 */
		Handler mHandler = new Handler();
		ArrayList<String> keys;

		public int getConvertViewRid() {
			return R.layout.item_bbs_article_list;
		}

		@Override
		public void initConvertView(View convertView) {
			keys = new ArrayList<String>();
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mPosition, v);
				}
			});
			convertView.setOnLongClickListener(new OnLongClickListener() {

				@Override
				public boolean onLongClick(View view) {
					callbackOnItemViewLongClickListener(mPosition, view);
					// Returning true consumes the long press, so no plain click follows it.
					return true;
				}
			});
			titleview = (LinearLayout) convertView.findViewById(R.id.ll_ArticleTitle);
			user = (TextView) convertView.findViewById(R.id.tvUser);
			reply = (TextView) convertView.findViewById(R.id.tvReply);
			read = (TextView) convertView.findViewById(R.id.tvRead);
		}

		@Override
		public void invalidateConvertView() {
			item = getItem(mPosition);
			// The retry reads the holder's item field when it runs, so if the holder is rebound
			// first, it lays out the newer item.
			if (!setTitleView(titleview, item.getTitle(), item.isTop(), item.isDigest())) {
				// retry once the title layout has been measured
				mHandler.postDelayed(new Runnable() {

					public void run() {
						// This runs on the handler's thread, the main thread for a Handler
						// created there. It posts itself again until the width is non-zero,
						// leaving that thread free for layout to happen.
						if (!setTitleView(titleview, item.getTitle(), item.isTop(), item.isDigest())) {
							mHandler.postDelayed(this, 100);
						}
					}
				}, 200);
			}
			// lastpost is in seconds, a long, so the millisecond value does not overflow.
			user.setText(item.getUsername() + " | " + QaTimeUtil.getCommonTimeFormatText(item.getLastpost() * 1000));
			reply.setText(item.getReplys());
			read.setText(item.getViews());
		}
	}

	/**
	 * Returns false without changing anything when the container is at most 1px wide, which is the
	 * unmeasured case. Otherwise it lays out the title and returns true.
	 */
	private boolean setTitleView(LinearLayout view, String title, boolean istop, boolean isdigest) {
		if (view.getWidth() <= 1)
			return false;

		// One Paint is created lazily and shared by all rows; its text size is reset from title1
		// before each measurement.
		if (mPaint == null) {
			mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		}
		TextView titleview = (TextView) view.findViewById(R.id.title1);
		mPaint.setTextSize(titleview.getTextSize());
		if (mPaint.measureText(title) < view.getWidth()) {
			((TextView) view.findViewById(R.id.title1)).setText(title);
			((TextView) view.findViewById(R.id.title2)).setVisibility(View.GONE);
			// A one-line title keeps its badges on line one only if four text-size widths remain.
			// Example: width 300, text size 30; titles up to 180px keep them there, while longer
			// ones use the second-row badge views.
			if (mPaint.measureText(title) <= view.getWidth() - titleview.getTextSize() * 4) {
				view.findViewById(R.id.isdisget1).setVisibility(isdigest ? View.VISIBLE : View.GONE);
				view.findViewById(R.id.isdisget2).setVisibility(View.GONE);
				view.findViewById(R.id.istop1).setVisibility(istop ? View.VISIBLE : View.GONE);
				view.findViewById(R.id.istop2).setVisibility(View.GONE);
			} else {
				view.findViewById(R.id.isdisget2).setVisibility(isdigest ? View.VISIBLE : View.GONE);
				view.findViewById(R.id.isdisget1).setVisibility(View.GONE);
				view.findViewById(R.id.istop2).setVisibility(istop ? View.VISIBLE : View.GONE);
				view.findViewById(R.id.istop1).setVisibility(View.GONE);
			}
		} else {
			StringBuffer buffer = new StringBuffer(title);
			int length = 0;
			int viewWidth = view.getWidth();
			String str;
			float width;
			do {
				// Grows the prefix one char at a time. The loop ends at the first prefix whose
				// width plus one text size reaches the view width; at width 300 and size 30 that
				// is 270px.
				length = length > title.length() ? length : ++length;
				str = buffer.substring(0, length);
				width = mPaint.measureText(str);
			} while (!(viewWidth <= 1f * titleview.getTextSize() + width));
			((TextView) view.findViewById(R.id.title1)).setText(str);
			// Line two starts where line one's prefix ends.
			int start = length;

			if (istop || isdigest) {
				str = buffer.substring(start);
				// mul counts the badges shown on line two, 1 or 2, and scales the room reserved
				// for them.
				int mul = 1;
				if (isdigest && istop) {
					mul = 2;
				}
				width = mPaint.measureText(str);
				// With both badges at width 300 and size 30, the rest stays whole if under 180px.
				// Otherwise the loop builds prefix plus "…" until it reaches 300 - 180 = 120px.
				if (viewWidth <= mul * 2 * titleview.getTextSize() + width) {
					length = 0;
					do {
						length = length > title.length() - start ? length : ++length;
						str = buffer.substring(start, start + length)+"…";;
						width = mPaint.measureText(str);
					} while (!(viewWidth <= mul * 3 * titleview.getTextSize() + width));
				}
			}else{
				str = buffer.substring(start);
			}
			((TextView) view.findViewById(R.id.title2)).setText(str);
			((TextView) view.findViewById(R.id.title2)).setVisibility(View.VISIBLE);
			// After a split, badges always use the second-row views.
			view.findViewById(R.id.isdisget1).setVisibility(View.GONE);
			view.findViewById(R.id.isdisget2).setVisibility(isdigest ? View.VISIBLE : View.GONE);
			view.findViewById(R.id.istop1).setVisibility(View.GONE);
			view.findViewById(R.id.istop2).setVisibility(istop ? View.VISIBLE : View.GONE);
		}
		return true;
	}

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new ViewHolder();
	}

	private Paint mPaint;
	private HashMap<String, ImageSpan> mImageSpanMap = new HashMap<String, ImageSpan>();
}
