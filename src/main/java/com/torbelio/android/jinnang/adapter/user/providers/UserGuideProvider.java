/*
 * Supplies the view type 1 row, which inflates a fixed guide entry layout. convert binds no data,
 * so every row of this type looks the same whatever bean it receives.
 */
package com.torbelio.android.jinnang.adapter.user.providers;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.UserGuideBean;

public class UserGuideProvider extends BaseItemProvider<UserGuideBean, BaseViewHolder> {

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public void convert(BaseViewHolder holder, UserGuideBean model, int adapterPosition) {
        // static layout, nothing to bind
    }

    @Override
    public int layout() {
        return R.layout.view_user_guide_enter;
    }


}
