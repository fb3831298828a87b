/*
 * A configurable section-title item that implements both the main-list item interfaces and
 * HotelTagPostRvAdapter.TagGroupType. It holds title text and styling plus an optional "more" link
 * with its own text, color, icon and anchor. A caller builds one with an item type and chains the
 * fluent setters, each returning this, to override the defaults. The getters then expose the
 * values to whatever renders the item. Without overrides the title is size 18 and bold, the more
 * text is "全部" in black with a gray right-arrow drawable, and the background is white.
 */
package com.torbelio.android.hotel.bean.common;

import android.graphics.Color;
import android.view.View;

import com.ixletro.utils.DensityUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.adapter.biu.HotelTagPostRvAdapter;
import com.torbelio.android.hotel.bean.IMainHotelItem;
import com.torbelio.android.hotel.bean.channel.IMainPostItem;

public class CommonTitleEntity implements IMainPostItem,
    IMainHotelItem, HotelTagPostRvAdapter.TagGroupType {

    /**
     * Supplied by the constructor and fixed afterwards, because no setter exists; getItemIType
     * returns it.
     */
    private int mItemType;

    private String title;
    private int titleSize = 18;
    private boolean bold = true;//是否使用粗体
    private String moreText = "全部";
    private boolean showMore;//是否显示更多
    private int parentIType;//父布局的类型

    /**
     * These three paddings are pixel values from DensityUtil.dip2px, computed when each instance
     * is created. The padding setters store whatever int they are given.
     */
    private int topPadding = DensityUtil.dip2px(20);
    private int bottomPadding = DensityUtil.dip2px(15);
    private int leftPadding = DensityUtil.dip2px(15);
    /**
     * Starts at 0, and only setRightRes changes it.
     */
    private int rightRes = 0;
    private int backgroundColor = Color.WHITE;

    private int moreTextColor = Color.BLACK;
    /**
     * anchorPos stays 2 unless the two-argument moreIcon overload sets it; the other ways of
     * setting the icon leave it alone.
     */
    private int moreIcon = R.drawable.ic_arrow_right_gray;
    private int anchorPos = 2;

    public CommonTitleEntity(int type) {
        mItemType = type;
    }

    public int getRightRes() {
        return rightRes;
    }

    public CommonTitleEntity setRightRes(int rightRes) {
        this.rightRes = rightRes;
        return this;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public CommonTitleEntity setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    @Override
    public int getItemIType() {
        return mItemType;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public boolean isBold() {
        return bold;
    }

    public String getMoreText() {
        return moreText;
    }

    public int getMoreTextColor() {
        return moreTextColor;
    }

    public int getMoreIcon() {
        return moreIcon;
    }

    public int getAnchorPos() {
        return anchorPos;
    }

    public int getTopPadding() {
        return topPadding;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public boolean isShowMore() {
        return showMore;
    }

    /**
     * Arbitrary extra values attached through objects(...). An array passed straight into the
     * varargs parameter is stored by reference, so later changes to that array show through
     * getObjects.
     */
    private Object[] objects;

    public Object[] getObjects() {
        return objects;
    }

    /**
     * A caller-supplied view that stays null until customView(...) is called.
     */
    private View customView;

    public int getParentIType() {
        return parentIType;
    }

    public View getCustomView() {
        return customView;
    }

    public CommonTitleEntity title(String title) {
        this.title = title;
        return this;
    }

    public CommonTitleEntity moreText(String moreText) {
        this.moreText = moreText;
        return this;
    }

    public CommonTitleEntity titleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public CommonTitleEntity moreTextColor(int moreTextColor) {
        this.moreTextColor = moreTextColor;
        return this;
    }

    public CommonTitleEntity moreIcon(int moreIcon) {
        this.moreIcon = moreIcon;
        return this;
    }

    /**
     * Sets the icon and its anchor position together, whereas the one-argument overload keeps the
     * current anchorPos.
     */
    public CommonTitleEntity moreIcon(int moreIcon, int anchorPos) {
        this.moreIcon = moreIcon;
        this.anchorPos = anchorPos;
        return this;
    }

    /**
     * Replaces the more text, its color and its icon in one call, and leaves anchorPos and
     * showMore as they were.
     */
    public CommonTitleEntity more_Text_Color_Icon(String moreText, int moreTextColor, int moreIcon) {
        this.moreText = moreText;
        this.moreTextColor = moreTextColor;
        this.moreIcon = moreIcon;
        return this;
    }

    public CommonTitleEntity objects(Object... objects) {
        this.objects = objects;
        return this;
    }

    public CommonTitleEntity customView(View customView) {
        this.customView = customView;
        return this;
    }

    public CommonTitleEntity bottomPadding(int dipValue) {
        this.bottomPadding = dipValue;
        return this;
    }

    public CommonTitleEntity bold(boolean bold) {
        this.bold = bold;
        return this;
    }

    /**
     * showMore starts false. The more text, color and icon are stored whatever this flag holds.
     */
    public CommonTitleEntity showMore(boolean showMore) {
        this.showMore = showMore;
        return this;
    }

    /**
     * Records the parent's item type, which reads 0 until this is called.
     */
    public CommonTitleEntity parentIType(int id) {
        this.parentIType = id;
        return this;
    }

    public CommonTitleEntity topPadding(int topPadding) {
        this.topPadding = topPadding;
        return this;
    }

    public CommonTitleEntity leftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
        return this;
    }

}
