/*
 * Draws a product-detail title bar that fades from a transparent overlay to a solid bar as a
 * caller passes in a 0–255 alpha through exchangeAlpha. One alpha value drives several things at
 * once: the status, title and bottom-line backgrounds, the underline and text colour of three
 * tabs, and a swap of the back, share and collect icons from white to black variants. Tab clicks
 * are enabled only once the alpha reaches MIN_TAB_CAN_CLICK, and exactly one tab is marked
 * selected through setSelection. ButterKnife binding must run before initViews, because initViews
 * reads every bound view; clicks on the icons and tabs are passed on through
 * callbackWidgetViewClickListener.
 */
package com.torbelio.android.order.activity.widgets.detail;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.view.ExLayoutWidget;
import com.torbelio.order.R;
import com.torbelio.order.R2;

public class DealTitleWidget extends ExLayoutWidget {
    /**
     * Cap on tab text alpha: exchangeAlpha uses min(alpha, 204), so at a background alpha of 255
     * the text is still drawn at 204/255.
     */
    private static final int MAX_TEXT_ALPHA      = 204;             // 80%黑色
    private static final int MIN_TAB_CAN_CLICK   = 10;              // 10alpha值，顶部透明度达到此值后可以点击导航
    /**
     * Indices accepted by setSelection and stored in mCurrentSelected.
     */
    private static final int POSITION_PRODUCT_ID = 0;
    private static final int POSITION_DETAIL_ID  = 1;
    private static final int POSITION_RECOM_ID   = 2;

    @BindView(R2.id.ivBack) ImageView     mIvBack;
    @BindView(R2.id.tvProduct) TextView   mTvProduct;
    @BindView(R2.id.tvDetail) TextView    mTvDetail;
    @BindView(R2.id.tvRecommend) TextView mTvRecommend;
    @BindView(R2.id.ivCollect) ImageView  mIvCollect;
    @BindView(R2.id.ivShare) ImageView    mIvShare;

    @BindView(R2.id.viewBottomLine) View mViewBottomLine;
    @BindView(R2.id.rlTitle) RelativeLayout mRlTitle;
    @BindView(R2.id.viewStatus) View mViewStatus;
    @BindView(R2.id.lineProduct) View mLineProduct;
    @BindView(R2.id.lineDetail) View mLineDetail;
    @BindView(R2.id.lineRecommend) View mLineRecommend;
    @BindView(R2.id.rlProductTab) RelativeLayout mRlProductTab;
    @BindView(R2.id.rlDetailTab) RelativeLayout mRlDetailTab;
    @BindView(R2.id.rlRecommendTab) RelativeLayout mRlRecommendTab;

    /**
     * Each tab pairs its clickable container, its label and its underline, so a state change can
     * be applied to all three tabs with one call each.
     */
    private TabComponent    mTabProduct;
    private TabComponent    mTabDetail;
    private TabComponent    mTabRecommend;

    /**
     * Holds the status, title and bottom-line background drawables as layers 0, 1 and 2;
     * exchangeAlpha reaches those backgrounds through getDrawable(index).
     */
    private LayerDrawable   mLayerDrawable;

    /**
     * Each icon has a white and a black drawable; changeImgAlpha decides which one is set on the
     * ImageView and gives only that one a non-default alpha.
     */
    private Drawable        mBackDrawableWhite;
    private Drawable        mBackDrawableBlack;
    private Drawable        mShareDrawableWhite;
    private Drawable        mShareDrawableBlack;
    private Drawable        mCollectDrawableWhite;
    private Drawable        mCollectDrawableBlack;

    /**
     * Last alpha applied by exchangeAlpha, starting at 0, so a non-forced call with the same
     * clamped value does no redraw.
     */
    private int             mBtmDrawableAlpha = 0;          // 缓存前一个alpha值，做判断用
    /**
     * While true, changeImgAlpha leaves the collect icon alone so the collected image is not
     * replaced by the white or black outline.
     */
    private boolean         isCollected       = false;
    /**
     * Starts at -1, which matches no position, so the first setSelection call in initViews always
     * applies.
     */
    private int             mCurrentSelected  = -1;


    public DealTitleWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        // Inflated without a parent; the view is returned to ExLayoutWidget, which attaches it.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.qyorder_view_deal_title, null);
        // Must come before initViews, which dereferences every @BindView field.
        ButterKnife.bind(this, contentView);
        initViews(activity);
        return contentView;
    }

    private void initViews(Activity activity) {
        mTabProduct = new TabComponent(mRlProductTab, mTvProduct, mLineProduct);
        mTabDetail = new TabComponent(mRlDetailTab,   mTvDetail, mLineDetail);
        mTabRecommend = new TabComponent(mRlRecommendTab,   mTvRecommend, mLineRecommend);

        // 设置statusbar, title, bottom line的drawable
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // Sizes the status spacer to the real status bar height so the title sits below the
            // bar when the window draws under it.
            mViewStatus.getLayoutParams().height = DeviceUtil.getStatusBarHeight(activity);
        }
        Drawable statusDrawable = new ColorDrawable(activity.getResources().getColor(R.color.bg_deal_title));
        Drawable titleDrawable = new ColorDrawable(activity.getResources().getColor(R.color.bg_deal_title));
        Drawable bottomDrawable = new ColorDrawable(activity.getResources().getColor(R.color.bg_line));
        // All three backgrounds start fully transparent, which matches exchangeAlpha(0).
        statusDrawable.setAlpha(0);
        titleDrawable.setAlpha(0);
        bottomDrawable.setAlpha(0);
        // Layer order matters: exchangeAlpha sets alpha on layers 0, 1 and 2, which are these same
        // status, title and bottom-line drawables.
        mLayerDrawable = new LayerDrawable(new Drawable[]{statusDrawable, titleDrawable, bottomDrawable});
        mRlTitle.setBackgroundDrawable(titleDrawable);
        mViewStatus.setBackgroundDrawable(statusDrawable);
        mViewBottomLine.setBackgroundDrawable(bottomDrawable);

        // 初始化返回按钮的drawable
        mBackDrawableWhite = activity.getResources().getDrawable(R.drawable.qyorder_ic_back_white_svg_18);
        mBackDrawableBlack = activity.getResources().getDrawable(R.drawable.qyorder_ic_back_black_svg_18);
        // Initial state is white icons at full opacity, which is what changeImgAlpha(0) produces
        // (255 - 0*2 = 255).
        mBackDrawableWhite.setAlpha(255);
        mBackDrawableBlack.setAlpha(0);
        mIvBack.setImageDrawable(mBackDrawableWhite);

        // 初始化分享按钮的drawable
        mShareDrawableWhite = activity.getResources().getDrawable(R.drawable.qyorder_ic_share_white);
        mShareDrawableBlack = activity.getResources().getDrawable(R.drawable.qyorder_ic_share_black);
        mShareDrawableWhite.setAlpha(255);
        mBackDrawableBlack.setAlpha(0);
        mIvShare.setImageDrawable(mShareDrawableWhite);

        // 初始化收藏按钮的drawable
        mCollectDrawableWhite = activity.getResources().getDrawable(R.drawable.qyorder_ic_collect_white);
        mCollectDrawableBlack = activity.getResources().getDrawable(R.drawable.qyorder_ic_collect_black);
        mCollectDrawableWhite.setAlpha(255);
        mCollectDrawableBlack.setAlpha(0);
        mIvCollect.setImageDrawable(mCollectDrawableWhite);

        // Tab labels start invisible (alpha 0), matching the transparent background.
        setTextColor(Color.argb(0, 0, 0, 0));
        selectProductTab();
    }

    /**
     * 更新收藏图标，可能存在两种状态：true收藏，false非收藏
     */
    public void updateCollectStatus(boolean isCollect) {
        // Stored first so that later changeImgAlpha calls know whether to touch the collect icon.
        isCollected = isCollect;
        if (isCollect) {
            // The collected image is set from a resource and is never changed by changeImgAlpha
            // while isCollected is true.
            mIvCollect.setImageResource(R.drawable.qyorder_ic_collected);
        } else {
            // When un-collecting, the outline icon follows the colour and alpha of the back icon,
            // so it matches the bar's current fade state. For example, with the black back icon at
            // alpha 101, the black collect icon is shown at alpha 101.
            if (mIvBack.getDrawable() == mBackDrawableBlack) {
                mCollectDrawableBlack.setAlpha(mBackDrawableBlack.getAlpha());
                mIvCollect.setImageDrawable(mCollectDrawableBlack);
            } else {
                mCollectDrawableWhite.setAlpha(mBackDrawableWhite.getAlpha());
                mIvCollect.setImageDrawable(mCollectDrawableWhite);
            }
        }
    }

    /**
     * 统一修改返回键和分享键的状态，alpha从255到0，白色到黑色
     */
    private void changeImgAlpha(int alpha) {
        // Maps bar alpha 0..255 to 255..-255, so the fade runs twice as fast. For example, 0 gives
        // white at 255, 100 gives white at 55, 127 gives white at 1, 128 gives -1 (black at 1),
        // and 255 gives black at 255.
        alpha = 255 - alpha * 2;
        // 255 - 2*alpha is always odd and so never 0; every value lands in exactly one branch.
        if (alpha > 0) {                                                                        // 转为白色
            // The drawable is swapped only when another one is showing, which avoids resetting the
            // ImageView on every scroll step.
            if (mIvBack.getDrawable() != mBackDrawableWhite) {
                mIvBack.setImageDrawable(mBackDrawableWhite);
            }
            mBackDrawableWhite.setAlpha(alpha);

            if (mIvShare.getDrawable() != mShareDrawableWhite) {
                mIvShare.setImageDrawable(mShareDrawableWhite);
            }
            mShareDrawableWhite.setAlpha(alpha);

            if (!isCollected) {
                if (mIvCollect.getDrawable() != mCollectDrawableWhite) {
                    mIvCollect.setImageDrawable(mCollectDrawableWhite);
                }
                mCollectDrawableWhite.setAlpha(alpha);
            }
        } else {                                                                                // 转为黑色
            // In this branch alpha is negative, so its magnitude becomes the black icon's opacity.
            if (mIvBack.getDrawable() != mBackDrawableBlack) {
                mIvBack.setImageDrawable(mBackDrawableBlack);
            }
            mBackDrawableBlack.setAlpha(Math.abs(alpha));

            if (mIvShare.getDrawable() != mShareDrawableBlack) {
                mIvShare.setImageDrawable(mShareDrawableBlack);
            }
            mShareDrawableBlack.setAlpha(Math.abs(alpha));

            if (!isCollected) {
                if (mIvCollect.getDrawable() != mCollectDrawableBlack) {
                    mIvCollect.setImageDrawable(mCollectDrawableBlack);
                }
                mCollectDrawableBlack.setAlpha(Math.abs(alpha));
            }
        }
    }

    /**
     * 根据当前alpha值改变导航背景透明度，with force mode
     *
     * @param alpha   导航背景透明度，限制在0到255之间
     * @param isForce 为true时即使alpha未变化也重新设置
     */
    public boolean exchangeAlpha(int alpha, boolean isForce) {
        // Clamps out-of-range input, for example -20 to 0 and 300 to 255, before anything uses it.
        if (alpha < 0) {
            alpha = 0;
        }
        if (alpha > 255) {
            alpha = 255;
        }

        // alpha小于10时，顶部导航不可点，否则可点。
        if (alpha >= MIN_TAB_CAN_CLICK) {
            enableTabClick();
        } else {
            disableTabClick();
        }

        // Returns false when nothing was redrawn; isForce=true reapplies everything, for instance
        // after views were reset.
        if (!isForce && mBtmDrawableAlpha == alpha) {
            return false;
        }

        changeImgAlpha(alpha);
        mLayerDrawable.getDrawable(0).setAlpha(alpha);
        mLayerDrawable.getDrawable(1).setAlpha(alpha);
        mLayerDrawable.getDrawable(2).setAlpha(alpha);

        // Underline opacity follows the bar; a deselected tab's line stays gone whatever its
        // alpha.
        mTabProduct.setLineAlpha(alpha);
        mTabDetail.setLineAlpha(alpha);
        mTabRecommend.setLineAlpha(alpha);

        // Text is black with alpha capped at MAX_TEXT_ALPHA: 150 stays 150, and 230 becomes 204.
        setTextColor(Color.argb(alpha > MAX_TEXT_ALPHA ? MAX_TEXT_ALPHA : alpha, 0, 0, 0));
        mBtmDrawableAlpha = alpha;
        return true;
    }

    private void disableTabClick() {
        mTabProduct.disableClick();
        mTabDetail.disableClick();
        mTabRecommend.disableClick();
    }

    private void enableTabClick() {
        mTabProduct.enableClick();
        mTabDetail.enableClick();
        mTabRecommend.enableClick();
    }

    private void setTextColor(int textColor) {
        mTabProduct.setTextColor(textColor);
        mTabDetail.setTextColor(textColor);
        mTabRecommend.setTextColor(textColor);
    }

    public void selectProductTab() {
        setSelection(POSITION_PRODUCT_ID);
    }

    public void selectDetailTab() {
        setSelection(POSITION_DETAIL_ID);
    }

    public void selectRecommendTab() {
        setSelection(POSITION_RECOM_ID);
    }

    private void setSelection(int position) {
        // Reselecting the current tab is a no-op, so repeated scroll callbacks do not keep
        // resetting typefaces.
        if (mCurrentSelected == position) {
            return;
        }
        switch(position) {
            case POSITION_PRODUCT_ID:
                mTabProduct.setSelected();
                mTabDetail.disSelected();
                mTabRecommend.disSelected();
                break;
            case POSITION_DETAIL_ID:
                mTabProduct.disSelected();
                mTabDetail.setSelected();
                mTabRecommend.disSelected();
                break;
            case POSITION_RECOM_ID:
                mTabProduct.disSelected();
                mTabDetail.disSelected();
                mTabRecommend.setSelected();
                break;
            // An unknown position changes no tab but is still recorded in mCurrentSelected.
            default:
                break;
        }
        mCurrentSelected = position;
    }

    /**
     * 设置状态栏透明
     *
     * @param open 是否开启 true开启透明 false关闭透明
     */
    public boolean setStatusBarTranslucent(boolean open, boolean forceTranslucent) {
        // Returns false on platforms without translucent status support.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }

        try {
            // On KitKat the flags change only when forceTranslucent is true; on Lollipop and later
            // they always change. Both flags are added or cleared together.
            if (forceTranslucent || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (open) {
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                } else {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @OnClick({
            R2.id.ivBack,
            R2.id.ivShare,
            R2.id.ivCollect,
            R2.id.rlProductTab,
            R2.id.rlDetailTab,
            R2.id.rlRecommendTab
    })
    void onWidgetViewClick(View view) { callbackWidgetViewClickListener(view);}

    /**
     * Bundles one tab's container, label and underline, and keeps selection (line visibility, bold
     * text) separate from fade state (line alpha, text colour).
     */
    private static class TabComponent {
        private RelativeLayout rlTab;
        private TextView       textView;
        private View           line;

        public TabComponent(RelativeLayout rlTab, TextView textView, View line) {
            this.rlTab = rlTab;
            this.textView = textView;
            this.line = line;
            // The underline starts invisible, so even the selected tab shows no line until
            // exchangeAlpha raises the alpha.
            this.line.setAlpha(0f);
        }

        public void setSelected() {
            // Selection toggles the line's visibility and the label weight; its opacity is left to
            // setLineAlpha.
            ViewUtil.showView(line);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        public void disSelected() {
            ViewUtil.goneView(line);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        public void enableClick() {
            // Null checks keep these calls harmless if a tab is built without a container or
            // label.
            if(rlTab != null) {
                rlTab.setClickable(true);
            }
        }

        public void disableClick() {
            if(rlTab != null) {
                rlTab.setClickable(false);
            }
        }

        public void setTextColor(int color) {
            if(textView != null) {
                textView.setTextColor(color);
            }
        }

        public void setLineAlpha(int alpha) {
            if(line != null) {
                // Converts the 0–255 scale to View's 0–1 float: 204 becomes 0.8f, and 255 becomes
                // 1f.
                line.setAlpha(alpha/255f);
            }
        }
    }

}
