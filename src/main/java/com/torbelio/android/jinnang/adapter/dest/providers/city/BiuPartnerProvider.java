/*
 * Renders the nearby-companion card: a title formatted with the item's title, six avatar images
 * taken from the companion's avatar list, and the whole card registered for child clicks.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.city;

import android.app.Activity;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.city.CityCompanionData;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;

public class BiuPartnerProvider extends BaseItemProvider<CityCompanionData, BaseViewHolder> {

    private Activity mActivity;

    public BiuPartnerProvider(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int viewType() {
        return 9;
    }

    @Override
    public int layout() {
        return R.layout.item_dest_city_detail_biu_guide_partner;
    }

    @Override
    public void convert(BaseViewHolder helper, CityCompanionData data, int position) {
        helper.setText(R.id.tvTitle, mActivity.getString(R.string.fmt_near_partner, data.getTitle()));

        // Avatars are read by fixed index 0 to 5, so the list must hold at least six URLs. With
        // fewer, get throws IndexOutOfBoundsException partway through binding. Entries past the
        // sixth are never shown.
        List<String> avatarList = data.getCompanion().getAvatar_list();

        FrescoImageView aivAvatar = helper.getView(R.id.aivAvatar);
        aivAvatar.setImageURI(avatarList.get(0));

        FrescoImageView aivAvatar2 = helper.getView(R.id.aivAvatar2);
        aivAvatar2.setImageURI(avatarList.get(1));

        FrescoImageView aivAvatar3 = helper.getView(R.id.aivAvatar3);
        aivAvatar3.setImageURI(avatarList.get(2));

        FrescoImageView aivAvatar4 = helper.getView(R.id.aivAvatar4);
        aivAvatar4.setImageURI(avatarList.get(3));

        FrescoImageView aivAvatar5 = helper.getView(R.id.aivAvatar5);
        aivAvatar5.setImageURI(avatarList.get(4));

        FrescoImageView aivAvatar6 = helper.getView(R.id.aivAvatar6);
        aivAvatar6.setImageURI(avatarList.get(5));

        // The click target is registered last, so it is added only when all six avatars bind
        // without an exception.
        helper.addOnClickListener(R.id.cdItem);
    }
}
