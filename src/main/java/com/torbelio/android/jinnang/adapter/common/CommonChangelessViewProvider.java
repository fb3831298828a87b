/*
 * Shows a fixed layout inside a list row. A ChangelessViewBean names a layout resource plus an
 * optional background and padding, and convert inflates that layout into the flContainer frame of
 * item_common_empty_frame_layout every time the row is bound. The provider's view type is 1000
 * unless the constructor sets another, so several such providers can sit in one adapter under
 * different types. The bean always reports 1000 from getItemIType, whatever type its provider was
 * given.
 */
package com.torbelio.android.jinnang.adapter.common;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.bean.IMainHotelItem;
import com.torbelio.android.jinnang.R;

public class CommonChangelessViewProvider extends BaseItemProvider<CommonChangelessViewProvider.ChangelessViewBean, BaseViewHolder> {

    /**
     * View type reported to the hosting adapter.
     */
    private int mViewType = 1000;

    public CommonChangelessViewProvider() {}

    public CommonChangelessViewProvider(int viewType) {
        mViewType = viewType;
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
    public void convert(BaseViewHolder helper, ChangelessViewBean item, int postion) {
        FrameLayout frameLayout = helper.getView(R.id.flContainer);
        // Padding always comes from the bean, so a bean built only with a layout id gets zero
        // padding on every side.
        frameLayout.setPadding(item.getPaddingLeft(), item.getPaddingTop(), item.getPaddingRight(), item.getPaddingBottom());
        // Without a drawable the frame falls back to the bg_f5f5f5 color resource, so a reused
        // holder doesn't keep an earlier item's background.
        if (item.getBackgroundDrawable() != null) {
            frameLayout.setBackground(item.getBackgroundDrawable());
        } else {
            frameLayout.setBackgroundResource(R.color.bg_f5f5f5);
        }
        // The inflated child spans the container's width and sizes its own height, so the row's
        // height follows the inflated layout plus the padding.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A new child is inflated on every bind after the old ones are removed, so rebinding the
        // same holder shows one child.
        frameLayout.removeAllViews();
        frameLayout.addView(ViewUtil.inflateLayout(item.getLayoutId()), lp);
    }

    /**
     * Describes one fixed row: the layout resource to inflate, an optional background drawable
     * (null selects the default color) and four padding values. The padding values go straight to
     * setPadding, which takes pixels.
     */
    public static class ChangelessViewBean implements IMainHotelItem {
        private Drawable backgroundDrawable;
        private int      paddingLeft;
        private int      paddingTop;
        private int      paddingRight;
        private int      paddingBottom;
        private int      layoutId;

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

        /**
         * Constant 1000, the same value as the provider's default view type.
         */
        @Override
        public int getItemIType() {
            return 1000;
        }
    }
}
