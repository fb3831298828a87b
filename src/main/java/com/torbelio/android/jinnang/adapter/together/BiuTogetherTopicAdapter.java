/*
 * Lists selectable topics as rows with an icon, a name and a checkmark. The checkmark follows each
 * Subject's own selected flag. selectPosition is only stored and returned here and does not change
 * what convert draws.
 */
package com.torbelio.android.jinnang.adapter.together;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.BiuTogetherConfig;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class BiuTogetherTopicAdapter extends BaseRvAdapter<BiuTogetherConfig.Subject, BaseViewHolder> {

    public BiuTogetherTopicAdapter() {
        super(R.layout.item_biu_together_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, BiuTogetherConfig.Subject item) {
        FrescoImageView ivPic = helper.getView(R.id.fivPic);
        ivPic.setImageURI(item.getIcon());
        helper.setVisible(R.id.ivSelected, item.isAdapterIsSelected());
        helper.setText(R.id.tvName, item.getName());
    }

    private int selectPosition;

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
