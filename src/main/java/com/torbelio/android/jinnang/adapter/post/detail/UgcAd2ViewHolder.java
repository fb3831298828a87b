/*
 * Holds an ad row's author avatar, cover, title and author name views, bound by ButterKnife in the
 * constructor. convert copies the UgcDetail's avatar, cover, title and username into them and
 * leaves the row unchanged when the item is null.
 */
package com.torbelio.android.jinnang.adapter.post.detail;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UgcAd2ViewHolder extends BaseViewHolder {


    @BindView(R.id.ivAuthor)
    FrescoImageView ivAuthor;
    @BindView(R.id.ivAds)
    FrescoImageView ivAds;
    @BindView(R.id.tvAuthorName)
    TextView tvAuthorName;
    @BindView(R.id.tvCon)
    TextView tvCon;

    public UgcAd2ViewHolder(Activity activity, View view) {
        super(view);
        // Binding after super fills the annotated fields before convert can be called; without it,
        // convert would hit null views.
        ButterKnife.bind(this, view);
    }


    public void convert(UgcDetail item, int position) {
        if (item == null) {
            return;
        }

        ivAuthor.setImageURI(item.getAvator());
        ivAds.setImageURI(item.getCover());
        tvCon.setText(item.getTitle());
        tvAuthorName.setText(item.getUsername());
    }
}
