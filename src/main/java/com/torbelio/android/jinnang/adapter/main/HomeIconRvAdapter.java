/*
 * Binds home shortcut entries, each with an icon, a name and an optional flag badge, into a fixed
 * row layout. Tapping a row that has a URL records a "MddKingkong" analytics event with the entry
 * name. It then passes the URL to the application's URL router, which opens the matching screen
 * through ActivityUrlUtil2.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.HomeIcon;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

public class HomeIconRvAdapter extends BaseRvAdapter<HomeIcon, BaseViewHolder> {

    private final Activity mActivity;

    public HomeIconRvAdapter(Activity activity) {
        super(R.layout.item_dest_home_icon_entry);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder tools, HomeIcon entry) {
        // A null entry leaves the row's views and click listener as they were from any earlier
        // bind.
        if (entry != null) {
            if (TextUtil.isNotEmpty(entry.getIcon())) {
                FrescoImageView aivIcon = tools.getView(R.id.aivIcon);
                aivIcon.setImageURI(entry.getIcon());
            }
            if (TextUtil.isNotEmpty(entry.getName())) {
                tools.setText(R.id.tvIcon, entry.getName());
            }

            TextView flagTextView = tools.getView(R.id.tvFlag);
            // Both branches set the flag's visibility, so a recycled row never keeps the flag
            // state of an earlier entry. INVISIBLE, unlike GONE, keeps the flag's space in the
            // layout.
            if (TextUtil.isNotEmpty(entry.getFlag())) {
                flagTextView.setText(entry.getFlag());
                ViewUtil.showView(flagTextView);
            } else {
                flagTextView.setVisibility(View.INVISIBLE);
            }

            View itemView = tools.getView(R.id.rootView);
            // The listener is replaced on every bind, so it captures the entry currently shown in
            // this row.
            itemView.setOnClickListener(view -> {
                // An entry with an empty URL ignores taps and logs no event.
                if (TextUtil.isNotEmpty(entry.getUrl())) {
                    UmengAgent.onEvent(mActivity, "MddKingkong", entry.getName());
                    QaApplication.getUrlRouter().doMatch(entry.getUrl(), new MatchListener() {
                        @Override
                        public boolean callBack(TypePool typePool, UrlOption urlOption, String originalUrl) {
                            // The router callback returns whatever startActivityByHttpUrl returns
                            // for this URL.
                            return ActivityUrlUtil2.startActivityByHttpUrl(mActivity, typePool, urlOption, originalUrl);
                        }
                    });
                }
            });
        }
    }
}
