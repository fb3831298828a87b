/*
 * Shows every country dial code grouped by section, with a letter bar to jump between sections and
 * a search box that swaps the grouped list for a match list, then returns the tapped code to the
 * caller. initContentView reads the codes from an asset as JSON and has
 * CountryCodeSearchAdapter.setSortContent sort them into groups. Those groups, held in mGroups,
 * feed the flat list, the section letters, the section jumps and the search. Either list's item
 * click ends the screen through setCodeResultAndFinish.
 */
package com.torbelio.android.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.auth.R;
import com.torbelio.android.auth.adapter.CountryCodeSearchAdapter;
import com.torbelio.android.auth.adapter.CountryCodeSearchResultAdapter;
import com.torbelio.android.auth.bean.CountryCode;
import com.torbelio.android.auth.view.MySlideBarView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a country dial code: the grouped list with its letter bar, and a search by name or pinyin.
 * The chosen code goes back in the "countrycode" extra with RESULT_OK.
 */
public class CountryCodeActivity extends BaseUiActivity {

    /**
     * Extra key of the chosen code in the result intent; callers read the dial code under this
     * name.
     */
    public static final String EX_COUNTRY_CODE_RESULT = "countrycode";
    /**
     * Asset file holding a JSON array of CountryCode objects.
     */
    private static final String ASSET_COUNTRY_CODES = "country.txt";

    private ListView                       mLvCountryList;
    private ListView                       mLvSearchResult;
    private TextView                       mTvSection;
    private CountryCodeSearchAdapter       mAdapter;
    private CountryCodeSearchResultAdapter mSearchResultAdapter;
    /**
     * Groups in display order, each non-empty and sharing one section; it stays an empty list if
     * parsing yields null.
     */
    private List<List<CountryCode>>        mGroups = new ArrayList<>();
    /**
     * Section of each group, in the same order as mGroups, fed to the slide bar.
     */
    private List<String>                   mSections = new ArrayList<>();

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_auth_country_code);
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        setTitle(R.string.auth_country_code_title);
        addTitleBackView();
    }

    @Override
    protected void initContentView() {
        mLvCountryList = (ListView) findViewById(R.id.lvCountryList);
        mLvSearchResult = (ListView) findViewById(R.id.lvSearchResult);
        mTvSection = (TextView) findViewById(R.id.tvShowSection);
        mAdapter = new CountryCodeSearchAdapter();
        mAdapter.setOnItemClickListener(new OnItemClickListener<CountryCode>() {
            @Override
            public void onItemClick(int position, View view, CountryCode item) {
                // The item is taken again from the adapter by position rather than from the
                // callback argument.
                setCodeResultAndFinish(mAdapter.getItem(position));
            }
        });
        mLvCountryList.setAdapter(mAdapter);
        mSearchResultAdapter = new CountryCodeSearchResultAdapter();
        mSearchResultAdapter.setOnItemClickListener(new OnItemClickListener<CountryCode>() {
            @Override
            public void onItemClick(int position, View view, CountryCode item) {
                setCodeResultAndFinish(mSearchResultAdapter.getItem(position));
            }
        });
        mLvSearchResult.setAdapter(mSearchResultAdapter);

        // When the asset cannot be read, readAsset returns "[]", so codes is an empty list and the
        // screen shows nothing rather than failing.
        List<CountryCode> codes = JSON.parseArray(readAsset(ASSET_COUNTRY_CODES), CountryCode.class);
        if (codes != null) {
            mGroups = CountryCodeSearchAdapter.setSortContent(this, codes);
        }
        List<CountryCode> flat = new ArrayList<>();
        for (List<CountryCode> group : mGroups) {
            // Each group's section comes from its first entry, so an empty group would throw here;
            // setSortContent is relied on never to return one.
            mSections.add(group.get(0).getSection());
            flat.addAll(group);
        }
        // The grouped list shows the groups one after another, so a group's start in this flat
        // list is the sum of the sizes before it, which getSectionPosition relies on.
        mAdapter.setData(flat);
        mAdapter.notifyDataSetChanged();

        MySlideBarView slideBar = new MySlideBarView(this);
        ((FrameLayout) findViewById(R.id.flSlideBar)).addView(slideBar);
        slideBar.setDataSource(mSections);
        slideBar.setOnSlideTouchListener(new MySlideBarView.OnSlideTouchListener() {
            @Override
            public void onActionDown() {
                // The section overlay is visible only while a finger is on the bar.
                ViewUtil.showView(mTvSection);
            }

            @Override
            public void onActionUp() {
                ViewUtil.goneView(mTvSection);
            }

            @Override
            public void onSectionSelected(String section) {
                mTvSection.setText(section);
                mLvCountryList.setSelection(getSectionPosition(section));
            }
        });

        ((EditText) findViewById(R.id.etSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke with surrounding spaces trimmed, so a query of only
                // spaces restores the grouped list.
                search(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The flat list position of the first entry of a section.
     */
    private int getSectionPosition(String section) {
        // Adds up the sizes of the groups before the first match. With groups A(3), B(2) and C(4),
        // section "C" gives 3 + 2 = 5. A section that matches no group returns the total count.
        int position = 0;
        for (List<CountryCode> group : mGroups) {
            if (TextUtil.isEquals(group.get(0).getSection(), section)) {
                break;
            }
            position += group.size();
        }
        return position;
    }

    /**
     * Matches the name, or the pinyin ignoring case; each name is listed once.
     */
    private void search(String query) {
        // An empty query hides the results and brings back the grouped list, with no search run.
        if (TextUtil.isEmpty(query)) {
            ViewUtil.goneView(mLvSearchResult);
            ViewUtil.showView(mLvCountryList);
            return;
        }
        List<CountryCode> result = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (List<CountryCode> group : mGroups) {
            for (CountryCode code : group) {
                // The name match is case-sensitive, while the pinyin match lowercases both sides:
                // "Zh" finds pinyin "ZhongGuo" but not the name "zhongguo".
                boolean match = code.getName().contains(query)
                        || code.getPinyin().toLowerCase().contains(query.toLowerCase());
                // Only the first code with a given name is kept, in group order, so names listed
                // in more than one group appear once.
                if (match && !names.contains(code.getName())) {
                    names.add(code.getName());
                    result.add(code);
                }
            }
        }
        mSearchResultAdapter.setData(result);
        mSearchResultAdapter.notifyDataSetChanged();
        ViewUtil.showView(mLvSearchResult);
        ViewUtil.goneView(mLvCountryList);
    }

    private void setCodeResultAndFinish(CountryCode code) {
        // A null item sets no result, so the caller sees RESULT_CANCELED, as with the back button.
        if (code != null) {
            Intent intent = new Intent();
            intent.putExtra(EX_COUNTRY_CODE_RESULT, code.getCode());
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Reads the whole asset in 4096-byte chunks and decodes it as UTF-8. Any IOException gives
     * "[]", which parses to an empty list. The stream is closed in every case.
     */
    private String readAsset(String name) {
        InputStream in = null;
        try {
            in = getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "[]";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Starts the picker so the code comes back in onActivityResult under the given request code.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CountryCodeActivity.class), requestCode);
    }
}
