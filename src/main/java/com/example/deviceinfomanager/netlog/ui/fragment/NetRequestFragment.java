/*
 * Shows the request side of one captured call: the full URL, then the request headers and
 * parameters as key/value rows. onActivityCreated looks up the record in IntentHelper by the key
 * argument. If the arguments or the record are missing, nothing is filled in. Headers and params
 * each inflate one table row per map entry into their own LinearLayout.
 */
package com.example.deviceinfomanager.netlog.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.deviceinfomanager.R;
import com.example.deviceinfomanager.netlog.IntentHelper;
import com.example.deviceinfomanager.netlog.database.NetDBLog;

import java.net.URLDecoder;
import java.util.Iterator;
import java.util.Map;

public class NetRequestFragment extends Fragment {
    private LinearLayout mLlRequestParams;
    private LinearLayout mLlRequestHeader;
    private TextView mTvUrl;
    private NetDBLog mLogInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.qydevice_view_net_detail_request, null);
        mTvUrl=root.findViewById(R.id.tvUrl);
        mLlRequestParams=root.findViewById(R.id.llRequestParams);
        mLlRequestHeader=root.findViewById(R.id.llRequestHeader);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getArguments()!=null){
            String key = getArguments().getString("key");
            mLogInfo = (NetDBLog) IntentHelper.getInstance().get(key);
        }
        // A null or empty header or param map adds no rows, so that section stays empty.
        if(mLogInfo!=null){
            initRequestHeaders(mLogInfo.getRequest().getHeaderMap());
            initRequestParams(mLogInfo.getRequest().getParamsMap());
            mTvUrl.setText(mLogInfo.getNetOverview().getUrl());
        }

    }

    private void initRequestHeaders(Map<String,String> headerMap){
        if(headerMap!=null&&headerMap.size()>0){
            Iterator<Map.Entry<String, String>> iterator = headerMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                // The row is inflated without a parent, so the item layout's own root params are
                // dropped. The MATCH_PARENT width and WRAP_CONTENT height set below replace them.
                View table_layout = LayoutInflater.from(getContext()).inflate(R.layout.qydevice_item_table_layout, null);
                TextView key = table_layout.findViewById(R.id.tvKey);
                TextView value = table_layout.findViewById(R.id.tvValue);
                key.setText(entry.getKey());
                // Header values are shown exactly as stored, unlike parameter values.
                value.setText(entry.getValue());
                table_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
                mLlRequestHeader.addView(table_layout);
            }
        }
    }
    /**
     * Builds rows the same way as initRequestHeaders, but into the parameters section. The map's
     * iteration order sets the row order.
     */
    private void initRequestParams(Map<String,String> paramsMap){
        if(paramsMap!=null&&paramsMap.size()>0){
            Iterator<Map.Entry<String, String>> iterator = paramsMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                View table_layout = LayoutInflater.from(getContext()).inflate(R.layout.qydevice_item_table_layout, null);
                TextView key = table_layout.findViewById(R.id.tvKey);
                TextView value = table_layout.findViewById(R.id.tvValue);
                key.setText(entry.getKey());
                // Parameter values are URL-decoded before display, so "a%20b+c" shows as "a b c".
                // The one-argument decode uses the platform default charset.
                value.setText(URLDecoder.decode(entry.getValue()));
                table_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
                mLlRequestParams.addView(table_layout);
            }
        }
    }

    /**
     * Only the record key is passed. The record itself is fetched from IntentHelper when the
     * activity is created.
     */
    public static NetRequestFragment newInstance(Activity act, String key) {
        Bundle b = new Bundle();
        b.putString("key", key);
        return (NetRequestFragment) Fragment.instantiate(act, NetRequestFragment.class.getName(), b);
    }
}
