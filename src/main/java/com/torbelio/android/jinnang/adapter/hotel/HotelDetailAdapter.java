/*
 * Drives one list that shows hotel rooms first and then, only when there are comments, a title row
 * followed by one row per comment. The adapter's data list holds the two backing lists, roomdata
 * and comment, and getCount, getItemViewType and the holders all work out row positions from their
 * sizes, so comment k sits at list position roomdata.size() + 1 + k. Room rows pass num to the
 * item's price and total formatters, and their add and sub buttons change the item's room count
 * and then redraw the whole list. Photo, booking, avatar and show-all taps go out through the base
 * adapter's item-view click callback, while taps on comment photos go to the listener set with
 * setOnPhotoItemOnClickListener.
 */
package com.torbelio.android.jinnang.adapter.hotel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.RatingView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.hotel.HotelCommentItem;
import com.torbelio.android.jinnang.bean.hotel.HotelRoomInfor;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.view.UploadView;
import com.torbelio.android.jinnang.view.onway.FoldTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailAdapter extends ExAdapter<Object> {

	/**
	 * View type ids 0 to 2, which match the three types reported by getViewTypeCount.
	 */
	private static final int            TYPE_ROOM                = 1;
	private static final int            TYPE_COMMENT             = 2;
	private final int                   TYPE_TITLE               = 0;
	/**
	 * The same list object is stored at index 0 of the adapter data, so it is refilled in place
	 * and never replaced.
	 */
	private ArrayList<HotelRoomInfor>   roomdata;
	/**
	 * Count passed to every price and total formatter and shown in front of the total-price label;
	 * it stays 0 until setNum is called.
	 */
	private int                         num                      = 0;
	private                UploadView.OnItemClickListener lis;
	private int                         color_w, color_b;

	/**
	 * Read once in the constructor; it picks the icon-style booking button in initAccept.
	 */
	private boolean	isBookingBtn = false;
	private ArrayList<HotelCommentItem> comment;

	public HotelDetailAdapter(Context context) {
		// Order matters: getItemViewType reads index 0 as the room list.
		ArrayList<Object> arrayList = new ArrayList<Object>();
		roomdata = new ArrayList<HotelRoomInfor>();
		arrayList.add(roomdata);
		comment = new ArrayList<HotelCommentItem>();
		arrayList.add(comment);
		setData(arrayList);
		color_b = context.getResources().getColor(R.color.black_trans54);
		isBookingBtn = UmengAgent.isNativeHotelBookingBtn();
	}

	public boolean isBookingBtn() {
		return isBookingBtn;
	}

	public HotelRoomInfor getHotelRoomInfor(int position) {
		return roomdata.get(position);
	}

	public HotelCommentItem getHotelCommentInfor(int position) {
		return comment.get(position);
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	/**
	 * Copies into the existing list so the reference held in the adapter data stays valid; neither
	 * setter calls notifyDataSetChanged itself.
	 */
	public void setHotelRoomInfor(List<HotelRoomInfor> list) {
		roomdata.clear();
		roomdata.addAll(list);
	}

	public void setCommentInfor(List<HotelCommentItem> list) {
		comment.clear();
		comment.addAll(list);
	}

	public void clearHotelRoom() {
		roomdata.clear();
	}

	@Override
	public int getItemViewType(int position) {
		// With 2 rooms, positions 0 and 1 are rooms, 2 is the title and 3 onward are comments.
		int len = ((List<HotelRoomInfor>) getData().get(0)).size();
		if (position < len) {
			return TYPE_ROOM;
		}else if(position == len){
			return TYPE_TITLE;
		}else {
			return TYPE_COMMENT;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getCount() {
		// The title row is counted only when there is at least one comment, e.g. 2 rooms and 3
		// comments give 6 rows, and 2 rooms and no comments give 2.
		int i = roomdata.size() + 0;
		i = comment.size() > 0 ? i + comment.size() + 1 : i + comment.size();
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExViewHolder holder = null;
		if (convertView == null) {
			// A new row gets a holder that matches its view type, and that holder is stored as the
			// view's tag.
			holder = getViewHolder(position);
			convertView = LayoutInflater.from(parent.getContext()).inflate(holder.getConvertViewRid(), null);
			holder.initConvertView(convertView);
			convertView.setTag(holder);
		} else {
			// The ListView reuses a view only for the same view type, so the tag's holder class
			// matches the type checked here.
			switch (getItemViewType(position)) {
			case TYPE_TITLE:
				holder = (TitleHolder) convertView.getTag();
				break;
			case TYPE_ROOM:
				holder = (DataHolder) convertView.getTag();
				break;
			case TYPE_COMMENT:
				holder = (CommentHolder) convertView.getTag();
				break;
			default:
				break;
			}
		}
		if (holder != null) {
			// Hands the position to the holder, which binds the row from it.
			holder.invalidateConvertView(position);
		}
		return convertView;
	}

	@Override
	protected ExViewHolder getViewHolder(int position) {
		ExViewHolderBase holder = null;
		switch (getItemViewType(position)) {
		case TYPE_TITLE:
			holder = new TitleHolder();
			break;
		case TYPE_ROOM:
			holder = new DataHolder();
			break;
		case TYPE_COMMENT:
			holder = new CommentHolder();
			break;
		}
		return holder;
	}

	/**
	 * item keeps the room from the last bind so the add and sub listeners change the right room.
	 */
	class DataHolder extends ExViewHolderBase {
		FrescoImageView photoView;
		TextView        name, price, accept, add, sub, squer, intro_title, intro_content, intro_click;
		TextView        olpprice;
		View            splitLine;
		TextView        cnprice, bednum, roomnum, photo;
		HotelRoomInfor  item;
		private int     sizePhoto;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_hotel_detail_room;
		}

		@Override
		public void initConvertView(View convertView) {
			// Room photos are loaded as a 110dp square.
			sizePhoto = DensityUtil.dip2px(110);
			photoView = (FrescoImageView) convertView.findViewById(R.id.aiv_photo);
			photoView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					HotelDetailAdapter.this.callbackOnItemViewClickListener(mPosition, v);
				}
			});
			name = (TextView) convertView.findViewById(R.id.tv_name);
			splitLine = convertView.findViewById(R.id.splitLine);
			photo = (TextView) convertView.findViewById(R.id.tv_photo_number);
			bednum = (TextView) convertView.findViewById(R.id.tv_number);
			squer = (TextView) convertView.findViewById(R.id.tv_squer);
			cnprice = (TextView) convertView.findViewById(R.id.tv_intro);
			price = (TextView) convertView.findViewById(R.id.tv_price);
			olpprice = (TextView) convertView.findViewById(R.id.tv_oldprice);
			// Draws the original price with a strike-through line.
			olpprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			accept = (TextView) convertView.findViewById(R.id.tv_accept);
			accept.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					HotelDetailAdapter.this.callbackOnItemViewClickListener(mPosition, v);
				}
			});
			add = (TextView) convertView.findViewById(R.id.tv_add);
			add.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Updates the count text and booking button at once, then notifyDataSetChanged
					// rebinds every row.
					item.addRoomnum();
					roomnum.setText(item.getTotalStr(num));
					initAccept();
					add.setEnabled(item.isAddEnable());
					notifyDataSetChanged();
				}
			});
			sub = (TextView) convertView.findViewById(R.id.tv_sub);
			sub.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					item.subRoomnum();
					roomnum.setText(item.getTotalStr(num));
					initAccept();
					sub.setEnabled(item.isSubEnable());
					notifyDataSetChanged();
				}
			});
			roomnum = (TextView) convertView.findViewById(R.id.tv_roomcount);
			intro_title = (TextView) convertView.findViewById(R.id.tv_intro_title);
			intro_title.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					clickIntro();
				}
			});
			intro_content = (TextView) convertView.findViewById(R.id.tv_intro_content);
			intro_content.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					clickIntro();
				}
			});
			intro_click = (TextView) convertView.findViewById(R.id.tv_intro_click);
			intro_click.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					clickIntro();
				}
			});
		}

		@Override
		public void invalidateConvertView() {
			// Rooms take the first positions, so mPosition indexes roomdata directly.
			item = roomdata.get(mPosition);
			photoView.resize(item.getPhoto(), sizePhoto, sizePhoto);
			name.setText(item.getCnname());
			squer.setText(item.getRoom_size() + "M²");
			// The struck-through original price is shown only for discounted rooms.
			if (item.hasDiscount()) {
				olpprice.setText(item.getOrg_priceStr(num));
				ViewUtil.showView(olpprice);
			}else {
				ViewUtil.hideView(olpprice);
			}
			price.setText(item.getPriceStr(num));
			// With no detail terms, both the text and its expand toggle are hidden; otherwise the
			// text is reset to 3 lines on each bind.
			if (TextUtil.isEmpty(item.getDetail_terms())) {
				intro_content.setVisibility(View.GONE);
				ViewUtil.hideView(intro_click);
			} else {
				intro_content.setMaxLines(3);
				intro_content.setText(item.getDetail_terms());
				ViewUtil.showView(intro_content);
				ViewUtil.showView(intro_click);
			}
			add.setEnabled(item.isAddEnable());
			sub.setEnabled(item.isSubEnable());
			intro_title.setText(item.getSummary_terms());
			cnprice.setText(getNum() + "晚总价");
			bednum.setText("x" + item.getNum_people());
			roomnum.setText(item.getTotalStr(num));
			photo.setText(item.getPhoto_count() + "");
			initAccept();
			// Only the last room row shows the split line before the title and comments.
			if (mPosition == roomdata.size() - 1) {
				ViewUtil.showView(splitLine);
			} else {
				splitLine.setVisibility(View.GONE);
			}
		}

		private void clickIntro() {
			// Does nothing while the toggle is hidden, that is, when the room has no detail terms.
			if (intro_click.getVisibility() != View.VISIBLE) {
				return;
			}
			// The toggle's label holds the state: when it reads 收起 the text is folded back to 3
			// lines, and otherwise it opens to 50 lines.
			if (intro_click.getText().toString().equals("收起") ) {
				intro_click.setText("展开");
				intro_content.setMaxLines(3);
			} else {
				intro_content.setMaxLines(50);
				intro_click.setText("收起");
			}
		}

		private void initAccept() {
			// Three outcomes: fewer rooms left than chosen (quantity 2, roomnum 3) shows the grey
			// unavailable style; otherwise the icon button or the white text button is used,
			// depending on isBookingBtn.
			if (item.getQuantity() < item.getRoomnum()) {
				accept.setText("暂无房间");
				accept.setTextColor(color_b);
				accept.setBackgroundResource(R.drawable.shape_bg_card_item_round_pressed);
			}else if (isBookingBtn) {// 房间数量足够时使用预订按钮图标,不显示文字
				accept.setBackgroundResource(R.drawable.selector_hotel_booking_btn);
				accept.setText("");
			} else {
				accept.setText("立即预订");
				accept.setTextColor(Color.WHITE);
				accept.setBackgroundResource(R.drawable.shape_bg_city_findallhotel_pressed);
			}
		}
	}

	/**
	 * Plain title row between rooms and comments, with no data to bind.
	 */
	class TitleHolder extends ExViewHolderBase {

		@Override
		public int getConvertViewRid() {
			return R.layout.item_hotel_detail_title;
		}

		@Override
		public void initConvertView(View convertView) {
		}

		@Override
		public void invalidateConvertView() {
		}
	}

	class CommentHolder extends ExViewHolderBase {

		private View          showallline;
		private FrescoImageView ivHeadIcon;
		private TextView        tvUserName;
		private TextView        tvTime;
		private FoldTextView    tvCommentText;
		private RatingView      rvRemarkRating;
		private View          mTvShowAll;
		private View             memptyline;
		/** 图片视图 */
		private UploadView mGvUpload;
		/**
		 * Avatar size in pixels, 34dp.
		 */
		private int              size;
		private View          mVLine;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_hotel_comment;
		}

		@Override
		public void initConvertView(View convertView) {
			mTvShowAll = convertView.findViewById(R.id.tv_showall);
			mTvShowAll.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					HotelDetailAdapter.this.callbackOnItemViewClickListener(mPosition, v);
				}
			});
			memptyline = convertView.findViewById(R.id.show_empty_line);
			showallline = convertView.findViewById(R.id.showallline);
			mVLine = convertView.findViewById(R.id.vSplitLine);
			ivHeadIcon = (FrescoImageView) convertView.findViewById(R.id.aivUserHead);
			tvUserName = (TextView) convertView.findViewById(R.id.tvUserName);
			tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			tvCommentText = (FoldTextView) convertView.findViewById(R.id.tvComment);
			rvRemarkRating = (RatingView) convertView.findViewById(R.id.rvRemarkRating);
			size = DensityUtil.dip2px(34);
			tvCommentText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					tvCommentText.toggle();
				}
			});
			mGvUpload = (UploadView) convertView.findViewById(R.id.gvUpload);
			mGvUpload.setOnItemClickListener(new UploadView.OnItemClickListener() {
				@Override
				public void onPhotoClick(ArrayList<String> path, int position) {
					// Passes the photo paths and tapped index to the listener set on the adapter.
					HotelDetailAdapter.this.callbackOnPhotoItemViewClickListener(path,position);
				}

				@Override
				public void onAddClick() {
				}
			});
		}

		@Override
		public void invalidateConvertView() {
			// Turns the list position into a comment index, skipping the rooms and the title row:
			// with 2 rooms, position 3 gives comment 0.
			int position = mPosition - roomdata.size() - 1;
			HotelCommentItem item = comment.get(position);
			tvUserName.setText(item.getUser_name());
			tvTime.setText(QaTimeUtil.getCommonTimeFormatText(item.getComment_time()));
			tvCommentText.setText(item.getComment_content());
			rvRemarkRating.setRating(item.getGrade());
			ivHeadIcon.resize(item.getAvatar(), size, size);
			// 第一条点评不显示分割线
			mVLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
			// 头像的点击事件
			ivHeadIcon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					HotelDetailAdapter.this.callbackOnItemViewClickListener(position, v);
				}
			});
			if (CollectionUtil.isEmpty(item.getCommentPhotos())) {
				ViewUtil.goneView(mGvUpload);
			} else {
				ViewUtil.showView(mGvUpload);
				// Photo grid 100dp wide (10 times 10dp) with 76dp cells.
				mGvUpload.initOriginalPhoto(item.getCommentPhotos(), DensityUtil.dip2px(10)*10, DensityUtil.dip2px(76), false);
			}
			if (position >=comment.size() - 1) {// 只显示最后一个点评的全部评论
				ViewUtil.showView(mTvShowAll);
				ViewUtil.showView(showallline);
				ViewUtil.showView(memptyline);
			}else{
				mTvShowAll.setVisibility(View.GONE);
				showallline.setVisibility(View.GONE);
				memptyline.setVisibility(View.GONE);
			}
		}

	}
	/**
	 * Only one photo listener is kept; a later call replaces it.
	 */
	public void setOnPhotoItemOnClickListener(UploadView.OnItemClickListener lis) {
		this.lis = lis;
	}

	protected void callbackOnPhotoItemViewClickListener(ArrayList<String> path, int i) {
		if (lis != null) {
			lis.onPhotoClick(path, i);
		}
	}
}
