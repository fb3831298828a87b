/*
 * Pages through a list of picked images, one zoomable view per page. Pages are rebuilt rather than
 * reused, so a removal followed by a data change drops that page.
 */
package com.torbelio.android.jinnang.adapter.post;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.photoview.PhotoView;
import com.ixletro.ui.adapter.ExPagerAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.torbelio.android.jinnang.R;

public class PhotoBrowserAdapter extends ExPagerAdapter<LocalMedia> {

    @Override
    protected View getItemView(ViewGroup container, int position) {
        // Each call inflates a fresh page, so nothing from a previous item is carried over.
        View view = ViewUtil.inflateLayout(R.layout.item_post_photo_item_detail);
        PhotoView photoView = view.findViewById(R.id.photoView);
        String cutPath = getItem(position).getCutPath();
        // A non-empty cut path wins; a null or empty cut path falls back to the original path.
        photoView.setImageUri(!TextUtil.isNotEmpty(cutPath) ? getItem(position).getPath() : cutPath);
        return view;
    }

    /**
     * Drops the image from the pages; the list may be the media's own list, already without it.
     */
    public void remove(LocalMedia media) {
        if (getData() != null) {
            getData().remove(media);
        }
    }

    /**
     * With POSITION_NONE every existing page counts as gone on a data change, so the pager
     * rebuilds them all and a removed image cannot stay on screen.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
