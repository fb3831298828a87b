package com.torbelio.android.jinnang.adapter.bbs;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.BBSFansShop;
import com.torbelio.android.jinnang.bean.bbs.FansShopItem;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * Rows of the fans-shop home: a section title, the section's banner, goods two by two and a
 * "see all" link. A click on a banner or a good hands on the clicked view, whose tag holds the
 * entity.
 */
public class FansShopHomeAdapter extends ExAdapter<FansShopItem> {

    public interface IFansShopItem {

        enum TYPE {
            NONE, TITLE, BANNER, DOUBLE_ITEM, MORE
        }

        TYPE getItemIType();
    }

    @Override
    public int getItemViewType(int position) {
        FansShopItem item = getItem(position);
        return item == null ? IFansShopItem.TYPE.NONE.ordinal() : item.getItemIType().ordinal();
    }

    @Override
    public int getViewTypeCount() {
        return IFansShopItem.TYPE.values().length;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        FansShopItem item = getItem(position);
        IFansShopItem.TYPE type = item == null ? IFansShopItem.TYPE.NONE : item.getItemIType();
        switch (type) {
            case BANNER:
                return new BannerHolder();
            case DOUBLE_ITEM:
                return new DoubleHolder();
            case MORE:
                return new MoreHolder();
            case TITLE:
            case NONE:
            default:
                return new TitleHolder();
        }
    }

    private class TitleHolder extends ExViewHolderBase<FansShopItem> {
        private TextView tvTitle;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_fansshop_title;
        }

        @Override
        public void initConvertView(View convertView) {
            tvTitle = convertView.findViewById(R.id.tvTitle);
        }

        @Override
        public void invalidateConvertView() {
            tvTitle.setText(getItem(mPosition).getTitle());
        }
    }

    private class BannerHolder extends ExViewHolderBase<FansShopItem> {
        private FrescoImageView fivCover;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_fansshop_banner;
        }

        @Override
        public void initConvertView(View convertView) {
            fivCover = convertView.findViewById(R.id.fivCover);
            fivCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            FansShopItem item = getItem(mPosition);
            BBSFansShop.BannerEntity banner = CollectionUtil.isEmpty(item.getBanner()) ? null : item.getBanner().get(0);
            fivCover.setTag(banner);
            fivCover.setImageURI(banner == null ? "" : banner.getCover());
        }
    }

    private class DoubleHolder extends ExViewHolderBase<FansShopItem> {
        private View llLeft;
        private View llRight;
        private FrescoImageView fivLeft;
        private FrescoImageView fivRight;
        private TextView tvLeftTitle;
        private TextView tvRightTitle;
        private TextView tvLeftPrice;
        private TextView tvRightPrice;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_fansshop_double;
        }

        @Override
        public void initConvertView(View convertView) {
            llLeft = convertView.findViewById(R.id.llleft);
            llRight = convertView.findViewById(R.id.llright);
            fivLeft = convertView.findViewById(R.id.fivLeft);
            fivRight = convertView.findViewById(R.id.fivRight);
            tvLeftTitle = convertView.findViewById(R.id.tv_left_title);
            tvRightTitle = convertView.findViewById(R.id.tv_right_title);
            tvLeftPrice = convertView.findViewById(R.id.tv_left_content);
            tvRightPrice = convertView.findViewById(R.id.tv_right_content);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            };
            llLeft.setOnClickListener(listener);
            llRight.setOnClickListener(listener);
        }

        @Override
        public void invalidateConvertView() {
            FansShopItem item = getItem(mPosition);
            bind(item.getLeftEntity(), llLeft, fivLeft, tvLeftTitle, tvLeftPrice);
            bind(item.getRightEntity(), llRight, fivRight, tvRightTitle, tvRightPrice);
        }

        private void bind(BBSFansShop.ListEntity entity, View div, FrescoImageView fiv, TextView title, TextView price) {
            div.setTag(entity);
            if (entity == null) {
                ViewUtil.hideView(div);
                return;
            }
            ViewUtil.showView(div);
            fiv.setImageURI(entity.getCover());
            title.setText(entity.getTitle());
            price.setText(entity.getPrice());
        }
    }

    private class MoreHolder extends ExViewHolderBase<FansShopItem> {
        private TextView tvMore;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_fansshop_more;
        }

        @Override
        public void initConvertView(View convertView) {
            tvMore = convertView.findViewById(R.id.tvMore);
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            tvMore.setText(getItem(mPosition).getTitle());
        }
    }
}
