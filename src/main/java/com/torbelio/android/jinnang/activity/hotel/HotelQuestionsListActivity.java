/*
 * Lists a hotel's questions in a paged pull-to-refresh list. A 36 dp strip at the top shows the
 * hotel name and question count, and a 70 dp bar at the bottom starts a new question. Page 1
 * fetches the hotel details together with the question list; later pages fetch questions only.
 * getListOnInvalidateContent updates the strip text from each response before handing back the
 * rows. Tapping a row opens HotelQuestionDetailActivity with that question object. A
 * publish-question broadcast triggers a reload, and the receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.hotel.HotelQuestionListAdapter;
import com.torbelio.android.jinnang.bean.hotel.HotelAskQuestion;
import com.torbelio.android.jinnang.bean.hotel.HotelQuestion;
import com.torbelio.android.jinnang.httptask.HotelHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.QaDimenConstant;

import java.util.List;

/**
 * 提问 列表界面
 *
 */
public class HotelQuestionsListActivity extends QaHttpFrameXlvActivity<HotelAskQuestion> implements QaDimenConstant {

    private HotelQuestionListAdapter adapter;
    private String                   hotelId   = "";
    private String                   hotelName;

    // 底部显示
    private View                     bottomPublish;
    private TextView                 tvHotelName;

    /**
     * Reloads only when publishQuestionState is true; a missing extra counts as false.
     */
    private BroadcastReceiver        mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            boolean updateUI = intent.getBooleanExtra("publishQuestionState", false);

            if (updateUI) {
                launchRefreshOnly();
            }
        }
    };

    /**
     * hotelName may be null; the strip text then waits for page 1 to supply a name from the hotel
     * detail.
     */
    public static void startActivity(Activity activity, String hotelId, String hotelName) {
        Intent intent = new Intent(activity, HotelQuestionsListActivity.class);
        intent.putExtra("hotelId", hotelId);
        intent.putExtra("hotelName", hotelName);
        activity.startActivity(intent);
    }

    /**
     * 发布问题后，改变状态
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.qa.intent.action.booking.hotel.publish.question.update");
        registerReceiver(mReceiver, intentFilter);
    }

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
        hotelName = getIntent().getStringExtra("hotelName");
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        addTitleMiddleTextView("酒店问大家");
    }

    @Override
    protected void initContentView() {
        addHeadView();
        addPublish();
        adapter = new HotelQuestionListAdapter();
        getListView().setAdapter(adapter);
        setSwipeRefreshEnable(true);
        // Ten questions per page, sent as the limit in every request.
        setPageLimit(10);

        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {

            @Override
            public void onItemViewClick(int position, View view) {

                // Nothing opens when the adapter yields no question for the position.
                HotelQuestion question = adapter.getItem(position);
                if (question != null) {
                    HotelQuestionDetailActivity.startActivity(HotelQuestionsListActivity.this, hotelId, question);
                }
            }
        });

        // A zero-count placeholder is shown until a response supplies the real total.
        if (TextUtil.isNotEmpty(hotelName)) {
            tvHotelName.setText("关于“" + hotelName + "”的0个问题");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    private void addHeadView() {
        // The strip is overlaid at the top of the frame. The list gets a top margin of the same 36
        // dp, so its first row starts below the strip.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(36));
        RelativeLayout layout = new RelativeLayout(this);
        layout.setBackgroundColor(getResources().getColor(R.color.qa_bg_title_bar_main));
        // 文字
        tvHotelName = new TextView(this);
        tvHotelName.setTextColor(getResources().getColor(R.color.bar_grey_90));
        tvHotelName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvHotelName.setGravity(Gravity.TOP);
        // A 56 dp left inset built from two separate conversions. For example, if dip2px gives 180
        // px and 12 px, the inset is 168 px.
        linearParams.leftMargin = DensityUtil.dip2px(60f) - DensityUtil.dip2px(4f);
        tvHotelName.setLayoutParams(linearParams);
        layout.addView(tvHotelName);

        getFrameView().addView(layout, params);
        // addPublish later fetches this same params object and adds a 70 dp bottom margin, so the
        // list ends up with both margins.
        FrameLayout.LayoutParams listLp = (FrameLayout.LayoutParams) getFrameContentView().getLayoutParams();
        listLp.topMargin = DensityUtil.dip2px(36f);
        getListView().setLayoutParams(listLp);
    }

    private void addPublish() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(70f));
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        bottomPublish = ViewUtil.inflateLayout(R.layout.view_hotel_question_publish_bottom);
        TextView tvTip = (TextView) bottomPublish.findViewById(R.id.tvTip);
        tvTip.setText("您的问题将以匿名展示");
        ImageView ivPublish = (ImageView) bottomPublish.findViewById(R.id.ivPublish);
        ivPublish.setImageResource(R.drawable.ic_hotel_question);
        tvTip = (TextView) bottomPublish.findViewById(R.id.tvPublish);
        tvTip.setText("我要提问");
        LinearLayout llPublishQuestion = (LinearLayout) bottomPublish.findViewById(R.id.llPublishQuestion);
        // Logged-out users are sent to login without a result, so coming back from login does not
        // reload this list.
        llPublishQuestion.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (QaApplication.getUserManager().getUser().isLogin()) {
                    // Only the hotel id is passed, so the form opens for a new question rather
                    // than an answer.
                    HotelPublishQuestionActivity.startActivity(HotelQuestionsListActivity.this, hotelId);
                } else {
                    LoginActivity.startActivity(HotelQuestionsListActivity.this);
                }
            }
        });
        getFrameView().addView(bottomPublish, params);

        FrameLayout.LayoutParams listLp = (FrameLayout.LayoutParams) getFrameContentView().getLayoutParams();
        listLp.bottomMargin = DensityUtil.dip2px(70f);
        getListView().setLayoutParams(listLp);
    }

    @Override
    protected List<?> getListOnInvalidateContent(HotelAskQuestion response) {

        // A null response or a missing list returns null. The strip then keeps its text, apart
        // from the page-1 name step.
        if (response != null) {

            if (getCurrentPageIndex() == 1) {
                if (response.getDetail() != null) {
                    // The Chinese name is used when not empty, otherwise the English name.
                    hotelName = TextUtil.isNotEmpty(response.getDetail().getCnname()) ? response.getDetail().getCnname() : response.getDetail().getEnname();
                    tvHotelName.setText("关于“" + hotelName + "”的0个问题");
                }
            }
            if (response.getList() != null) {
                // For hotel X with a total of 12 the strip reads 关于“X”的12个问题. The total comes from
                // the response, not from the rows on this page.
                tvHotelName.setText("关于“" + hotelName + "”的" + response.getList().getTotal() + "个问题");
                return response.getList().getList();
            }
        }
        return null;
    }

    // ==========================================网络请求start============================================
    @Override
    protected Request<HotelAskQuestion> getRequest() {
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<HotelAskQuestion> getXListViewRequest(int pageStartIndex, int pageLimit) {

        // Page 1 bundles detail_info under the alias detail with the question list and the flag
        // true. Later pages ask for the list alone with the flag false.
        if (getCurrentPageIndex() == 1) {
            return QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH, HotelAskQuestion.class,
                    HotelHtpUtil.getQuestionListParams(hotelId, pageStartIndex + "", pageLimit + "",
                            "qyer/hotel/detail_info:detail,"
                                    + "qyer/hotel/ask/question_list:list", true),
                    HotelHtpUtil.getBaseHeader());
        } else {
            return QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH, HotelAskQuestion.class,
                    HotelHtpUtil.getQuestionListParams(hotelId, pageStartIndex + "", pageLimit + "",
                            "qyer/hotel/ask/question_list:list", false),
                    HotelHtpUtil.getBaseHeader());
        }
    }

    @Override
    protected void showEmptyTip() {
        // Keeps the base empty tip and only swaps in this screen's message.
        super.showEmptyTip();
        getTipView().getmContent().setText("这里是尚未挖掘的神迹\n提出你的问题，让大家为你解答吧");
    }
    // ==========================================网络请求结束============================================
}
