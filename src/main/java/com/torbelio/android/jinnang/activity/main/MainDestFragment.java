/*
 * Shows the destination home screen: a left list of categories and a right list of destinations
 * for the selected category, headed by a row of tappable recommendation chips. The base class
 * fetches the category list through getRequest and hands it to invalidateContent, which fills both
 * lists. Tapping a left row re-feeds mAdapter and the chip row from that category. Tapping a
 * destination calls openDetailPage, which logs events and opens a country or city page.
 * continentPosition and mIsHotTab are shared by the click handlers, the refresh path and
 * ContinentAdapter.
 */
package com.torbelio.android.jinnang.activity.main;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVFragment;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.activity.dest.CountryDetailActivity;
import com.torbelio.android.jinnang.activity.search.SearchCategoryActivity;
import com.torbelio.android.jinnang.adapter.dest.DestAllAdapter;
import com.torbelio.android.jinnang.bean.dest.BuyRecomm;
import com.torbelio.android.jinnang.bean.dest.Dest;
import com.torbelio.android.jinnang.bean.dest.DestCategory;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.LatestVisitDesUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.lib.util.RaAnalysis;

import java.util.ArrayList;
import java.util.List;

public class MainDestFragment extends QaHttpFrameVFragment<List<DestCategory>> implements UmengEvent{

    /**
     * Index into mDestAllCategory of the selected left row. ContinentAdapter reads it to highlight
     * that row, and invalidateContent reads it to pick which category fills mAdapter.
     */
    private int continentPosition = 0;
    private ListView mListView;
    private ListView mLvContinent;
    private ContinentAdapter continentAdapter;
    private AutoChangeLineViewGroup mVgIcon;
    private List<DestCategory> mDestAllCategory;
    private TextView tvSearch;
    private DestAllAdapter mAdapter;
    /**
     * Chooses which events openDetailPage logs. It is set from the tag name of the tapped row, or
     * of the first row on refresh.
     */
    private boolean mIsHotTab = false;

    /**
     * Builds the fragment through Fragment.instantiate with an empty Bundle and casts the result
     * back to this class.
     */
    public static MainDestFragment instantiate(FragmentActivity context) {
        return (MainDestFragment) MainDestFragment.instantiate(context, MainDestFragment.class.getName(), new Bundle());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.fmt_main_dest);
        launchCacheAndRefresh();
    }

    @Override
    protected void initData() {
        // initContentView binds continentAdapter and the click handlers use mAdapter, so both
        // adapters must exist before the views are set up.
        continentAdapter = new ContinentAdapter();
        mAdapter = new DestAllAdapter(getActivity());
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

            @Override
            public void onItemViewClick(int position, View clickView) {
                // Each pair of left and right cell ids maps to its own lookup on mAdapter: normal,
                // recent-visit or hot. A null lookup is ignored, so a tap on an empty cell does
                // nothing.
                switch (clickView.getId()) {
                    case R.id.rlRootLeft:
                    case R.id.rlRootRight:
                        Dest dest = mAdapter.getDestByNormal(position);
                        if (dest != null) {
                            openDetailPage(dest.getFlag(), dest.getId(), dest.getCnname());
                        }
                        break;
                    case R.id.flLastestRootLeft:
                    case R.id.flLastestRootRight:
                        Dest dest_Lastest = mAdapter.getDestLastest(position);
                        if (dest_Lastest != null) {
                            openDetailPage(dest_Lastest.getFlag(), dest_Lastest.getId(), dest_Lastest.getCnname());
                        }
                        break;
                    case R.id.flRootLeft:
                    case R.id.flRootRight:
                        Dest dest_Hot = mAdapter.getDestByHot(position);
                        if (dest_Hot != null) {
                            openDetailPage(dest_Hot.getFlag(), dest_Hot.getId(), dest_Hot.getCnname());
                        }
                        break;

                }
            }
        });
    }

    @Override
    protected void initContentView() {
        tvSearch = (TextView) findViewById(R.id.tvSearch);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchCategoryActivity.startActivity(getActivity(), "des");
            }
        });
        mLvContinent = (ListView) findViewById(R.id.lvDestContinent);
        // Relies on initData having created continentAdapter; its rows stay empty until
        // invalidateContent supplies data.
        mLvContinent.setAdapter(continentAdapter);
        mLvContinent.setVisibility(View.VISIBLE);

        mListView = (ListView) findViewById(R.id.lvDestGroup);
        // Doubling the scroll friction shortens each fling of the right list.
        mListView.setFriction(ViewConfiguration.getScrollFriction() *2);
        mListView.setBackgroundColor(Color.WHITE);

        // The header goes in here, before invalidateContent calls setAdapter on mListView.
        addHeadRecomend();
        mLvContinent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DestCategory data = continentAdapter.getItem(position);
                if (data != null) {
                    // Compares against a fixed tag name literal; a match sets the hot flag and
                    // logs one event, while any other name logs a region event with the name and
                    // also triggers RaAnalysis.
                    if ("\u70ed\u95e8\u57ce\u5e02".equals(data.getTagname())) {
                        mIsHotTab = true;
                        onUmengEvent("Place_Hot");
                    } else {
                        mIsHotTab = false;
                        onUmengEvent("Place_Region", data.getTagname());
                        RaAnalysis.getInstance().trigger(getClass().getSimpleName(), data.getTagname());
                    }
                }

                // Stored before notifyDataSetChanged so the rows redraw with the new highlight.
                continentPosition = position;
                continentAdapter.notifyDataSetChanged();
                updateBugIntro(data.getTagdata().getBuy_intro());
                // Only the first row gets the stored recent-visit list, with a null list replaced
                // by an empty one. Every other row clears it and passes false.
                if (position == 0) {
                    List<Dest> list = LatestVisitDesUtil.getLatestVisitList();
                    if (list == null) {
                        list = new ArrayList<Dest>();
                    }
                    mAdapter.setmLatestVistList(list, true);
                } else {
                    mAdapter.setmLatestVistList(new ArrayList<Dest>(), false);
                }
                mAdapter.setAllData(data);
                mAdapter.notifyDataSetChanged();
                // An empty result hides the whole right list, header included, instead of showing
                // a blank area.
                if (mAdapter.isEmpty()) {
                    ViewUtil.goneView(mListView);
                } else {
                    ViewUtil.showView(mListView);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when initData never ran; otherwise the adapter's event bus registration is released
        // with the view.
        if (null != mAdapter) {
            mAdapter.unregistEventBus();
        }
    }

    /**
     * Wraps the chip group in a vertical LinearLayout with AbsListView params, because list
     * headers need list layout params. Spacing and padding are given in dp and converted to
     * pixels.
     */
    private void addHeadRecomend() {
        LinearLayout llContent = new LinearLayout(getActivity());
        llContent.setOrientation(LinearLayout.VERTICAL);
        llContent.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mVgIcon = new AutoChangeLineViewGroup(getActivity());
        mVgIcon.setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(15), DensityUtil.dip2px(10), 0);
        mVgIcon.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        mVgIcon.verticalSpacing = DensityUtil.dip2px(12);
        mVgIcon.horizontalSpacing = DensityUtil.dip2px(12);
        mVgIcon.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        llContent.addView(mVgIcon);
        mListView.addHeaderView(llContent);
    }

    /**
     * Rebuilds the chip row from scratch each time a category is shown. An empty or null list
     * hides the row.
     */
    private void updateBugIntro(List<BuyRecomm> buy_intro) {
        // Clears chips left over from the previous category before adding new ones.
        mVgIcon.removeAllViewsInLayout();
        if (!CollectionUtil.isEmpty(buy_intro)) {
            mVgIcon.setVisibility(View.VISIBLE);
            for (int i = 0; i < CollectionUtil.size(buy_intro); i++) {
                final BuyRecomm data = buy_intro.get(i);
                // A null entry returns at once, so no entry after it gets a chip.
                if (null == data) {
                    return;
                } else {
                    View convertView = ViewUtil.inflateLayout(R.layout.item_search_hothistory_grid_subitem);
                    TextView textView = (TextView) convertView.findViewById(R.id.tvSubItem);
                    textView.setBackgroundResource(R.drawable.shape_bg_rectangle_corner_green);
                    textView.setText(data.getTitle());
                    textView.setTextColor(textView.getResources().getColor(R.color.qa_text_green));
                    textView.setSingleLine(true);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    // Each listener captures its own final BuyRecomm, so a tap opens that chip's
                    // target.
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onUmengEvent("destination_featureclick", data.getTitle());
                            // A non-empty URL wins over the tag. If both are empty, the tap only
                            // logs the event.
                            if (TextUtil.isNotEmpty(data.getUrl())) {
                                ActivityUrlUtil.startActivityByHttpUrl(getActivity(), data.getUrl());
                            } else if (TextUtil.isNotEmpty(data.getTag())) {
                                DealListActivity.startActivityByCategoryId(getActivity(), data.getTag());
                            }
                        }
                    });
                    mVgIcon.addView(convertView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        } else {
            mVgIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected Request<List<DestCategory>> getRequest() {
        // A GET whose response is parsed as DestCategory items, with parameters and headers built
        // by DestHtpUtil.
        return QyerReqFactory.newGet("https://open.travelapp.example/footprint/placehome", DestCategory.class, DestHtpUtil.getDestAllParams(),
                DestHtpUtil.getBaseHeader());
    }

    @Override
    protected boolean invalidateContent(List<DestCategory> result) {
        // A null or empty result returns false and leaves the previous lists, selection and flag
        // as they were.
        boolean invalidate = false;
        if (!CollectionUtil.isEmpty(result)) {
            mDestAllCategory = result;
            // Keeps the saved selection valid. For example, if row 5 was selected and the new list
            // has 4 entries, the selection falls back to 0.
            if (continentPosition >= result.size()) {
                continentPosition = 0;
            }
            continentAdapter.setData(result);
            continentAdapter.notifyDataSetChanged();
            // The flag is only raised here, never cleared, so a refresh keeps an earlier true
            // value.
            if ("\u70ed\u95e8\u57ce\u5e02".equals(result.get(0).getTagname())) {
                mIsHotTab = true;
            }
            List<Dest> list = LatestVisitDesUtil.getLatestVisitList();
            if (list == null) {
                list = new ArrayList<Dest>();
            }
            // Passes the recent-visit list with true whatever continentPosition is, unlike the row
            // click handler, which passes it only for row 0.
            mAdapter.setmLatestVistList(list, true);
            mAdapter.setAllData(getDestCategory(continentPosition));
            // Setting the adapter on each refresh re-binds the list with the new data after the
            // header is already in place.
            mListView.setAdapter(mAdapter);
            updateBugIntro(getDestCategory(continentPosition).getTagdata().getBuy_intro());
            mAdapter.notifyDataSetChanged();
            invalidate = true;
        }
        return invalidate;
    }

    private DestCategory getDestCategory(int selectedPos) {
        // Returns null when no categories have loaded yet; otherwise selectedPos must lie within
        // the list.
        return !CollectionUtil.isEmpty(mDestAllCategory) ? mDestAllCategory.get(selectedPos) : null;
    }

    /**
     * A flag of 1 opens a country page, and any other value opens a city page. For example, flag 1
     * tapped on a non-hot tab logs two events, Place_Region_Country and Country with the name, and
     * then starts CountryDetailActivity with the id as a string.
     */
    private void openDetailPage(int flag, String id, String info) {
        if (flag == 1) {
            if (!mIsHotTab) {
                onUmengEvent("Place_Region_Country");
            }
            onUmengEvent("Country", info);
            CountryDetailActivity.startActivity(getActivity(), id + "");
        } else {
            if (mIsHotTab) {
                onUmengEvent("Place_Hot_City");
            } else {
                onUmengEvent("Place_Region_City");
            }
            CityDetailActivity.startActivity(getActivity(), id + "");
        }
    }

    /**
     * Renders the left category column. It reads the outer continentPosition on each bind, so
     * callers must notify after changing it.
     */
    private class ContinentAdapter extends ExAdapter<DestCategory> {

        @Override
        protected ExViewHolder getViewHolder(int position) {
            return new DataHolder();
        }

        private class DataHolder extends ExViewHolderBase {

            private TextView textView;
            private RelativeLayout mRlRootDiv;

            @Override
            public int getConvertViewRid() {
                return R.layout.item_deal_pop_selected_simple_text;
            }

            @Override
            public void initConvertView(View convertView) {
                mRlRootDiv = (RelativeLayout) convertView.findViewById(R.id.rlRootDiv);
                textView = (TextView) convertView.findViewById(R.id.textview1);
                textView.setTextColor(textView.getResources().getColor(R.color.qa_text_title));
                // Indents the label by 6 dp, using a per-dp pixel constant.
                textView.setPadding(6 * QaDimenConstant.DP_1_PX, 0, 0, 0);
            }

            @Override
            public void invalidateConvertView() {
                textView.setText(getItem(mPosition).getTagname());
                // The selected row gets a white background and green text. Every other row is
                // reset to gray and the title color, since views are reused between rows.
                if (mPosition == continentPosition) {
                    mRlRootDiv.setBackgroundResource(android.R.color.white);
                    textView.setTextColor(textView.getResources().getColor(R.color.qa_text_green));
                } else {
                    mRlRootDiv.setBackgroundResource(R.color.ql_dst_pop_bg_gray);
                    textView.setTextColor(textView.getResources().getColor(R.color.qa_text_title));
                }

            }
        }
    }


}
