/*
 * Binds a city hotel-ranking card, type 1 by default, with two cover slots, a first-name label and
 * up to three title lines. When the city name is empty, convert builds a centred ranking title and
 * a theme count. Otherwise it shows either the board's selection covers or the popular-hotel list
 * under a left-aligned title. In both paths the label's background is a gradient from the first
 * cover's Palette vibrant colour. Also in both, a posted check after layout reveals title2 and
 * title3 when title1 ends ellipsized.
 */
package com.torbelio.android.hotel.adapter.channel;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.activity.channel.MainSelectionHotelListData;
import com.torbelio.android.hotel.bean.channel.SearchHotelItem;
import com.torbelio.android.hotel.bean.selection.HotelListDes;
import com.torbelio.android.hotel.utils.GradientDrawableUtil;
import com.torbelio.android.hotel.utils.QaImageUtil;

/**
 * 酒店精选榜单
 */
public class MainHotelSelectionProvider extends BaseItemProvider<MainSelectionHotelListData, BaseViewHolder> {


    /**
     * Returned by viewType; a constructor can replace the default of 1.
     */
    private int itemType = 1;


    public MainHotelSelectionProvider(){

    }

    public MainHotelSelectionProvider(int itemType){
        this.itemType = itemType;
    }


    @Override
    public int viewType() {
        return itemType;
    }

    @Override
    public int layout() {
        return R.layout.qh_item_main_hotel_selection;
    }

    @Override
    public void convert(BaseViewHolder helper, MainSelectionHotelListData data, int position) {
        // An empty city name selects the centred ranking layout; any other value selects the
        // left-aligned selection-or-hotels layout.
        if (TextUtil.isEmpty(data.getCityName())) {
            convertHotelSelectionData(helper, data, position);
        } else {
            convertSelectionOrHotelListData(helper, data, position);
        }
    }

    /**
     * 无城市名时显示城市酒店排行榜，标题居中
     */
    private void convertHotelSelectionData(final BaseViewHolder helper, final MainSelectionHotelListData data, int position) {
        // This path sets a 20 dp top margin through RecyclerView.LayoutParams, while the other
        // path sets 0 through StaggeredGridLayoutManager.LayoutParams. Each bind therefore
        // overwrites the margin a previous bind may have left.
        View container = helper.getView(R.id.rootLayout);

        ((RecyclerView.LayoutParams) container.getLayoutParams()).topMargin = DensityUtil.dip2px(20);
        // An empty list clears the images and name left from the holder's previous item.
        invalidateSelectionData(helper, data);
        // For a city named X with 3 selections, title1 reads X·酒店排行榜 and title2 reads 3个主题，跟着住就对了.
        helper.setText(R.id.title1, String.format("%s·酒店排行榜", data.getBoardModel().getCity().getCn_name()));
        helper.setText(R.id.title2, String.format("%s个主题，跟着住就对了", CollectionUtil.size(data.getBoardModel().getSelection_list())));

        // Centres title1 and gives it a 5 dp top margin by changing its layout params in place.
        final TextView textView = helper.getView(R.id.title1);
        textView.setGravity(Gravity.CENTER);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.topMargin = DensityUtil.dip2px(5);

        // Resets the collapsed state on every bind: title2 gone and title3 hidden. The posted
        // check below may expand it again.
        helper.setGone(R.id.title2, true);
        helper.setVisible(R.id.title3, false);
        // Posting defers the check until title1 has been laid out, so getLayout reflects the new
        // text. A non-zero ellipsis count on the last line means the title was cut. Title2 and
        // title3 then appear, and title1 is cut down to the bare city name.
        textView.post(new Runnable() {
            @Override
            public void run() {
                int isEllipsized = textView.getLayout().getEllipsisCount(textView.getLineCount() - 1);
                if (isEllipsized != 0) {
                    helper.setGone(R.id.title2, false);
                    helper.setVisible(R.id.title3, true);
                    helper.setText(R.id.title1, data.getBoardModel().getCity().getCn_name());
                }
            }
        });
        // Restyles title2 to 11 dp, normal weight and centred, undoing the 17 dp bold left-aligned
        // style the other path applies.
        TextView textView2 = helper.getView(R.id.title2);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        textView2.setTypeface(Typeface.DEFAULT);
        textView2.setGravity(Gravity.CENTER);
    }


    /**
     * 有城市名时显示精选榜单，无榜单则显示人气酒店
     */

    private void convertSelectionOrHotelListData(final BaseViewHolder helper, final MainSelectionHotelListData data, int position) {
        // A zero top margin replaces the 20 dp the ranking path may have set on this holder.
        View container = helper.getView(R.id.rootLayout);
        ((StaggeredGridLayoutManager.LayoutParams) container.getLayoutParams()).topMargin = 0;
        // A non-empty selection list shows its covers under the board city's cn name. Otherwise
        // popular hotels are shown under data.getCityName, so the two branches read the city name
        // from different sources.
        if (CollectionUtil.isNotEmpty(data.getBoardModel().getSelection_list())) {
            invalidateSelectionData(helper, data);
            invalidateHotelTitleData(helper,data.getBoardModel().getCity().getCn_name(),"精选酒店榜单");
        } else {
            invalidateHotelListData(helper, data);
            invalidateHotelTitleData(helper,data.getCityName() ,"最受欢迎人气酒店");
        }

    }

    /**
     * Fills the slots from the selection list. One entry binds the first cover and name and clears
     * the second cover. Two or more entries also bind the second cover. An empty list clears both
     * covers and the name.
     */
    private void invalidateSelectionData(final BaseViewHolder helper, MainSelectionHotelListData data) {
        int size = CollectionUtil.size(data.getBoardModel().getSelection_list());
        if (size >= 1) {
            ((FrescoImage) helper.getView(R.id.iv_first_selection)).setImageURI(data.getBoardModel().getSelection_list().get(0).getCover());
            helper.setText(R.id.firstHotelName, data.getBoardModel().getSelection_list().get(0).getTitle());
            // Fetches the first cover as a bitmap and lets Palette generate colours
            // asynchronously. The vibrant colour falls back to translucent black when the palette
            // finds none. It becomes the start of a top-to-bottom gradient ending in transparent
            // white, with top corners rounded by 25. Exceptions are only printed, and the label
            // keeps its earlier background.
            QaImageUtil.getBitmap(helper.getView(R.id.firstHotelName).getContext(), data.getBoardModel().getSelection_list().get(0).getCover(), new QaImageUtil.FrescoBitmapCallback() {
                @Override public void onSuccess(Bitmap bitmap) {
                    Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                        @Override
                        public void onGenerated(Palette palette) {
                            if (palette != null) {
                                try {
                                    int colorVibrant = palette.getVibrantColor(Color.parseColor("#4c000000"));
                                    helper.getView(R.id.firstHotelName).setBackground(
                                            GradientDrawableUtil.create().setGradientRadius(GradientDrawable.Orientation.TOP_BOTTOM).setTopLeftRadius(25).setTopRightRadius(25)
                                                    .setStartColor(colorVibrant).setEndColor(Color.parseColor("#00FFFFFF"))
                                                    .build());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            });
            // With exactly one entry the second cover is cleared with a null URI, so an older
            // image does not linger.
            if (size > 1) {
                ((FrescoImage) helper.getView(R.id.iv_second_selection)).setImageURI(data.getBoardModel().getSelection_list().get(1).getCover());
            } else {
                ((FrescoImage) helper.getView(R.id.iv_second_selection)).setImageURI((String) null);
            }
        } else {
            ((FrescoImage) helper.getView(R.id.iv_first_selection)).setImageURI((String) null);
            // The name is emptied together with both covers; the label's background is not touched
            // here.
            helper.setText(R.id.firstHotelName, "");
            ((FrescoImage) helper.getView(R.id.iv_second_selection)).setImageURI((String) null);
        }
    }

    /**
     * Same slot-filling rules as invalidateSelectionData, but the first two hotels of the hotel
     * list supply the pictures and the name.
     */
    private void invalidateHotelListData(final BaseViewHolder helper, MainSelectionHotelListData data) {
        int size = CollectionUtil.size(data.getHotels().getList());
        if (size >= 1) {
            ((FrescoImage) helper.getView(R.id.iv_first_selection)).setImageURI(data.getHotels().getList().get(0).getPic());
            helper.setText(R.id.firstHotelName, data.getHotels().getList().get(0).getName());
            QaImageUtil.getBitmap(helper.getView(R.id.firstHotelName).getContext(), data.getHotels().getList().get(0).getPic(), new QaImageUtil.FrescoBitmapCallback() {
                @Override public void onSuccess(Bitmap bitmap) {
                    Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                        @Override
                        public void onGenerated(Palette palette) {
                            if (palette != null) {
                                try {
                                    int colorVibrant = palette.getVibrantColor(Color.parseColor("#4c000000"));
                                    helper.getView(R.id.firstHotelName).setBackground(
                                            GradientDrawableUtil.create().setGradientRadius(GradientDrawable.Orientation.TOP_BOTTOM).setTopLeftRadius(25).setTopRightRadius(25)
                                                    .setStartColor(colorVibrant).setEndColor(Color.parseColor("#00FFFFFF"))
                                                    .build());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            });
            // Second slot gets the second hotel's picture, or is cleared when the list has only
            // one.
            if (size > 1) {
                ((FrescoImage) helper.getView(R.id.iv_second_selection)).setImageURI(data.getHotels().getList().get(1).getPic());
            } else {
                ((FrescoImage) helper.getView(R.id.iv_second_selection)).setImageURI((String) null);
            }
        } else {
            ((FrescoImage) helper.getView(R.id.iv_first_selection)).setImageURI((String) null);
            // An empty hotel list blanks the name and both covers.
            helper.setText(R.id.firstHotelName, "");
            ((FrescoImage) helper.getView(R.id.iv_second_selection)).setImageURI((String) null);
        }
    }

    /**
     * Shows the city name left-aligned in title1 with a 3 dp top margin, and the given subtitle in
     * title2. Title2 and title3 start collapsed and are revealed by the same posted ellipsis check
     * as in the ranking path.
     */
    private void invalidateHotelTitleData(final BaseViewHolder helper,final  String cityname ,String title){
        final TextView textView = helper.getView(R.id.title1);
        textView.setText(cityname);
        textView.setGravity(Gravity.START);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.topMargin =DensityUtil.dip2px(3);
        helper.setGone(R.id.title2, true);
        helper.setVisible(R.id.title3, false);
        textView.post(new Runnable() {
            @Override
            public void run() {
                int isEllipsized = textView.getLayout().getEllipsisCount(textView.getLineCount() - 1);
                if (isEllipsized != 0) {
                    helper.setGone(R.id.title2, false);
                    helper.setVisible(R.id.title3, true);
                    // Sets title1 back to the same city name once the title is found to be
                    // ellipsized.
                    helper.setText(R.id.title1, cityname);
                }
            }
        });
        TextView textView2 = helper.getView(R.id.title2);
        textView2.setText(title);
        textView2.setGravity(Gravity.START);
        // This path uses 17 dp bold for the subtitle, against 11 dp normal in the ranking path,
        // and each bind sets its own size.
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        textView2.setTypeface(Typeface.DEFAULT_BOLD);
    }

}
