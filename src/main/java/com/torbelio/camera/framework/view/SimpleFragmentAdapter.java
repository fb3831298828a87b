/*
 * Builds one ImageView per page in instantiateItem, loads the image with Glide, and removes the
 * view again in destroyItem. The returned view is itself the page key, which isViewFromObject
 * compares by identity.
 */
package com.torbelio.camera.framework.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 逐页显示裁剪后的图片（没有裁剪结果时显示原图）。
 */
public class SimpleFragmentAdapter extends PagerAdapter {
    private final Context context;
    private final List<LocalMedia> images;

    public SimpleFragmentAdapter(Context context, List<LocalMedia> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LocalMedia media = images.get(position);
        // The crop result is used when it exists; otherwise the original path is used.
        String path = !TextUtils.isEmpty(media.getCutPath()) ? media.getCutPath() : media.getPath();
        Glide.with(context).load(path).into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The view is returned as the page key, matching the identity check in isViewFromObject.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
