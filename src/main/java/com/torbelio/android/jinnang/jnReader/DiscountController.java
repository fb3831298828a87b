/*
 * Wires the discount screen's views: a list backed by DiscountAdapter, a title label, a download
 * button and a close button. The constructor looks all of them up under the given root, so that
 * root must contain every one of them. setData gives the same list to the adapter and keeps it for
 * item clicks. A click opens that entry's URL in WebBrowserActivity. The download button opens a
 * fixed URL in an outside app, and the close button finishes the activity.
 */
package com.torbelio.android.jinnang.jnReader;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.WebBrowserActivity;
import com.torbelio.android.jinnang.data.DiscountData;
import com.torbelio.android.jinnang.utils.UmengEvent;

import java.util.ArrayList;

public class DiscountController implements AdapterView.OnItemClickListener, View.OnClickListener{


	protected Activity mActivity;
	private DiscountAdapter mAdapter;
	protected View mRoot;

	private ListView mLv;
	private ArrayList<DiscountData> mDatas;
	private TextView mTvTitle;

	public DiscountController(Activity act, View root) {
		this.mActivity = act;
		this.mRoot = root;
		init();
	}

	private void init() {
        mLv = (ListView) mRoot.findViewById(R.id.discount_lv);
        mLv.setOnItemClickListener(this);

        View btnDown = mRoot.findViewById(R.id.discount_footer_btn_download);
        btnDown.setOnClickListener(this);

		View btnClose = mRoot.findViewById(R.id.discount_main_btn_close);
		btnClose.setOnClickListener(this);
  
		
		mAdapter = new DiscountAdapter(mActivity);
		mLv.setAdapter(mAdapter);
		
		mTvTitle = (TextView) mRoot.findViewById(R.id.discount_tv_title_country);
	}


	public void setTitle(String title) {
		mTvTitle.setText(title);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads from the list given to setData, so a click before setData would fail on the null
		// list.
		startInsideWebBrowser(mDatas.get(position).getValue(DiscountData.TDiscountAttr.EMapUrl));
		UmengEvent.event("discountClickDetail");	
	}

	public void startInsideWebBrowser(String url) {

		// A null or empty URL is ignored, so an entry without a link does nothing when clicked.
		if (!TextUtils.isEmpty(url)) {
			Intent mIntent = new Intent(mActivity, WebBrowserActivity.class);
			mIntent.putExtra("url", url);
			mActivity.startActivity(mIntent);
		}

	}

	/**
	 * Keeps the list for click lookups and refreshes the adapter so the ListView redraws with the
	 * new rows.
	 */
	public void setData(ArrayList<DiscountData> datas) {
		mDatas = datas;
		mAdapter.setData(datas);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.discount_footer_btn_download:
				startOutsideWebBrowser("https://static.vendor.example/upload/mobile/lastminute.apk");
				UmengEvent.event("discountClickDownload");
				break;
			case R.id.discount_main_btn_close:
				mActivity.finish();
			 break;
		}
	}

	public void startOutsideWebBrowser(String url) {

		if (!TextUtils.isEmpty(url)) {
			// Parsing the URI or starting the view intent can throw, for instance when no app
			// handles the URI. Any such exception is swallowed, so the screen stays open.
			try {
				Uri uri = Uri.parse(url);
				Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
				mActivity.startActivity(mIntent);
			} catch (Exception e) {

			}

		}
	}

}
