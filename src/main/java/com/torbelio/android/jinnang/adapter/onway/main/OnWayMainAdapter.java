/*
 * Serves one list from three interchangeable sources, chosen by mAdapterType: two route actions
 * (types 1 and 2) and a plan action (type 3). Count, view types, holders, items and data all go
 * through getAction, so changing the type changes the whole list. Visited flags and
 * possible-destination lists are pushed to all three actions. A refresh requested by an action
 * takes effect only when its type is the active one.
 */
package com.torbelio.android.jinnang.adapter.onway.main;

import android.app.Activity;
import android.view.View;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.torbelio.android.jinnang.bean.onway.MightBeen;
import com.torbelio.android.jinnang.utils.OnWayContast;
import com.torbelio.android.jinnang.utils.QaDimenConstant;

import java.util.List;

public class OnWayMainAdapter extends ExAdapter<Object> implements QaDimenConstant,OnWayContast{
    private Activity mActivity;
    /**
     * Starts at -1, which getAction treats like type 1.
     */
    private int mAdapterType = -1;
    private RouteAdapterAction mClassicalActin,mPeripheryActin;
	private PlanAdapterAction mPlanActin;
	private boolean isHideItem = false;
	
    public OnWayMainAdapter(Activity activity){
    	mActivity = activity;
    	mClassicalActin = new RouteAdapterAction(mActivity, this, 1);
    	mPeripheryActin = new RouteAdapterAction(mActivity, this, 2);
    	mPlanActin = new PlanAdapterAction(this);
    }
    
    /**
     * With refresh false only the type changes, and the list keeps its old rows until
     * notifyDataSetChanged is called.
     */
    public void setType(int type,boolean refresh) {
    	mAdapterType = type;
    	if (refresh) {
    		notifyDataSetChanged();
		}
		
	}
    
    public AdapterAction getAction() {
        AdapterAction actionAction = null;
        switch (mAdapterType) {
            case 1:
            	actionAction = mClassicalActin;
                break;
            case 2:
            	actionAction = mPeripheryActin;
                break;
            case 3:
            	actionAction = mPlanActin;
                break;
            // Any type other than 2 or 3, including the initial -1, falls back to the classical
            // route action.
            default:
            	actionAction = mClassicalActin;
                break;
        }
        return actionAction;
    }
	public RouteAdapterAction getRouteAction(int routeType){
		// Only 1 selects the classical action; any other value returns the periphery one.
		return routeType==1?mClassicalActin:mPeripheryActin;
	}
	public PlanAdapterAction getPlanAction(){
		return mPlanActin;
	}
    
    public void clearAllAction() {
    	mClassicalActin.clear();
    	mClassicalActin.clearRoute();
    	mPeripheryActin.clear();
    	mPeripheryActin.clearRoute();
    	mPlanActin.clear();
    }

    /**
     * Actions call this with their own type, so an action that updates in the background does not
     * redraw a list showing another source.
     */
    public void notifyDataSetChanged(int type) {
        if (type == mAdapterType) {super.notifyDataSetChanged();}
    }
    
    /**
     * Every action is updated, so the flag stays consistent after a type switch.
     */
    public void setBeenTo(int poiId, boolean isGo) {
    	mClassicalActin.setBeenTo(poiId, isGo);
    	mPeripheryActin.setBeenTo(poiId, isGo);
    	mPlanActin.setBeenTo(poiId, isGo);
    }
    
    public void setMightGo(List<MightBeen> poiList){
    	mClassicalActin.setMightBeen(poiList);
        mPeripheryActin.setMightBeen(poiList);
		mPlanActin.setPoiList(poiList);
	}
    public void itemClick(int position, View clickView){
		callbackOnItemViewClickListener(position, clickView);
	}
    public void setListShowOrHide(boolean hide){
        isHideItem = hide;
        notifyDataSetChanged();
    }
    @Override
	public int getViewTypeCount() {
		// Every type returned by the actions' getItemViewType must lie in 0 to 5; the plan action
		// uses 3, 4 and 5.
		return 6;
	}

	@Override
    public int getCount() {
        // Hiding reports zero rows without clearing any action's data.
        return isHideItem ? 0 : getAction().getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getAction().getItemViewType(position);
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return getAction().getViewHolder(position);
    }

    @Override
    public void clear() {
        getAction().clear();
    }

    @Override
    public List<Object> getData() {
        return getAction().getData();
    }
    
    @Override
    public Object getItem(int position) {
        return getAction().getItem(position);
    }
}
