/*
 * Lists common questions fetched from a config endpoint, sorted under group headers, with a button
 * row at the top that opens support contact. onCreate sets up the list view and starts the load.
 * initData, initTitleView and initContentView override the base activity's hooks to create the
 * adapter, the title and the header. invalidateContent reshapes the fetched list before it reaches
 * the base class. The type extra defaults to 1 and is 4 when the screen is opened through
 * startActivityByAuth; it is passed to the feedback screen for users who are not logged in.
 */
package com.torbelio.android.jinnang.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameLvActivity;
import com.torbelio.android.jinnang.activity.onway.ChatSessionActivityNew;
import com.torbelio.android.jinnang.bean.common.CommonQuestion;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MainHtpUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommonQuestionActivity extends QaHttpFrameLvActivity<List<CommonQuestion>> implements HttpApi.StaticApi {

    private CommonQuestionAdapter adapter;
    /**
     * Feedback-screen type read from the intent; it is 1 unless the caller set it.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        launchRefreshOnly();
    }

    @Override
    protected void initData() {
        adapter = new CommonQuestionAdapter(this);
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("常见问题及意见反馈");
        getTitleView().setElevation(DensityUtil.dip2px(this, 4));
    }

    @Override
    protected void initContentView() {
        getListView().setAdapter(adapter);
        // Added as a list header, so the contact button scrolls with the questions instead of
        // staying fixed.
        getListView().addHeaderView(chatWithMrQBtn());
    }

    private View chatWithMrQBtn() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_common_question_button, null);
        headerView.findViewById(R.id.com_que_contact_qyer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users open a chat session with fixed recipient arguments; everyone
                // else goes to the feedback form, which receives this screen's type.
                if (QaApplication.getUserManager().getUser().isLogin()) {
                    ChatSessionActivityNew.startActivity(CommonQuestionActivity.this,
                            "4997295",
                            "官方客服",
                            "qyer",
                            0,
                            null);
                } else {
                    FeedBackActivity.startActivityForSetting(
                            CommonQuestionActivity.this, type);
                }
            }
        });
        return headerView;
    }

    @Override
    protected boolean invalidateContent(List<CommonQuestion> content) {
        // Turns the flat list into header and question rows. The first time a group name appears,
        // a type-0 row holding only that name goes before it, and every question is marked type 1.
        // Groups A, A, B, A give header A, q1, q2, header B, q3, q4, so grouping depends on the
        // order the server sends.
        List<CommonQuestion> setList = new ArrayList<>();
        Set<String> groupSet = new HashSet<>();
        for (CommonQuestion commonQuestion : content) {
            if (groupSet.add(commonQuestion.getGroup())) {
                CommonQuestion commonQuestion2 = new CommonQuestion();
                commonQuestion2.setType(0);
                commonQuestion2.setGroup(commonQuestion.getGroup());
                setList.add(commonQuestion2);
            }
            commonQuestion.setType(1);
            setList.add(commonQuestion);
        }
        groupSet.clear();
        return super.invalidateContent(setList);
    }

    @Override
    protected Request<List<CommonQuestion>> getRequest() {
        // A GET to the config endpoint, parsed as a list of CommonQuestion.
        return QyerReqFactory.newGet(
                HttpApi.URL_GET_CONFIG,
                CommonQuestion.class,
                MainHtpUtil.getCommonQuestionParams(),
                MainHtpUtil.getBaseHeader());
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CommonQuestionActivity.class);
        context.startActivity(intent);
    }

    public static void startActivityByAuth(Context context) {
        Intent intent = new Intent(context, CommonQuestionActivity.class);
        // Type 4 only reaches FeedBackActivity, through the header button.
        intent.putExtra("type", 4);
        context.startActivity(intent);
    }
}
