/*
 * Binds a hotel card that shows up to two cover images plus a title block, fed either by
 * ranking-board data or by a plain hotel list. convert picks the source: a non-empty selection
 * list goes through convertHotelSelectionData and invalidateSelectionData, otherwise
 * invalidateHotelListData and invalidateHotelTitleData fill the same views. The first image's name
 * label gets a gradient background tinted from that image by Palette once the bitmap has loaded. A
 * Runnable posted after layout checks whether title1 is cut off and, if so, switches title2 and
 * title3.
 */
package com.torbelio.android.jinnang.adapter.main.providers.hotel;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.MainSelectionHotelListData;
import com.torbelio.android.jinnang.utils.GradientDrawableUtil;
import com.torbelio.android.jinnang.utils.QaImageUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MainHotelSelectionProvider extends BaseItemProvider<MainSelectionHotelListData, BaseViewHolder> {

    /**
     * Value returned by viewType(); 1 unless a caller passes another type, so one layout can serve
     * several item types.
     */
    private int itemType=1;

    public MainHotelSelectionProvider(){
    }

    public MainHotelSelectionProvider(int type){
        itemType=type;
    }

    @Override
    public int viewType() {
        return itemType;
    }

    @Override
    public int layout() {
        return R.layout.item_main_hotel_selection;
    }

    @Override
    public void convert(BaseViewHolder helper, MainSelectionHotelListData data, int position) {

        // The ranking board is used whenever its selection list has entries; otherwise the hotel
        // list is shown with the fixed popular-hotels subtitle.
        if (CollectionUtil.isNotEmpty(data.getBoardModel().getSelection_list())) {
            convertHotelSelectionData(helper, data, position);
        } else {
            invalidateHotelListData(helper, data);
            invalidateHotelTitleData(helper, data.getCityName(), "最受欢迎人气酒店");
        }
        // Runs after the branch above, so it overrides the 20dp top margin that
        // convertHotelSelectionData sets: a card with a city name gets no top margin, one without
        // gets 20dp.
        if (TextUtil.isNotEmpty(data.getCityName())) {

            // StaggeredGridLayoutManager.LayoutParams extends RecyclerView.LayoutParams, so both
            // branches set the same topMargin field.
            if (helper.getView(R.id.rootLayout).getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) helper.getView(R.id.rootLayout).getLayoutParams()).topMargin = 0;
            }else {
                ((RecyclerView.LayoutParams) helper.getView(R.id.rootLayout).getLayoutParams()).topMargin = 0;
            }

        } else {
            if (helper.getView(R.id.rootLayout).getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) helper.getView(R.id.rootLayout).getLayoutParams()).topMargin = DensityUtil.dip2px(20);
            }else {
                ((RecyclerView.LayoutParams) helper.getView(R.id.rootLayout).getLayoutParams()).topMargin = DensityUtil.dip2px(20);
            }

        }
    }

    /**
     * 填充榜单数据
     */
    private void convertHotelSelectionData(final BaseViewHolder helper, final MainSelectionHotelListData data, int position) {

        ((RecyclerView.LayoutParams) helper.getView(R.id.rootLayout).getLayoutParams()).topMargin = DensityUtil.dip2px(20);
        // Repeats convert's non-empty check, so invalidateSelectionData is skipped when the list
        // is empty.
        if (CollectionUtil.isNotEmpty(data.getBoardModel().getSelection_list())) {
            invalidateSelectionData(helper, data);
        }
        // For a city name X and three board entries this yields title1 "X·酒店排行榜" and title2
        // "3个主题，跟着住就对了".
        helper.setText(R.id.title1, String.format("%s·酒店排行榜", data.getBoardModel().getCity().getCn_name()));
        helper.setText(R.id.title2, String.format("%s个主题，跟着住就对了", CollectionUtil.size(data.getBoardModel().getSelection_list())));

        // title1 gets a 5dp top margin here, against 3dp in invalidateHotelTitleData.
        final TextView textView = helper.getView(R.id.title1);
        ((ConstraintLayout.LayoutParams) textView.getLayoutParams()).topMargin = DensityUtil.dip2px(5);

        // Starting visibility state for title2 and title3; the posted check below applies the
        // opposite flags to both if the title does not fit.
        helper.setGone(R.id.title2, true);
        helper.setGone(R.id.title3, false);
        // Posted so it runs after the TextView has been laid out; before that getLayout() can
        // return null, which the check also guards against.
        textView.post(new Runnable() {
            @Override
            public void run() {
                Layout layouts=textView.getLayout();
                // A non-zero ellipsis count on the last line means the text was truncated, so
                // title1 is shortened to the bare city name without the ranking suffix.
                if (layouts!=null&&layouts.getEllipsisCount(textView.getLineCount() - 1) > 0) {
                    helper.setGone(R.id.title2, false);
                    helper.setVisible(R.id.title3, true);
                    helper.setText(
                            R.id.title1,
                            data.getBoardModel()
                                    .getCity()
                                    .getCn_name());
                }
            }
        });


        // The board card's subtitle style is 11dp regular, while invalidateHotelTitleData uses
        // 17dp bold on the same view; each path sets its own style because RecyclerView reuses
        // holders.
        TextView textView2 = helper.getView(R.id.title2);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        textView2.setTypeface(Typeface.DEFAULT);

    }

    /**
     * 更新榜单数据
     */
    private void invalidateSelectionData(final BaseViewHolder helper, MainSelectionHotelListData data) {
        // With zero entries nothing in this method sets a view.
        final int totalNum = CollectionUtil.size(data.getBoardModel().getSelection_list());
        if (totalNum >= 1) {
            ((FrescoImageView) helper.getView(R.id.iv_first_selection)).setImageURI(data.getBoardModel().getSelection_list().get(0).getCover());
            helper.setText(R.id.firstHotelName, data.getBoardModel().getSelection_list().get(0).getTitle());
            // Loads the cover as a bitmap, then Palette.generate extracts its colors
            // asynchronously and reports back through onGenerated.
            QaImageUtil.getBitmap(helper.getView(R.id.firstHotelName).getContext(), data.getBoardModel().getSelection_list().get(0).getCover(), (bitmap, callback) -> Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                @Override
                public void onGenerated(@Nullable Palette palette) {
                    try {
                        if (palette == null) return;
                        // Takes the vibrant swatch, or the given fallback color when the image has
                        // none.
                        int color = palette.getVibrantColor(Color.parseColor("#4c000000"));
                        // Gradient runs top to bottom from the extracted color to a transparent
                        // end color, with rounded top corners of 25.
                        helper.getView(R.id.firstHotelName).setBackground(
                                GradientDrawableUtil.create()
                                        .setGradientRadius(GradientDrawable.Orientation.TOP_BOTTOM)
                                        .setTopLeftRadius(25)
                                        .setTopRightRadius(25)
                                        .setStartColor(color)
                                        .setEndColor(Color.parseColor("#00FFFFFF"))
                                        .build());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Kept in finally so the loader's callback is notified even when palette
                        // is null (that early return still passes through finally) or building the
                        // background throws.
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }
                }
            }));
            // The second image is set only when a second entry exists; otherwise it is cleared.
            if (totalNum > 1) {
                ((FrescoImageView) helper.getView(R.id.iv_second_selection)).setImageURI(data.getBoardModel().getSelection_list().get(1).getCover());
            } else {
                ((FrescoImageView) helper.getView(R.id.iv_second_selection)).setImageURI("");
            }
        }
    }

    /**
     * 更新酒店数据
     */
    private void invalidateHotelListData(final BaseViewHolder helper, MainSelectionHotelListData data) {
        // Mirrors invalidateSelectionData but reads pic and name from the hotel list instead of
        // cover and title from the board.
        final int totalNum = CollectionUtil.size(data.getHotels().getList());
        if (totalNum >= 1) {
            ((FrescoImageView) helper.getView(R.id.iv_first_selection)).setImageURI(data.getHotels().getList().get(0).getPic());
            helper.setText(R.id.firstHotelName, data.getHotels().getList().get(0).getName());
            QaImageUtil.getBitmap(helper.getView(R.id.firstHotelName).getContext(), data.getHotels().getList().get(0).getPic(), new QaImageUtil.FrescoBitmapCallback() {
                @Override
                public void onBitmap(Bitmap bitmap, QaImageUtil.BitmapNotifyListener callback) {
                    Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                        @Override
                        public void onGenerated(@Nullable Palette palette) {
                            try {
                                if (palette == null) return;
                                int color = palette.getVibrantColor(Color.parseColor("#4c000000"));
                                helper.getView(R.id.firstHotelName).setBackground(
                                        GradientDrawableUtil.create()
                                                .setGradientRadius(GradientDrawable.Orientation.TOP_BOTTOM)
                                                .setTopLeftRadius(25)
                                                .setTopRightRadius(25)
                                                .setStartColor(color)
                                                .setEndColor(Color.parseColor("#00FFFFFF"))
                                                .build());
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                if (callback != null) {
                                    callback.onFinish();
                                }
                            }
                        }
                    });
                }
            });
            // With a single hotel the second image gets an empty URI rather than another entry's
            // picture.
            if (totalNum > 1) {
                ((FrescoImageView) helper.getView(R.id.iv_second_selection)).setImageURI(data.getHotels().getList().get(1).getPic());
            } else {
                ((FrescoImageView) helper.getView(R.id.iv_second_selection)).setImageURI("");
            }
        } else {
            ((FrescoImageView) helper.getView(R.id.iv_first_selection)).setImageURI("");
            // Both image URIs and the name text are set to empty values when the list has no
            // hotels.
            helper.setText(R.id.firstHotelName, "");
            ((FrescoImageView) helper.getView(R.id.iv_second_selection)).setImageURI("");
        }
    }

    /**
     * 更新榜单标题
     * title1：城市名
     * title2：副标题
     */
    private void invalidateHotelTitleData(BaseViewHolder helper, final String cityName, String subtitle) {

        // Title1 carries the city name and title2 the subtitle passed in by convert.
        final TextView textView = helper.getView(R.id.title1);
        textView.setText(cityName);
        ((ConstraintLayout.LayoutParams) textView.getLayoutParams()).topMargin = DensityUtil.dip2px(3);
        helper.setGone(R.id.title2, true);
        helper.setGone(R.id.title3, false);
        textView.post(new Runnable() {
            @Override
            public void run() {
                Layout layouts=textView.getLayout();
                // Same truncation test as in convertHotelSelectionData; here title1 is set to the
                // same city name again, so only the visibility of title2 and title3 changes.
                if (layouts!=null&&layouts.getEllipsisCount(textView.getLineCount() - 1) != 0) {
                    helper.setGone(R.id.title2, false);
                    helper.setVisible(R.id.title3, true);
                    helper.setText(R.id.title1, cityName);
                }
            }
        });
        TextView textView2 = helper.getView(R.id.title2);
        textView2.setText(subtitle);
        // 17dp bold, set on every bind since the board card styles this same view as 11dp regular.
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        textView2.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
