/*
 * Shows an article's pictures as a list that mixes page headings with rows of up to four
 * thumbnails. Each ItemObjBean carries a type and a payload: type 0 holds an
 * ArticlePicture.ListEntity for the heading, and type 1 holds a list of image URI strings.
 * getItemViewType reads that type, getViewHolder picks the holder, and getView inflates or reuses
 * a row and has the holder fill it. Taps on a thumbnail go to the adapter's item-view click
 * callback.
 */
package com.torbelio.android.jinnang.adapter.bbs;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.ItemObjBean;
import com.torbelio.android.jinnang.bean.bbs.ArticlePicture;

import java.util.List;

public class ArticlePhotoAdapter extends ExAdapter<ItemObjBean> {

    /**
     * These values are compared with ItemObjBean object types. As view types they must stay within
     * 0 to getViewTypeCount()-1.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_PHOTO = 1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExViewHolder viewHolder = null;
        // A new row gets the holder for its type, that holder's layout is inflated and bound, and
        // the holder is kept as the tag so a reused row can find it again.
        if (convertView == null) {
            viewHolder = getViewHolder(position);
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    viewHolder.getConvertViewRid(), null);
            viewHolder.initConvertView(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A reused row comes from the same view type, so its tag is cast to the holder for
            // that type.
            switch (getItemViewType(position)){
                case TYPE_TITLE:
                    viewHolder = (TitleViewHolder) convertView.getTag();
                    break;
                case TYPE_PHOTO:
                    viewHolder = (ItemViewHolder) convertView.getTag();
                    break;
                default:
                    break;
            }
            // The views are looked up again on every reuse.
            viewHolder.initConvertView(convertView);
        }
        viewHolder.invalidateConvertView(position);
        return convertView;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        ExViewHolderBase viewHolder = null;
        switch (getItemViewType(position)){
            case TYPE_TITLE:
                viewHolder = new TitleViewHolder();
                break;
            case TYPE_PHOTO:
                viewHolder = new ItemViewHolder();
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public int getViewTypeCount(){
        return 2;
    }

    @Override
    public int getItemViewType(int position){
        return getItem(position).getObjType();
    }

    private class TitleViewHolder extends ExViewHolderBase{

        private TextView mTvTitle;

        @Override
        public void initConvertView(View convertView) {
            mTvTitle = (TextView)convertView.findViewById(R.id.tvTitle);
        }

        @Override
        public void invalidateConvertView() {
            ArticlePicture.ListEntity listEntity = (ArticlePicture.ListEntity)(getItem(mPosition).getObjData());
            // The heading is built from the entity's page number; page 3 gives 第3页.
            mTvTitle.setText("第"+listEntity.getPage()+"页");

        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_bbs_photo_title;
        }
    }

    private class ItemViewHolder extends ExViewHolderBase implements View.OnClickListener{
        private SimpleDraweeView mIv1;
        private SimpleDraweeView mIv2;
        private SimpleDraweeView mIv3;
        private SimpleDraweeView mIv4;
        @Override
        public void initConvertView(View convertView) {
            mIv1 = (SimpleDraweeView)convertView.findViewById(R.id.imageView1);
            mIv2 = (SimpleDraweeView)convertView.findViewById(R.id.imageView2);
            mIv3 = (SimpleDraweeView)convertView.findViewById(R.id.imageView3);
            mIv4 = (SimpleDraweeView)convertView.findViewById(R.id.imageView4);
            // Because getView also calls initConvertView on reuse, these lookups, placeholders and
            // listeners are set again each time a row is reused.
            mIv1.getHierarchy().setPlaceholderImage(R.drawable.layer_bg_cover_def_60);
            mIv2.getHierarchy().setPlaceholderImage(R.drawable.layer_bg_cover_def_60);
            mIv3.getHierarchy().setPlaceholderImage(R.drawable.layer_bg_cover_def_60);
            mIv4.getHierarchy().setPlaceholderImage(R.drawable.layer_bg_cover_def_60);
            mIv1.setOnClickListener(this);
            mIv2.setOnClickListener(this);
            mIv3.setOnClickListener(this);
            mIv4.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // All four thumbnails report the row position together with the clicked view, so a
            // listener tells the images apart by that view, for example by its id.
            callbackOnItemViewClickListener(mPosition, v);
        }

        @Override
        public void invalidateConvertView() {
            List<String> picList = (List)(getItem(mPosition).getObjData());
            // All four are hidden first so a row reused from one with more pictures shows no stale
            // images. A two-picture list drawn after a four-picture one leaves images 3 and 4
            // hidden.
            ViewUtil.hideView(mIv1);
            ViewUtil.hideView(mIv2);
            ViewUtil.hideView(mIv3);
            ViewUtil.hideView(mIv4);
            // Only the first four URIs are shown; later entries pass through the loop with no
            // effect.
            for (int i = 0;i<picList.size();i++){
                if (i==0){
                    mIv1.setImageURI(Uri.parse(picList.get(0)));
                    ViewUtil.showView(mIv1);
                }else if (i==1){
                    mIv2.setImageURI(Uri.parse(picList.get(1)));
                    ViewUtil.showView(mIv2);
                }else if (i==2){
                    mIv3.setImageURI(Uri.parse(picList.get(2)));
                    ViewUtil.showView(mIv3);
                }else if (i==3){
                    mIv4.setImageURI(Uri.parse(picList.get(3)));
                    ViewUtil.showView(mIv4);
                }
            }

        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_bbs_photo_list;
        }
    }
}
