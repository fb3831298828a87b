/*
 * Provides a footer row that binds no data, using the view_common_footer layout. Its view type is
 * 14 by default or the value passed to the constructor. This lets the same footer be registered
 * under a view type that does not clash with the other providers in an adapter.
 */
package com.torbelio.android.jinnang.adapter.post.tag.provider;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.CommonBottom;

public class PostBottonProvider extends BaseItemProvider<CommonBottom, BaseViewHolder>{

    int type = 14;

    public PostBottonProvider() {

    }

    public PostBottonProvider(int type) {
        this.type = type;
    }

    @Override
    public int viewType() {
        return type;
    }

    /**
     * There is nothing to bind, so the layout shows as inflated.
     */
    @Override
    public void convert(BaseViewHolder helper, CommonBottom item, int position) {

    }

    @Override
    public int layout() {
        return R.layout.view_common_footer;
    }
}
