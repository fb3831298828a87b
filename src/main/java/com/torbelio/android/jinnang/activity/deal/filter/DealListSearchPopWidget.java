/*
 * Builds a three-level destination picker, with continent, country and city lists side by side,
 * plus a row of saved search-history chips, and turns a pick into search words for the host
 * screen. Picking a first- or second-level entry that has children fills and shows the next list.
 * Picking one without children, or any city, ends the drill-down: the entry's name becomes
 * mSearchWords, with a trailing "全部" cut off. End picks on the first two levels save the words to
 * history and fire the refresh listener, which can then read getSearchKeyWords; city picks go to
 * OnLvItemClickListener or else open DesLocalActivity. Three position fields shared with the
 * adapters decide which row is highlighted, and the binder for a highlighted row reloads the next
 * adapter, so redraws keep the levels in sync.
 */
package com.torbelio.android.jinnang.activity.deal.filter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.activity.deal.category.DesLocalActivity;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

public class DealListSearchPopWidget extends ExLayoutWidget {

    /**
     * Root layout inflated in onCreateView; show and hide change only its visibility.
     */
    private View contentView;
    /**
     * Words from the last pick or history chip; null until the first selection, and empty when the
     * picked entry's value is "0".
     */
    private String mSearchWords;

    private ListView countryLV;
    private ListView continentLV;
    private ListView cityLV;
    /**
     * Highlighted row per list; -1 matches no adapter position, so no row is highlighted and that
     * list's binder loads no child list.
     */
    private int mTmpFirstLvPosition, mTmpSecondLvPosition, mTmpThirdLvPosition;
    private LinearLayout llHistory;
    private LinearLayout llSearchHistory;
    private ImageView ivClearHistory;

    private CountryAdapter countryAdapter;
    private ContinentAdapter continentAdapter;
    private CityAdapter cityAdapter;

    private List<DealFilterList.FilterEntity.PoiEntity> mData;
    /**
     * Fired after a first- or second-level end pick or a history-chip tap has set mSearchWords.
     */
    private ExBaseWidget.OnWidgetViewClickListener mDoRefreshListner;
    /**
     * When set, it takes over city picks in place of opening DesLocalActivity.
     */
    private OnLvItemClickListener mOnLvItemClickListener;


    public DealListSearchPopWidget(Activity activity) {
        super(activity);
        // Starts with first-level row 1 highlighted, so once data arrives the binder for that row
        // fills and shows the country list without a click.
        mTmpFirstLvPosition = 1;
    }

    @Override
    protected View onCreateView(final Activity activity, Object... params) {
        contentView = ViewUtil.inflateLayout(R.layout.view_deal_list_search, null);
        continentLV = (ListView) contentView.findViewById(R.id.lv_frist_selection);
        continentAdapter = new ContinentAdapter();
        continentLV.setAdapter(continentAdapter);

        countryLV = (ListView) contentView.findViewById(R.id.lv_second_selection);
        countryAdapter = new CountryAdapter();
        countryLV.setAdapter(countryAdapter);

        cityLV = (ListView) contentView.findViewById(R.id.lv_third_selection);
        cityAdapter = new CityAdapter();
        cityLV.setAdapter(cityAdapter);

        continentLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                DealFilterList.FilterEntity.PoiEntity item = continentAdapter.getItem(position);

                // Redraws the first list so the highlight follows the new position; binding the
                // highlighted row also reloads countryAdapter.
                continentAdapter.notifyDataSetChanged();
                // Both lower lists are hidden first, and the branch below shows the country list
                // again only when this pick has countries.
                ViewUtil.goneView(countryLV);
                ViewUtil.goneView(cityLV);

                mTmpFirstLvPosition = position;
                // Clears lower-level highlights so an index left over from the previous continent
                // does not mark a row in the new lists.
                mTmpSecondLvPosition = -1;
                mTmpThirdLvPosition = -1;
                // With no countries the pick is final: a value of "0" gives empty search words,
                // otherwise the entry's name is used.
                if (item != null && CollectionUtil.size(item.getCountry()) > 0) {
                    ViewUtil.showView(countryLV);
                    countryAdapter.setData(item.getCountry());
                    countryAdapter.notifyDataSetChanged();
                    countryLV.smoothScrollToPosition(0);// 回到原始位置
                } else {
                    // 一级筛选器有些是属于没有二级和三级目的地列表
                    mSearchWords = item.getValue().equals("0") ? "" : item.getName();

                    // Strips a trailing "全部" only when the name is longer than two characters:
                    // "ABC全部" (5 chars) becomes "ABC", while a bare "全部" is kept as is.
                    if (mSearchWords.length() > 2 && "全部".equals(mSearchWords.substring(mSearchWords.length() - 2))) {
                        mSearchWords = mSearchWords.substring(0, mSearchWords.length() - 2);
                    }
                    // Saved before the refresh callback, so the next configHistoryData run shows
                    // this keyword.
                    saveSearchHistory(mSearchWords);

                    if (mDoRefreshListner != null) {
                        mDoRefreshListner.onWidgetViewClick(view);
                    }
                }

            }
        });

        countryLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DealFilterList.FilterEntity.PoiEntity.CountryEntity item = countryAdapter.getItem(position);

                countryAdapter.notifyDataSetChanged();
                ViewUtil.goneView(cityLV);

                // A new country clears the city highlight; cityLV, hidden above, reappears only
                // when this country has cities.
                mTmpSecondLvPosition = position;
                mTmpThirdLvPosition = -1;
                if (item != null && CollectionUtil.size(item.getCity_list()) > 0) {
                    ViewUtil.showView(cityLV);
                    cityAdapter.setData(item.getCity_list());
                    cityAdapter.notifyDataSetChanged();
                    cityLV.smoothScrollToPosition(0);// 回到原始位置
                } else {
                    // 二级筛选器有些是属于没有三级目的地列表
                    mSearchWords = item.getValue().equals("0") ? "" : item.getName();
                    // Same end-pick handling as the first list: trim the suffix, save to history,
                    // then fire the refresh listener.
                    if (mSearchWords.length() > 2 && "全部".equals(mSearchWords.substring(mSearchWords.length() - 2))) {
                        mSearchWords = mSearchWords.substring(0, mSearchWords.length() - 2);
                    }
                    saveSearchHistory(mSearchWords);

                    if (mDoRefreshListner != null) {
                        mDoRefreshListner.onWidgetViewClick(view);
                    }

                }

            }
        });

        cityLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final DealFilterList.FilterEntity.PoiEntity.CountryEntity.CityListEntity item = cityAdapter.getItem(position);

                // Set before notifyDataSetChanged so the redraw highlights the tapped city.
                mTmpThirdLvPosition = position;
                cityAdapter.notifyDataSetChanged();

                // Same "0" and suffix rules as the other levels, but city picks are not written to
                // search history here.
                mSearchWords = item.getValue().equals("0") ? "" : item.getName();
                if (mSearchWords.length() > 2 && "全部".equals(mSearchWords.substring(mSearchWords.length() - 2))) {
                    mSearchWords = mSearchWords.substring(0, mSearchWords.length() - 2);
                }
                // Logs the named event through UmengAgent on every city tap, before routing.
                UmengAgent.onEvent(getActivity(), "lmsearch_clickdestination");

                // Routing order: a registered OnLvItemClickListener gets the city with the trimmed
                // words. Otherwise the item's key, "country_id" or "city_id", picks which
                // DesLocalActivity starter receives the item's value, and only while the activity
                // exists and is not finishing; any other key does nothing.
                if (mOnLvItemClickListener != null) {
                    mOnLvItemClickListener.onCityLvClick(item, mSearchWords, view);
                } else if ("country_id".equals(item.getKey()) && getActivity() != null && !getActivity().isFinishing()) {
                    DesLocalActivity.startActivityByCountry(getActivity(), item.getValue(), mSearchWords, "");
                } else if ("city_id".equals(item.getKey()) && getActivity() != null && !getActivity().isFinishing()) {
                    DesLocalActivity.startActivityByCity(getActivity(), item.getValue(), mSearchWords, "");
                }

            }
        });

        llHistory = (LinearLayout) contentView.findViewById(R.id.ll_history);
        ivClearHistory = (ImageView) contentView.findViewById(R.id.ivClearHistory);
        ivClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores a null keyword list, then rebuilds the chip row from preferences so it
                // shows the cleared state.
                QaApplication.getCommonPrefs().saveKeywordsList(null);
                configHistoryData();
            }
        });
        llSearchHistory = (LinearLayout) contentView.findViewById(R.id.llSearchHistory);

        // Chips are built once at creation and rebuilt by every show().
        configHistoryData();

        return contentView;
    }

    /**
     * Replaces the first-level data and redraws, and the highlighted row then cascades into the
     * country list. onCreateView must have run first, because it creates continentAdapter.
     */
    public void setDestinationData(List<DealFilterList.FilterEntity.PoiEntity> data) {
        mData = data;
        continentAdapter.setData(mData);
        continentAdapter.notifyDataSetChanged();
    }

    /**
     * Persists the keyword in the common preferences that configHistoryData later reads.
     */
    public void saveSearchHistory(String keyword) {
        QaApplication.getCommonPrefs().addSearchKeyWords(keyword);
    }

    /**
     * removeAllViews runs first so repeated calls from creation, show() and clearing do not stack
     * duplicate chips; an empty stored list hides the whole history section.
     */
    private void configHistoryData() {
        ArrayList<String> keywordsList = QaApplication.getCommonPrefs().getKeywordsList();
        llSearchHistory.removeAllViews();
        if (CollectionUtil.isEmpty(keywordsList)) {
            ViewUtil.goneView(llHistory);
        } else {
            ViewUtil.showView(llHistory);
            for (final String keyword : keywordsList) {
                llSearchHistory.addView(createHistoryItemView(keyword));
            }
        }
    }

    /**
     * Each chip is 30dp tall with 12dp gray centered text, 20dp side padding, 15dp top and bottom
     * margins and a 10dp right margin. A tap copies the chip text into mSearchWords and fires the
     * refresh listener, with no trimming and no new history save.
     */
    private View createHistoryItemView(final String keyword) {
        final QaTextView item = new QaTextView(getActivity());
        item.setText(keyword);
        item.setTextColor(getActivity().getResources().getColor(R.color.qa_text_gray));
        item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        item.setGravity(Gravity.CENTER);
        item.setPadding(DensityUtil.dip2px(20), 0, DensityUtil.dip2px(20), 0);
        item.setBackgroundResource(R.drawable.shape_rectangle_radius_stroke_gray);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchWords = item.getText().toString();
                if (mDoRefreshListner != null) {
                    mDoRefreshListner.onWidgetViewClick(v);
                }
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(30));
        layoutParams.topMargin = DensityUtil.dip2px(15);
        layoutParams.bottomMargin = DensityUtil.dip2px(15);
        layoutParams.rightMargin = DensityUtil.dip2px(10);
        item.setLayoutParams(layoutParams);

        return item;
    }

    public void setOnActivityRefresh(ExBaseWidget.OnWidgetViewClickListener doRefresh) {
        this.mDoRefreshListner = doRefresh;
    }

    /**
     * Returns the words from the most recent pick or chip tap, or null before any.
     */
    public String getSearchKeyWords() {
        return mSearchWords;
    }

    /**
     * Rebuilds history before showing, so keywords saved since the last display appear.
     */
    public void show() {
        configHistoryData();
        ViewUtil.showView(contentView);
    }

    public void hide() {
        ViewUtil.hideView(contentView);
    }


    public void setOnLvItemClickListener(OnLvItemClickListener onLvItemClickListener) {
        mOnLvItemClickListener = onLvItemClickListener;
    }

    /**
     * Each callback receives the picked entry, the already-trimmed search words and the tapped row
     * view.
     */
    public interface OnLvItemClickListener {
        void onContinentLvClick(DealFilterList.FilterEntity.PoiEntity poiEntity, String searchWords, View view);

        void oncountryLvClick(DealFilterList.FilterEntity.PoiEntity.CountryEntity countryEntity, String searchWords, View view);

        void onCityLvClick(DealFilterList.FilterEntity.PoiEntity.CountryEntity.CityListEntity cityListEntity, String searchWords, View view);
    }

    /**
     * City rows: the tapped city (mTmpThirdLvPosition) is green and the others gray; the select
     * indicator is always cleared because cities have no lower level.
     */
    class CityAdapter extends ExAdapter<DealFilterList.FilterEntity.PoiEntity.CountryEntity.CityListEntity> {

        @Override
        protected ExViewHolder getViewHolder(int position) {
            return new DataHolder();
        }

        private class DataHolder extends ExViewHolderBase {
            private RelativeLayout mRlRootDiv;
            private TextView textView;
            private ImageView ivCheck;
            private ImageView select;

            @Override
            public void initConvertView(View convertView) {
                mRlRootDiv = (RelativeLayout) convertView.findViewById(R.id.rlRootDiv);
                textView = (TextView) convertView.findViewById(R.id.textview1);
                ivCheck = (ImageView) convertView.findViewById(R.id.mIvCheck);
                select = (ImageView) convertView.findViewById(R.id.select);
            }

            @Override
            public int getConvertViewRid() {
                return R.layout.item_deal_pop_selected_country_text_dest;

            }

            @Override
            public void invalidateConvertView() {
                if (mPosition == mTmpThirdLvPosition) {
                    textView.setTextColor(textView.getResources().getColor(R.color.ql_green));
                } else {
                    textView.setTextColor(textView.getResources().getColor(R.color.ql_gray_trans_80));
                }
                select.setSelected(false);
                textView.setText(getItem(mPosition).getName());
            }

        }

    }

    class CountryAdapter extends ExAdapter<DealFilterList.FilterEntity.PoiEntity.CountryEntity> {

        @Override
        protected ExViewHolder getViewHolder(int position) {
            return new DataHolder();
        }

        private class DataHolder extends ExViewHolderBase {
            private RelativeLayout mRlRootDiv;
            private TextView textView;
            private ImageView ivCheck;
            private ImageView select;

            @Override
            public void initConvertView(View convertView) {
                mRlRootDiv = (RelativeLayout) convertView.findViewById(R.id.rlRootDiv);
                textView = (TextView) convertView.findViewById(R.id.textview1);
                ivCheck = (ImageView) convertView.findViewById(R.id.mIvCheck);
                select = (ImageView) convertView.findViewById(R.id.select);
            }

            @Override
            public int getConvertViewRid() {
                return R.layout.item_deal_pop_selected_country_text_dest;

            }

            /**
             * For the highlighted country, binding also loads its cities into cityAdapter, shows
             * cityLV and sets the select indicator, or hides cityLV when it has none, so a redraw
             * of this list re-syncs the city list.
             */
            @Override
            public void invalidateConvertView() {
                if (mPosition == mTmpSecondLvPosition) {
                    textView.setTextColor(textView.getResources().getColor(R.color.ql_green));

                    if (!CollectionUtil.isEmpty(getItem(mPosition).getCity_list())) {
                        ViewUtil.showView(cityLV);
                        cityAdapter.setData(getItem(mPosition).getCity_list());
                        cityAdapter.notifyDataSetChanged();
                        select.setSelected(true);
                    } else {
                        select.setSelected(false);
                        ViewUtil.goneView(cityLV);
                    }
                } else {
                    textView.setTextColor(textView.getResources().getColor(R.color.ql_gray_trans_80));
                    select.setSelected(false);
                }
                textView.setText(getItem(mPosition).getName());
            }

        }

    }

    class ContinentAdapter extends ExAdapter<DealFilterList.FilterEntity.PoiEntity> {

        @Override
        protected ExViewHolder getViewHolder(int position) {
            return new DataHolder();
        }

        private class DataHolder extends ExViewHolderBase {
            private RelativeLayout mRlRootDiv;

            private TextView textView;

            @Override
            public void initConvertView(View convertView) {
                mRlRootDiv = (RelativeLayout) convertView.findViewById(R.id.rlRootDiv);
                textView = (TextView) convertView.findViewById(R.id.textview1);
            }

            @Override
            public int getConvertViewRid() {
                return R.layout.item_deal_pop_selected_simple_text;

            }

            /**
             * The highlighted entry gets a white background and green text, the others a gray
             * background and gray text; binding the highlighted row also loads its countries into
             * countryAdapter, or hides countryLV when it has none.
             */
            @Override
            public void invalidateConvertView() {
                textView.setText(getItem(mPosition).getName());
                if (mPosition == mTmpFirstLvPosition) {
                    mRlRootDiv.setBackgroundResource(android.R.color.white);
                    textView.setTextColor(textView.getResources().getColor(R.color.ql_green));

                    if (CollectionUtil.size(getItem(mPosition).getCountry()) > 0) {
                        ViewUtil.showView(countryLV);
                        countryAdapter.setData(getItem(mPosition).getCountry());
                        countryAdapter.notifyDataSetChanged();
                    } else {
                        ViewUtil.goneView(countryLV);
                    }
                } else {
                    mRlRootDiv.setBackgroundResource(R.color.ql_dst_pop_bg_gray);
                    textView.setTextColor(textView.getResources().getColor(R.color.ql_gray_trans_80));
                }
            }

        }

    }

}
