/*
 * Describes a list title row: the title text, its size and weight, a "more" label with color, icon
 * and icon side, optional custom view and extra objects, and padding. The item type is fixed by
 * the constructor and returned by getItemIType. Every setter returns this, so a row is built by
 * chaining calls after construction, and any value left unset keeps its field default.
 */
package com.torbelio.android.jinnang.bean.dest.city;

import android.graphics.Color;
import android.view.View;

import com.ixletro.utils.DensityUtil;
import com.torbelio.android.hotel.bean.IMainHotelItem;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.IMainDestItemV2;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;

/**
 * 设置 recycleItem 标题的
 */
public class CommonTitleEntity implements IMainPostItem, IMainHotelItem, IMainDestItemV2 {

    private int mItemType;
    /**
     * 标题
     */
    private String title;
    /**
     * 标题大小，默认 sp_18
     */
    private int titleSize = 18;
    /**
     * The title is bold unless bold(false) is called.
     */
    private boolean bold = true;
    /**
     * 右边更多文字
     */
    private String moreText = "全部";
    /**
     * 右边更多文字的颜色
     */
    private int moreTextColor = Color.BLACK;
    /**
     * 右边更多的图片
     */
    private int moreIcon = R.drawable.ic_arrow_black_right;
    /**
     * moreTextview-anchorPos-moreIcon-anchorPos-moreTextview 的位置
     * 2 左 - 1 右
     */
    private int anchorPos = 2;

    /**
     * Defaults to false, so the more label and icon are off until showMore(true) is called.
     */
    private boolean showMore;
    /**
     * item的字布局高度的灵活设置
     */
    private View customView;
    /**
     * Holds the array passed to objects(...), so later changes to that array show through here.
     */
    private Object[] objects;
    /**
     * 列表业边距
     */
    private int topPadding = DensityUtil.dip2px(20);
    private int leftPadding = DensityUtil.dip2px(15);
    private int bottomPadding = DensityUtil.dip2px(15);

    /**
     * 父类的itemType
     */
    private int parentIType;

    /**
     * The item type is fixed here and cannot be changed later, since no setter exists for it.
     */
    public CommonTitleEntity(int itemType) {
        this.mItemType = itemType;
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

    public Object[] getObjects() {
        return objects;
    }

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
     * Sets the icon and its side together. The single-argument overload keeps the current
     * anchorPos, which defaults to 2.
     */
    public CommonTitleEntity moreIcon(int moreIcon, int anchorPos) {
        this.moreIcon = moreIcon;
        this.anchorPos = anchorPos;
        return this;
    }

    /**
     * 右边更多相关信息
     */
    public CommonTitleEntity more_Text_Color_Icon(String moreText, int moreTextColor, int moreIcon) {
        this.moreText = moreText;
        this.moreTextColor = moreTextColor;
        this.moreIcon = moreIcon;
        return this;
    }

    /**
     * Varargs: calling it with no arguments stores an empty array, not null.
     */
    public CommonTitleEntity objects(Object... objects) {
        this.objects = objects;
        return this;
    }

    public CommonTitleEntity customView(View customView) {
        this.customView = customView;
        return this;
    }

    public CommonTitleEntity bottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
        return this;
    }

    public CommonTitleEntity bold(boolean bold) {
        this.bold = bold;
        return this;
    }

    public CommonTitleEntity showMore(boolean showMore) {
        this.showMore = showMore;
        return this;
    }

    public CommonTitleEntity parentIType(int parentIType) {
        this.parentIType = parentIType;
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
