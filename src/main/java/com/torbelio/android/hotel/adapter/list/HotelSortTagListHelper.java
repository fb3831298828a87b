/*
 * Drives a two-pane tag filter: a left list of main titles and a right three-column grid that
 * holds main titles, second titles and tags flattened into one list. setData builds that flat
 * list, records where each main title sits, and hides tags past a per-group limit. Arrow clicks
 * show or hide those folded tails, tag clicks toggle selection into per-title maps, and left
 * clicks and right scrolling keep the two panes aligned. save copies the selection maps, restore
 * reapplies that copy to the tags, and clear wipes everything; setData must run first, since all
 * of them read the lists it creates.
 */
package com.torbelio.android.hotel.adapter.list;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.bean.list.HotelFilterTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Listens for child clicks on the right grid (arrow rows and tags) and for item clicks on the left
 * list of main titles.
 */
public class HotelSortTagListHelper implements BaseRvAdapter.OnItemChildClickListener<IHotelTag>,
        BaseRvAdapter.OnItemClickListener<Pair<Integer, HotelFilterTag>> {

    /**
     * Snapshot written by save and read by restore; setData resets it to null so a new data set
     * starts with no remembered selection.
     */
    private SparseArray<HashMap<String, HotelFilterTag.DataListBean.TagListBean>> lastTagSpareArray;
    /**
     * Rows of the right grid in display order; getItemIType tells main titles (0), second titles
     * (1) and tags (2) apart, and a row's index here is its adapter position.
     */
    private ArrayList<IHotelTag> dataList;
    /**
     * Holds only groups whose tag count exceeds their limit: the key is the decimal string of the
     * dataList index of the row just before the group's first tag (for a subgroup, its second
     * title row), and the value is the group's tags.
     */
    private HashMap<String, List<HotelFilterTag.DataListBean.TagListBean>> dataHashMap;
    private final HotelSortTagControllAdapter controllAdapter;
    private final RecyclerView mTagRecyclerView;
    private final StaggeredGridLayoutManager tagLayoutManager;
    private HotelSortTagRvAdapter tagRvAdapter;
    /**
     * Left list entries in input order: the dataList index of each main title paired with the
     * title itself.
     */
    private List<Pair<Integer, HotelFilterTag>> titleArray;
    /**
     * Current selection: the key is a main title's dataList index, and the value maps tag id to
     * the selected tag; setData gives every main title an empty map, so lookups by
     * positionInMainTitle find one.
     */
    private SparseArray<HashMap<String, HotelFilterTag.DataListBean.TagListBean>> tagSparseArray;
    /**
     * Number of tags shown before folding in a group without a second title; secondLimitSize plays
     * the same role inside a named subgroup.
     */
    private int firstLimitSize = 9;
    private int secondLimitSize = 6 ;

    public HotelSortTagListHelper(RecyclerView controllRecyclerView, RecyclerView tagRecyclerView, Context context) {
        controllRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        controllAdapter = new HotelSortTagControllAdapter();
        controllAdapter.setOnItemClickListener(this);
        controllRecyclerView.setAdapter(controllAdapter);

        this.mTagRecyclerView = tagRecyclerView;
        // Three spans; the adapter makes title rows full width, so only tags share a row.
        tagLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mTagRecyclerView.setLayoutManager(tagLayoutManager);
        tagRvAdapter = new HotelSortTagRvAdapter();
        tagRvAdapter.setOnItemChildClickListener(this);
        mTagRecyclerView.setAdapter(tagRvAdapter);
        mTagRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The array size matches the span count of 3; only the first span's position
                // decides which main title is at the top.
                int[] first = tagLayoutManager.findFirstVisibleItemPositions(new int[3]);
                if (first != null && first.length > 0) {
                    int firstVisibleItem = first[0];
                    if (firstVisibleItem < dataList.size()) {
                        if (dataList.get(firstVisibleItem).getItemIType() == 0) {
                            // Moves the left highlight only while the grid is being dragged or is
                            // settling, not while it is idle.
                            if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                                int positionInTitle = ((HotelFilterTag)dataList.get(firstVisibleItem)).getPositionInTitle();
                                // Refreshes the left list only when the top main title changes,
                                // not on every scroll frame.
                                if (controllAdapter.mCurrentSelectedPoistion != positionInTitle) {
                                    controllAdapter.mCurrentSelectedPoistion = positionInTitle;
                                    controllAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Rebuilds all state from the given main titles and returns every tag flagged for outside
     * display, in input order. Each main title is appended, then for each of its groups an
     * optional second title row and the group's tags; groups over their limit are registered in
     * dataHashMap and their tail is hidden. Example: a plain group of 12 tags under a main title
     * at index 0 gets key "0" and rows 1 to 12, and its list positions 9 to 11 start hidden. Null
     * or empty input leaves every list empty and returns an empty list.
     */
    public List<HotelFilterTag.DataListBean.TagListBean> setData(List<HotelFilterTag> hotelListFilterTags) {
        dataList = new ArrayList<>();
        dataHashMap = new HashMap<>();
        titleArray = new ArrayList<>();
        tagSparseArray = new SparseArray<>();

        List<HotelFilterTag.DataListBean.TagListBean> outsideTagList = new ArrayList<>();
        // The old snapshot refers to the previous tag objects, so it is dropped.
        lastTagSpareArray = null;

        if (CollectionUtil.isNotEmpty(hotelListFilterTags)) {
            for (HotelFilterTag hotelListFilterTag : hotelListFilterTags) {
                // The index this main title is about to take in dataList; it keys tagSparseArray
                // and is stamped on each of its tags.
                int currentMainIndex =  dataList.size();
                dataList.add(hotelListFilterTag);
                titleArray.add(new Pair<>(dataList.size() - 1, hotelListFilterTag));
                // positionInTitle is the index in the left list, which the scroll listener uses to
                // pick the highlight.
                hotelListFilterTag.setPositionInTitle(titleArray.size() - 1);

                tagSparseArray.put(currentMainIndex, new HashMap<>());
                // Once any plain group overflows, later small groups must not set the main title
                // back to HIDE.
                boolean mainFolds = false;

                if (CollectionUtil.isNotEmpty(hotelListFilterTag.getData_list())) {
                    for (HotelFilterTag.DataListBean dataListBean : hotelListFilterTag.getData_list()) {
                        int currentLimitSize = firstLimitSize;
                        // A named subgroup gets its own title row and the smaller limit of 6.
                        if (TextUtil.isNotEmpty(dataListBean.getSub_group())) {
                            currentLimitSize = secondLimitSize;
                            //需要二级标题时 一级标题需要隐藏
                            hotelListFilterTag.setExpand(HotelFilterTag.State.HIDE);
                            // Example: 8 tags against the limit of 6 gives COLLAPSE, so the arrow
                            // shows; 6 tags gives HIDE.
                            dataListBean.setExpand(CollectionUtil.size(dataListBean.getTag_list()) > currentLimitSize ? HotelFilterTag.State.COLLAPSE: HotelFilterTag.State.HIDE);
                            //add sub (二级标题)
                            dataList.add(dataListBean);
                        } else if (CollectionUtil.size(dataListBean.getTag_list()) > currentLimitSize) {
                            // With several groups, any group past the limit keeps the main title
                            // folded.
                            mainFolds = true;
                            hotelListFilterTag.setExpand(HotelFilterTag.State.COLLAPSE);
                        } else if (!mainFolds) {
                            hotelListFilterTag.setExpand(HotelFilterTag.State.HIDE);
                        }

                        if (CollectionUtil.size(dataListBean.getTag_list()) > currentLimitSize) {
                            // Read before the tags are appended, so it is the second title row for
                            // a subgroup or, for a plain group, the row just before its first tag;
                            // notifyRange starts its redraw there.
                            String keys = String.valueOf(dataList.size() - 1);
                            dataList.addAll(dataListBean.getTag_list());
                            dataHashMap.put(keys, dataListBean.getTag_list());
                            // Subgroup tags store this key as their second-title position, which
                            // later makes notifyRange use the smaller limit and lets restore find
                            // the title row.
                            forEachList(keys, currentMainIndex, dataListBean, outsideTagList);
                            // Starts the group folded: tags past the limit are marked invisible.
                            notifyRange(String.valueOf(keys), false);
                        } else {
                            dataList.addAll(dataListBean.getTag_list());
                            // This key only feeds positionInSecondTitle, so tags of a small
                            // subgroup get 0, the same value as tags with no subgroup.
                            forEachList("0", currentMainIndex, dataListBean, outsideTagList);
                        }
                    }
                }
            }
        }
        // The adapters receive the lists only after every row exists, and the full refresh redraws
        // both panes.
        controllAdapter.setData(titleArray);
        tagRvAdapter.setData(dataList);
        controllAdapter.notifyDataSetChanged();
        tagRvAdapter.notifyDataSetChanged();

        return outsideTagList;
    }

    /**
     * Stamps each tag with its main title's index and, for a named subgroup, the parsed key as its
     * second title index; tags flagged for outside display are appended to outsideTagList.
     */
    private void forEachList(String keys, int mainIndex, HotelFilterTag.DataListBean dataListBean, List<HotelFilterTag.DataListBean.TagListBean> outsideTagList) {
        for (HotelFilterTag.DataListBean.TagListBean tagListBean : dataListBean.getTag_list()) {
            tagListBean.setPositionInMainTitle(mainIndex);
            if (TextUtil.isNotEmpty(dataListBean.getSub_group())) {
                tagListBean.setPositionInSecondTitle(Integer.parseInt(keys));
            }
            if (tagListBean.isOutter_display()) {
                outsideTagList.add(tagListBean);
            }
        }
    }

    /**
     * Arrow rows toggle between COLLAPSE and EXPAND and show or hide the folded tail; tag rows
     * toggle selection. The range call reads the state before it flips, so a COLLAPSE title
     * reveals its tail and an EXPAND title hides it again.
     */
    @Override
    public void onItemChildClick(BaseRvAdapter adapter, View view, int position, IHotelTag o) {
        if (o == null) {
            return;
        }
        if (o.getItemIType() == 0) {
            HotelFilterTag baseDataBeanFilterTag = (HotelFilterTag) o;
            // The position of a main title row equals the positionInMainTitle carried by its tags,
            // which is what notifyMainRange matches on.
            notifyMainRange(position, baseDataBeanFilterTag.isExpand() == HotelFilterTag.State.COLLAPSE);
            baseDataBeanFilterTag.setExpand(baseDataBeanFilterTag.isExpand() == HotelFilterTag.State.COLLAPSE ? HotelFilterTag.State.EXPAND : HotelFilterTag.State.COLLAPSE);
        }
        if (o.getItemIType() == 1) {
            HotelFilterTag.DataListBean dataListBean = (HotelFilterTag.DataListBean) o;
            // For a second title, position equals the dataHashMap key set in setData; a subgroup
            // that never overflowed has no entry, so nothing is redrawn.
            notifyRange(String.valueOf(position),
                    dataListBean.isExpand() == HotelFilterTag.State.COLLAPSE);
            dataListBean.setExpand(dataListBean.isExpand() == HotelFilterTag.State.COLLAPSE ? HotelFilterTag.State.EXPAND : HotelFilterTag.State.COLLAPSE);

        }

        if (o.getItemIType() == 2) {
            notifyItem((HotelFilterTag.DataListBean.TagListBean) o);
            // notifyItem changes only the model; this redraws the tag's cell.
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Flips the tag's selection and mirrors it into its main title's map, keyed by tag id, so the
     * same id under one main title keeps a single entry.
     */
    public void notifyItem(HotelFilterTag.DataListBean.TagListBean tagListBean) {
        tagListBean.setSelected(!tagListBean.isSelected());
        if (tagListBean.isSelected()) {
            tagSparseArray.get(tagListBean.getPositionInMainTitle()).put(tagListBean.getTag_id(), tagListBean);
        } else {
            tagSparseArray.get(tagListBean.getPositionInMainTitle()).remove(tagListBean.getTag_id());
        }
    }

    /**
     * Folds or unfolds every overflowing group of one main title that has no second title;
     * subgroup tails carry a nonzero second-title position and are left to their own arrows.
     */
    private void notifyMainRange(int mainIndex, boolean visible) {
        for (String s : dataHashMap.keySet()) {
            HotelFilterTag.DataListBean.TagListBean first = dataHashMap.get(s).get(0);
            if (first.getPositionInMainTitle() == mainIndex && first.getPositionInSecondTitle() == 0) {
                notifyRange(s, visible);
            }
        }
    }

    /**
     * Sets visibility on the tags past the group's limit, then redraws from the key row through
     * the last tag. The limit is 6 when the first tag has a second-title position and 9 otherwise.
     * Example: 8 subgroup tags under a title at index 4 change list positions 6 and 7, then 9 rows
     * are refreshed starting at 4. A missing or empty key does nothing.
     */
    private void notifyRange(String keys, boolean visible) {
        List<HotelFilterTag.DataListBean.TagListBean> tagListBeans = dataHashMap.get(keys);
        if (CollectionUtil.isNotEmpty(tagListBeans)) {
            int currentLimitSize = firstLimitSize;
            if (tagListBeans.get(0).getPositionInSecondTitle() != 0) {
                currentLimitSize = secondLimitSize;
            }
            for (int i = tagListBeans.size() - 1; i > currentLimitSize - 1; i--) {
                tagListBeans.get(i).setVisibility(visible);
            }
            tagRvAdapter.notifyItemRangeChanged(Integer.parseInt(keys), tagListBeans.size() + 1);
        }
    }

    /**
     * Jumps the grid so the clicked main title sits at the top, and highlights it; clicking the
     * entry that is already highlighted does nothing.
     */
    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, Pair<Integer, HotelFilterTag> data) {
        if (data == null) {
            return;
        }
        if (controllAdapter.mCurrentSelectedPoistion != position) {
            controllAdapter.mCurrentSelectedPoistion = position;
            tagLayoutManager.scrollToPositionWithOffset(data.first, 0);
            controllAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Resets to no selection: every foldable title goes back to COLLAPSE, every tag is deselected,
     * every folded tail is hidden, the selection maps are emptied, and both panes return to the
     * first entry. Any exception is printed and swallowed.
     */
    public void clear() {
        try {
            tagLayoutManager.scrollToPositionWithOffset(0, 0);
            for (IHotelTag data : dataList) {
                if ( data.getItemIType() == 0 ) {
                    HotelFilterTag baseDataBeanFilterTag = (HotelFilterTag) data;
                    // HIDE stays HIDE because such a title has nothing to fold; COLLAPSE and
                    // EXPAND both become COLLAPSE.
                    baseDataBeanFilterTag.setExpand(baseDataBeanFilterTag.isExpand() != HotelFilterTag.State.HIDE ? HotelFilterTag.State.COLLAPSE: HotelFilterTag.State.HIDE);
                }

                if (data.getItemIType() == 1) {
                    HotelFilterTag.DataListBean dataListBean = (HotelFilterTag.DataListBean) data;
                    dataListBean.setExpand(dataListBean.isExpand() != HotelFilterTag.State.HIDE ? HotelFilterTag.State.COLLAPSE: HotelFilterTag.State.HIDE);

                }
                if (data.getItemIType() == 2) {
                    HotelFilterTag.DataListBean.TagListBean tagListBean = (HotelFilterTag.DataListBean.TagListBean) data;
                    tagListBean.setSelected(false);
                }
            }
            for (String s : dataHashMap.keySet()) {
                notifyRange(String.valueOf(s), false);
            }
            // The maps are emptied rather than removed, so each main title keeps a map for
            // notifyItem to write into.
            for (int i = 0; i < tagSparseArray.size(); i++) {
                tagSparseArray.valueAt(i).clear();
            }
            controllAdapter.mCurrentSelectedPoistion = 0;
            controllAdapter.notifyDataSetChanged();
            tagRvAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live selection maps rather than a copy, so later changes by notifyItem and clear
     * show up in the result.
     */
    public SparseArray<HashMap<String, HotelFilterTag.DataListBean.TagListBean>> getTagSparseArray() {
        return tagSparseArray;
    }

    /**
     * Brings the grid back to the selection captured by save: it folds everything, then selects
     * each tag found in the snapshot under its main title. If such a tag is hidden, it unfolds the
     * second or main title whose tail holds it, so every restored selection is visible. With no
     * snapshot it behaves like clear.
     */
    public void restore() {
        try {
            //如果为空 清空
            if (lastTagSpareArray == null || lastTagSpareArray.size() == 0) {
                clear();
                return;
            }

            // Hides every folded tail first, so only the groups that hold a restored tag open
            // again below.
            for (String s : dataHashMap.keySet()) {
                notifyRange(String.valueOf(s), false);
            }

            for (IHotelTag data : dataList) {
                if (data == null) {
                    continue;
                }
                if (data.getItemIType() == 0) {
                    HotelFilterTag baseDataBeanFilterTag = (HotelFilterTag) data;
                    baseDataBeanFilterTag.setExpand(baseDataBeanFilterTag.isExpand() != HotelFilterTag.State.HIDE ? HotelFilterTag.State.COLLAPSE : HotelFilterTag.State.HIDE);
                }

                if (data.getItemIType() == 1) {
                    HotelFilterTag.DataListBean dataListBean = (HotelFilterTag.DataListBean) data;
                    dataListBean.setExpand(dataListBean.isExpand() != HotelFilterTag.State.HIDE ? HotelFilterTag.State.COLLAPSE : HotelFilterTag.State.HIDE);
                }
                if (data.getItemIType() == 2) {
                    HotelFilterTag.DataListBean.TagListBean tagListBean = (HotelFilterTag.DataListBean.TagListBean) data;
                    HashMap<String, HotelFilterTag.DataListBean.TagListBean> bean = lastTagSpareArray.get(tagListBean.getPositionInMainTitle());
                    //没选中
                    if ( bean == null || bean.get(tagListBean.getTag_id()) == null) {
                        tagListBean.setSelected(false);
                    } else {
                        // A nonzero second-title position is the dataList index of that subgroup's
                        // title row, so the cast to DataListBean reads that row; otherwise the
                        // main title is unfolded, which opens all of its plain overflowing groups.
                        if (tagListBean.getPositionInSecondTitle() != 0 && !tagListBean.isVisibility()) {
                            ((HotelFilterTag.DataListBean) dataList.get(tagListBean.getPositionInSecondTitle())).setExpand(HotelFilterTag.State.EXPAND);
                            notifyRange(String.valueOf(tagListBean.getPositionInSecondTitle()), true);
                        } else if (tagListBean.getPositionInMainTitle() != -1 && !tagListBean.isVisibility()) {
                            ((HotelFilterTag) dataList.get(tagListBean.getPositionInMainTitle())).setExpand(HotelFilterTag.State.EXPAND);
                            notifyMainRange(tagListBean.getPositionInMainTitle(), true);
                        }
                        tagListBean.setSelected(true);
                    }
                }
            }
            // Same reset of the left highlight and scroll position as in clear.
            controllAdapter.mCurrentSelectedPoistion = 0;
            tagLayoutManager.scrollToPositionWithOffset(0, 0);
            controllAdapter.notifyDataSetChanged();
            tagRvAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each main title's map into a new snapshot so later selections do not change it; the
     * tag objects themselves are shared. When there are no selection maps, the previous snapshot
     * is kept.
     */
    public void save() {
        try {
            tagLayoutManager.scrollToPositionWithOffset(0, 0);
            if ( tagSparseArray != null && tagSparseArray.size() > 0 ) {
                lastTagSpareArray = new SparseArray<>();
                for (int i = 0; i < tagSparseArray.size(); i++) {
                    lastTagSpareArray.put(tagSparseArray.keyAt(i), new HashMap<>(tagSparseArray.valueAt(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
