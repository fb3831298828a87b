/*
 * Shows nearby people as a grid of three cards per list row, packing the flat list of PeopleAround
 * items into rows. The constructor works out card and avatar sizes from the screen width once.
 * getCount turns the item count into a row count, and each row's holder maps its row index to
 * three item positions. The left, middle and right cards are wired the same way in
 * initConvertView, and the middle and right ones are hidden when the row runs past the last item.
 * Card clicks report the item position, not the row, and the gender icon is drawn only after the
 * avatar finishes loading.
 */
package com.torbelio.android.jinnang.adapter.onway;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.onway.PeopleAround;

public class PeopleAroundAdapter extends ExAdapter<PeopleAround>{
	/**
	 * Eight dp in pixels, used for the gaps between cards and as the avatar's top margin.
	 */
	private int mDp8Px = 0;
	private int mCardWidth;
	private int mCardHeight;
	public PeopleAroundAdapter(){
		mDp8Px = DensityUtil.dip2px(8);
		// Four gaps (two outer edges plus two between cards) come off the screen width before
		// dividing by three; e.g. a 1080 px screen with 24 px for 8 dp gives (1080 - 96) / 3 = 328
		// px per card.
		mCardWidth = (DeviceUtil.getScreenWidth() - mDp8Px * 4) / 3;
		// Height is 1.3 times the width, truncated: a card 328 px wide is 426 px tall.
		mCardHeight = (int) (mCardWidth * 1.3);
	}

	@Override
	public int getCount() {
		// Row count is the item count divided by three, rounded up: 7 people give (7 + 2) / 3 = 3
		// rows, and the last row holds one person. Zero items give zero rows.
		return super.getCount() == 0 ? 0 : (super.getCount() + 3 - 1) / 3;
	}

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new ViewHoldChild();
	}
	/**
	 * Holds the views of one three-card row. The gender and position fields are rewritten on each
	 * rebind, so the listeners set up once in initConvertView always act on the items currently
	 * shown.
	 */
	private final class ViewHoldChild extends ExViewHolderBase{

		private RelativeLayout mRlLeftDiv,mRlMidDiv,mRlRightDiv;
		private AsyncImageView mAivAvatarLeft,mAivAvatarMid,mAivAvatarRight;
		private TextView mTvNameLeft,mTvNameMid,mTvNameRight;
		private ImageView mIvGenderLeft,mIvGenderMid,mIvGenderRight;
		private TextView mTvDistanceLeft,mTvDistanceMid,mTvDistanceRight;
		
		/**
		 * Gender codes of the currently bound items, read when an avatar load completes.
		 */
		private String mGenderLeft,mGenderMid,mGenderRight;
		/**
		 * Positions of the three cards in the flat item list, read by the click listeners.
		 */
		private int mPosLeft,mPosMid,mPosRight;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_onway_people_around_item;
		}

		@Override
		public void initConvertView(View convertView) {
			mRlLeftDiv = (RelativeLayout) convertView.findViewById(R.id.rlLeftDiv);
			// The card sits in a LinearLayout row, so its size is forced here to the computed card
			// size, overriding the layout file.
			LinearLayout.LayoutParams lllp = (LinearLayout.LayoutParams) mRlLeftDiv.getLayoutParams();
			lllp.width = mCardWidth;
			lllp.height = mCardHeight;
			mRlLeftDiv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// Reports mPosLeft, the item index rather than the row, so a click handler can
					// look the person up with getItem directly.
					callbackOnItemViewClickListener(mPosLeft, v);
				}
			});
			//左边细节
			mAivAvatarLeft = (AsyncImageView) mRlLeftDiv.findViewById(R.id.aivAvatarLeft);
			RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) mAivAvatarLeft.getLayoutParams();
			// The avatar is a square 1/1.82 of the card width, truncated: a 328 px card gives a
			// 180 px avatar.
			rllp.width = (int) (mCardWidth / 1.82);// 控制图片比例
			rllp.height = rllp.width;
			rllp.topMargin = mDp8Px;
			mAivAvatarLeft.setAsyncImageListener(new AsyncImageView.AsyncImageListener() {
				@Override
				public Bitmap onImageLocalBitmap(String imagePath, Bitmap localBitmap) {
					// Loaded avatars are cropped round before display, and a null bitmap passes
					// through as null.
					return localBitmap == null ? null : ImageUtil.toRoundBitmap(localBitmap);
				}
				@Override
				public void onImageLocalCompleted(String imagePath, boolean isSuccess) {
					// The gender icon is set only when the avatar load succeeds, using the gender
					// bound most recently. On failure the icon view is left as it was.
					if (isSuccess) {
						invalidateGender(mIvGenderLeft, mGenderLeft);
					}
				}
			});
			mTvNameLeft = (TextView) mRlLeftDiv.findViewById(R.id.tvNameLeft);
			mIvGenderLeft = (ImageView) mRlLeftDiv.findViewById(R.id.ivGenderLeft);
			mTvDistanceLeft = (TextView) mRlLeftDiv.findViewById(R.id.tvDistanceLeft);
			
			// Same sizing, click and avatar handling as the left card, keyed to mPosMid and
			// mGenderMid.
			mRlMidDiv = (RelativeLayout) convertView.findViewById(R.id.rlmidDiv);
			LinearLayout.LayoutParams lllp1 = (LinearLayout.LayoutParams) mRlMidDiv.getLayoutParams();
            lllp1.width = mCardWidth;
            lllp1.height = mCardHeight;
            mRlMidDiv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					callbackOnItemViewClickListener(mPosMid, v);
				}
			});
            //中间细节
            mAivAvatarMid = (AsyncImageView) mRlMidDiv.findViewById(R.id.aivAvatarMid);
            RelativeLayout.LayoutParams rllp1 = (RelativeLayout.LayoutParams) mAivAvatarMid.getLayoutParams();
            rllp1.width = (int) (mCardWidth / 1.82);// 控制图片比例
            rllp1.height = rllp1.width;
            rllp1.topMargin = mDp8Px;
            mAivAvatarMid.setAsyncImageListener(new AsyncImageView.AsyncImageListener() {
                @Override
                public Bitmap onImageLocalBitmap(String imagePath, Bitmap localBitmap) {
                    return localBitmap == null ? null : ImageUtil.toRoundBitmap(localBitmap);
                }
                @Override
                public void onImageLocalCompleted(String imagePath, boolean isSuccess) {
                    if (isSuccess) {
                        invalidateGender(mIvGenderMid, mGenderMid);
                    }
                }
            });
            mTvNameMid = (TextView) mRlMidDiv.findViewById(R.id.tvNameMid);
            mIvGenderMid = (ImageView) mRlMidDiv.findViewById(R.id.ivGenderMid);
            mTvDistanceMid = (TextView) mRlMidDiv.findViewById(R.id.tvDistanceMid);

            // Same sizing, click and avatar handling as the left card, keyed to mPosRight and
            // mGenderRight.
            mRlRightDiv = (RelativeLayout) convertView.findViewById(R.id.rlRightDiv);
            LinearLayout.LayoutParams lllp2 = (LinearLayout.LayoutParams) mRlRightDiv.getLayoutParams();
            lllp2.width = mCardWidth;
            lllp2.height = mCardHeight;
            mRlRightDiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
    				NBSEventTrace.onClickEvent(v);
                    callbackOnItemViewClickListener(mPosRight, v);
                }
            });
            mAivAvatarRight = (AsyncImageView) mRlRightDiv.findViewById(R.id.aivAvatarRight);
            RelativeLayout.LayoutParams rllp2 = (RelativeLayout.LayoutParams) mAivAvatarRight.getLayoutParams();
            rllp2.width = (int) (mCardWidth / 1.82);// 控制图片比例
            rllp2.height = rllp2.width;
            rllp2.topMargin = mDp8Px;
            mAivAvatarRight.setAsyncImageListener(new AsyncImageView.AsyncImageListener() {
                @Override
                public Bitmap onImageLocalBitmap(String imagePath, Bitmap localBitmap) {
                    return localBitmap == null ? null : ImageUtil.toRoundBitmap(localBitmap);
                }
                @Override
                public void onImageLocalCompleted(String imagePath, boolean isSuccess) {
                    if (isSuccess) {
                        invalidateGender(mIvGenderRight, mGenderRight);
                    }
                }
            });
            mTvNameRight = (TextView) mRlRightDiv.findViewById(R.id.tvNameRight);
            mIvGenderRight = (ImageView) mRlRightDiv.findViewById(R.id.ivGenderRight);
            mTvDistanceRight = (TextView) mRlRightDiv.findViewById(R.id.tvDistanceRight);

		}

		@Override
		public void invalidateConvertView() {
			// Row r covers items 3r, 3r + 1 and 3r + 2; for example, row 2 covers items 6, 7 and
			// 8.
			mPosLeft = mPosition * 3; // 左边
			mPosMid = mPosition * 3 + 1; // 中间
			mPosRight = mPosition * 3 + 2; // 右边
			// The left card is never hidden, because every row that getCount reports starts at an
			// index below the item count.
			invalidateLeftDiv(mPosLeft);
			invalidateMidDiv(mPosMid);
			invalidateRightDiv(mPosRight);
		}
		
		/**
		 * Binds with no bounds check; the row count from getCount ensures 3r is a valid index.
		 */
		private void invalidateLeftDiv(int leftPos) {
            PeopleAround pa = getItem(leftPos);
            mGenderLeft = pa.getGender();
            mAivAvatarLeft.setAsyncCacheScaleImageByLp(pa.getAvatar(), R.drawable.ic_def_user_big);
            mTvNameLeft.setText(pa.getUsername());
            mTvDistanceLeft.setText(pa.getDistance());
        }
		
		private void invalidateMidDiv(int midPos) {
            // Compares against the raw item count from the base adapter, not this class's row
            // count. With 7 items, row 2 has midPos 7, so its middle card is hidden.
            if (midPos >= PeopleAroundAdapter.super.getCount()) {
                // Clears the recycled card's image before hiding it.
                mAivAvatarMid.clearAsyncImage(true);
                ViewUtil.hideView(mRlMidDiv);
            } else {
            	PeopleAround pa = getItem(midPos);
            	mGenderMid = pa.getGender();
                mAivAvatarMid.setAsyncCacheScaleImageByLp(pa.getAvatar(), R.drawable.ic_def_user_big);
                mTvNameMid.setText(pa.getUsername());
                mTvDistanceMid.setText(pa.getDistance());

                // Shown explicitly because a recycled row may have had this card hidden.
                ViewUtil.showView(mRlMidDiv);
            }
        }
		
		private void invalidateRightDiv(int rightPos) {
            // Same rule as the middle card: with 7 or 8 items the last row hides the right card.
            if (rightPos >= PeopleAroundAdapter.super.getCount()) {
                mAivAvatarRight.clearAsyncImage(true);
                ViewUtil.hideView(mRlRightDiv);
            } else {
            	PeopleAround pa = getItem(rightPos);
            	mGenderRight = pa.getGender();
                mAivAvatarRight.setAsyncCacheScaleImageByLp(pa.getAvatar(), R.drawable.ic_def_user_big);
                mTvNameRight.setText(pa.getUsername());
                mTvDistanceRight.setText(pa.getDistance());

                ViewUtil.showView(mRlRightDiv);
            }
        }
		
		/**
		 * Gender code "1" gives the male icon and "2" the female icon; anything else, including
		 * null, clears the icon.
		 */
		private void invalidateGender(ImageView iv, String gender) {
			if ("1".equals(gender)) {
				iv.setImageResource(R.drawable.ic_gender_male);
			} else if ("2".equals(gender)) {
				iv.setImageResource(R.drawable.ic_gender_female);
			} else {
				iv.setImageDrawable(null);
			}
		}

	}
}
