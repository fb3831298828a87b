/*
 * Lays out countries as pinned section headers in a sectioned list, with each header followed by
 * rows of three guide cards. A section's row count is its item count divided by three, rounded up.
 * Each row holder owns three card holders (left, middle, right), and each card is bound to flat
 * item index row*3 plus its slot; a card whose index is past the section's end is hidden. Card
 * sizes are computed once from the screen width and written into each card's layout params. Each
 * card listens to its action view to show download progress, a waiting label and a new-update
 * badge.
 */
package com.torbelio.android.jinnang.adapter.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExPinnedHeaderAdapter;
import com.rentalor.adapter.ExViewChildHolder;
import com.rentalor.adapter.ExViewChildHolderBase;
import com.rentalor.adapter.ExViewGroupHolder;
import com.rentalor.adapter.ExViewGroupHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.guide.JnCategoryCountry;
import com.torbelio.android.jinnang.bean.guide.JnInfoJson;
import com.torbelio.android.jinnang.view.GuideJnActionView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class GuideJnAllCategoryAdapter extends ExPinnedHeaderAdapter<JnCategoryCountry, JnInfoJson> {
	
	private int mJnCoverWidth;
	private int mJnCoverHeight;
	
	public GuideJnAllCategoryAdapter() {
		super();
		// Three covers share the screen width left after 48dp of margins and gaps. For a 1080px
		// screen where 48dp is 144px, each cover is (1080-144)/3 = 312px, and integer division
		// drops any remainder.
		mJnCoverWidth = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(48))/3;
		// Height is 1.5 times the width, a 2:3 cover; 312px wide gives 468px tall.
		mJnCoverHeight = (int) (mJnCoverWidth * 1.5);
	}
    
    @Override
    public JnInfoJson getItem(int sectionPos, int childPos) {
    	JnInfoJson jn = null;
    	// Any failure in the lookup, such as an out-of-range child index, yields null instead of
    	// throwing; callers treat null as an empty slot.
    	try {
    		jn = getSection(sectionPos).getJnInfoJson(childPos);
		} catch (Exception e) {
		}
        return jn;
    }

    @Override
    public int getCountForSection(int sectionPos) {
    	int childCount = getSection(sectionPos).getJnInfosCount();
    	// Ceiling division by three: 7 items give (7+2)/3 = 3 rows, the last holding one card, and
    	// 0 items give no rows.
    	if (childCount > 0) return  (childCount + 3 - 1)/3;
        return 0;
    }

    @Override
    public ExViewGroupHolder getViewSectionHolder(int posSection) {
        return new SectionHolder();
    }

    @Override
    public ExViewChildHolder getViewChildHolder(int posSection, int posChild) {
        return new ChildHolder();
    }

    private class SectionHolder extends ExViewGroupHolderBase {
        private TextView tvCountryName;

        @Override
        public int getGroupViewRid() {
            return R.layout.item_guide_jn_all_category_group;
        }

        @Override
        public void initGroupView(View convertView, boolean isExpand) {
            tvCountryName = (TextView) convertView.findViewById(R.id.tvCountryName);
        }

        @Override
        public void invalidateGroupView(boolean isExpand) {
        	// The section is read again on every refresh, so a recycled header shows the country
        	// for its current position.
        	JnCategoryCountry countryJson = getSection(mGroupPos);
        	tvCountryName.setText(countryJson.getName());
        }
    }

    private class ChildHolder extends ExViewChildHolderBase {

    	private ChildSubHolder mMiddleHolder;
    	private ChildSubHolder mLeftHolder;
    	private ChildSubHolder mRightHolder;

	    @Override
	    public int getChildViewRid() {
	    	return R.layout.item_guide_jn_all_category_child;
	    }
	    
	    @Override
	    public void initChildView(View convertView, boolean isLastChild) {
	    	mMiddleHolder = new ChildSubHolder(convertView.findViewById(R.id.rlJnDivMid));
	    	mLeftHolder = new ChildSubHolder(convertView.findViewById(R.id.rlJnDivLeft));
	    	mRightHolder = new ChildSubHolder(convertView.findViewById(R.id.rlJnDivRight));
	    }

	    @Override
	    public void invalidateChildView(boolean isLastChild) {
	    	// Row index becomes flat item indices: row 2 covers items 6, 7 and 8, and slots past
	    	// the end are hidden inside invalidateViews.
	    	mLeftHolder.invalidateViews(mGroupPos, mChildPos * 3);
	    	mMiddleHolder.invalidateViews(mGroupPos, mChildPos * 3 + 1);
	    	mRightHolder.invalidateViews(mGroupPos, mChildPos * 3 + 2);
	    }
	}
    
    /**
     * One card slot within a row; it keeps the section and flat item index it was last bound to,
     * so its click listener reports the current item after recycling.
     */
    private class ChildSubHolder implements GuideJnActionView.OnJnActionListener{
    	private int mSectionPos;
    	private int mTranslatePos;
    	
    	private View mRlJnDiv;
    	private FrescoImageView mAivJnCover;
    	private ImageView mIvNewTip;
    	
    	private GuideJnActionView mGjavJnAction;
        protected ProgressBar mPbJnProgress;
        private TextView mTvWaitDownload;
    	private TextView mTvJnNameEn;
    	private TextView mTvJnNameCn;
    	
    	
    	protected ChildSubHolder(final View convertView){
    		mRlJnDiv = convertView;
    		// Only the width is forced here; the height comes from the layout, and the cast
    		// requires the card's parent to be a RelativeLayout.
    		RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) mRlJnDiv.getLayoutParams();
    		rllp.width = mJnCoverWidth;
    		mRlJnDiv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reports the flat item index, not the row, so the receiver can pass it
					// straight to getItem.
					callbackItemChildViewClick(mSectionPos, mTranslatePos, v);
				}
			});
			
			mAivJnCover = (FrescoImageView) convertView.findViewById(R.id.aivJnCover);
    		RelativeLayout.LayoutParams rllp1 = (RelativeLayout.LayoutParams) mAivJnCover.getLayoutParams();
    		rllp1.width = mJnCoverWidth;
    		rllp1.height = mJnCoverHeight;
    		
			mIvNewTip = (ImageView) convertView.findViewById(R.id.ivNewTip);
    		
			mPbJnProgress = (ProgressBar) convertView.findViewById(R.id.pbJnProgress);
    		mTvWaitDownload = (TextView) convertView.findViewById(R.id.tvWaitDownload);
    		mTvJnNameEn = (TextView) convertView.findViewById(R.id.tvJnNameEn);
    		mTvJnNameCn = (TextView) convertView.findViewById(R.id.tvJnNameCn);
    		
    		mGjavJnAction = (GuideJnActionView) convertView.findViewById(R.id.gjvJnAction);
    		mGjavJnAction.setDownloadIconResId(R.drawable.ic_jn_download_small);
    		mGjavJnAction.setCancelIconResId(R.drawable.ic_jn_cancel_small);
    		mGjavJnAction.setReadIconResId(R.drawable.ic_jn_read_small);
    		RelativeLayout.LayoutParams rllp2 = (RelativeLayout.LayoutParams) mGjavJnAction.getLayoutParams();
    		// The action button is square, with a side of cover width / 2.6; a negative top margin
    		// of half that side shifts it up by half its height. A 312px cover gives a 120px
    		// button with a -60px margin.
    		rllp2.width = (int) (mJnCoverWidth / 2.6);
    		rllp2.height = rllp2.width;
    		rllp2.topMargin = -(rllp2.width / 2);
    		
    	}
    	
		protected void invalidateViews(int sectionPos, int translatePos) {
			mSectionPos = sectionPos;
			mTranslatePos = translatePos;
			JnInfoJson jnInfoJson = null;
			// Slots past the section's end skip getItem, e.g. the third slot of the last row when
			// the section has 7 items.
			if(translatePos < getSection(mSectionPos).getJnInfosCount()){
				jnInfoJson = getItem(sectionPos, translatePos);
			}
			if(jnInfoJson == null){
				ViewUtil.hideView(mRlJnDiv);
				// Even an empty slot gets the listener and a cleared state, so a recycled card
				// does not keep the previous item's download state.
				mGjavJnAction.setOnJnActionListener(this);
				mGjavJnAction.clearJnState();
				
				ViewUtil.hideView(mIvNewTip);
			} else {
				mAivJnCover.setImageURI(jnInfoJson.getCover260390());
				mTvJnNameCn.setText(jnInfoJson.getNameCn());
				mTvJnNameEn.setText(jnInfoJson.getNameEn());
				
				// The listener is attached before the state refresh, so any callback made during
				// the refresh reaches this card.
				mGjavJnAction.setOnJnActionListener(this);
				mGjavJnAction.invalidateJnState(jnInfoJson);

				ViewUtil.showView(mRlJnDiv);
				// The badge follows the update flag the action view reports after its refresh.
				if(mGjavJnAction.isJnHasUpdate()){
					ViewUtil.showImageView(mIvNewTip, R.drawable.ic_guide_jn_new);
				}else{
					ViewUtil.hideImageView(mIvNewTip);
				}
			}
		}
		
        @Override
        public void onJnProgressUpdate(int progress, boolean isWait) {
            // Negative progress means nothing is in progress: the bar is hidden and reset to 0.
            // While waiting, the bar is hidden and the waiting label shows instead; otherwise the
            // bar shows the given progress.
            if (progress >= 0) {
                mPbJnProgress.setProgress(progress);
                if (isWait) {
                	ViewUtil.hideView(mPbJnProgress);
                } else {
                	ViewUtil.showView(mPbJnProgress);
                }
            } else {
            	ViewUtil.hideView(mPbJnProgress);
                mPbJnProgress.setProgress(0);
            }
            if (isWait) {
            	ViewUtil.showView(mTvWaitDownload);
            } else {
            	ViewUtil.hideView(mTvWaitDownload);
            }
        }

        @Override
        public void onJnDownloadCompleted() {
        	ViewUtil.hideImageView(mIvNewTip);
        }
    }

}
