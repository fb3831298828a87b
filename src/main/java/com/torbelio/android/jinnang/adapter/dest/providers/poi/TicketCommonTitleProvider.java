/*
 * Binds a reusable title row whose view type is set by the caller, so one class can back several
 * title rows that have different types. It writes the entity's title only when the title is
 * non-empty.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.poi;

import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.city.CommonTitleEntity;

/**
 * 职责：通用标题 bean:CommonTitleEntity 构造时需要传入item的类型
 */
public class TicketCommonTitleProvider extends BaseItemProvider<CommonTitleEntity, BaseViewHolder> {

    /**
     * Returned unchanged by viewType; it is fixed for the provider's lifetime.
     */
    private int mItemType;

    public TicketCommonTitleProvider(int itemType) {
        mItemType = itemType;
    }

    @Override
    public int viewType() {
        return mItemType;
    }

    @Override
    public int layout() {
        return R.layout.item_main_ticket_module_title;
    }

    @Override
    public void convert(BaseViewHolder helper, CommonTitleEntity entity, int position) {
        if (entity == null) {
            return;
        }

        // A null or empty title leaves a recycled row showing its previous text.
        if (TextUtil.isNotEmpty(entity.getTitle())) {
            ((TextView) helper.getView(R.id.title)).setText(entity.getTitle());
        }
    }
}
