/*
 * Rebuilds the children of an AutoChangeLineViewGroup from a list, one view per entry in list
 * order. Each call first removes every old child, so it can run again whenever the list changes.
 * invalidateAutoViewList takes entries of any type: level beans become fixed-height icons, and
 * everything else becomes a centred single-line text tag whose text getEntryText picks.
 * invalidateIconList turns each IconListEntity into a vertical item with a picture above its
 * title. When a listener is given, each child's tap reports the entry that child was built from.
 */
package com.torbelio.android.jinnang.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.torbelio.android.jinnang.bean.deal.DealDestAutoComplete;
import com.torbelio.android.jinnang.bean.dest.IconListEntity;
import com.torbelio.android.jinnang.bean.dest.PoiGuideRelate;
import com.torbelio.android.jinnang.bean.user.QFLevelBean;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;

/**
 * Fills an AutoChangeLineViewGroup with one child per entry (in list order, so child i is entry i):
 * level beans as their icon, icon entities as icon over title, everything else as a text tag.
 */
public class IconListAutoChangeUtil {

    /**
     * The callback receives the group, the tapped child and its entry, so one listener can tell
     * several groups apart.
     */
    public interface AutoViewEntityClickListener<T> {
        void callbackEntryOnClick(ViewGroup parent, View view, T entry);
    }

    /**
     * @param itemWidth each child's width in px, or a ViewGroup.LayoutParams constant
     * @param listener  may be null: the children are then not clickable
     */
    public static <T> void invalidateAutoViewList(Context context, final AutoChangeLineViewGroup parent, List<T> entries, int itemWidth,
                                                  final AutoViewEntityClickListener<T> listener) {
        // Old children are removed before the null check, so a null list leaves the group empty
        // rather than showing stale entries.
        parent.removeAllViews();
        if (entries == null) {
            return;
        }
        for (final T entry : entries) {
            View child;
            if (entry instanceof QFLevelBean) {
                FrescoImageView icon = new FrescoImageView(context);
                icon.setImageURI(((QFLevelBean) entry).getIcon());
                child = icon;
                // A level icon is always 16 dp tall. With itemWidth set to WRAP_CONTENT it gets a
                // fixed width of 40 dp, which is 80 x 32 px at density 2; any other itemWidth is
                // used unchanged.
                parent.addView(child, new ViewGroup.LayoutParams(itemWidth == ViewGroup.LayoutParams.WRAP_CONTENT
                        ? DensityUtil.dip2px(context, 40) : itemWidth, DensityUtil.dip2px(context, 16)));
            } else {
                TextView tag = new TextView(context);
                tag.setText(getEntryText(entry));
                tag.setGravity(Gravity.CENTER);
                tag.setSingleLine();
                int padding = DensityUtil.dip2px(context, 6);
                // The horizontal padding is 6 dp and the vertical padding is half of that in
                // pixels: at density 2 that is 12 px left and right and 6 px top and bottom.
                tag.setPadding(padding, padding / 2, padding, padding / 2);
                child = tag;
                parent.addView(child, new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (listener != null) {
                // entry and parent are final, so each anonymous listener keeps the entry from its
                // own pass through the loop.
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.callbackEntryOnClick(parent, v, entry);
                    }
                });
            }
        }
    }

    /**
     * One child per icon: the picture above its title, itemWidth px wide.
     */
    public static void invalidateIconList(Context context, AutoChangeLineViewGroup parent, List<IconListEntity> entries, int itemWidth,
                                          final IconListEntityClickListener listener) {
        parent.removeAllViews();
        if (entries == null) {
            return;
        }
        // Worked out once before the loop; every picture is a square 40 dp on each side.
        int iconSize = DensityUtil.dip2px(context, 40);
        for (final IconListEntity entry : entries) {
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            FrescoImageView icon = new FrescoImageView(context);
            icon.setImageURI(entry.getIcon_pic());
            item.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
            TextView title = new TextView(context);
            title.setText(entry.getIcon());
            title.setGravity(Gravity.CENTER);
            title.setSingleLine();
            item.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (listener != null) {
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.callbackEntryOnClick(entry);
                    }
                });
            }
            // Each item is itemWidth wide, and its height wraps the picture and the title.
            parent.addView(item, new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Tag beans show their tag name and category beans show their getCate_id value. Anything else
     * goes through String.valueOf, so a null entry shows "null".
     */
    private static String getEntryText(Object entry) {
        if (entry instanceof DealDestAutoComplete.TagListBean) {
            return ((DealDestAutoComplete.TagListBean) entry).getTag_name();
        } else if (entry instanceof PoiGuideRelate.CategoryBean) {
            return ((PoiGuideRelate.CategoryBean) entry).getCate_id();
        }
        return String.valueOf(entry);
    }
}
