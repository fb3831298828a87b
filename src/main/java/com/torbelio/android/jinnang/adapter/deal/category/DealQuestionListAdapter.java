/*
 * Binds each question item to a reusable list row: the question title and answer text, a wrapping
 * row of tag chips built from the item's tags, a tap area that opens the question's URL, and a buy
 * button shown only when the item has a product id. The adapter gives every row a DataHolder. The
 * holder finds its views once in initConvertView and refills them in invalidateConvertView for
 * whatever position it is bound to, so any view state set in one branch is undone in the other.
 */
package com.torbelio.android.jinnang.adapter.deal.category;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.bean.deal.category.CatagoryAskInfoItem;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.lib.util.UmengAgent;

public class DealQuestionListAdapter extends ExAdapter<CatagoryAskInfoItem> {

    /**
     * Used both to start the question and deal screens and to inflate the tag chips, which is why
     * it is an Activity and not a plain context.
     */
    private Activity mContext;

    public DealQuestionListAdapter(Activity activity) {
        mContext = activity;
    }

    @Override
    protected ExViewHolder getViewHolder(int type) {
        // Every view type gets the same holder, since the type argument is not used.
        return new DataHolder();
    }

    class DataHolder extends ExViewHolderBase {

        private AutoChangeLineViewGroup viewGroup;
        private LinearLayout            llQuest,llAnswer,llNoAnswer,llQuestDetail;
        private TextView                tvQuest,tvAnswer,tvReplyCount,tvBuy;

        @Override
        public void initConvertView(View convertView) {
            viewGroup = (AutoChangeLineViewGroup) convertView.findViewById(R.id.llTags);
            llQuest = (LinearLayout) convertView.findViewById(R.id.llQuest);
            llAnswer = (LinearLayout) convertView.findViewById(R.id.llAnswer);
            llNoAnswer = (LinearLayout) convertView.findViewById(R.id.llNoAnswer);
            llQuestDetail = (LinearLayout) convertView.findViewById(R.id.llQuestDetail);
            tvQuest = (TextView) convertView.findViewById(R.id.tvQuest);
            tvAnswer = (TextView) convertView.findViewById(R.id.tvAnswer);
            tvReplyCount = (TextView) convertView.findViewById(R.id.tvReplyCount);
            tvBuy = (TextView) convertView.findViewById(R.id.tvBuy);
        }

        @Override
        public void invalidateConvertView() {
            // If the item is null, nothing below runs and the row keeps whatever it showed for its
            // previous position.
            final CatagoryAskInfoItem comment = getItem(mPosition);
            if (comment != null) {
                tvQuest.setText(comment.getQuestion_title());
                tvAnswer.setText(comment.getAnswer_info());
                // Rows are recycled, so the previous item's tag chips are cleared before the
                // current item's tags are added.
                viewGroup.removeAllViews();
                // A missing or empty tag list leaves the group empty; an item with tags [A, B]
                // adds two chips in that order.
                if (CollectionUtil.isNotEmpty(comment.getTag_info())) {
                    for (int i = 0; i < CollectionUtil.size(comment.getTag_info()); i++) {
                        viewGroup.addView(createSubItemView(comment.getTag_info().get(i).getName()));
                    }
                }

                // The listener is replaced on every bind so that it captures the current item
                // rather than the one this row showed last.
                llQuestDetail.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ActivityUrlUtil.startActivityByHttpUrl(mContext, comment.getQuestion_url());
                    }
                });

                // With no product id the buy button is hidden and its listener cleared, so a
                // recycled row cannot open a product from an earlier item.
                if (TextUtil.isNotEmpty(comment.getProduct_id())) {
                    tvBuy.setVisibility(View.VISIBLE);
                    tvBuy.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            UmengAgent.onEvent(mContext, "lm_destinationquestionpagebookclick");
                            DealDetailActivity.startActivity(mContext, comment.getProduct_id());
                        }
                    });
                } else {
                    tvBuy.setVisibility(View.GONE);
                    tvBuy.setOnClickListener(null);
                }

            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_category_question;
        }

        /**
         * Each chip view is tagged with its own text, so code holding the view can read the tag
         * name back from it.
         */
        private View createSubItemView(String subItemText) {
            View subItem = getItemView(subItemText);
            subItem.setTag(subItemText);
            return subItem;
        }

        private View getItemView(String text) {
            // Inflated with no parent, so the layout root's own layout parameters are not applied
            // and the group it is added to supplies them. The text is fixed at 10dp on one line
            // and cut with an ellipsis at the end.
            View view = mContext.getLayoutInflater().inflate(R.layout.item_search_hothistory_grid_subitem, null);
            TextView tvSubItem = (TextView) view.findViewById(R.id.tvSubItem);
            tvSubItem.setBackgroundResource(R.drawable.shape_bg_round_corner_gray);
            tvSubItem.setText(text);
            tvSubItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            tvSubItem.setSingleLine(true);
            tvSubItem.setEllipsize(TextUtils.TruncateAt.END);
            return view;
        }
    }
}
