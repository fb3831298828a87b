/*
 * Builds and fills the header of a place's detail screen: cover image, names, city and ranking
 * links, opening time, address, price, a horizontal strip of deals, an ad banner, and entries for
 * phone, map, website and tickets. The constructor inflates the layout, binds the views and sets
 * up the deal list once; invalidateHeader is then called with a PoiDetailWrapper to show or hide
 * each part and store the detail for later clicks. Click handlers read the stored detail, the
 * phone dialog built while filling the header, and the hasTicket flag. Ticket data is handed to a
 * PoiDetailViewModel that is shared at the activity level.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.MapUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.ui.widget.ExBaseWidget;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.dest.map.CityPoiMapNewActivity;
import com.torbelio.android.jinnang.activity.dest.map.MapPoiNearbyActivity;
import com.torbelio.android.jinnang.activity.dest.model.PoiDetailViewModel;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.adapter.dest.PoiDealRvAdapter;
import com.torbelio.android.jinnang.bean.dest.PoiDeal;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.bean.dest.PoiDetailWrapper;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaTextSpanUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaBottomSheetRvDialog;
import com.torbelio.android.jinnang.window.dialog.adapter.QaBottomSheetDialogRvAdapter;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PoiDetailHeadWidget extends ExBaseWidget {

    @BindView(R.id.fivCover) FrescoImageView   mFivCover;
    @BindView(R.id.tvTitle)  TextView          tvTitle;
    @BindView(R.id.tvDes)    TextView          tvDes;
    @BindView(R.id.tvGoCity) TextView          tvGoCity;
    @BindView(R.id.tvGoBoard) TextView tvGoBoard;
    @BindView(R.id.llGoWebview)
    LinearLayout      llGoWebview;
    @BindView(R.id.viewTitle)
    View mRlTitle;
    @BindView(R.id.vSpliteTop)
    View vSpliteTop;
    @BindView(R.id.tvPoiDetail)
    TextView tvPoiDetail;
    @BindView(R.id.tvPoiOpenTime)
    TextView tvPoiOpenTime;
    @BindView(R.id.tvPoiAddress)
    TextView tvPoiAddress;
    @BindView(R.id.tvPoiticket)
    TextView tvPoiticket;
    @BindView(R.id.llPoiAddress)
    LinearLayout llPoiAddress;

    @BindView(R.id.tvLowestTicket)
    TextView tvLowestTicket;
    @BindView(R.id.llGotoTicket)
    ConstraintLayout llGotoTicket;
    @BindView(R.id.llGoToMap) LinearLayout llGoToMap;
    @BindView(R.id.tvPoiGotoMap) TextView tvPoiGotoMap;

    @BindView(R.id.ivAdMark)
    ImageView ivAdMark;

    @BindView(R.id.llGoMapAround)     LinearLayout llGoMapAround;
    @BindView(R.id.llGoContact) LinearLayout llGoContact;

    @BindView(R.id.tvGoDetail) TextView tvGoDetail;
    @BindView(R.id.rvDealSubItem)
    RecyclerView rvDealSubItem;
    /**
     * Created lazily by getTicketBottomDialog, so every tap on the ticket entry reuses one
     * fragment instance.
     */
    private PoiTicketDialogFragment mTicketBottomDialog;

    private PoiDealRvAdapter        dealRvAdapter;
    /**
     * Set by invalidateHeader when the wrapper carries a non-empty ticket list; read by the "more
     * info" click to add a ticket flag to the detail URL.
     */
    boolean hasTicket;
    /**
     * Holds the detail from the last invalidateHeader call; stays null until then, which is why
     * most click branches check it first.
     */
    private PoiDetail               mPoiDetail;
    /**
     * Built at most once, on the first invalidateHeader whose detail has a phone, and only shown
     * from the contact click.
     */
    private QaBottomSheetRvDialog   callPhoneDialog;
    private Activity activity;


    /**
     * ButterKnife routes clicks on all eight listed views here; onClick then branches on the view
     * id.
     */
    @OnClick({R.id.llGoContact, R.id.llGoMapAround, R.id.llGoWebview, R.id.llGoToMap, R.id.fivCover, R.id.tvGoDetail, R.id.llGotoTicket, R.id.tvPoiGotoMap})
    public void doClick(View view){
        onClick(view);
    }


    public PoiDetailHeadWidget(Activity activity) {
        super(activity);
        this.activity = activity;
        // The view model is scoped to the hosting activity, so the activity must be a
        // FragmentActivity or this cast throws; other parts obtaining the same model from that
        // activity share its ticket data.
        poiDetailViewModel = ViewModelProviders.of((FragmentActivity) activity).get(PoiDetailViewModel.class);
        setContentView(R.layout.view_poi_detail_header, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT));
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // inflated content view.
        ButterKnife.bind(this, getContentView());
        dealRvAdapter = new PoiDealRvAdapter(activity);
        rvDealSubItem.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        rvDealSubItem.setAdapter(dealRvAdapter);

        // Snaps the horizontal deal list so that each fling settles on a single deal card.
        new PagerSnapHelper().attachToRecyclerView(rvDealSubItem);

        dealRvAdapter.setOnItemClickListener(new OnItemClickListener<PoiDeal>() {
            @Override
            public void onItemClick(int position, View view, PoiDeal item) {
                // A deal opens its detail screen only when it is non-null and has a non-empty id;
                // otherwise the tap does nothing.
                if(item == null){
                    return;
                }

                if(TextUtil.isNotEmpty(item.getId())){
                    DealDetailActivity.startActivity(activity, item.getId());
                }
            }
        });

    }

    private PoiDetailViewModel poiDetailViewModel;

    /**
     * 头部各种数据的展示
     * @param poiDetailWrapper
     */
    public void invalidateHeader(PoiDetailWrapper poiDetailWrapper) {

        // A null wrapper leaves every view as it was, including the stored detail and the ticket
        // flag.
        if(poiDetailWrapper == null){
            return;
        }

        mPoiDetail = poiDetailWrapper.getPoiDetail();

        mFivCover.setImageURI(mPoiDetail.getPhoto());
        tvTitle.setText(mPoiDetail.getChinesename());

        tvDes.setText(mPoiDetail.getEnglishname());

        // With a phone number the dialog is built, and initPhoneDialog itself decides whether the
        // contact entry shows; without one the entry is hidden.
        if(mPoiDetail != null && TextUtil.isNotEmpty(mPoiDetail.getPhone())){
            initPhoneDialog(mPoiDetail.getPhone());
        } else {
            ViewUtil.goneView(llGoContact);
        }

        if(mPoiDetail != null && TextUtil.isNotEmpty(mPoiDetail.getCity_name())){
            ViewUtil.showView(tvGoCity);
            tvGoCity.setText(mPoiDetail.getCity_name());
            tvGoCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengAgent.onEvent(getActivity(), "place_poi_city");
                    // The listener reads mPoiDetail when tapped, so it uses whatever detail the
                    // latest invalidateHeader stored.
                    CityDetailActivity.startActivity(getActivity(), mPoiDetail.getCity_id());
                }
            });
        } else {
            ViewUtil.goneView(tvGoCity);
        }

        if(mPoiDetail != null && mPoiDetail.getSelection() != null && TextUtil.isNotEmpty(mPoiDetail.getSelection().getId())){
            //榜单
            ViewUtil.showView(tvGoBoard);
            // The show event is logged each time the header is filled with a ranking, not only
            // when it is first displayed.
            QyerAgent.onQyEvent("poi-rank-show", new QyerAgent.QyEvent("rank_id", mPoiDetail.getSelection().getId()));
            tvGoBoard.setText(mPoiDetail.getSelection().getTitle());
            tvGoBoard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QyerAgent.onQyEvent("poi-rank", new QyerAgent.QyEvent("rank_id",
                            mPoiDetail.getSelection().getId()));
                    ActivityUrlUtil2.startActivityByHttpUrl(getActivity(),mPoiDetail.getSelection().getUrl());
                }
            });
        } else {
            ViewUtil.goneView(tvGoBoard);
        }

        if(mPoiDetail != null && TextUtil.isNotEmpty(mPoiDetail.getSite())){
            ViewUtil.showView(llGoWebview);
        } else {
            ViewUtil.goneView(llGoWebview);
        }

        // The divider under the top block is hidden only when introduction, opening time, address
        // and price are all empty; any one of them keeps it visible.
        if(TextUtil.isEmpty(mPoiDetail.getIntroduction()) && TextUtil.isEmpty(mPoiDetail.getOpentime()) && TextUtil.isEmpty(mPoiDetail.getAddress()) &&
                TextUtil.isEmpty(mPoiDetail.getPrice())){
            ViewUtil.goneView(vSpliteTop);
        } else {
            ViewUtil.showView(vSpliteTop);
        }

        if(TextUtil.isNotEmpty(mPoiDetail.getIntroduction())){
            tvPoiDetail.setText(mPoiDetail.getIntroduction());
            ViewUtil.showView(tvPoiDetail);
        } else {
            ViewUtil.goneView(tvPoiDetail);
        }

        // Each row is a two-character label followed by three spaces and the value, e.g. "地址   "
        // plus the address; the span helper is given the range 0 to 2, which covers just the
        // label.
        String time = "时间   "+mPoiDetail.getOpentime();
        String address = "地址   "+mPoiDetail.getAddress();
        String poiticket = "门票   "+mPoiDetail.getPrice();

        if(TextUtil.isNotEmpty(mPoiDetail.getOpentime()) && time.length() > 3) {
            tvPoiOpenTime.setText(QaTextSpanUtil.getTextSpanedNormal(time, 0, 2, false, 14, R.color.black));
            ViewUtil.showView(tvPoiOpenTime);
        } else {
            ViewUtil.goneView(tvPoiOpenTime);
        }

        if(TextUtil.isNotEmpty(mPoiDetail.getAddress()) && address.length() > 4){

            tvPoiAddress.setText(QaTextSpanUtil.getTextSpanedNormal(address, 0, 2, false, 14, R.color.black));
            ViewUtil.showView(llPoiAddress);
        } else {
            ViewUtil.goneView(llPoiAddress);
        }

        // This price row may be shown here and hidden again below when ticket data exists, since
        // the ticket entry then replaces it.
        if(TextUtil.isNotEmpty(mPoiDetail.getPrice()) && poiticket.length() > 3) {
            tvPoiticket.setText(QaTextSpanUtil.getTextSpanedNormal(poiticket, 0, 2, false, 14, R.color.black));
            ViewUtil.showView(tvPoiticket);
        } else {
            ViewUtil.goneView(tvPoiticket);
        }

        //将优惠数据填充到横向列表
        if(mPoiDetail.getDiscounts() != null && CollectionUtil.isNotEmpty(mPoiDetail.getDiscounts())){
            rvDealSubItem.setVisibility(View.VISIBLE);

            // The adapter receives the detail's own list and is redrawn in full with
            // notifyDataSetChanged.
            ArrayList<PoiDeal> discounts = mPoiDetail.getDiscounts();
            dealRvAdapter.setData(discounts);
            dealRvAdapter.notifyDataSetChanged();
        }else {
            rvDealSubItem.setVisibility(View.GONE);
        }

        // The banner is shown only when the ad has a photo, and hidden otherwise.
        if(mPoiDetail.getPoi_adinfo() != null && TextUtil.isNotEmpty(mPoiDetail.getPoi_adinfo().getPhoto())){
            ViewUtil.showView(rlBannerDiv);
            invalidateBannerAd();
        } else {
            ViewUtil.goneView(rlBannerDiv);
        }
        // Tickets count only when the count is positive and the list is non-empty; then the ticket
        // entry replaces both the map entry and the plain price row.
        if (poiDetailWrapper.getPoiTicket() != null && poiDetailWrapper.getPoiTicket().getCount() > 0 && CollectionUtil.isNotEmpty(poiDetailWrapper.getPoiTicket().getLists())) {
            ViewUtil.showView(llGotoTicket);
            ViewUtil.goneView(llGoToMap);
            ViewUtil.goneView(tvPoiticket);
            hasTicket = true;
            // The first ticket is marked selected before the data is published, so anything
            // reading the shared ticket value sees one ticket already chosen.
            poiDetailWrapper.getPoiTicket().getLists().get(0).setSelected(true);
            // The POI id and ticket data go into the activity-scoped view model; the ticket click
            // later reads the id back from there for its event.
            poiDetailViewModel.mPoiId.setValue(String.valueOf(poiDetailWrapper.getPoiDetail().getId()));
            poiDetailViewModel.getPoiTicket().setValue(poiDetailWrapper.getPoiTicket());
            // The minimum price is inserted as text before the "元起" suffix, whatever form
            // getMin_price returns.
            tvLowestTicket.setText(String.format("%s元起", poiDetailWrapper.getPoiTicket().getMin_price()));
        } else {
            // Resetting the flag matters when the header is filled again, so a previous detail's
            // ticket state does not leak into the detail URL.
            hasTicket = false;
            ViewUtil.showView(llGoToMap);
            ViewUtil.goneView(llGotoTicket);
        }

    }

    /**
     * These banner views are bound by ButterKnife in the constructor like the fields above, though
     * declared here.
     */
    @BindView(R.id.rlBannerDiv) RelativeLayout rlBannerDiv;
    @BindView(R.id.fivPicture)  FrescoImageView fivPicture;

    /**
     * 底图○
     */
    private void invalidateBannerAd() {

        if (TextUtil.isNotEmpty(mPoiDetail.getPoi_adinfo().getPhoto())) {
            // Height keeps the image's aspect ratio at full screen width: a 1080-pixel-wide screen
            // with ratio 2.0 gives a 540-pixel-high banner.
            int height = (int) (DeviceUtil.getScreenWidth() / fivPicture.getAspectRatio());
            fivPicture.setImageGifURI(mPoiDetail.getPoi_adinfo().getPhoto(), DeviceUtil.getScreenWidth(),height);
        }

        // A listener is attached on every fill; each tap reads the current detail, so it follows
        // the latest ad info.
        rlBannerDiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad is opened only when a destination link is present, but the call is given
                // the whole ad object rather than the link.
                if (TextUtil.isNotEmpty(mPoiDetail.getPoi_adinfo().getDes_link())) {
                    ActivityUrlUtil2.startActivityByHttpUrl4Ad(getActivity(), mPoiDetail.getPoi_adinfo().getQyerBaseAd());
                }
            }
        });
    }


    /**
     * The dialog is built only on the first call; later calls with another number leave the
     * existing dialog and its number list unchanged.
     */
    private void initPhoneDialog(String endValue){
        if(callPhoneDialog == null){

            callPhoneDialog = new QaBottomSheetRvDialog(activity);

            // Plus signs, hyphens and spaces are removed first: "+86 10-1234" becomes "86101234".
            endValue = endValue.replaceAll("\\+", "");
            endValue = endValue.replaceAll("\\-", "");
            endValue = endValue.replaceAll(" ", "");

            List<String> actions = new ArrayList<>();

            // Several numbers are separated by a full-width semicolon; each part is then reduced
            // to digits by getNum, so "86101234；(010)5678" gives "86101234" and "0105678". A
            // single number skips getNum and keeps any other characters.
            if (endValue.contains("；")) {
                String[] value = endValue.split("；");
                for (int i = 0; i < value.length; i++) {
                    actions.add(getNum(value[i]));
                }
            } else {
                actions.add(endValue);
            }

            // The list can end up empty, for example when the text is only a full-width semicolon,
            // which split turns into an empty array; the contact entry is then hidden.
            if(CollectionUtil.isNotEmpty(actions)){
                callPhoneDialog.setData(actions);
                callPhoneDialog.hideTitle();
                ViewUtil.showView(llGoContact);
                // The click listener is only attached when the dialog's adapter is the expected
                // type; otherwise the rows show but do nothing.
                RecyclerView.Adapter adapter = callPhoneDialog.getAdapter();
                if(adapter instanceof QaBottomSheetDialogRvAdapter){

                    ((QaBottomSheetDialogRvAdapter)adapter).setOnItemClickListener(new OnItemClickListener<String>() {
                        @Override
                        public void onItemClick(int position, View view, String item) {
                            // An entry can be empty when getNum stripped every character, so such
                            // rows do not start a dial.
                            if(TextUtil.isNotEmpty(actions.get(position))){
                                // ACTION_DIAL opens the dialer with the number filled in and does
                                // not place the call itself.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + actions.get(position)));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                            }
                        }
                    });
                }


            } else {
                ViewUtil.goneView(llGoContact);
            }
        }
    }

    /**
     * Removes every character outside 0 to 9 and then trims, e.g. "(010) 5678" becomes "0105678";
     * text with no digits yields an empty string.
     */
    public String getNum(String endValue) {
        Pattern p = Pattern.compile("[^0-9]");
        Matcher m = p.matcher(endValue);
        endValue = m.replaceAll("").trim();

        return endValue;

    }

    /**
     * Styles the first two characters in semi-transparent black, 15 dp and bold; text shorter than
     * two characters makes setSpan throw.
     */
    private void callClickToMap(String text, TextView textView) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(QaApplication.getContext().getResources().getColor(R.color.black_trans90)), 0, 2, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(15, true), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableStringBuilder);
        // LinkMovementMethod lets any clickable spans in the text react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void startPoiMapWithSinglePoi() {
        // Without a stored detail nothing is logged or opened.
        if (mPoiDetail != null) {
            UmengAgent.onEvent(activity, "place_poi_map");
            CityPoiMapNewActivity.startActivityByPoi(activity, mPoiDetail);
        }
    }


    private void showNavigationDialog(final double lat, final double lng, final String name) {
        QaDialogUtil.getMapDialog(activity, new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View view) {
                // The dialog is dismissed before the map is launched, so it closes on either path.
                dialog.dismiss();
                try {
                    MapUtil.startMapApp(activity, lat, lng, name);
                } catch (Exception e) {
                    // Any exception from opening a map app falls back to a web map, which is given
                    // only the name and not the coordinates.
                    MapUtil.startGoogleMapWeb(activity, name);
                }
            }
        }).show();
    }

    /**
     * Shows the dialog built by initPhoneDialog; nothing happens if none has been built.
     */
    private void showCallDialog(String endValue){
        if(callPhoneDialog != null){
            callPhoneDialog.show();
        }
    }


    public void onClick(View view){
        switch (view.getId()) {
            case R.id.fivCover: {
                UmengAgent.onEvent(activity, "place_poi_pic");
                // The cover tap is logged here and then passed on to the listener registered on
                // the base widget.
                callbackOnViewClickListener(view);
                break;
            }
            case R.id.llGoContact: {
                UmengAgent.onEvent(activity, "place_poi_kingkong", "联系电话");
                // Both checks are needed: the dialog is null when the detail had no phone.
                if(mPoiDetail!=null && callPhoneDialog != null){
                    showCallDialog(mPoiDetail.getPhone());
                }
                break;
            }
            case R.id.llGoMapAround: {
                // Unlike the other branches, this one reads mPoiDetail without a null check, so it
                // relies on invalidateHeader having run first.
                MapPoiNearbyActivity.startActivity(activity, mPoiDetail.createMapPoi(), mPoiDetail.getCity_id());
                break;
            }
            case R.id.llGoToMap:
            case R.id.tvPoiGotoMap:
            {
                UmengAgent.onEvent(activity, "place_poi_kingkong", "地图导航");
                if(mPoiDetail != null){
                    // Latitude and longitude are parsed from the detail's strings, with 0 passed
                    // as the fallback value.
                    showNavigationDialog(NumberUtil.parseDouble(mPoiDetail.getLat(), 0l), NumberUtil.parseDouble(mPoiDetail.getLng(), 0l), mPoiDetail.getChinesename());
                }
                break;
            }
            case R.id.llGoWebview: {
                UmengAgent.onEvent(activity, "place_poi_kingkong","官方网站");
                if(mPoiDetail!=null ){
                    SubjectDetailActivity.startActivity(activity, mPoiDetail.getSite(), "官网", "");
                }
                break;
            }
            case R.id.llGotoTicket:
                // The activity must also be a FragmentActivity, since the dialog is shown through
                // its support fragment manager under the tag "ticket".
                if (null != activity) {
                    QyerAgent.onQyEvent("poi_ticket", new QyerAgent.QyEvent("poi_id", poiDetailViewModel.getPoiId()));
                    getTicketBottomDialog().show(((FragmentActivity)activity).getSupportFragmentManager(), "ticket");
                }
                break;
            case R.id.tvGoDetail: {
                UmengAgent.onEvent(activity, "place_poi_moreinfo");
                if (null != mPoiDetail) {
                    String url = mPoiDetail.getDetail_url();
                    // When the header showed tickets, "?ticket=true" is appended as is, e.g. a URL
                    // ending "/detail" becomes "/detail?ticket=true".
                    if (hasTicket) {
                        url = url + "?ticket=true";
                    }
                    SubjectDetailActivity.startActivity(activity, url, getString(R.string.poi_detail_basic_info), "");
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Creates the ticket fragment on first use and returns the same instance afterwards.
     */
    public PoiTicketDialogFragment getTicketBottomDialog() {
        if ( null == mTicketBottomDialog) {
            mTicketBottomDialog = PoiTicketDialogFragment.newInstance();
        }
        return mTicketBottomDialog;
    }

}
