/*
 * Shows one hotel question and its answers in a paged pull-to-refresh list. A header holds the
 * question text, the answer count and a hotel card, and a bottom bar lets the user post an answer.
 * The page-1 request bundles several server parts: the answer list, the question detail, the hotel
 * info and, for logged-in users, the answering qualification. Later pages ask only for answers.
 * invalidateContent spreads each response over the header, the bar and the adapter. A reload
 * starts on create, after a successful login result, and when the publish-answer broadcast
 * arrives. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.deal.BookingHotelActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.hotel.HotelQuestionDetailListAdapter;
import com.torbelio.android.jinnang.bean.hotel.HotelAnswer;
import com.torbelio.android.jinnang.bean.hotel.HotelDetailInfor;
import com.torbelio.android.jinnang.bean.hotel.HotelQuestion;
import com.torbelio.android.jinnang.httptask.HotelHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.view.QaTipView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;
import java.util.Map;

/**
 * 提问详情界面
 *
 */
public class HotelQuestionDetailActivity extends QaHttpFrameXlvActivity<HotelAnswer> {

    /**
     * Replaced by a fresh instance on every page-1 load, so a refresh starts from an empty list
     * before the new rows are appended.
     */
    private HotelQuestionDetailListAdapter adapter;

    /**
     * Inflated in addHeadView but attached to the list only by invalidateHotel.
     */
    private View                           headContentView;

    private LinearLayout                   llAnswer;
    private LinearLayout                   llNoAnswer;
    private TextView                       tvQuest;
    private TextView                       tvAnswer;
    private TextView                       tvReplyCount;
    RelativeLayout                         rlHotelDetail;
    FrescoImageView                      fivPhoto;
    TextView                               tvTitle;
    TextView                               tvStar;
    TextView                               tvScore;
    TextView                               tvScoreText;
    TextView                               tvPrice;

    private String                         hotelId               = "";
    private String                         questionId            = "";

    /**
     * Starts as the question passed in the intent, if any, and is overwritten by the server's
     * question detail on page 1. invalidateHead draws nothing while it is null.
     */
    private HotelQuestion                  questionBean;
    // 是否显示提问——以及回答状态
    private boolean                        isShowAnswer;
    // 底部显示
    private View                           bottomPublish;
    private LinearLayout                   llPublishQuestion;
    private ImageView                      ivPublish;
    private TextView                       tvTip;

    /* EmptyView */
    QaTipView                              empty;

    /**
     * Hotel data from the first page-1 response only; isHeadAdded stops later refreshes from
     * reading it again.
     */
    private HotelDetailInfor               infor;
    /**
     * Set just before the first header build, so later page-1 loads skip invalidateHotel.
     */
    private boolean                        isHeadAdded;
    /**
     * Request code for the login screen launched from the bottom bar; a RESULT_OK with this code
     * triggers a reload.
     */
    private final int                      ACTIVITY_REQUEST_CODE_LOGIN = 1;

    /**
     * Sends the whole question bean, so initData takes the question id from the bean rather than
     * from a separate extra.
     */
    public static void startActivity(Activity activity, String hotelId, HotelQuestion question) {
        Intent intent = new Intent(activity, HotelQuestionDetailActivity.class);
        intent.putExtra("hotelId", hotelId);
        intent.putExtra("hotelQuestion", question);
        activity.startActivity(intent);
    }

    /**
     * Used when only the id is known; initData then falls back to the questionId extra.
     */
    public static void startActivity(Activity activity, String hotelId, String questionId) {
        Intent intent = new Intent(activity, HotelQuestionDetailActivity.class);
        intent.putExtra("hotelId", hotelId);
        intent.putExtra("questionId", questionId);
        activity.startActivity(intent);
    }

    /**
     * 发布回答后，改变状态
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.qa.intent.action.booking.hotel.publish.answer.update");
        registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Reloads from page 1 only when the broadcast carries publishAnswerState true; a missing extra
     * counts as false and leaves the screen alone.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            boolean updateUI = intent.getBooleanExtra("publishAnswerState", false);

            if (updateUI) {
                launchRefreshOnly();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        launchRefreshOnly();
        registerReceiver();
    }

    @Override
    protected void initData() {
        hotelId = getIntent().getStringExtra("hotelId");
        questionBean = (HotelQuestion) getIntent().getSerializableExtra("hotelQuestion");
        // A passed bean wins over any questionId extra.
        if (questionBean != null) {
            questionId = questionBean.getId();
        } else {
            questionId = getIntent().getStringExtra("questionId");
        }
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        addTitleMiddleTextView("全部回答");
    }

    @Override
    protected void initContentView() {
        addHeadView();
        addPublish();
        setListViewBackground(R.color.gray_f4f4f4);
        // The bar stays hidden until invalidateContent shows it for a non-null response.
        ViewUtil.goneView(bottomPublish);

        adapter = new HotelQuestionDetailListAdapter();
        getListView().setAdapter(adapter);
        initEmpty();
        setSwipeRefreshEnable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed login leaves the screen as it was.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
        case ACTIVITY_REQUEST_CODE_LOGIN:
            // Once logged in, the page-1 request also names the qualification part, so the reload
            // can switch the bar to its enabled or disabled state.
            launchRefreshOnly();
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreate.
        unregisterReceiver(mReceiver);
    }

    /**
     * Built once and reused as a list footer, hence AbsListView layout params with a fixed 300 dp
     * height.
     */
    private void initEmpty() {
        empty = new QaTipView(this);
        empty.setTipDisableView(R.drawable.ex_ic_public_disable);
        ViewUtil.showView(empty.getImageTip());
        ViewUtil.goneView(empty.getButton());
        empty.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(300f)));
    }

    // ==========================head start=========================================
    private void addHeadView() {
        // Only looks up the header views; their contents are filled by invalidateHead and
        // invalidateHotel once data arrives.
        headContentView = ViewUtil.inflateLayout(R.layout.view_hotel_question_detail);
        llAnswer = (LinearLayout) headContentView.findViewById(R.id.llAnswer);
        llNoAnswer = (LinearLayout) headContentView.findViewById(R.id.llNoAnswer);
        tvQuest = (TextView) headContentView.findViewById(R.id.tvQuest);
        tvAnswer = (TextView) headContentView.findViewById(R.id.tvAnswer);
        tvReplyCount = (TextView) headContentView.findViewById(R.id.tvReplyCount);

        rlHotelDetail = (RelativeLayout) headContentView.findViewById(R.id.rlHotelDetail);
        fivPhoto = (FrescoImageView) headContentView.findViewById(R.id.fivPhoto);
        tvTitle = (TextView) headContentView.findViewById(R.id.tvTitle);
        tvStar = (TextView) headContentView.findViewById(R.id.tvStar);
        tvScore = (TextView) headContentView.findViewById(R.id.tvScore);
        tvScoreText = (TextView) headContentView.findViewById(R.id.tvScoreText);
        tvPrice = (TextView) headContentView.findViewById(R.id.tvPrice);
    }
    // ==========================head end=========================================

    private void addPublish() {
        // 70 dp tall and pinned to the bottom centre of the frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(70f));
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        bottomPublish = ViewUtil.inflateLayout(R.layout.view_hotel_question_publish_bottom);

        tvTip = (TextView) bottomPublish.findViewById(R.id.tvTip);
        tvTip.setText("您的回答将以匿名展示");
        ivPublish = (ImageView) bottomPublish.findViewById(R.id.ivPublish);
        ivPublish.setImageResource(R.drawable.ic_hotel_answer);
        // tvTip is reassigned here to the tvPublish label. Later tvTip.setText calls in
        // invalidateContent therefore change this label, not the anonymity notice set above.
        tvTip = (TextView) bottomPublish.findViewById(R.id.tvPublish);
        tvTip.setText("我住过，我来答");
        llPublishQuestion = (LinearLayout) bottomPublish.findViewById(R.id.llPublishQuestion);

        // Starts clickable with the login-or-answer listener, before any qualification is known.
        setPublishListener();
        getFrameView().addView(bottomPublish, params);

        // Shrinking the list by the bar's 70 dp keeps the last rows from sitting under the bar.
        FrameLayout.LayoutParams listLp = (FrameLayout.LayoutParams) getFrameContentView().getLayoutParams();
        listLp.bottomMargin = DensityUtil.dip2px(70f);
        getListView().setLayoutParams(listLp);
    }

    private void setPublishListener() {
        llPublishQuestion.setClickable(true);
        llPublishQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users go to the answer form for this hotel and question; others go to
                // login for a result, handled in onActivityResult.
                if (QaApplication.getUserManager().getUser().isLogin()) {
                    HotelPublishQuestionActivity.startActivity(HotelQuestionDetailActivity.this, hotelId, questionId);
                } else {
                    LoginActivity.startLoginActivityForResult(HotelQuestionDetailActivity.this, ACTIVITY_REQUEST_CODE_LOGIN);
                }
            }
        });
    }

    /**
     * Clears both clickability and the listener, so taps on the disabled bar do nothing.
     */
    private void setPublishNoListener() {
        llPublishQuestion.setClickable(false);
        llPublishQuestion.setOnClickListener(null);
    }

    private void invalidateHotel(final HotelDetailInfor data) {
        // With null data the card keeps its layout defaults, but the header is still attached
        // below.
        if (data != null) {
            // content
            fivPhoto.resize(data.getPhoto(), DensityUtil.dip2px(100), DensityUtil.dip2px(86));
            tvTitle.setText(data.getCnname() + "  " + data.getEnname());
            tvStar.setText(tvStar.getResources().getString(R.string.fmt_hotel_star, data.getStar() + ""));
            // 评分
            tvScore.setText(tvScore.getResources().getString(R.string.fmt_score, data.getGrade() + ""));
            tvScoreText.setText(data.getGrade_text() + "");

            // The per-night template is filled with the price. Spans keyed on "/" then apply the
            // deal-price colour and a 1.4 size factor. An empty price hides the view instead.
            if (TextUtil.isNotEmpty(data.getPrice())) {
                tvPrice.setText(QaTextUtil.getMatchSizeSpannable(
                        QaTextUtil.getMatchSpannable(tvPrice.getResources().getString(R.string.fmt_every_night, data.getPrice()), "/", R.color.qa_text_deal_price, false),
                        1, "/", 1.4f));
                ViewUtil.showView(tvPrice);
            } else {
                ViewUtil.hideView(tvPrice);
            }
            rlHotelDetail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Taps do nothing while the booking URL is empty. Otherwise the booking screen
                    // opens with that URL and the city id turned into a string.
                    if (TextUtil.isNotEmpty(data.getBooking_url())) {
                        BookingHotelActivity.startActivity(HotelQuestionDetailActivity.this, data.getBooking_url(), data.getCity_id() + "");
                    }
                }
            });
        }

        // The header is added here and nowhere else. Callers guard this method with isHeadAdded,
        // so the header is added only once per screen even though page 1 can reload.
        getListView().addHeaderView(headContentView);
    }

    /**
     * bean is read only for its answer total, while the question text comes from questionBean. A
     * total of 3 shows 共3个回答. A zero total, a missing list or a null bean shows the no-answer
     * block instead. The reply-count view is hidden either way.
     */
    private void invalidateHead(final HotelAnswer bean) {
        if (questionBean != null) {
            tvQuest.setText(questionBean.getContent());
            if (bean != null && bean.getAnswerList() != null && bean.getAnswerList().getTotal() > 0) {
                ViewUtil.showView(llAnswer);
                ViewUtil.goneView(tvReplyCount);
                ViewUtil.goneView(llNoAnswer);
                tvAnswer.setText("共" + bean.getAnswerList().getTotal() + "个回答");
            } else {
                ViewUtil.showView(llNoAnswer);
                ViewUtil.goneView(llAnswer);
                ViewUtil.goneView(tvReplyCount);
            }
        }
    }

    @Override
    protected boolean invalidateContent(final HotelAnswer bean) {

        if (bean != null) {
            // Removing the empty footer first keeps an earlier empty-state footer from staying
            // under freshly loaded rows.
            getListView().removeFooterView(empty);
            // 显示head,初始化adapter
            if (getCurrentPageIndex() == 1) {
                // When qualification is null, the bar keeps its earlier look and listener. The
                // logged-out request doesn't name that part, so such users keep the login listener
                // set in addPublish.
                if (bean.getQualification() != null) {
                    isShowAnswer = bean.getQualification().isAnswer();
                    // 是否显示回答
                    if (isShowAnswer) {
                        // Allowed: green bar with icon and answer label, and clickable again.
                        ViewUtil.showView(ivPublish);
                        llPublishQuestion.setBackgroundColor(llPublishQuestion.getResources().getColor(R.color.qa_text_green));
                        tvTip.setText("我住过，我来答");
                        ViewUtil.showView(bottomPublish);
                        setPublishListener();
                    } else {
                        // Not allowed: gray bar, no icon, and the restriction notice in place of
                        // the label, with clicks removed.
                        ViewUtil.goneView(ivPublish);
                        llPublishQuestion.setBackgroundColor(llPublishQuestion.getResources().getColor(R.color.qa_text_gray_c0c0c0));
                        tvTip.setText("抱歉！仅限预订过酒店的真实用户回答");
                        setPublishNoListener();
                    }
                }

                if (bean.getDetail() != null) {
                    // The server's copy replaces the question passed in, so the header shows the
                    // latest text and count.
                    questionBean = bean.getDetail().getInfo();
                    invalidateHead(bean);
                }
                if (!isHeadAdded) {
                    isHeadAdded = true;
                    infor = bean.getHotelDetail();
                    invalidateHotel(infor);
                }
                adapter = new HotelQuestionDetailListAdapter();
                getListView().setAdapter(adapter);
            }
            // Shown for every non-null response on any page, including when answering isn't
            // allowed, where the bar stays visible but inert.
            ViewUtil.showView(bottomPublish);

            // Returns true only when rows were appended. A null bean, a missing answer list or an
            // empty one all return false.
            if (bean.getAnswerList() != null && CollectionUtil.isNotEmpty(bean.getAnswerList().getList())) {
                invalidateXListView(bean.getAnswerList().getList(), false);
                return true;
            }
        }
        return false;
    }

    @Override
    protected List<?> getListOnInvalidateContent(HotelAnswer response) {
        // Returns the answer rows of the response to the base list frame.
        return response.getAnswerList().getList();
    }

    @Override
    protected void showEmptyTip() {
        // Sets the message, shows the content area and appends the empty view as a footer; the
        // next non-null response removes it again.
        empty.getmContent().setText("住过的人，正在赶来回答的路上~");
        showContent();
        getListView().addFooterView(empty);
    }

    @Override
    protected Request<HotelAnswer> getRequest() {
        // Builds the request from the base class's current start index and page size.
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<HotelAnswer> getXListViewRequest(int pageStartIndex, int pageLimit) {
        // Every page is a GET on the shared fetch endpoint with the base headers; only the
        // parameters differ.
        return QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH, HotelAnswer.class, getRequestParams(pageStartIndex, pageLimit),
                HotelHtpUtil.getBaseHeader());
    }

    /**
     * Chooses the parts by the current page index, not by pageStartIndex. Each entry is
     * path:alias, and the aliases match the response getters: qualification, answerList, detail
     * and hotelDetail. Page 1 asks for four parts when logged in and three otherwise, leaving out
     * qualification. Later pages ask for answerList alone, with all three flags false.
     */
    private Map<String, String> getRequestParams(int pageStartIndex, int pageLimit) {
        if (getCurrentPageIndex() == 1) {
            if (QaApplication.getUserManager().getUser().isLogin()) {
                return HotelHtpUtil.getQuestionAnswerListParams(hotelId, questionId, pageStartIndex + "", pageLimit + "",
                        "qyer/hotel/ask/qualification:qualification,qyer/hotel/ask/answer_list:answerList,"
                                + "qyer/hotel/ask/question_detail:detail,qyer/hotel/detail_info:hotelDetail", true, true, true, "qyerandroid-webview-hotelask");
            } else {
                return HotelHtpUtil.getQuestionAnswerListParams(hotelId, questionId, pageStartIndex + "", pageLimit + "",
                        "qyer/hotel/ask/answer_list:answerList," + "qyer/hotel/ask/question_detail:detail,qyer/hotel/detail_info:hotelDetail", true, true, true, "qyerandroid-webview-hotelask");
            }
        } else {
            return HotelHtpUtil.getQuestionAnswerListParams(hotelId, questionId, pageStartIndex + "", pageLimit + "",
                    "qyer/hotel/ask/answer_list:answerList", false, false, false, "qyerandroid-webview-hotelask");
        }
    }// ==========================================网络请求结束============================================
}
