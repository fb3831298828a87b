/*
 * Binds wallet detail actions to rows that show each cover image through Fresco. Tapping the image
 * opens the item's URL through ActivityUrlUtil2 with the activity passed to the constructor.
 */
package com.torbelio.android.jinnang.adapter.wallet;

import android.app.Activity;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.wallet.WalletDetailAction;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class WalletDetailAdapter extends BaseRvAdapter<WalletDetailAction, BaseViewHolder> {
    private Activity activity;

    public WalletDetailAdapter(Activity activity) {
        super(R.layout.item_wallet_detail_action);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletDetailAction item) {
        // Null items leave the recycled row's previous image and click listener unchanged.
        if (item == null) return;
        FrescoImageView fivPic = helper.getView(R.id.fivPic);
        fivPic.setImageURI(item.getCover());

        // The listener captures this item, so it must be set again each time the row is bound to
        // keep the URL matched to the row.
        helper.getView(R.id.fivPic).setOnClickListener(v -> ActivityUrlUtil2.startActivityByHttpUrl(activity, item.getUrl()));
    }
}
