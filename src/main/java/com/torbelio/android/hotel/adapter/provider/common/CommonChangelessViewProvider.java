/*
 * Hosts any layout resource inside a padded frame so that fixed content can sit in the list and
 * scroll with the other rows. Each bind reads a ChangelessViewBean and applies its padding and
 * background to the frame. It then inflates the bean's layout again and makes it the frame's only
 * child. The provider's view type defaults to 1000, the same constant the bean reports as its item
 * type.
 */
package com.torbelio.android.hotel.adapter.provider.common;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.IMainHotelItem;

/**
 * 会跟随页面一起滑动的
 */

public class CommonChangelessViewProvider extends BaseItemProvider<CommonChangelessViewProvider.ChangelessViewBean, BaseViewHolder> {

    /**
     * Defaults to 1000, which matches ChangelessViewBean.getItemIType; the int constructor can
     * replace it.
     */
    private int mViewType = 1000;

    public CommonChangelessViewProvider() {
    }

    public CommonChangelessViewProvider(int type) {
        this.mViewType = type;
    }

    @Override
    public int viewType() {
        return mViewType;
    }

    @Override
    public int layout() {
        return R.layout.item_common_empty_frame_layout;
    }

    @Override
    public void convert(BaseViewHolder holder, ChangelessViewBean item, int position) {
        FrameLayout flContainer = holder.getView(R.id.flContainer);
        // Padding comes straight from the bean in pixels; a bean built with only a layout id has
        // all four values at zero.
        flContainer.setPadding(item.getPaddingLeft(), item.getPaddingTop(), item.getPaddingRight(), item.getPaddingBottom());
        // A null drawable falls back to the bg_f5f5f5 colour resource, so a recycled frame does
        // not keep the background of a previous bean.
        if (item.getBackgroundDrawable() != null) {
            flContainer.setBackground(item.getBackgroundDrawable());
        } else {
            flContainer.setBackgroundResource(R.color.bg_f5f5f5);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // A new view is inflated on every bind, so any state set on the previous content view is
        // not carried over.
        View view = ViewUtil.inflateLayout(item.getLayoutId());

        // Clearing first keeps the frame to a single child; without it, each rebind of a recycled
        // holder would stack another copy of the content.
        flContainer.removeAllViews();

        flContainer.addView(view, params);
    }

    /**
     * Describes one fixed block: the layout to inflate, plus an optional background and pixel
     * padding that callers can change through the setters before the next bind.
     */
    public static class ChangelessViewBean implements IMainHotelItem {

        private int     layoutId;
        private Drawable backgroundDrawable;
        private int paddingLeft, paddingTop, paddingRight, paddingBottom;

        public ChangelessViewBean(int layoutId) {
            this.layoutId = layoutId;
        }

        public ChangelessViewBean(int layoutId, Drawable backgroundDrawable, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
            this.layoutId = layoutId;
            this.backgroundDrawable = backgroundDrawable;
            this.paddingLeft = paddingLeft;
            this.paddingTop = paddingTop;
            this.paddingRight = paddingRight;
            this.paddingBottom = paddingBottom;
        }

        @Override
        public int getItemIType() {
            return 1000;
        }

        public int getLayoutId() {
            return layoutId;
        }

        public void setLayoutId(int layoutId) {
            this.layoutId = layoutId;
        }

        public Drawable getBackgroundDrawable() {
            return backgroundDrawable;
        }

        public void setBackgroundDrawable(Drawable backgroundDrawable) {
            this.backgroundDrawable = backgroundDrawable;
        }

        public int getPaddingLeft() {
            return paddingLeft;
        }

        public void setPaddingLeft(int paddingLeft) {
            this.paddingLeft = paddingLeft;
        }

        public int getPaddingTop() {
            return paddingTop;
        }

        public void setPaddingTop(int paddingTop) {
            this.paddingTop = paddingTop;
        }

        public int getPaddingRight() {
            return paddingRight;
        }

        public void setPaddingRight(int paddingRight) {
            this.paddingRight = paddingRight;
        }

        public int getPaddingBottom() {
            return paddingBottom;
        }

        public void setPaddingBottom(int paddingBottom) {
            this.paddingBottom = paddingBottom;
        }
    }
}
