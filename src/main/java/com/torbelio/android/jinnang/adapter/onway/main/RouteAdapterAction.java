/*
 * Keeps a mixed list of rows (a static route map, route recommendations, one route button, a title
 * string and guessed-visited places) and gives each row a matching view holder. The rows live in
 * BaseAction, and the editing methods keep them in this order: map, recommendations, button, then
 * the title and guessed places. getItemViewType maps each row class to a code from 0 to 4, and
 * getViewHolder builds the holder for that code. Several edits end with
 * notifyDataSetChanged(mType) on the adapter, but clearRoute, saveData and setBeenTo do not
 * notify.
 */
package com.torbelio.android.jinnang.adapter.onway.main;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.NumberUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.map.StaticMapWidget;
import com.torbelio.android.jinnang.adapter.onway.BeenToViewHolder;
import com.torbelio.android.jinnang.adapter.onway.RecommendViewHolder;
import com.torbelio.android.jinnang.adapter.onway.ReouteBtnViewHolder;
import com.torbelio.android.jinnang.adapter.onway.TitleHolder;
import com.torbelio.android.jinnang.bean.onway.MightBeen;
import com.torbelio.android.jinnang.bean.onway.RouteBtn;
import com.torbelio.android.jinnang.bean.onway.RouteMap;
import com.torbelio.android.jinnang.bean.onway.RouteRecommend;
import com.torbelio.android.jinnang.utils.OnWayContast;

import java.util.ArrayList;
import java.util.List;

public class RouteAdapterAction extends BaseAction implements AdapterAction, OnWayContast {

    /**
     * These three fields are passed to each recommendation holder as values when it is built, so
     * holders that already exist keep the settings they were created with.
     */
    private boolean mIsNight = false;
    private ArrayList<Integer> mNightBeens;
    private Activity mActivity;
    OnWayMainAdapter mAdapter;
    /**
     * Passed with every notifyDataSetChanged call this class makes on the adapter.
     */
    private int mType;
    /**
     * Set to true once setRouteBtn has run, and nothing in this class clears it again.
     */
    private boolean mHasRouteBtn = false;

    public RouteAdapterAction(Activity activity, OnWayMainAdapter adapter, int type) {
        this.mActivity = activity;
        this.mAdapter = adapter;
        this.mType = type;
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
    public List<Object> getData() {
        return super.getData();
    }

    /**
     * The codes must match the switch cases in getViewHolder. A row of any other class gets -1,
     * and getViewHolder then returns null.
     */
    @Override
    public int getItemViewType(int position) {
        int type = -1;
        if (getItem(position) instanceof RouteMap) {
            type = 0;
        } else if (getItem(position) instanceof RouteRecommend) {
            type = 1;
        } else if (getItem(position) instanceof RouteBtn) {
            type = 2;
        } else if (getItem(position) instanceof String) {
            type = 3;
        } else if (getItem(position) instanceof MightBeen) {
            type = 4;
        }
        return type;
    }

    @Override
    public ExViewHolder getViewHolder(int position) {
        ExViewHolderBase viewHolder = null;
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                viewHolder = getRouteMapHolder();
                break;
            case 1:
                viewHolder = getRecommendHolder();
                break;
            case 2:
                viewHolder = getRouteBtnHolder();
                break;
            case 3:
                viewHolder = getBeenTitleHolder();
                break;
            case 4:
                viewHolder = getBeenToHolder();
                break;

            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void setList() {
        mAdapter.setData(getData());
        mAdapter.notifyDataSetChanged(mType);
    }

    @Override
    public void setBeenTo(int poiId, boolean isGo) {
        for (int i = 0; i < getCount(); ++i) {
            Object data = getItem(i);
            if (data instanceof RouteRecommend) {
                RouteRecommend bean = (RouteRecommend) data;
                if (poiId == bean.getPoi_id()) {
                    bean.setBeento(isGo);
                    break;
                }
            }
            if (data instanceof MightBeen) {
                MightBeen bean = (MightBeen) data;
                if (poiId == bean.getId()) {
                    bean.setIsBeento(isGo);
                    break;
                }
            }

        }
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public void saveData(List<Object> list) {
        if (!CollectionUtil.isEmpty(list)) {
            List<Object> tmp = new ArrayList<>();
            tmp.addAll(list);
            setData(tmp);
        }
    }

    public void setmIsNight(boolean isNight) {
        mIsNight = isNight;
    }

    public void setNightBeens(ArrayList<Integer> list) {
        // Null becomes an empty list, so recommendation holders never receive a null night list
        // from here.
        mNightBeens = list == null ? new ArrayList<Integer>() : list;
    }

    /**
     * If the row cannot be cast, a blank RouteRecommend is returned in place of an exception.
     */
    public RouteRecommend getRecommend(int position) {
        RouteRecommend item;
        try {
            item = (RouteRecommend) getItem(position);
        } catch (Exception e) {
            item = new RouteRecommend();
        }
        return item;
    }

    public MightBeen getMightBeen(int position) {
        MightBeen item;
        try {
            item = (MightBeen) getItem(position);
        } catch (Exception e) {
            item = new MightBeen();
        }
        return item;
    }

    public void setRouteMap(RouteMap routeMap) {
        // The map is added at index 0 only when at least one recommendation exists. The adapter is
        // notified either way.
        for (int i = 0; i < getCount(); ++i) {
            if (getItem(i) instanceof RouteRecommend) {
                add(0, routeMap);
                break;
            }
        }
        mAdapter.notifyDataSetChanged(mType);
    }

    /**
     * Only the part before the first MightBeen is scanned, so the title string above that section
     * stays. After each removal, i is stepped back so the row that moved into slot i is checked
     * next. The adapter is not notified.
     */
    public void clearRoute() {
        for (int i = 0; i < getCount(); ++i) {
            if (getItem(i) instanceof MightBeen) {
                break;
            }
            if (getItem(i) instanceof RouteRecommend) {
                remove(i);
                --i;
                continue;
            }

            if (getItem(i) instanceof RouteMap) {
                remove(i);
                --i;
                continue;
            }

            if (getItem(i) instanceof RouteBtn) {
                remove(i);
                --i;
                continue;
            }
        }
    }

    /**
     * Recommendations go in at index 0, ahead of any guessed section. An empty or null list adds
     * nothing but still notifies the adapter.
     */
    public void setAll(List<RouteRecommend> routeRecommends) {
        List<Object> data = new ArrayList<>();
        if (!CollectionUtil.isEmpty(routeRecommends)) {
            data.addAll(routeRecommends);
        }
        if (CollectionUtil.isEmpty(getData())) {
            addAll(data);
        } else {
            addAll(0, data);
        }
        mAdapter.notifyDataSetChanged(mType);
    }

    public void setMightBeen(List<MightBeen> mightBeens) {
        List<Object> data = new ArrayList<>();
        if (!CollectionUtil.isEmpty(mightBeens)) {
            // The title row is added only when there are guessed places, so the section is added
            // with its title or not at all.
            data.add("猜你去过");
            data.addAll(mightBeens);
        }
        if (CollectionUtil.isEmpty(getData())) {
            addAll(data);
        } else {
            addAll(getCount(), data);
        }
        mAdapter.notifyDataSetChanged(mType);

    }

    public void setRouteBtn(RouteBtn routeBtn) {
        int index = -1;
        // There is at most one RouteBtn. An existing one only takes the new text and keeps its
        // position; otherwise the button is added ahead of the guessed section, before its title,
        // or at the end when there is no such section.
        for (int i = 0; i < getCount(); ++i) {
            if (getItem(i) instanceof RouteBtn) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            RouteBtn data = (RouteBtn) getItem(index);
            data.setBtnText(routeBtn.getBtnText());
            mHasRouteBtn = true;
            mAdapter.notifyDataSetChanged(mType);
        } else {
            mHasRouteBtn = true;
            int pos = getCount();
            for (int i = 0; i < getCount(); ++i) {
                if (getItem(i) instanceof String || getItem(i) instanceof MightBeen) {
                    pos = i;
                    break;
                }
            }
            add(pos, routeBtn);
            mAdapter.notifyDataSetChanged(mType);
        }
    }

    /**
     * Only a map sitting at index 0 is removed; a map in any other position is left in place.
     */
    public void removeRouteMap() {
        if (!isEmpty() && getItem(0) instanceof RouteMap) {
            super.remove(0);
            mAdapter.notifyDataSetChanged(mType);
        }
    }

    public void removeRecommend(int position) {
        // The flag is read before the removal, because afterwards the position points at a
        // different row.
        boolean isLast = false;
        if (getItem(position) != null && getItem(position) instanceof RouteRecommend) {
            isLast = ((RouteRecommend) getItem(position)).isTheLast();
        }
        super.remove(position);
        if (isLast) {
            // This marks as last each recommendation that is followed by a non-null row of another
            // type. For example, with [map, R1, R2, button], removing R2 (which is last) leaves
            // [map, R1, button], and R1 is then marked last.
            for (int i = 0; i < getCount(); ++i) {
                if (getItem(i) instanceof RouteRecommend && (getItem(i + 1) != null && !(getItem(i + 1) instanceof RouteRecommend))) {
                    ((RouteRecommend) getItem(i)).setTheLast(true);
                }
            }
        }
        mAdapter.notifyDataSetChanged(mType);
    }

    /**
     * @return 是否只保留了mightBeen
     */
    public boolean invalidateRecommendEmpty(String localHourMinute, boolean isFromDel) {
        // The return value is true only when no recommendation is left. In that case the map at
        // index 0 is also removed.
        boolean hasRecommend = false;
        int firstIndex = 0;
        // Buttons ahead of the guessed section are dropped, so the time check below decides again
        // whether a button is shown and which text it carries.
        for (int i = 0; i < getCount(); ++i) {
            if (getItem(i) instanceof MightBeen) {
                break;
            }
            if (getItem(i) instanceof RouteBtn) {
                remove(i);
                --i;
                continue;
            }


        }
        for (int i = 0; i < getCount(); ++i) {
            if (getItem(i) instanceof RouteRecommend) {
                hasRecommend = true;
                firstIndex = i;
                break;
            }
        }
        if (hasRecommend) {
            // "HH:mm" is compared as an integer, so "09:30" becomes 930. The first recommendation
            // row is read, whether or not the map is ahead of it. Unparseable values become 0.
            int timeFirst = NumberUtil.parseInt(getRecommend(firstIndex).getArrival_time().replace(":", ""), 0);
            int timeNow = NumberUtil.parseInt(localHourMinute, 0);
            // When not called after a deletion, a refresh button is shown once the current time is
            // past the first arrival. For example, "10:05" (1005) is past "09:30" (930). After a
            // deletion, the re-recommend button is set whatever the time.
            if (timeNow > timeFirst && !isFromDel) {
                setRouteBtn(new RouteBtn(mActivity.getString(R.string.route_refresh)));
            }
            if (isFromDel) {
                setRouteBtn(new RouteBtn(mActivity.getString(R.string.route_re_recommend)));
            }
        } else {
            removeRouteMap();
            return true;
        }
        return false;
    }

    public int getRecommendCount() {
        int count = 0;
        for (int i = 0; i < getCount(); ++i) {
            if (getItem(i) instanceof RouteRecommend) {
                count++;
            }
        }
        return count;
    }

    private RouteMapViewHolder getRouteMapHolder() {
        return new RouteMapViewHolder();
    }

    private RecommendViewHolder getRecommendHolder() {
        // getItemData returns null when the row at the holder's position is not a RouteRecommend.
        // getDataCount is the number of recommendation rows, not the total row count.
        return new RecommendViewHolder(mIsNight, mNightBeens, mHasRouteBtn) {

            @Override
            public RouteRecommend getItemData() {
                // The row is read through the adapter's current action at the holder's current
                // position, and is not a value captured when the holder was built.
                Object data = mAdapter.getAction().getItem(mPosition);
                data = data instanceof RouteRecommend ? (RouteRecommend) data : null;
                return (RouteRecommend) data;
            }

            @Override
            public int getDataCount() {
                return getRecommendCount();
            }

            @Override
            public void callbackOnItemViewClick(int position, View clickView) {
                mAdapter.itemClick(position, clickView);
            }
        };
    }

    private ReouteBtnViewHolder getRouteBtnHolder() {
        return new ReouteBtnViewHolder() {

            @Override
            public RouteBtn getItemData() {
                // Returns null when the row at this position is not a RouteBtn.
                Object data = mAdapter.getAction().getItem(mPosition);
                data = data instanceof RouteBtn ? (RouteBtn) data : null;
                return (RouteBtn) data;
            }

            @Override
            public void callbackOnItemViewClick(int position, View clickView) {
                mAdapter.itemClick(position, clickView);
            }
        };
    }

    private TitleHolder getBeenTitleHolder() {
        return new TitleHolder();
    }

    private BeenToViewHolder getBeenToHolder() {
        return new BeenToViewHolder() {

            @Override
            public MightBeen getItemData() {
                // Returns null when the row at this position is not a MightBeen.
                Object data = mAdapter.getAction().getItem(mPosition);
                data = data instanceof MightBeen ? (MightBeen) data : null;
                return (MightBeen) data;
            }

            @Override
            public void callbackOnItemViewClick(int position, View clickView) {
                mAdapter.itemClick(position, clickView);
            }
        };

    }


    private class RouteMapViewHolder extends ExViewHolderBase {
        private LinearLayout rootLayout;
        private StaticMapWidget mapWidget;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_onway_route_map;
        }

        @Override
        public void initConvertView(View convertView) {
            // The map widget is created once for each convert view and added at full width with
            // its own padding cleared. Later binds only move the map.
            rootLayout = (LinearLayout) convertView.findViewById(R.id.llRouteMapRoot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            mapWidget = new StaticMapWidget(mActivity);
            mapWidget.getContentView().setPadding(0, 0, 0, 0);
            rootLayout.addView(mapWidget.getContentView(), params);
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click is reported to the tracing library, then forwarded to the adapter
                    // with the position this holder is bound to at the moment of the click.
                    NBSEventTrace.onClickEvent(view);
                    mAdapter.itemClick(mPosition, view);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            // The map is moved to the row's longitude, latitude and zoom only when the row is a
            // RouteMap. Otherwise the widget keeps what it last showed.
            RouteMap data = RouteAdapterAction.this.getItem(mPosition) instanceof RouteMap ? (RouteMap) RouteAdapterAction.this.getItem(mPosition) : null;
            if (data != null) {
                mapWidget.invalidate(data.getLon(), data.getLat(), data.getZoom());
            }

        }
    }
}
