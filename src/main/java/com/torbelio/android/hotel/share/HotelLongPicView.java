/*
 * Inflates the hotel share-picture layout into itself and fills it once, during construction, from
 * a HotelDetailBasicInfo. It binds photos, names, a score block, a QR code for the hotel link, and
 * tag or facility chips. Because initView reads the hotel item immediately, the item must be
 * assigned before init runs; only the four-argument constructor does that. The inherited
 * generateBitmap then renders the filled layout for sharing or saving.
 */
package com.torbelio.android.hotel.share;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.SpannableStringUtils;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.adapter.provider.SearchHotelProvider;
import com.torbelio.android.hotel.bean.HotelDetailBasicInfo;
import com.torbelio.android.hotel.bean.HotelSearchFilters;
import com.torbelio.android.hotel.view.FlowLayout;

import java.util.LinkedHashMap;
import java.util.List;

public class HotelLongPicView extends BaseLongSharePicView {
    private List<String> imageUrlList;
    private LinkedHashMap<String, String> localImagePathMap;
    private boolean isFestivalShare;
    private int picMargin;
    private int longPictureWidth;
    private final String TAG = "BiuLongPicView";
    private Listener listener;
    private Context context;
    private HotelDetailBasicInfo hotelSubItem;
    private String checkIn;
    private String checkOut;
    private View multiPic;
    private FrescoImage ivImage;
    private FrescoImage ivImage1;
    private FrescoImage ivImage2;
    private FrescoImage ivImage3;
    private TextView tvTitle;
    private TextView tvEnname;
    private TextView tvScore;
    private ImageView qrImage;
    private TextView tipTxt;
    private FlowLayout tagGroup;
    private TextView tvAuthorName;
    private View llHotelInfo;
    private TextView tvScoreText;

    public HotelLongPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HotelLongPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Stores the item and dates before init because initView reads them straight away. checkIn and
     * checkOut are used only for the QR link.
     */
    public HotelLongPicView(Context context, HotelDetailBasicInfo hotelSubItem, String checkIn, String checkOut) {
        super(context);
        this.hotelSubItem = hotelSubItem;
        this.checkIn = checkIn;
        this.checkOut = checkOut;
        init(context);
    }

    public void removeListener() {
        listener = null;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private int heightTop = 0;
    private int heightContent = 0;
    private int heightBottom = 0;

    private void init(Context context) {
        this.context = context;
        // With attachToRoot true the layout becomes a child of this LinearLayout and inflate
        // returns this view itself, so generateBitmap captures the whole picture.
        rootView = LayoutInflater.from(context).inflate(R.layout.qh_view_hotel_share_pic_layout, this, true);
        initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initView() {
        multiPic = rootView.findViewById(R.id.multiPic);
        ivImage = rootView.findViewById(R.id.ivImage);
        ivImage1 = rootView.findViewById(R.id.ivImage1);
        ivImage2 = rootView.findViewById(R.id.ivImage2);
        ivImage3 = rootView.findViewById(R.id.ivImage3);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvEnname = rootView.findViewById(R.id.tvEnname);
        tvScore = rootView.findViewById(R.id.tvScore);
        qrImage = rootView.findViewById(R.id.qrImage);
        tvScoreText = rootView.findViewById(R.id.tvScoreText);
        tagGroup = rootView.findViewById(R.id.tagGroup);
        llHotelInfo = rootView.findViewById(R.id.llHotelInfo);

        // Three or more photos fill the three-slot row from the first three and hide the single
        // image. Exactly one photo fills the single image. Zero or two photos reach the last
        // branch, which shows the single image view without setting any URI.
        if (CollectionUtil.size(hotelSubItem.getPic_list()) >= 3) {
            ViewUtil.showView(multiPic);
            ViewUtil.goneView(ivImage);
            ivImage1.setImageURI(hotelSubItem.getPic_list().get(0));
            ivImage2.setImageURI(hotelSubItem.getPic_list().get(1));
            ivImage3.setImageURI(hotelSubItem.getPic_list().get(2));
        } else if (CollectionUtil.size(hotelSubItem.getPic_list()) == 1) {
            ViewUtil.goneView(multiPic);
            ViewUtil.showView(ivImage);
            ivImage.setImageURI(hotelSubItem.getPic_list().get(0));
        } else {
            ViewUtil.goneView(multiPic);
            ViewUtil.showView(ivImage);
        }
        tvTitle.setText(hotelSubItem.getCn_name());
        tvEnname.setText(hotelSubItem.getEn_name());

        // Throws if the grade is not numeric; a missing grade or grades below 7 hide the score block.
        if (hotelSubItem.getGrade() != null && !hotelSubItem.getGrade().isEmpty()
                && Float.parseFloat(hotelSubItem.getGrade()) >= 7) {
            ViewUtil.showView(llHotelInfo);
            tvScore.setText(hotelSubItem.getGrade());
            tvScoreText.setText(hotelSubItem.getGrade_text());
        } else {
            ViewUtil.goneView(llHotelInfo);
        }

        // Uses the same link as the chat and copy shares, so the QR code and the shared URL point
        // to the same page. A null bitmap from getQrCodefromURL leaves the image empty.
        qrImage.setImageBitmap(getQrCodefromURL(Hotel2ShareInfo.getShareBiuPostUrl(hotelSubItem.getId(), checkIn, checkOut)));

        // Tags take priority. Facilities are shown only when there are no tags, and when both are
        // empty the tag group is hidden.
        if (CollectionUtil.isEmpty(hotelSubItem.getTag_info())) {
            invalidateOutterFacilities(hotelSubItem.getOutterFacilities());
        } else {
            ViewUtil.showView(tagGroup);
            SearchHotelProvider.createHotelTagView(hotelSubItem.getTag_info(), tagGroup, false);
        }

    }

    /**
     * Rebuilds the tag group from scratch, clearing existing children first so repeated calls do
     * not duplicate chips. Each facility becomes an 11 dp text in the black_trans40 color, with
     * the check icon placed before a space and its name.
     */
    private void invalidateOutterFacilities(List<HotelSearchFilters.Facilities> facilities) {
        if (CollectionUtil.isEmpty(facilities)) {
            com.rentalor.util.ViewUtil.goneView(tagGroup);
        } else {
            tagGroup.removeAllViews();
            for (HotelSearchFilters.Facilities outerItem : facilities) {
                TextView outerTv = new TextView(getContext());
                outerTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                outerTv.setTextColor(getContext().getResources().getColor(R.color.black_trans40));
                SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();
                builder.setResourceId(R.drawable.qh_ic_blue_check, 2);
                builder.append(" " + outerItem.getOutter_name());
                outerTv.setText(builder.create());
                tagGroup.addView(outerTv);
            }
        }
    }

    /**
     * Callback for reporting a saved picture path or a failure. setListener and removeListener
     * only store or clear the reference.
     */
    public interface Listener {

        void onSuccess(String picPath);

        void onFail();

    }

}
