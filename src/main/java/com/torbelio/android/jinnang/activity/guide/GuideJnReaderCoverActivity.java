/*
 * Shows the guide's cover and names, then passes the intent's guide, catalog and city on to
 * GuideJnReaderActivity and closes itself. Two paths lead there: a delayed runnable posted on the
 * decor view in onCreate, and a tap on the root view. Both call startReader, whose mReaderStarted
 * flag lets only the first one start the reader. onDestroy removes the runnable so it can't fire
 * once the screen is gone.
 */
package com.torbelio.android.jinnang.activity.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.guide.JnBookCatalog;
import com.torbelio.android.jinnang.manager.guide.JnDownloadInfo;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.activity.QyerActivity;

import java.io.Serializable;
import java.util.List;

/**
 * The opened guide's cover, shown once its files are checked: a tap on it, or a short wait, goes
 * on to the reader with the same guide, catalog and city.
 */
public class GuideJnReaderCoverActivity extends QyerActivity implements View.OnClickListener {

    /**
     * The cover stays 1.5 seconds before the reader opens by itself.
     */
    private static final long COVER_SHOW_MILLIS = 1500;

    private JnDownloadInfo mJnDownloadInfo;
    private List<JnBookCatalog> mJnBookCatalogs;
    private String mCityId;
    /**
     * Set on the first startReader call; a later tap or timer tick then does nothing.
     */
    private boolean mReaderStarted;

    private final Runnable mStartReaderRunnable = new Runnable() {
        @Override
        public void run() {
            startReader();
        }
    };

    public static void startActivity(Activity activity, JnDownloadInfo downloadInfo, List<JnBookCatalog> jnBookCatalogs, String cityId) {
        Intent intent = new Intent(activity, GuideJnReaderCoverActivity.class);
        intent.putExtra("jnDownloadInfo", downloadInfo);
        // The list goes in as Serializable, so its runtime class must be serializable or this cast
        // throws ClassCastException.
        intent.putExtra("jnBookCatalogs", (Serializable) jnBookCatalogs);
        intent.putExtra("cityId", cityId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_guide_jn_reader_cover);
        getWindow().getDecorView().postDelayed(mStartReaderRunnable, COVER_SHOW_MILLIS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().getDecorView().removeCallbacks(mStartReaderRunnable);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        mJnDownloadInfo = (JnDownloadInfo) getIntent().getSerializableExtra("jnDownloadInfo");
        mJnBookCatalogs = (List<JnBookCatalog>) getIntent().getSerializableExtra("jnBookCatalogs");
        mCityId = getIntent().getStringExtra("cityId");
    }

    @Override
    protected void initTitleView() {
        goneView(getTitleView());
    }

    @Override
    protected void initContentView() {
        View root = findViewById(R.id.root);
        root.setOnClickListener(this);
        // Without download info the cover and names stay empty, but the tap and the timer still
        // open the reader, passing a null guide.
        if (mJnDownloadInfo != null) {
            ((FrescoImageView) findViewById(R.id.aivCover)).setImageURI(mJnDownloadInfo.getCover670420());
            ((TextView) findViewById(R.id.tvJnNameCn)).setText(mJnDownloadInfo.getNameCn());
            ((TextView) findViewById(R.id.tvJnNameEn)).setText(mJnDownloadInfo.getNameEn());
        }
    }

    @Override
    public void onClick(View v) {
        startReader();
    }

    private void startReader() {
        if (mReaderStarted) {
            return;
        }
        mReaderStarted = true;
        GuideJnReaderActivity.startActivity(this, mJnDownloadInfo, mJnBookCatalogs, mCityId);
        // Finishing here keeps the cover off the back stack, so back from the reader skips it.
        finish();
    }
}
