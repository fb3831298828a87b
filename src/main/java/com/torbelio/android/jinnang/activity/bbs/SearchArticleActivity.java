/*
 * Specializes the shared search screen for articles, optionally scoped to one forum. The forum id
 * read from the intent in initData drives the edit hint, the argument given to the result fragment
 * and whether hot history loads. An empty id gives a blank hint and keeps the parent's hot
 * history.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.search.ArticleListFragment;
import com.torbelio.android.jinnang.activity.search.SearchActivity;

@Deprecated
public class SearchArticleActivity extends SearchActivity {

    String forumId = "";

    @Override
    protected void initData() {
        super.initData();
        forumId = getIntent().getStringExtra("FORUM_ID");
    }

    @Override
    public CharSequence getEditHint() {
        SpannableString hint;
        if (TextUtil.isEmpty(forumId)) {
            hint = new SpannableString("");
        } else {
            hint = new SpannableString(getResources().getString(R.string.search_article_edit_hint));
            // The colour span runs from 0 to the hint's full length, so the whole hint takes the
            // qa_text_editor_white colour.
            hint.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.qa_text_editor_white)), 0, hint.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return hint;
    }

    @Override
    protected Fragment getSearchFragment() {
        // The inherited fragment is created once, with the forum id current at that moment; later
        // changes to forumId do not reach it.
        if (fragment == null) {
            fragment = ArticleListFragment.newInstance(forumId);
        }
        return fragment;
    }

    @Override
    public void loadHotHistory() {
        // Hot history loads only when no forum is set; with a forum id this call does nothing.
        if (TextUtil.isEmpty(forumId)) {
            super.loadHotHistory();
        }
    }

    public static void startActivty(Activity act) {
        // An empty forum id opens the search without a forum scope.
        startActivityById(act, "");
    }

    public static void startActivityById(Activity act, String forumId) {
        Intent intent = new Intent(act, SearchArticleActivity.class);
        // The id goes through TextUtil.filterNull before it is stored as the FORUM_ID extra that
        // initData reads back.
        intent.putExtra("FORUM_ID", TextUtil.filterNull(forumId));
        act.startActivity(intent);
    }

}
