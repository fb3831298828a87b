/*
 * Draws product rows with a stock state and a promotion countdown. Timers are keyed by the
 * recycled type view, so each bind cancels the timer that view ran for its previous product. End
 * times are keyed by product and fixed on that product's first bind, using elapsedRealtime, so
 * rebinding resumes a countdown instead of restarting it. A stock of 0 grays the row. Otherwise a
 * countdown runs while time remains, or the row shows the stock left, with the promo title in
 * front when there is one.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.Product;
import com.torbelio.android.jinnang.utils.DealCommonUtil;
import com.torbelio.android.jinnang.utils.DealTimeUtil;

import java.util.HashMap;
import java.util.List;

public class ProductAdapter extends ExAdapter<Product> {

	
	/**
	 * One running timer per recycled type view, so a later bind can stop the timer started for
	 * that view's previous product.
	 */
	private HashMap<TextView,CountDownTimer> counters ;
	
	/**
	 * Promotion end for each product as an elapsedRealtime instant, kept for the adapter's
	 * lifetime so rebinding continues the countdown.
	 */
	private HashMap<Product,Long> endTimes ;
	
	public ProductAdapter(List<Product> authors) {
		super();
		setData(authors);
		counters = new HashMap<TextView,CountDownTimer>();
		endTimes = new HashMap<Product,Long>();
	}

	
	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new DataHolder();
	}
	
	private class DataHolder extends ExViewHolderBase {
		
		private TextView tvTitle;

		private TextView tvPrice;
		
		private TextView tvProductType;
		
		public ImageView select;
		
		private RelativeLayout llRootDiv;
		
		private ColorStateList titleColors;
		
		private ColorStateList typeColors;
		
		@Override
		public int getConvertViewRid() {
			return R.layout.item_deal_order_product;
		}

		@Override
		public void initConvertView(View convertView) {
			tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			tvProductType = (TextView) convertView.findViewById(R.id.tvProductType);
			select = (ImageView) convertView.findViewById(R.id.product_select);
			llRootDiv = (RelativeLayout) convertView.findViewById(R.id.llRootDiv);
			titleColors = tvTitle.getTextColors();
			typeColors = tvProductType.getTextColors();
		}

		@Override
		public void invalidateConvertView() {
			
			final Product data = getItem(mPosition);
			// Stops the timer of the product this view showed before; otherwise it would keep
			// writing that product's countdown into this row.
			CountDownTimer oldTimer = counters.remove(tvProductType);
			if (oldTimer != null) {
				oldTimer.cancel();
			}
			tvTitle.setText(data.getTitle());
			int stock = data.getStock();
			// Only a stock of exactly 0 counts as sold out here; any other value takes the branch
			// below, where a stock that is not positive gets no countdown.
			if (data.getStock() == 0) {
				tvTitle.setTextColor(tvTitle.getResources().getColor(R.color.ql_gray_trans_40));
				tvProductType.setText("已售罄");
				tvProductType.setVisibility(View.VISIBLE);
				tvProductType.setTextColor(tvTitle.getResources().getColor(R.color.ql_gray_trans_40));
				llRootDiv.setBackgroundResource(R.drawable.bg_deal_order_product_kill);
			} else {
				
				llRootDiv.setBackgroundResource(R.drawable.selector_bg_deal_product_type);
				tvProductType.setVisibility(View.VISIBLE);
				tvTitle.setTextColor(titleColors);
				tvProductType.setTextColor(typeColors);
				Long endAt = endTimes.get(data);
				// The end is fixed on first bind only; e.g. new_endtime 90 gives now plus 90000
				// ms, and a rebind 30 s later computes remain as 60000 ms.
				if (endAt == null && data.getNew_endtime() > 0) {
					endAt = SystemClock.elapsedRealtime() + data.getNew_endtime() * 1000L;
					endTimes.put(data, endAt);
				}
				// With no stored end, remain is 0, which selects the static text below.
				final long remain = endAt == null ? 0 : endAt - SystemClock.elapsedRealtime();
				if (remain > 0 && stock > 0) {
					CountDownTimer cdt = counters.get(tvProductType);
	    			if(cdt != null) {
	    				cdt.cancel();
	    			}
		            
			           // new_endtime is taken as seconds; the timer runs for the time left until
			           // the stored end, with a tick every second.
			           cdt = new CountDownTimer(remain, 1000) {
			        	      public void onTick(long millisUntilFinished) {
			        	    	  	if (null == tvProductType) {
			    						return;
			    					}
			        	    	  	if (TextUtil.isNotEmpty(data.getNew_promo_title())) {
			        	    	  		tvProductType.setText(Html.fromHtml(
			        	    	  				"<font color=\"#FF7467\"><b>"+data.getNew_promo_title()+"</b></font>" +
			        	    	  				" 距离结束" + DealCommonUtil.getOrderOrangeNotifiTxt(DealTimeUtil.getDifference(millisUntilFinished, 1), "", 0)));
			        	    	  	} else {
			        	    	  		tvProductType.setText("距离结束" + DealCommonUtil.getOrderOrangeNotifiTxt(DealTimeUtil.getDifference(millisUntilFinished, 1), "", 0));
			        	    	  	}
			        	      }

			        	     
			        	   // Clears the discount and promo title, then refreshes; on rebind the
			        	   // stored end is already past, so remain is not positive and the row
			        	   // shows the plain stock text.
			        	   public void onFinish() {
			        	       data.setExcl_discount("0");
								// 当结束时讲商品置为普通商品装态
								data.setNew_promo_title("");
								if (TextUtil.isNotEmpty(data.getNew_promo_title())) {
									tvProductType.setText(Html.fromHtml(
											"<font color=\"#FF7467\"><b>"+data.getNew_promo_title()+"</b></font>" +
											" 剩余" + data.getStock()));
								} else {
									tvProductType.setText("剩余" + data.getStock());
								}
								notifyDataSetChanged();
								
			        	   }
			        	}.start();  
			        	
			           // The timer is stored so the next bind of this view can cancel it.
			           counters.put(tvProductType, cdt);
			            
				} else {
					// The promotion is over or absent: the remaining field is reset and the row
					// shows the stock left.
					data.setNew_end_remain(0);
					if (TextUtil.isNotEmpty(data.getNew_promo_title())) {
						tvProductType.setText(Html.fromHtml(
								"<font color=\"#FF7467\"><b>"+data.getNew_promo_title()+"</b></font>"+
								" 剩余" + data.getStock()));
					} else {
						tvProductType.setText("剩余" + data.getStock());
					}
				}
			}
		}

	}
}
