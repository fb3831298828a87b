/*
 * Shows question posts in a list, each row with avatar, author, title, content, publish time, view
 * count and reply count. setKeyWords switches title and content to a highlighted form for a search
 * term, and rows read those values each time they are redrawn. Taps on the avatar or the row, and
 * long presses on the row, are passed with the row position to the base adapter's item view
 * callbacks.
 */
package com.torbelio.android.jinnang.adapter.bbs.Partner;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.ask.ASKItem;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class ASKListAdapter extends ExAdapter<ASKItem> {

	/**
	 * When true, invalidateConvertView colours matches of keyWords in the title and content green;
	 * when false, it shows them as plain text.
	 */
	private boolean isShowKeyWords;
	private String keyWords;

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new ASKViewHolder();
	}

	class ASKViewHolder extends ExViewHolderBase implements View.OnClickListener{
		@BindView(R.id.aiv_user_photo) FrescoImageView aivUserPhoto;
		@BindView(R.id.tv_user_name) TextView tvUserName;
		@BindView(R.id.tv_article_title) TextView tvArticleTitle;
		@BindView(R.id.tv_publish_time) TextView tvPublishTime;
		@BindView(R.id.tv_bbs_read) TextView tvBbsRead;
		@BindView(R.id.tv_reply) TextView tvReply;
		@BindView(R.id.tv_article_content) TextView tvArticleContent;
		@BindView(R.id.ll_item) LinearLayout llItem;

        /**
         * Holds the item last bound to this row, refreshed from mPosition on every redraw.
         */
        ASKItem item;

        @Override
        public void initConvertView(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.aiv_user_photo, R.id.ll_item})
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.aiv_user_photo:
                    callbackOnItemViewClickListener(mPosition, v);
                    break;
                case R.id.ll_item:
                    callbackOnItemViewClickListener(mPosition, v);
                    break;
            }
        }

        @Override
        public void invalidateConvertView() {
            item = getItem(mPosition);

            if(isShowKeyWords){
                // keyWords is given as both match arguments of getMatchSpannable, so the same term
                // is looked for and highlighted.
                tvArticleTitle.setText(QaTextUtil.getMatchSpannable(item.getTitle(), keyWords, keyWords, R.color.green_text));
                tvArticleContent.setText(QaTextUtil.getMatchSpannable(item.getContent(), keyWords, keyWords, R.color.green_text));
            }else{
                tvArticleTitle.setText(item.getTitle());
                tvArticleContent.setText(item.getContent());
            }

            // A count of zero or less hides the label; for example, 12 views shows "12人浏览".
            if(item.getViews()>0){
                tvBbsRead.setText(item.getViews()+"人浏览");
                ViewUtil.showView(tvBbsRead);
            }else{
                ViewUtil.hideView(tvBbsRead);
            }

            aivUserPhoto.setImageURI(item.getAvatar());
            tvUserName.setText(item.getAuthorStr());
            tvReply.setText(""+item.getAnswer_num());
            // Only the row at position 1 of a list with more than one item, whose item has a
            // non-null type, gets white text on a green rounded badge. Every other row sets the
            // plain colour and background 0 again, since recycled views would otherwise keep the
            // badge.
            if(getCount()>1 && item.getType()!=null && mPosition == 1){
                tvUserName.setTextColor(Color.parseColor("#FFFFFF"));
                tvUserName.setBackgroundResource(R.drawable.shape_round_corner_green);
            }else{
                tvUserName.setTextColor(Color.parseColor("#8A000000"));
                tvUserName.setBackgroundResource(0);
            }
            // add_timeStr is read as seconds, falling back to 0 if it does not parse, then
            // multiplied by 1000 to get milliseconds; for example "1500000000" becomes
            // 1500000000000.
            tvPublishTime.setText(QaTimeUtil.getCommonTimeFormatText(NumberUtil.parseLong(item.getAdd_timeStr(), 0)*1000));

            llItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    callbackOnItemViewLongClickListener(mPosition, v);
                    return true;
                }
            });
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_photo_ask;
        }



	}


	/**
	 * Sets both values for the next redraw; showKeyWords false shows plain text whatever keyWords
	 * holds.
	 */
	public void setKeyWords(String keyWords, boolean showKeyWords) {
		isShowKeyWords = showKeyWords;
		this.keyWords = keyWords;
	}

}
