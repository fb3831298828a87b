/*
 * Declares a RecyclerView adapter for SubTag items whose convert binds nothing, so each row keeps
 * its inflated layout untouched.
 */
package com.torbelio.android.jinnang.adapter.main.providers.post;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.bean.post.SubTag;

public class MainFollowRvAdapter extends BaseRvAdapter<SubTag, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, SubTag item) {
    }
}
