/*
 * Renders one question card in the main post feed: a title, the answer text, an attribution line
 * and up to two tags. Adapters pair it with MainAskItem through the view type 37 that both report.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.graphics.Color;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.SpannableStringUtils;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;

class MainAskProvider extends BaseItemProvider<MainAskItem, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, MainAskItem data, int position) {
        // A missing answer yields empty content text instead of a null dereference.
        helper.setText(R.id.tvTitle, data.getTitle())
                .setText(R.id.tvContent, data.getAnswer() == null ? "" : data.getAnswer().getInfo());
        // The attribution appears only when there is an answer with a non-empty author. It is
        // built as a prefix and the author name, each in its own colour; otherwise the line is
        // cleared.
        helper.setText(R.id.answerAuthor, data.getAnswer() != null && !TextUtil.isEmpty(data.getAnswer().getAuthor()) ? new SpannableStringUtils.Builder()
                .append("问答来自 ")
                .setForegroundColor(Color.parseColor("#40000000"))
                .append(data.getAnswer().getAuthor())
                .setForegroundColor(Color.parseColor("#CC000000"))
                .create() : "");
        if (CollectionUtil.isNotEmpty(data.getTags())) {
            helper.setVisible(R.id.tag1, true);
            helper.setText(R.id.tag1, data.getTags().get(0).getName());
        } else {
            helper.setVisible(R.id.tag1, false);
        }
        // tag1 shows the first tag and falls back to the first category; tag2 shows a category
        // only when tag1 already holds a tag. E.g. no tags and one category gives tag1 = that
        // category and hides tag2; one tag and one category shows both.
        if (CollectionUtil.isNotEmpty(data.getCategorys())) {
            if (CollectionUtil.isEmpty(data.getTags())) {
                helper.setVisible(R.id.tag1, true);
                helper.setText(R.id.tag1, data.getCategorys().get(0).getName());
                helper.setVisible(R.id.tag2, false);
            } else {
                helper.setVisible(R.id.tag2, true);
                helper.setText(R.id.tag2, data.getCategorys().get(0).getName());
            }
        } else {
            helper.setVisible(R.id.tag2, false);
        }
    }

    @Override
    public int viewType() {
        return 37;
    }

    @Override
    public int layout() {
        return R.layout.item_main_post_ask;
    }
}
