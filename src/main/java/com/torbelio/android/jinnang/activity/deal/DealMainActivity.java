/*
 * Loads the discount home page data and flattens three sections (hot areas, discount topics, hot
 * goods) into one list of MainDealItem rows below a header widget, with the types field choosing
 * each row's kind. onItemViewClick dispatches on the clicked view's class and tag to deal detail,
 * destination, filter or web pages, and reports each click through onUmengEvent and RaAnalysis.
 * The topic map, filled while flattening, maps topic link urls to titles so later url clicks can
 * label their event.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameLvActivity;
import com.torbelio.android.jinnang.activity.main.MainDealHeaderWidget;
import com.torbelio.android.jinnang.activity.webview.SubjectWebViewActivity;
import com.torbelio.android.jinnang.adapter.main.MainDealAdapter;
import com.torbelio.android.jinnang.bean.main.DiscountTopicEntity;
import com.torbelio.android.jinnang.bean.main.HotAreaEntity;
import com.torbelio.android.jinnang.bean.main.HotGoodsEntity;
import com.torbelio.android.jinnang.bean.main.MainDealInfor;
import com.torbelio.android.jinnang.bean.main.MainDealItem;
import com.torbelio.android.jinnang.bean.main.MainDealListEntity;
import com.torbelio.android.jinnang.bean.main.PlaceEntity;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.util.RaAnalysis;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发现折扣主界面
 * 
 */
public class DealMainActivity extends QaHttpFrameLvActivity<MainDealInfor> implements OnItemViewClickListener {
	private MainDealHeaderWidget headerWidget;
	private MainDealAdapter adapter;
	/**
	 * Rebuilt on each addHotAeraDiscount call; maps an area type code to its display title.
	 */
	HashMap<String,String> map;
	/**
	 * Maps topic link url to topic title. It stays null until a result with discount topics is
	 * flattened, which is why the click handlers check it first.
	 */
	HashMap<String,String> topic;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
		executeFrameCacheAndRefresh();
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
		// A plain GET with no parameters whose body is parsed into MainDealInfor.
		HttpTaskParams mHttpTask=BaseHtpUtil.getBaseGetParams("http://open.travelguide.example/discount/zk/discount_index");
		HttpFrameParams mParams=new HttpFrameParams(mHttpTask, MainDealInfor.class);
		return mParams;
	}

	@Override
	protected void initData() {
		adapter=new MainDealAdapter();
		// The adapter reports row clicks back here along with the clicked view, and that view's
		// tag carries the row's data.
		adapter.setOnItemViewClickListener(this);
	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack("抢折扣");
	}

	@Override
	protected void initContentView() {
		headerWidget=new MainDealHeaderWidget(this);
		addHeaderView(headerWidget.getContentView());
		setAdapter(adapter);
	}

	@Override
	protected List<?> getListOnInvalidateContent(MainDealInfor result) {
		return getListData(result);
	}
	@Override
	public void onItemViewClick(int position, View clickView) {
		// For LinearLayout clicks the tag is either a HotGoodsEntity from a goods cell or, in the
		// else branch, taken to be a MainDealItem.
		if(clickView instanceof LinearLayout){
			if(clickView.getTag() instanceof HotGoodsEntity){
				HotGoodsEntity goodsEntity=(HotGoodsEntity) clickView.getTag();
				onUmengEvent("LmHomePageYouMayLike",goodsEntity.getTitle());
				String id=Integer.toString(goodsEntity.getId());
				DealDetailActivity.startActivity(this,id);
				RaAnalysis.getInstance().trigger(this.getClass().getSimpleName(), RaAnalysis.RaDealModel.LmHomePage_Recom, id);
			}else{
				MainDealItem item=(MainDealItem) clickView.getTag();
				// Types 3 marks an area deal row, and every other item is reported as a topic
				// deal; both open the deal detail by id.
				if(item.getTypes() == 3){
					onUmengEvent("LmHomePageDestinationPlateLM",item.getTitle());
					RaAnalysis.getInstance().trigger(this.getClass().getSimpleName(), RaAnalysis.RaDealModel.LmHomePage_Destination, Integer.toString(item.getId()));
				}else{
					onUmengEvent("LmHomePageOperationTopicLM",item.getTitle());
					RaAnalysis.getInstance().trigger(this.getClass().getSimpleName(), RaAnalysis.RaDealModel.LmHomePage_OP_Lm_List, Integer.toString(item.getId()));
				}
				DealDetailActivity.startActivity(this, String.valueOf(item.getId()));
			}
		}else if(clickView instanceof SimpleDraweeView){
			String url=(String) clickView.getTag();
			SubjectWebViewActivity.startActivity(this, url);
			RaAnalysis.getInstance().trigger(this.getClass().getSimpleName(), RaAnalysis.RaDealModel.LmHomePage_OP_Lm_More, URLEncoder.encode(url));
			// The event is sent only when a title is known for that url.
			if(topic!=null&&TextUtil.isNotEmpty(topic.get(url)))
			onUmengEvent("LmHomePageOperationTopicMore", topic.get(url));
		}else if(clickView instanceof TextView){
			// TextView tags come in three kinds: a MainDealItem for an area's more link, a
			// PlaceEntity for a city, or otherwise a topic url string.
			if(clickView.getTag() instanceof MainDealItem){
				MainDealItem item=(MainDealItem) clickView.getTag();
				onUmengEvent("LmHomePageDestinationPlateMore",item.getName());
				// The title is the area's display name and name is its raw type code, both set in
				// addHotAeraDiscount.
				DestDealActivity.startActivity(this, item.getTitle(), item.getName());
				RaAnalysis.getInstance().trigger(this.getClass().getSimpleName(), RaAnalysis.RaDealModel.LmHomePage_Destination, Integer.toString(item.getId()));
			}else if(clickView.getTag() instanceof PlaceEntity){
				PlaceEntity entity=(PlaceEntity) clickView.getTag();
				onUmengEvent("LmHomePageDestinationPlateCity",entity.getName());
				DealFilterListActivity.startActivity(this, entity.getName());
				RaAnalysis.getInstance().trigger(this.getClass().getSimpleName(), RaAnalysis.RaDealModel.LmHomePage_Destination, Integer.toString(entity.getId()));
			}else{
				String url=(String) clickView.getTag();
				SubjectWebViewActivity.startActivity(this, url);
				RaAnalysis.getInstance().trigger(this.getClass().getSimpleName(), RaAnalysis.RaDealModel.LmHomePage_OP_Lm_More, URLEncoder.encode(url));
				if(topic!=null&&TextUtil.isNotEmpty(topic.get(url)))
				onUmengEvent("LmHomePageOperationTopicMore", topic.get(url));
			}
		}
	}

	/**
	 * Rows are appended in a fixed order: all hot areas, then all discount topics, then hot goods
	 * pairs. The result must be non-null; empty or missing sections are skipped.
	 */
	public List<MainDealItem> getListData(MainDealInfor result){
		List<MainDealItem> list=new ArrayList<MainDealItem>();
		if(!CollectionUtil.isEmpty(result.getHot_area())){
			List<HotAreaEntity> data = result.getHot_area();
			for(int i=0;i<data.size();i++){
				list.addAll(addHotAeraDiscount(data.get(i)));
			}
		}
		if(!CollectionUtil.isEmpty(result.getDiscount_topic())){
			List<DiscountTopicEntity> data=result.getDiscount_topic();
			// The topic map is replaced only when the result has topics, so a result without
			// topics leaves the previous map in place.
			topic=new HashMap<String, String>();
			for(int i=0;i<data.size();i++){
				list.addAll(addDiscount(data.get(i)));
			}
		}
		if(!CollectionUtil.isEmpty(result.getHot_goods())){
			int count=0;
			List<HotGoodsEntity> data=result.getHot_goods();
			// two goods per row, the last row may hold only one
			for(int i=0;i<(int)Math.ceil(data.size()/2.0);i++){
				MainDealItem item=new MainDealItem();
				item.setTypes(4);
				// Only the first goods row is marked first.
				item.setIsFirst(i==0);
				item.setLeftHotGoods(data.get(count++));
				if(count<data.size())
				item.setRightHotGoods(data.get(count++));
				list.add(item);
			}
		}
		return list;
	}
	/**
	 * 添加目的地信息
	 */
	public List<MainDealItem> addHotAeraDiscount(HotAreaEntity hotAreaEntity){
		map=new HashMap<String, String>();
		map.put("rh", "日韩");
		map.put("gat", "港澳台");
		map.put("dny", "东南亚");
		map.put("om", "欧美");
		List<MainDealItem> content=new ArrayList<MainDealItem>();
		MainDealItem item=new MainDealItem();
		// An area type missing from the map gives a null title.
		item.setTitle(map.get(hotAreaEntity.getType()));
		item.setName(hotAreaEntity.getType());
		item.setPlace(hotAreaEntity.getPlace());
		item.setIsFirst(true);
		// Each area becomes one type 2 header row followed by one type 3 row per deal, with isEnd
		// set only on the last deal row.
		item.setTypes(2);
		content.add(item);
		for(int i=0;i<hotAreaEntity.getList().size();i++){
			item=new MainDealItem();
			item.setIsEnd((i==hotAreaEntity.getList().size()-1));
			// The cast requires every element of the area's list to be a MainDealListEntity.
			MainDealListEntity entity=(MainDealListEntity) hotAreaEntity.getList().get(i);
			item.setTitle(entity.getTitle());
			item.setPhoto(entity.getPhoto());
			item.setPrice(entity.getPrice());
			item.setId(entity.getId());
			item.setSold(entity.getSold());
			item.setTypes(3);
			content.add(item);
		}
		return content;
	}
	/**
	 * 添加折扣专题
	 */
	public List<MainDealItem> addDiscount(DiscountTopicEntity DiscountTopic){
		List<MainDealItem> content = new ArrayList<MainDealItem>();
		MainDealItem item=new MainDealItem();
		item.setTitle(DiscountTopic.getTopic().getTitle());
		item.setLink_url(DiscountTopic.getTopic().getLink_url());
		item.setPhoto(DiscountTopic.getTopic().getPhoto());
		// Recorded for click labeling; a repeated link url overwrites the earlier title.
		topic.put(DiscountTopic.getTopic().getLink_url(), DiscountTopic.getTopic().getTitle());
		item.setIsFirst(true);
		// Each topic becomes one type 0 header row followed by type 1 deal rows, and only the last
		// deal row has isEnd set.
		item.setTypes(0);
		content.add(item);
		
		for(int i=0;i<DiscountTopic.getList().size();i++){
			item=new MainDealItem();
			item.setIsEnd(i==DiscountTopic.getList().size()-1);
			MainDealListEntity entity=(MainDealListEntity) DiscountTopic.getList().get(i);
			item.setId(entity.getId());
			item.setTitle(entity.getTitle());
			item.setPhoto(entity.getPhoto());
			item.setSold(entity.getSold());
			item.setPrice(entity.getPrice());
			item.setTypes(1);
			// Each deal row keeps its topic's link url.
			item.setParrentLink(DiscountTopic.getTopic().getLink_url());
			content.add(item);
		}
		return content;
	}
	public static void startActivity(Activity act){
		Intent intent=new Intent(act, DealMainActivity.class);
		act.startActivity(intent);
	}
}
