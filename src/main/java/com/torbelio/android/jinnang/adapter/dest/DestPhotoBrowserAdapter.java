/*
 * Pager adapter for full-screen browsing of Pic photos. Each page is inflated fresh with a
 * draggable photo view. Taps, drag-to-exit gestures and primary-page changes are all forwarded to
 * one optional PhotoItemClickListener, set through setOnPhotoItemClickListener. When no listener
 * is set, each of these events is simply dropped.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.photoview.OnPhotoTapListener;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.CountryOrCityPhotos;
import com.torbelio.android.jinnang.view.QaDragPhotoView;

public class DestPhotoBrowserAdapter extends ExPagerAdapter<CountryOrCityPhotos.Pic> {

    private PhotoItemClickListener photoItemClickListener;

    @Override
    protected View getItem(ViewGroup container, final int position) {
        final View view = ViewUtil.inflateLayout(R.layout.item_public_photo_item_detail2);

        final QaDragPhotoView photoView = (QaDragPhotoView) view.findViewById(R.id.photoView);

        // A URL containing "640" is used unchanged; any other URL gets "670" appended.
        String url = getItem(position).getUrl();
        if (url.contains("640")) {
            photoView.setPhotoUri(url);
        } else {
            photoView.setPhotoUri(url+"670");
        }

        // position is captured when the page is built, so a tap reports the index this page was
        // created for.
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {

            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // The listener field is read at tap time, not captured, so a listener set after
                // the page was built still receives the tap.
                if (photoItemClickListener != null) {
                    photoItemClickListener.onPhotoItemClick(position);
                }
            }
        });

        photoView.setOnExitListener(new QaDragPhotoView.OnExitListener() {
            @Override
            public void onExit(QaDragPhotoView v, float x, float y, float w, float h) {
                if (photoItemClickListener != null) {
                    // The exit coordinates and size from the drag view are passed on unchanged, as
                    // x, y, width and height.
                    photoItemClickListener.onDragPhotoExit(v, x, y, w, h);
                }
            }
        });

        return view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The superclass handles the call first; the listener is then told about the page only if
        // the page object and a listener are both non-null.
        super.setPrimaryItem(container, position, object);
        if (object != null && photoItemClickListener != null) {
            photoItemClickListener.onPrimaryItem(container, position, object);
        }
    }


    /**
     * Callbacks for a tapped page, the page that became primary, and a photo dragged out to exit,
     * carrying its position and size at that moment.
     */
    public interface PhotoItemClickListener {

        void onPhotoItemClick(int position);

        void onPrimaryItem(ViewGroup container, int position, Object object);

        void onDragPhotoExit(QaDragPhotoView v, float x, float y, float dragViewWidth, float dragViewHeight);

    }

    public void setOnPhotoItemClickListener(PhotoItemClickListener photoItemClickListener) {
        this.photoItemClickListener = photoItemClickListener;
    }

}
