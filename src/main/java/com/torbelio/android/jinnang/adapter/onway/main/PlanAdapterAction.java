/*
 * Supplies the list content for type 3 of OnWayMainAdapter: a mixed list of OnwayPlanItem plans,
 * MightBeen places and other entries shown as title rows. Plans are inserted at the front and
 * places are added after them, whatever order the two lists arrive in. Each change asks the main
 * adapter for a refresh, which only happens while type 3 is active. Its holders read items through
 * mAdapter.getAction(), so they bind correctly only while this action is the active one.
 */
package com.torbelio.android.jinnang.adapter.onway.main;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.onway.BeenToViewHolder;
import com.torbelio.android.jinnang.adapter.onway.TitleHolder;
import com.torbelio.android.jinnang.bean.onway.MightBeen;
import com.torbelio.android.jinnang.bean.onway.OnwayPlanItem;
import com.torbelio.android.jinnang.utils.OnWayContast;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaTextSpanUtil;

import java.util.ArrayList;
import java.util.List;

public class PlanAdapterAction extends BaseAction implements AdapterAction,OnWayContast {
	private OnWayMainAdapter mAdapter;
	
	public PlanAdapterAction(OnWayMainAdapter adapter) {
		this.mAdapter = adapter;
		// Starts with an empty list so getData and getCount work before any data arrives.
		setData(new ArrayList<Object>());
	}
	
	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public Object getItem(int position) {
		return super.getItem(position);
	}
	
	@Override
	public int getItemViewType(int position) {
		Object obj = getItem(position);
		// Plans map to 5, places to 4, and anything else, including null, to 3 (the title row).
		// All three must stay below the main adapter's view type count of 6.
		return obj instanceof OnwayPlanItem ? 5 : obj instanceof MightBeen ? 4 : 3;
	}
	
	@Override
	public ExViewHolder getViewHolder(int position) {
		ExViewHolder viewHolder = null;
		// No other case arises, since getItemViewType returns only 3, 4 or 5.
		switch (getItemViewType(position)) {
			case 3:
				viewHolder = new TitleHolder();
				break;
			case 4:
				viewHolder = new PoiViewHolder();
				break;
			case 5:
				viewHolder = new PlanViewHolder();
				break;
		}
		return viewHolder;
	}

	@Override
	public void setList() {
		// Pushes this action's list into the main adapter's own data before the type-3 refresh.
		mAdapter.setData(getData());
		mAdapter.notifyDataSetChanged(3);
	}

	@Override
	public List<Object> getData() {
		return super.getData();
	}

	@Override
	public void saveData(List<Object> data) {
		// An empty list leaves the current data in place. A non-empty one is copied into a new
		// list, so later changes to the caller's list do not reach this action.
		if (!CollectionUtil.isEmpty(data)) {
			List<Object> list = new ArrayList<Object>();
			list.addAll(data);
			setData(list);
		}
	}

	@Override
	public void setBeenTo(int poiId, boolean isGo) {
		if (getCount() > 0) {
			// A linear scan that stops at the first place with a matching id. Entries of other
			// types are skipped, and if nothing matches, no refresh is requested.
			for (int i = 0; i < getCount(); i++) {
				if (getItem(i) instanceof MightBeen) {
				    MightBeen updateItem = (MightBeen)getItem(i);
				    if (updateItem!=null && updateItem.getId() == poiId) {
				    	updateItem.setIsBeento(isGo);
				    	mAdapter.notifyDataSetChanged(3);
				    	break;
				    }
				}
			}
		}
	}

	@Override
	public void clear() {
		super.clear();
	}
	public void setPoiList(List<MightBeen> poiList){
		boolean isHasPlanItem = false;
		// Checks whether plans are already in the list, which decides where the places are
		// inserted.
		for(Object item:getData()){
			if(item instanceof OnwayPlanItem){//含有计划item否?
				isHasPlanItem = true;
				break;
			}
		}
		List<Object> list = new ArrayList<>();
		list.addAll(poiList);
		if(isHasPlanItem){
			// Inserts at index getCount(), after every existing entry, so the places follow the
			// plans. Neither this method nor setPlanlist removes earlier entries, so repeated
			// calls keep adding.
			addAll(getCount(), list);
		}else{
			addAll(list);
		}
		mAdapter.notifyDataSetChanged(3);
	}
	public void setPlanlist(List<OnwayPlanItem> planlist){
		List<Object> list = new ArrayList<>();
		list.addAll(planlist);
		if(getCount() > 0){
			// Inserting at index 0 puts plans ahead of any places already loaded.
			addAll(0, list);
		}else{
			addAll(list);
		}
		mAdapter.notifyDataSetChanged(3);
	}
	
	class PoiViewHolder extends BeenToViewHolder{

		@Override
		public MightBeen getItemData() {
			// Reads through the active action, so it relies on type 3 being the one shown.
			return (MightBeen) mAdapter.getAction().getItem(mPosition);
		}

		@Override
		public void callbackOnItemViewClick(int position, View clickView) {
			// Passes the row position to the main adapter's item click listener.
			mAdapter.itemClick(mPosition, clickView);
		}
	}
	
	class PlanViewHolder extends ExViewHolderBase{
		private TextView mTvTitle,mTvTime;
		private AsyncImageView mIvPic;
		
		@Override
		public int getConvertViewRid() {
			return R.layout.item_plan_user;
		}

		@Override
		public void initConvertView(View convertView) {
			mTvTitle = (TextView) convertView.findViewById(R.id.btvPlanTitle);
			mTvTime = (TextView) convertView.findViewById(R.id.srtvPlanInfo);
			mIvPic = (AsyncImageView) convertView.findViewById(R.id.aivPlanImage);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {NBSEventTrace.onClickEvent(v);
		    	    mAdapter.itemClick(PlanViewHolder.this.mPosition, v);
				} 
			});
		}

		@Override
		public void invalidateConvertView() {
			OnwayPlanItem plan = (OnwayPlanItem) mAdapter.getAction().getItem(mPosition);
			mTvTitle.setText(plan.getTitle());
			int days = plan.getTotal_day();
			// Combines the day count, formatted by fmt_user_plan_day, with the plan's info text,
			// passing 14 times DP_1_PX as a pixel size.
			mTvTime.setText(QaTextSpanUtil.getUserPlanDayAndDescription(QaApplication.getContext().getResources().getString(R.string.fmt_user_plan_day,days), plan.getInfo(),QaDimenConstant.DP_1_PX*14));
			mIvPic.setAsyncCacheScaleImageByLp(plan.getPhoto(), R.drawable.layer_bg_cover_def_90);
		}
		
	}
}
