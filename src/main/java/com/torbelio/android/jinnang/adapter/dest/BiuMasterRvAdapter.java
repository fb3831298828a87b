/*
 * Fills item_dest_city_detail_biu_master rows from CityBiuMaster items. Each row shows an avatar,
 * a name, a note and up to three post cover slots. convert shows or hides the second and third
 * slots based on how many cover URLs the item has. Each filled slot goes through refreshView,
 * which loads the image and resets the slot's two overlay icons. A click on the cdItem view is
 * registered as a child click, to be handled by whoever listens to the adapter.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.widget.ImageView;

import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.city.CityBiuMaster;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class BiuMasterRvAdapter extends BaseRvAdapter<CityBiuMaster, BaseViewHolder> {

    public BiuMasterRvAdapter() {
        super(R.layout.item_dest_city_detail_biu_master);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBiuMaster item) {
        // Reports taps on the card through the adapter's child-click callback, not through a
        // listener set here.
        helper.addOnClickListener(R.id.cdItem);
        FrescoImageView ivAvatar = helper.getView(R.id.ivAvatar);
        ivAvatar.setImageURI(item.getAvatar());
        helper.setText(R.id.tvUserName, item.getName());
        helper.setText(R.id.tvDes, item.getNote());
        // With no covers, the second and third cover slots are hidden and the first cover is
        // cleared.
        if (CollectionUtil.isNotEmpty(item.getPost_cover_list())) {
            // Three or more covers fill all slots from indexes 0 to 2. Extra covers are ignored,
            // e.g. a list of 5 shows the first three.
            if (CollectionUtil.size(item.getPost_cover_list()) > 2) {
                ViewUtil.showView(helper.getView(R.id.rlImageView2));
                ViewUtil.showView(helper.getView(R.id.rlImageView3));

                String coverUrl = item.getPost_cover_list().get(0);
                refreshView(helper.getView(R.id.sdvCover1), helper.getView(R.id.ivFullView1), helper.getView(R.id.ivType1), coverUrl);
                coverUrl = item.getPost_cover_list().get(1);
                refreshView(helper.getView(R.id.sdvCover2), helper.getView(R.id.ivFullView2), helper.getView(R.id.ivType2), coverUrl);
                coverUrl = item.getPost_cover_list().get(2);
                refreshView(helper.getView(R.id.sdvCover3), helper.getView(R.id.ivFullView3), helper.getView(R.id.ivType3), coverUrl);
            } else if (CollectionUtil.size(item.getPost_cover_list()) > 1) {
                ViewUtil.showView(helper.getView(R.id.rlImageView2));
                ViewUtil.hideView(helper.getView(R.id.rlImageView3));

                String coverUrl = item.getPost_cover_list().get(0);
                refreshView(helper.getView(R.id.sdvCover1), helper.getView(R.id.ivFullView1), helper.getView(R.id.ivType1), coverUrl);
                coverUrl = item.getPost_cover_list().get(1);
                refreshView(helper.getView(R.id.sdvCover2), helper.getView(R.id.ivFullView2), helper.getView(R.id.ivType2), coverUrl);
            } else {
                ViewUtil.hideView(helper.getView(R.id.rlImageView2));
                ViewUtil.hideView(helper.getView(R.id.rlImageView3));

                String coverUrl = item.getPost_cover_list().get(0);
                refreshView(helper.getView(R.id.sdvCover1), helper.getView(R.id.ivFullView1), helper.getView(R.id.ivType1), coverUrl);
            }
        } else {
            ViewUtil.hideView(helper.getView(R.id.rlImageView2));
            ViewUtil.hideView(helper.getView(R.id.rlImageView3));
            refreshView(helper.getView(R.id.sdvCover1), helper.getView(R.id.ivFullView1), helper.getView(R.id.ivType1), null);
        }
    }

    /**
     * Called for every visible slot on each bind, so a recycled row never keeps overlay icons from
     * an earlier item. INVISIBLE keeps the icons' layout space, unlike GONE. A null URL clears the
     * cover image.
     */
    private void refreshView(FrescoImageView sdvCover, ImageView ivFullView, ImageView ivType, String item) {
        sdvCover.setImageURI(item);
        ivFullView.setVisibility(View.INVISIBLE);
        ivType.setVisibility(View.INVISIBLE);
    }
}
