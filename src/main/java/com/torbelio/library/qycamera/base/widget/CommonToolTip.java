/*
 * Popup tooltip built through the nested Builder. The Builder collects the context, layout, anchor
 * and show limit, and build() inflates the layout into a new CommonToolTip anchored as a
 * drop-down. show() displays it unless the per-label count in the "guide" preferences has reached
 * showTimes, and counts each display. Calls must run with(), then the settings, then build(), then
 * show(), because show reads the preferences and popup that build creates.
 */
package com.torbelio.library.qycamera.base.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;

import com.rentalor.window.pop.ExPopWindow;

public class CommonToolTip extends ExPopWindow {

    public CommonToolTip(Context context) {
        super(context);
    }

    public static class Builder {
        private SharedPreferences sp;
        private Context context;
        private int layoutId;
        private boolean isAlwaysShow;
        private View mAnchorView;
        private int xOffset, yOffset;
        private int showTimes;
        private CommonToolTip commonToolTip;
        private String label;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder layout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder isAlwaysShow(boolean isAlwaysShow) {
            this.isAlwaysShow = isAlwaysShow;
            return this;
        }

        /**
         * Defaults to 0, which means the tooltip never shows unless isAlwaysShow is set.
         */
        public Builder showTimes(int showTimes) {
            this.showTimes = showTimes;
            return this;
        }

        public Builder anchorView(View anchorView, int xOffset, int yOffset) {
            this.mAnchorView = anchorView;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
            return this;
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Builder build() {
            sp = context.getSharedPreferences("guide", Context.MODE_PRIVATE);
            commonToolTip = new CommonToolTip(context);
            // Inflating with a null root means the layout's root parameters are not resolved
            // against a parent.
            commonToolTip.setContentView(LayoutInflater.from(context).inflate(layoutId, null));
            commonToolTip.setDropDownAttr(mAnchorView, xOffset, yOffset);
            return this;
        }

        public void show() {

            int currentShowCount = sp.getInt(label, 0);
            // With showTimes 2, the first two calls display and the third returns. Other code
            // using the same file and label shares this count.
            if (!isAlwaysShow && currentShowCount >= showTimes) {
                return;
            }
            commonToolTip.showAsDropDown();
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(label, currentShowCount + 1).apply();
        }

        /**
         * Does nothing before build(), and returns the builder for chaining.
         */
        public Builder hide() {
            if (commonToolTip != null) {
                commonToolTip.dismiss();
            }
            return this;
        }
    }
}
