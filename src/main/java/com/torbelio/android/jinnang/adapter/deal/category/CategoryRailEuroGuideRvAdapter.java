/*
 * Horizontal cards for guide adverts, each showing a cover image and a name. Tapping a card passes
 * that advert's URL to the app's URL router. The router's match callback then starts the target
 * screen through ActivityUrlUtil2 using the stored activity. The first card gets a 15 dp left
 * margin and all others get none, which gives the row its leading inset.
 */
package com.torbelio.android.jinnang.adapter.deal.category;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.AdverInfo;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

public class CategoryRailEuroGuideRvAdapter extends ExRvAdapter<CategoryRailEuroGuideRvAdapter.GuideItemHolder, AdverInfo> {

    /**
     * Context used to start activities from the router's match callback.
     */
    private Activity mActivity;

    public CategoryRailEuroGuideRvAdapter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public GuideItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GuideItemHolder(ViewUtil.inflateLayout(R.layout.item_raileuro_guide_list));
    }

    class GuideItemHolder extends ExRvViewHolder<AdverInfo> {
        private FrescoImageView mIvGuide;
        private TextView mTvGuide;
        private CardView mCardview;

        public GuideItemHolder(View itemView) {
            super(itemView);
            mTvGuide = (TextView) itemView.findViewById(R.id.tvGuide);
            mIvGuide = (FrescoImageView) itemView.findViewById(R.id.ivGuide);
            mCardview = (CardView) itemView.findViewById(R.id.cdRailEuroGuideItem);
            mCardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up when the tap happens, so the URL belongs to the
                    // card's current item rather than the one at bind time.
                    QaApplication.getUrlRouter().doMatch(getItem(getAdapterPosition()).getUrl(), new MatchListener() {
                        @Override
                        public boolean callBack(TypePool typePool2, UrlOption option1, String targetUrl) {
                            // The callback returns whatever startActivityByHttpUrl reports as its
                            // boolean result.
                            return ActivityUrlUtil2.startActivityByHttpUrl(mActivity, typePool2, option1, targetUrl);
                        }
                    });
                }
            });
        }

        @Override
        public void invalidateItemView(int position, AdverInfo adverInfo) {
            mIvGuide.setImageURI(adverInfo.getCover());
            mTvGuide.setText(adverInfo.getName());

            // The cast requires the card's parent to use LinearLayout params. Both branches write
            // the margin because holders are recycled; without the reset, a reused first-card
            // holder would keep its 15 dp.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCardview.getLayoutParams();
            if (position == 0) {
                layoutParams.leftMargin = DensityUtil.dip2px(15f);
            } else {
                layoutParams.leftMargin = 0;
            }
        }
    }
}
