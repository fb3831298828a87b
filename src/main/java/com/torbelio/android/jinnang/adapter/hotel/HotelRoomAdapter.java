/*
 * Binds each HotelRoomInfor to a list row showing its photo, name, size, prices, bed count, room
 * count and booking button, with tap handlers that change the room count and fold or unfold the
 * terms text. The adapter-level num value goes into every price and total string, so all rows
 * share it. Each row holder looks up its views in initConvertView, which must run before
 * invalidateConvertView because binding reads the photo size computed there. Binding keeps the
 * current item in the holder, and the add and sub handlers change that item and then rebind the
 * whole list.
 */
package com.torbelio.android.jinnang.adapter.hotel;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.hotel.HotelRoomInfor;
import com.torbelio.android.jinnang.view.onway.FoldTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HotelRoomAdapter extends ExAdapter<HotelRoomInfor> {

    /**
     * Shared by all rows: it is passed to getOrg_priceStr, getPriceStr and getTotalStr and shown
     * before the price label. It starts at 0, and setNum only stores the new value, so rows
     * already on screen keep their old text until they are bound again.
     */
    int num;

    @Override
    protected ExViewHolder getViewHolder(int type) {
        return new DataHolder();
    }

    public HotelRoomAdapter() {
        num = 0;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    class DataHolder extends ExViewHolderBase {
        FrescoImageView photoView;
        TextView name, photo, bednum, squer, cnprice, price, olpprice, intro_title, intro_content, accept,
                add, sub, roomnum,intro_click;
        private int size;
        /**
         * The item last bound to this row; the add and sub handlers change this object, so they
         * act on whatever the row currently shows.
         */
        HotelRoomInfor item;
        FoldTextView intro;

        @Override
        public void invalidateConvertView() {
            item = getItem(mPosition);
            photoView.resize(item.getPhoto(), size, size);
            name.setText(item.getCnname());
            squer.setText(item.getRoom_size() + "M\u00B2");
            // The crossed-out original price appears only for discounted rooms; hiding it
            // otherwise stops a reused row from keeping another room's old price.
            if (item.hasDiscount()) {
                olpprice.setText(item.getOrg_priceStr(num));
                ViewUtil.showView(olpprice);
            } else {
                ViewUtil.hideView(olpprice);
            }
            price.setText(item.getPriceStr(num));
            // With no detail terms, both the toggle and the content are hidden, so the title tap
            // does nothing. Otherwise only the text and toggle change, and the content stays shown
            // or hidden as the last tap left it.
            if (TextUtil.isEmpty(item.getDetail_terms())) {
                ViewUtil.hideView(intro_click);
                intro_content.setVisibility(View.GONE);
            } else {
                intro_content.setText(item.getDetail_terms());
                ViewUtil.showView(intro_click);
            }

            intro_title.setText(item.getSummary_terms());
            cnprice.setText(getNum() + "晚总价");
            bednum.setText("x" + item.getNum_people());
            roomnum.setText(item.getTotalStr(num));
            // Joining with an empty string turns the count into text; an int passed straight to
            // setText would be read as a string resource id.
            photo.setText("" + item.getPhoto_count());
            initAccept();
        }

        /**
         * Chooses the booking button state: when getNum_people() is below getRoomnum(), e.g. 2
         * against 3, it shows the no-rooms text and background; at 3 against 3 it shows the
         * book-now text.
         */
        private void initAccept() {
            if (item.getNum_people() < item.getRoomnum()) {
                accept.setText("暂无房间");
                accept.setBackgroundResource(R.drawable.shape_bg_card_item_round_pressed);
            } else {
                accept.setText("立即预订");
                accept.setBackgroundResource(R.drawable.shape_bg_city_findallhotel_pressed);
            }
        }

        @Override
        public void initConvertView(View convertView) {
            // Computed before any binding; invalidateConvertView uses it to request the photo at
            // size by size pixels.
            size = DensityUtil.dip2px(110);
            photoView = (FrescoImageView) convertView.findViewById(R.id.aiv_photo);
            // Photo and booking taps are passed on with the row's position.
            photoView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
            name = (TextView) convertView.findViewById(R.id.tv_name);
            photo = (TextView) convertView.findViewById(R.id.tv_photo_number);
            bednum = (TextView) convertView.findViewById(R.id.tv_number);
            squer = (TextView) convertView.findViewById(R.id.tv_squer);
            cnprice = (TextView) convertView.findViewById(R.id.tv_intro);
            price = (TextView) convertView.findViewById(R.id.tv_price);
            olpprice = (TextView) convertView.findViewById(R.id.tv_oldprice);
            olpprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 设置中划线
            accept = (TextView) convertView.findViewById(R.id.tv_accept);
            accept.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
            add = (TextView) convertView.findViewById(R.id.tv_add);
            add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Updates this row's total and button at once, then notifyDataSetChanged
                    // rebinds every row.
                    item.addRoomnum();
                    roomnum.setText(item.getTotalStr(num));
                    initAccept();
                    notifyDataSetChanged();
                }
            });
            sub = (TextView) convertView.findViewById(R.id.tv_sub);
            sub.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    item.subRoomnum();
                    roomnum.setText(item.getTotalStr(num));
                    initAccept();
                    notifyDataSetChanged();
                }
            });
            roomnum = (TextView) convertView.findViewById(R.id.tv_roomcount);
            intro_title = (TextView) convertView.findViewById(R.id.tv_intro_title);
            intro_title.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The toggle is visible only when the room has detail terms, so this guard
                    // ignores title taps for rooms without them. The toggle reads 展开 (expand)
                    // while folded and 收起 (collapse) while open.
                    if (intro_click.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    if (intro_content.getVisibility() == View.VISIBLE) {
                        intro_click.setText("展开");
                        intro_content.setVisibility(View.GONE);
                    } else {
                        ViewUtil.showView(intro_content);
                        intro_click.setText("收起");
                    }
                }
            });
            intro_content = (TextView) convertView.findViewById(R.id.tv_intro_content);
            // Tapping the open content folds it and resets the toggle text to match.
            intro_content.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    intro_click.setText("展开");
                    intro_content.setVisibility(View.GONE);
                }
            });
            intro_click = (TextView) convertView.findViewById(R.id.tv_intro_click);
            // Same logic as the title tap, so either view opens or closes the content.
            intro_click.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (intro_click.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    if (intro_content.getVisibility() == View.VISIBLE) {
                        intro_click.setText("展开");
                        intro_content.setVisibility(View.GONE);
                    } else {
                        ViewUtil.showView(intro_content);
                        intro_click.setText("收起");
                    }
                }
            });

            intro = (FoldTextView) convertView.findViewById(R.id.tvComment);
            // FoldTextView keeps its own fold state; a tap only calls toggle.
            intro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intro.toggle();
                }
            });
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_hotel_detail_room;
        }
    }
}
