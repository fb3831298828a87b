/*
 * Binds hotel question items into list rows. getViewHolder supplies a DataHolder. Its
 * initConvertView looks up the row's views once and routes clicks on the detail block to the
 * adapter's item-view click callback. Its invalidateConvertView fills the row for the current
 * position, showing either the answer block (with the first reply and a reply count) or the
 * no-answer block, chosen by the item's reply count.
 */
package com.torbelio.android.jinnang.adapter.hotel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.hotel.HotelQuestion;

public class HotelQuestionListAdapter extends ExAdapter<HotelQuestion> {

    @Override
    protected ExViewHolder getViewHolder(int viewType) {
        return new DataHolder();
    }

    class DataHolder extends ExViewHolderBase {

        private LinearLayout llQuest, llAnswer, llNoAnswer, llQuestDetail;

        private TextView tvQuest, tvAnswer;

        private TextView tvReplyCount;

        @Override
        public void invalidateConvertView() {
            HotelQuestion bean = getItem(mPosition);

            tvQuest.setText(bean.getContent());

            //有回答显示回答内容，没回答显示无回答视图
            if (bean != null && bean.getReply_count() > 0) {
                ViewUtil.showView(llAnswer);
                ViewUtil.showView(tvReplyCount);
                ViewUtil.goneView(llNoAnswer);
                // Only the first reply's text is shown, while the label carries the total count;
                // for example, a reply_count of 3 gives the label 查看3个回答.
                if (bean.getReply_list() != null && CollectionUtil.isNotEmpty(bean.getReply_list())) {
                    tvAnswer.setText(bean.getReply_list().get(0).getContent());
                    tvReplyCount.setText("查看" + bean.getReply_count() + "个回答");
                }
            } else {
                // This branch also covers a reply count of zero or below, hiding both the answer
                // block and the count label.
                ViewUtil.showView(llNoAnswer);
                ViewUtil.goneView(llAnswer);
                ViewUtil.goneView(tvReplyCount);
            }
        }

        @Override
        public void initConvertView(View convertView) {
            llQuest = convertView.findViewById(R.id.llQuest);
            llAnswer = convertView.findViewById(R.id.llAnswer);
            llNoAnswer = convertView.findViewById(R.id.llNoAnswer);
            llQuestDetail = convertView.findViewById(R.id.llQuestDetail);
            tvQuest = convertView.findViewById(R.id.tvQuest);
            tvAnswer = convertView.findViewById(R.id.tvAnswer);
            tvReplyCount = convertView.findViewById(R.id.tvReplyCount);

            // Only the detail block reports clicks, not the whole row. mPosition is read when the
            // click happens, so the callback gets the position the recycled holder is bound to at
            // that moment, not the one it had when created.
            llQuestDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });

        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_hotel_question;
        }
    }
}
