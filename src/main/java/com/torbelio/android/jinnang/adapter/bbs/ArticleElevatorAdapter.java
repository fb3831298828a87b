/*
 * Lists article outline entries as a two-level list: level 1 entries become titles, level 2
 * entries sub-titles, and any other level an empty placeholder row. getItemViewType maps each
 * item's level to a type, getViewHolder builds the matching holder, and getView inflates or reuses
 * a row and lets the holder fill it. Both holders read mLastPosition, the index of the last
 * level-1 entry, to decide which connecting lines to draw.
 */
package com.torbelio.android.jinnang.adapter.bbs;

import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.ArticleElevator;

import java.util.List;

public class ArticleElevatorAdapter extends ExAdapter<ArticleElevator> {

    public static final int         TYPE_TITLE     = 1;
    public static final int         TYPE_SUB_TITLE = 2;
    public static final int         TYPE_NONE      = 3;

    /**
     * Index of the last level-1 item; it stays 0 for an empty or null list or one with no titles.
     * It is set only in the constructor.
     */
    int                             mLastPosition  = 0;

    public ArticleElevatorAdapter(List<ArticleElevator> list){
        super(list);

        // The scan covers the whole list and keeps overwriting, so the last match wins; levels
        // [1,2,1,2,2] give 2.
        if (CollectionUtil.isNotEmpty(list)) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (list.get(i).getLevel() == 1) {
                    mLastPosition = i;
                }
            }
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        ExViewHolder viewHolder = null;
        // For a fresh row, a null holder (level not 1 or 2) yields a bare View with no tag.
        // Otherwise the holder's layout is inflated and bound, and the holder is stored as the tag
        // for reuse.
        if (convertView == null) {
            viewHolder = getViewHolder(position);
            if (viewHolder == null) {
                convertView = new View(parent.getContext());
            } else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(viewHolder.getConvertViewRid(), null);
                viewHolder.initConvertView(convertView);
                convertView.setTag(viewHolder);
            }
        } else {
            // A reused row comes from the same view type, so its tag is cast to that type's
            // holder. A TYPE_NONE row keeps viewHolder null and is returned untouched.
            switch (getItemViewType(position)) {
                case TYPE_TITLE:
                    viewHolder = (TitleHolder) convertView.getTag();
                    break;
                case TYPE_SUB_TITLE:
                    viewHolder = (SubTitleHolder) convertView.getTag();
                    break;
                default:
                    break;
            }
            if (viewHolder != null) {
                // The views are bound again on every reuse of a row.
                viewHolder.initConvertView(convertView);
            }
        }

        if (viewHolder != null) {
            // Each holder reads mPosition in its no-argument invalidateConvertView to fetch its
            // item.
            viewHolder.invalidateConvertView(position);
        }
        return convertView;
    }

    @Override
    protected ExViewHolder getViewHolder(int position){
        ExViewHolderBase viewHolder = null;
        // Any level other than 1 or 2 yields null, and getView then shows an empty row.
        switch (getItemViewType(position)) {
            case TYPE_TITLE:
                viewHolder = new TitleHolder();
                break;
            case TYPE_SUB_TITLE:
                viewHolder = new SubTitleHolder();
                break;
            default:
                break;
        }
        return viewHolder;
    }


    @Override
    public int getItemViewType(int position){
        // Levels 1 and 2 are used directly as the view type; any other level is TYPE_NONE.
        int level = getItem(position).getLevel();
        return level == TYPE_TITLE || level == TYPE_SUB_TITLE ? level : TYPE_NONE;
    }

    @Override
    public int getViewTypeCount(){
        // Must cover every type returned by getItemViewType, TYPE_NONE included.
        return TYPE_NONE + 1;
    }

    class TitleHolder extends ExViewHolderBase {

        @BindView(R.id.itemRoot)
        RelativeLayout itemRoot;
        @BindView(R.id.tvTitle)
        TextView       tvTitle;
        @BindView(R.id.ivPoint)
        ImageView      ivPoint;
        @BindView(R.id.viewTopLine)
        View           viewTopLine;
        @BindView(R.id.viewBottomLine)
        View           viewBottomLine;


        @Override
        public void initConvertView(View convertView){
            ButterKnife.bind(this, convertView);
        }

        @Override
        public void invalidateConvertView(){
            ArticleElevator articleElevator = getItem(mPosition);

            // Android N and later use the flags overload of Html.fromHtml; earlier versions take
            // the single-argument form. Tags in the title are rendered, not shown as text.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                tvTitle.setText(Html.fromHtml(articleElevator.getTitle(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvTitle.setText(Html.fromHtml(articleElevator.getTitle()));
            }

            // The first row has no line above it.
            if (mPosition == 0) {
                ViewUtil.goneView(viewTopLine);
            } else {
                ViewUtil.showView(viewTopLine);
            }


            // Titles at or after the last title get no line below. With levels [1,2,1,2,2],
            // mLastPosition is 2, so title 0 shows its bottom line and title 2 hides it.
            if (mLastPosition <= mPosition) {
                ViewUtil.goneView(viewBottomLine);
            } else {
                ViewUtil.showView(viewBottomLine);
            }

        }

        @Override
        public int getConvertViewRid(){
            return R.layout.item_bbs_elevator_title;
        }
    }


    class SubTitleHolder extends ExViewHolderBase {

        @BindView(R.id.itemRoot)
        RelativeLayout itemRoot;
        @BindView(R.id.tvSubTitle)
        TextView       tvSubTitle;
        @BindView(R.id.viewSubLine)
        TextView       viewSubLine;


        @Override
        public void initConvertView(View convertView){
            ButterKnife.bind(this, convertView);
        }

        @Override
        public void invalidateConvertView(){
            ArticleElevator articleElevator = getItem(mPosition);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                tvSubTitle.setText(Html.fromHtml(articleElevator.getTitle(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvSubTitle.setText(Html.fromHtml(articleElevator.getTitle()));
            }

            // The test is strictly less-than, so only sub-titles after the last title lose their
            // line. With levels [1,2,1,2,2], row 1 shows it and rows 3 and 4 hide it.
            if(mLastPosition<mPosition){
                ViewUtil.goneView(viewSubLine);
            }else {
                ViewUtil.showView(viewSubLine);
            }

        }

        @Override
        public int getConvertViewRid(){
            return R.layout.item_bbs_elevator_sub_title;
        }
    }

}
