/*
 * Renders each discount as a list row with a title, an HTML-styled price and a logo image. Rows
 * are inflated once and then recycled. An ItemCache stored in each row's tag finds the row's child
 * views on first access and keeps them. setData swaps the list in, and the caller then has to
 * notify the adapter so the list redraws.
 */
package com.torbelio.android.jinnang.jnReader;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.data.DiscountData;
import com.torbelio.android.jinnang.global.QyerLog;
import com.torbelio.android.jinnang.utils.AsyncImageLoader;
import com.torbelio.android.jinnang.utils.CacheUtil;

import java.util.ArrayList;

public class DiscountAdapter extends BaseAdapter {

	private static final String TAG = DiscountAdapter.class.getSimpleName();


	private ArrayList<DiscountData> mDatas;

	private LayoutInflater mInflater;


    protected AsyncImageLoader mAsyncImageLoader;

	public DiscountAdapter(Activity act) {
		mInflater = act.getLayoutInflater();
        mAsyncImageLoader = new AsyncImageLoader(3);
        mAsyncImageLoader.setImageSaveDir(CacheUtil.getBmpCacheDir());
	}

	public void setData(ArrayList<DiscountData> datas) {
		this.mDatas = datas;
	}

	@Override
	public int getCount() {
		// Before setData is called the count is zero, so getView is never asked to index a null
		// list.
		return mDatas != null ? mDatas.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself as an Integer, not the DiscountData at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {


		ItemCache localItem;

		// A null view means there is no recycled row, so a new one is inflated and its cache
		// stored in its tag. A recycled row reuses the cache already in its tag.
		if (null == view) {
			view = mInflater.inflate(R.layout.discount_list_item, null);
			localItem = new ItemCache(view);
			view.setTag(localItem);
		} else {
			localItem = (ItemCache) view.getTag();
		}


		DiscountData mInfo = mDatas.get(position);

		localItem.getTvTitle().setText(mInfo.getValue(DiscountData.TDiscountAttr.ETitle));
		localItem.getTvContent().setText(replaceHtmlText(mInfo.getValue(DiscountData.TDiscountAttr.EPrice)));
        // The image is a local resource id taken from the data item; no download takes place here.
        localItem.getIv().setImageResource(mInfo.getMatchLogoResId());
		return view;
	}


	/**
	 * Starts the text at small size, turns each <em>…</em> span into big bold orange text, and
	 * reopens small grey text after it. For "from <em>99</em>" the result shows "from " small and
	 * "99" big and bold, then opens small tags for any text that follows.
	 */
	private Spanned replaceHtmlText(String str) {
		String text = "<small><small>" + str;
		text = text.replace("<em>", "</small></small><font size=\"20px\" color=\"#f57800\"><big><b>")
				   .replace("</em>", "</b></big></font><font size=\"12px\" color=\"#444444\"><small><small>");

        QyerLog.d("html str --->" + text);
		return Html.fromHtml(text);
	}


	/**
	 * Holds one row view and caches each child view the first time its getter runs, so later binds
	 * of the same row skip findViewById.
	 */
	private class ItemCache {

		private View mBaseView;

		private TextView mTvTitle;
		private TextView mTvPrice;
		private ImageView mIv;

		public ItemCache(View baseView) {
			this.mBaseView = baseView;
		}


        public ImageView getIv() {
            if (this.mIv == null) {
                this.mIv = (ImageView) this.mBaseView.findViewById(R.id.discount_item_iv);
            }
            return mIv;
        }

		public TextView getTvTitle() {
			if (this.mTvTitle == null) {
				this.mTvTitle = (TextView) this.mBaseView.findViewById(R.id.discount_item_tv_title);
			}
			return mTvTitle;
		}

		public TextView getTvContent() {
			if (this.mTvPrice == null) {
				this.mTvPrice = (TextView) this.mBaseView.findViewById(R.id.discount_item_tv_price);
			}
			return mTvPrice;
		}



	}
}
