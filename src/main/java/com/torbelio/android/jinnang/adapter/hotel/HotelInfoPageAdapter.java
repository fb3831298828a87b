/*
 * Pages through hotel cards. getItem inflates a new card for a position, binds it through
 * HotelHolder and tags the view with that holder; getItemPosition reads the tag back to decide
 * whether the pager may keep a page after the data changes. Each bind resets the star icons and
 * tags before it fills photo, names, stars, score, mention count, area and price. A tap on a card
 * goes to callbackItemViewClick with the page position.
 */
package com.torbelio.android.jinnang.adapter.hotel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HotelInfoPageAdapter extends ExPagerAdapter<HotelSubItem> {

	@Override
	public int getItemPosition(Object object) {
		// A page is kept only if some current item has the same id as the item the page was bound
		// to, whatever its index now. Untagged views, other object types and unmatched ids return
		// POSITION_NONE, so the pager destroys and rebuilds those pages.
		if(object != null && object instanceof LinearLayout){
			LinearLayout linearLayout = (LinearLayout) object;
			if(linearLayout.getTag() != null){
				HotelHolder holder = (HotelHolder) linearLayout.getTag();
				for (int i = 0; i < getCount(); i++) {
					if(holder.data != null && getItem(i).getId().equals(holder.data.getId())){
						return POSITION_UNCHANGED;
					}
				}
			}
		}
		return POSITION_NONE;
	}

	@Override
	protected View getItem(ViewGroup parent, int position) {
		// Binding runs before setTag, so holder.data is filled by the time getItemPosition reads
		// it.
		HotelHolder holder = new HotelHolder();
		View view = View.inflate(parent.getContext(), holder.getConvertViewRid(), null);
		holder.initConvertView(view);
		holder.invalidateConvertView(position);
		view.setTag(holder);
		return view;
	}
	
	class HotelHolder extends ExViewHolderBase {

		public HotelSubItem data;
		@BindView(R.id.fivPhoto)
		FrescoImageView     fivPhoto;
		@BindView(R.id.tvTitle)		
		TextView	tvTitle;
		@BindView(R.id.tvEnname)
		TextView	tvEnName;
		@BindView(R.id.tvStar)		
		TextView	tvStar;
		@BindView(R.id.tvScore)		
		TextView	tvScore;
		@BindView(R.id.tvScoreText)
		TextView	tvScoreText;
		@BindView(R.id.tvArea)		
		TextView	tvArea;
		@BindView(R.id.tvPrice)		
		TextView	tvPrice;
		
		@BindView(R.id.tvqyer)		
		TextView	tvqyer;
		
		@BindView(R.id.tvTagText1)
		TextView	tag1;
		@BindView(R.id.tvTagText2)
		TextView	tag2;
		@BindView(R.id.tvTagText3)
		TextView	tag3;
		
		@BindView(R.id.llHotelStar)
		LinearLayout	llHotelStar;
		
		
		@Override
		public void initConvertView(View convertView) {
			// Fills the @BindView fields from this view; it has to run before any field is used.
			ButterKnife.bind(this, convertView);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackItemViewClick(mPosition, v);
				}
			});
			convertView.setBackgroundResource(R.drawable.bg_card_item_round);
		}

		@Override
		public void invalidateConvertView() {
			data = getItem(mPosition);

			// Clearing first means a second bind does not add more stars or keep old tags; tag1 is
			// cleared here but never shown.
			llHotelStar.removeAllViews();
			
			tag1.setText("");
			tag1.setVisibility(View.GONE);
			tag2.setText("");
			tag2.setVisibility(View.GONE);
			tag3.setText("");
			tag3.setVisibility(View.GONE);
			
			// Requests the photo at a 96 dp square, converted to pixels.
			fivPhoto.resize(data.getPic(), com.rentalor.util.DensityUtil.dip2px(96f), com.rentalor.util.DensityUtil.dip2px(96f));
			
			tvTitle.setText(data.getCn_name());
			tvEnName.setText(data.getEn_name());
			
			tvStar.setText(tvStar.getResources().getString(R.string.fmt_hotel_star, data.getStar()));
			
			tvScore.setText(tvScore.getResources().getString(R.string.fmt_score, data.getGrade()));
			// Adding an empty string turns the count into text.
			tvqyer.setText(data.getMention_count()+"");
			tvScoreText.setText(data.getGrade_text());
            
		    // tag2显示
			int rank = 0;
			// An empty or non-numeric rank leaves rank at 0 and tag2 hidden.
			if(TextUtil.isNotEmpty(data.getOrder_rank()) && TextUtil.isNumber(data.getOrder_rank())){
				rank= Integer.parseInt(data.getOrder_rank());
			}
			// Example: rank 1 shows the first label, rank 3 the top-five label, and rank 12, like
			// any rank above 5, the top-ten label.
			if(rank>0){
				if(rank == 1){
					tag2.setText("本月销量最佳");
					ViewUtil.showView(tag2);
				}else if (rank > 1 && rank <= 5){
					tag2.setText("本月销量前5");
					ViewUtil.showView(tag2);
				}else if (rank > 5){
					tag2.setText("本月销量前10");
					ViewUtil.showView(tag2);
				}
			}
			
			
			//tag3显示
			boolean isRecent = data.isRecent_reserved();
			if(isRecent){
				tag3.setText("刚刚预订过");
				ViewUtil.showView(tag3);
			}
			
			// Draws one icon per star; a non-numeric value draws none, though tvStar still shows
			// it as text.
			if(TextUtil.isNotEmpty(data.getStar()) && TextUtil.isNumber(data.getStar())){
				getCommentStar(Integer.parseInt(data.getStar()), llHotelStar);
			}
			if (TextUtil.isNotEmpty(data.getArea_name())) {
                tvArea.setText(tvArea.getResources().getString(R.string.fmt_position_at, data.getArea_name()));
                ViewUtil.showView(tvArea);
            } else {
                ViewUtil.hideView(tvArea);
            }
			if(TextUtil.isNotEmpty(data.getPrice())){
				// Formats the nightly price, then passes it through two QaTextUtil span helpers
				// keyed on "元": one with the price colour, one with a 1.4 size factor.
				tvPrice.setText (QaTextUtil.getMatchSizeSpannableWithBold(QaTextUtil.getMatchSpannable
                        (tvPrice.getResources().getString(R.string.fmt_every_night2, data.getPrice()), 
                                "元", R.color.qa_text_hotel_price, false), 
                                0, "元", 1.4f, true));
				ViewUtil.showView(tvPrice);
			}else{
				ViewUtil.hideView(tvPrice);
			}
			
		}

		@Override
		public int getConvertViewRid() {
			return R.layout.item_search_hotel_del;
		}
	}
	/**
	 * Appends ct icons of 12 dp with a 3 dp gap between them, e.g. ct 3 is 12+3+12+3+12 = 42 dp
	 * wide. Zero or a negative count adds nothing, and existing children stay, so the caller
	 * clears first.
	 */
	private void getCommentStar(int ct, LinearLayout ll){
		for (int i = 0; i < ct; i++) {
			ImageView imageView = new ImageView(ll.getContext());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(ll.getContext(), 12),DensityUtil.dip2px(ll.getContext(), 12));
			if(i != ct - 1){
				layoutParams.rightMargin = DensityUtil.dip2px(ll.getContext(), 3);
			}
			imageView.setLayoutParams(layoutParams);
			imageView.setImageResource(R.drawable.ic_yellow_star);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ll.addView(imageView);
		}	
	}
}
