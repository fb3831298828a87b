/*
 * Shows the selected country dialing code and opens a popup list of codes to choose from. The
 * initial code comes from the china_code string resource. The country list is parsed from the
 * country.txt asset in an AsyncTask, and a tap opens the popup only once that list has arrived in
 * the adapter. Choosing an item updates the label, closes the popup and changes what
 * getCountryCode returns.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.rentalor.util.AssetsUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.window.pop.ExListPopWindow;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.setting.CountryCodeAdapter;
import com.torbelio.android.jinnang.bean.setting.CountryCode;

import java.util.List;

/**
 * 国家区号选择view
 *
 */
public class AreaCodeView extends LinearLayout implements View.OnClickListener {

    private      ExListPopWindow    mPopWindow;
    private      CountryCodeAdapter mCountryCodeAdapter;
    private      TextView           mTVCountry;
    private      String             mSelectCode;

    /**
     * Set on the first popup open, so the popup size and anchor offsets are computed only once,
     * from the sizes measured at that moment.
     */
    boolean  isSetPopWidth = false;
    private boolean isShowCountryName = true;
    private int     mPopWidth;

    public AreaCodeView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AreaCodeView);
        // Index 1 in R.styleable.AreaCodeView says whether to show country names (default true).
        // Index 0 is a popup width in px, where 0 means the width is derived from this view's
        // width.
        isShowCountryName = typedArray.getBoolean(1, true);
        mPopWidth = typedArray.getDimensionPixelOffset(0, 0);
        typedArray.recycle();
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_area_code, this);
        mTVCountry = (TextView) view.findViewById(R.id.country);

        mCountryCodeAdapter = new CountryCodeAdapter();
        mSelectCode = getResources().getString(R.string.china_code);
        // With names shown, the label keeps the text from the inflated layout; otherwise it
        // becomes "+" followed by the default code.
        if (!isShowCountryName)
            mTVCountry.setText("+" + mSelectCode);
        mTVCountry.setTag(mSelectCode);
        // The asset is read and parsed off the main thread; onPostExecute then fills the adapter
        // on the main thread.
        new LoadAssetsCountryCode().execute();
        setOnClickListener(this);
        mPopWindow = new ExListPopWindow(getContext(), mCountryCodeAdapter);
        mPopWindow.getListView().setBackgroundResource(R.drawable.bg_card_item_round);
        mPopWindow.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CountryCode countryCode = mCountryCodeAdapter.getItem(position);
                String country = isShowCountryName ? countryCode.getName() + " " : "";
                // The label uses the shortened code from getSimpleCountryCode, while mSelectCode
                // keeps the item's full code.
                mTVCountry.setText(country + "+" + CountryCodeAdapter.getSimpleCountryCode(countryCode.getCode()));
                mSelectCode = countryCode.getCode();
                mPopWindow.dismiss();
            }
        });
    }

    /**
     * 获取国家区号
     *
     * @return 当前选中的国家区号
     */
    public String getCountryCode() {
        return mSelectCode;
    }

    @Override
    public void onClick(View v) {
        // Taps made before the asset list has loaded do nothing.
        if (mCountryCodeAdapter.getCount() > 0) {
            if (!isSetPopWidth) {
                // Example: a 100px-wide view with no configured width gives a popup 206px wide and
                // 288dp tall, shown under the label with a -3 x offset and an upward shift of the
                // label's height.
                int popWidth = mPopWidth > 0 ? mPopWidth : getWidth() * 2 + 6;
                mPopWindow.setLayoutParams(popWidth, DensityUtil.dip2px(288));
                mPopWindow.setDropDownAttr(mTVCountry, -3, -1 * mTVCountry.getHeight());
                isSetPopWidth = true;
            }
            mPopWindow.showAsDropDown();
        }
    }

    /**
     * Takes effect only before the first popup open, because the size is applied once and then
     * isSetPopWidth is set.
     */
    public void setPopWidth(int popWidth) {
        mPopWidth = popWidth;
    }

    private class LoadAssetsCountryCode extends AsyncTask<Integer, Integer, List<CountryCode>> {

        @Override
        protected List<CountryCode> doInBackground(Integer... params) {
            // The asset text is expected to be a JSON array of CountryCode objects.
            String countryCodeJson = AssetsUtil.getTextByUtf8("country.txt");
            return JSON.parseArray(countryCodeJson, CountryCode.class);
        }

        @Override
        protected void onPostExecute(List<CountryCode> datas) {
            mCountryCodeAdapter.setData(datas);
            mCountryCodeAdapter.notifyDataSetChanged();
        }
    }
}
