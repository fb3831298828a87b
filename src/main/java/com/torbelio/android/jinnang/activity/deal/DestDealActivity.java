package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameLvActivity;
import com.torbelio.android.jinnang.adapter.deal.DestDealAdapter;
import com.torbelio.android.jinnang.bean.deal.DestDeal;
import com.torbelio.android.jinnang.bean.deal.DestDealBean;
import com.torbelio.android.jinnang.bean.main.MainDealListEntity;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;

import java.util.ArrayList;
import java.util.List;

public class DestDealActivity extends QaHttpFrameLvActivity<List<DestDeal>> implements OnItemViewClickListener {

	private DestDealAdapter			destDealAdapter;
	private String					mType;

	public static void startActivity(Activity activity, String typeName,String type) {
		Intent intent = new Intent(activity, DestDealActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("typeName", typeName);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
		launchRefreshOnly();
	}

	@Override
	protected Request<List<DestDeal>> getRequest() {
		// mType is read in initData, so it must be set before this request is built.
		return QyerReqFactory.newGet(HttpApi.URL_DEST_DISCOUNT_LIST, DestDeal.class, DealHtpUtil.getDestDealListParams(mType), DealHtpUtil
				.getBaseHeader());
	}

	@Override
	protected void initData() {
		mType = getIntent().getStringExtra("type");
		destDealAdapter = new DestDealAdapter();
		destDealAdapter.setOnItemViewClickListener(this);
	}
	
	@Override
    protected void initTitleView() {
        // Falls back to "目的地" when typeName is missing or empty.
        String title = TextUtil.filterEmpty(getIntent().getStringExtra("typeName"), "目的地") + "专题";
		addTitleMiddleTextViewWithBack(title);
	}


	@Override
	protected void initContentView() {
		setAdapter(destDealAdapter);
	}

	@Override
	public void onItemViewClick(int position, View clickView) {
		// A String tag opens a category list and a DestDealBean tag opens a deal detail; other
		// tags are ignored.
		if(clickView.getTag() instanceof String){
			String str = (String)clickView.getTag();
			onUmengEvent("LmDestinationPlatePageThingsToDo");
			DealCateListActivity.startActivity(this, "",str );
		}else if(clickView.getTag() instanceof DestDealBean){
			DestDealBean deal = (DestDealBean)clickView.getTag();
			onUmengEvent("LmDestinationPlatePageLMCard");
			DealDetailActivity.startActivity(this, String.valueOf(deal.getId()));
		}
	}

	@Override
	protected List<?> getListOnInvalidateContent(List<DestDeal> result) {
		List<DestDealBean> list = new ArrayList<DestDealBean>();
		for(DestDeal bean : result){
			list.addAll(getAdapterData(bean));
		}
		return list;
	}

	private List<DestDealBean> getAdapterData(DestDeal bean){
		List<DestDealBean> list = new ArrayList<DestDealBean>();
		// POIs are paired two per row, rounded up; for example 5 POIs give 3 rows, the last with a
		// null right item.
		int count = (int)Math.ceil(bean.getPoi().size()/2d);
		for(int i=0;i<count;i++){
			DestDealBean temp = new DestDealBean();
			temp.setTitle(bean.getArea());
			// Only the first POI row carries the title type; an area with no POIs gets no title
			// row.
			temp.setType(i==0 ? DestDealBean.TYPE_TITLE : DestDealBean.TYPE_POI);
			temp.setmPoiLgeft(bean.getPoi().get(i*2));
			if(i*2+1>=bean.getPoi().size())
				temp.setmPoiRight(null);
			else
				temp.setmPoiRight(bean.getPoi().get(i*2+1));
			list.add(temp);
		}
		// Deal rows follow all POI rows for the same area, so the list keeps area order.
		for(MainDealListEntity entity:bean.getList()){
			DestDealBean temp = new DestDealBean();
			temp.setType(DestDealBean.TYPE_DEAL);
			temp.setTitle(entity.getTitle());
			temp.setSold(entity.getSold());
			temp.setPrice(entity.getPrice());
			temp.setPhoto(entity.getPhoto());
			temp.setId(entity.getId());
			list.add(temp);
		}
		return list;
	}
}
