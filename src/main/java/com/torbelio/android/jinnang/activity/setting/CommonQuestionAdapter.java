/*
 * Shows the reshaped common-question list as two kinds of row: group headers and clickable
 * questions. Each item's type field, 0 or 1 as set by CommonQuestionActivity.invalidateContent,
 * picks the view type, and getViewHolder builds the matching holder. Question rows open the item's
 * url in SubjectDetailActivity, using the activity passed to the constructor.
 */
package com.torbelio.android.jinnang.activity.setting;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.bean.common.CommonQuestion;
import com.torbelio.android.jinnang.view.QaTextView;

public class CommonQuestionAdapter extends ExAdapter<CommonQuestion> {
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_QUESTION = 1;

    private Activity mActivity;

    public CommonQuestionAdapter(Activity activity) {
        super();
        this.mActivity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        switch (getData().get(position).getType()) {
            case 0:
                return TYPE_GROUP;
            case 1:
                return TYPE_QUESTION;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        switch (getItemViewType(position)) {
            case TYPE_GROUP:
                return new GroupViewHolder();
            case TYPE_QUESTION:
                return new ItemViewHolder();
            default:
                return null;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Has to equal the number of distinct values getItemViewType returns, here 0 and 1, for
        // the list to recycle rows by type.
        return 2;
    }

    class GroupViewHolder extends ExViewHolderBase {
        @BindView(R.id.common_question_group_name)
        QaTextView groupName;

        @Override
        public void initConvertView(View convertView) {
            // Binding happens once for each inflated view; invalidateConvertView then only sets
            // the text.
            ButterKnife.bind(this, convertView);
        }

        @Override
        public void invalidateConvertView() {
            // The header shows only the group name, the single field the activity copies into a
            // type-0 row.
            groupName.setText(getData().get(mPosition).getGroup());
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_common_question_group;
        }
    }

    class ItemViewHolder extends ExViewHolderBase {
        @BindView(R.id.common_question_item_content)
        QaTextView itemContent;

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is looked up by mPosition when the row is clicked, not captured
                    // when the holder is created.
                    SubjectDetailActivity.startActivity(mActivity, getData().get(mPosition).getUrl());
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            itemContent.setText(getData().get(mPosition).getContent());
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_common_question_normal;
        }
    }
}
