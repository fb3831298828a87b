/*
 * Pairs an icon and a name resource with an optional DEFAULT target. Items built from DEFAULT copy
 * its resources and keep the target. Items built from bare ids leave mDefault null, so a click
 * handler can tell share targets from other actions by that field.
 */
package com.ixletro.share;

import com.ixletro.R;

/**
 * An entry of the share sheet: its icon and name, and the share target it stands for (null for an
 * action of the screen, such as refresh or collect).
 */
public class ShareItem {

    /** The share targets of the sheet, in the order getDefaultItems lists them. */
    public enum DEFAULT {
        /**
         * Declaration order is the order getDefaultItems returns, so moving a constant moves its
         * grid cell.
         */
        WECHAT(R.drawable.ic_share_wechat_ixletro, R.string.share_wechat_ixletro),
        WECHAT_MOMENTS(R.drawable.ic_share_moments_ixletro, R.string.share_moments_ixletro),
        WEIBO(R.drawable.ic_share_weibo_ixletro, R.string.share_weibo_ixletro),
        QQ(R.drawable.ic_share_qq_ixletro, R.string.share_qq_ixletro),
        QQ_ZONE(R.drawable.ic_share_qzone_ixletro, R.string.share_qzone_ixletro),
        COPY_LINK(R.drawable.ic_share_copy_ixletro, R.string.share_copy_link_ixletro),
        BROWSER(R.drawable.ic_share_browser_ixletro, R.string.share_browser_ixletro),
        MORE(R.drawable.ic_share_more_ixletro, R.string.share_more_ixletro);

        public final int iconResId;
        public final int nameResId;

        DEFAULT(int iconResId, int nameResId) {
            this.iconResId = iconResId;
            this.nameResId = nameResId;
        }
    }

    public int mIconResId;
    public int mNameResId;
    /**
     * Null for items built from ids alone.
     */
    public DEFAULT mDefault;

    public ShareItem(int iconResId, int nameResId) {
        mIconResId = iconResId;
        mNameResId = nameResId;
    }

    public ShareItem(DEFAULT target) {
        this(target.iconResId, target.nameResId);
        mDefault = target;
    }
}
