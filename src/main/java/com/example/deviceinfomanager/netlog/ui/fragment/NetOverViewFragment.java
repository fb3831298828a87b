/*
 * Shows a key/value summary of one captured request: ten fixed rows from the record, the device
 * and the network, plus a "服务器" row with the resolved server address. onActivityCreated fetches
 * the record from IntentHelper by the key argument and starts a background DNS lookup of the host
 * argument. It then fills the adapter with one row per label in keys via getValue. The lookup
 * result is appended to the same adapter on the main thread.
 */
package com.example.deviceinfomanager.netlog.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.example.deviceinfomanager.R;
import com.example.deviceinfomanager.deviceinfo.DeviceManager;
import com.example.deviceinfomanager.netlog.IntentHelper;
import com.example.deviceinfomanager.netlog.database.NetDBLog;
import com.example.deviceinfomanager.netlog.ui.adapter.NetOverViewAdapter;
import com.example.deviceinfomanager.netlog.ui.bean.NetOverViewInfo;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NetOverViewFragment extends Fragment {

    private ListView mListView;
    String serverIP;
    private NetOverViewAdapter mAdapter;
    /**
     * These are the row labels in display order. getValue switches on these exact strings, so a
     * label without a matching case gets an empty value.
     */
    static final String[] keys = new String[]{"时间", "耗时", "状态", "类型",
            "运营商", "网络状态", "设备", "App版本", "坐标", "用户IP"};
    private NetDBLog mLogfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.qydevice_view_net_detail_tab_overview, null);
        mListView = root.findViewById(R.id.listview);
        mAdapter = new NetOverViewAdapter();
        mListView.setAdapter(mAdapter);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String key = getArguments().getString("key");
        String host = getArguments().getString("host");
        // Only the record's key travels in the arguments; the object itself is looked up here.
        mLogfo = (NetDBLog) IntentHelper.getInstance().get(key);

        // The lookup starts before the rows are set, but its result comes through the main-thread
        // scheduler. It therefore runs after this method returns, and the server row lands below
        // the ten fixed rows.
        getServerIP(host);

        List<NetOverViewInfo> list = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            NetOverViewInfo info = new NetOverViewInfo();
            info.setKey(keys[i]);
            info.setValue(getValue(keys[i]));
            list.add(info);
        }

        mAdapter.setData(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns "" for a label with no case. Time, timings, status and network type come from the
     * record. Carrier, device, app version and location are read from DeviceManager when the
     * screen is built.
     */
    private String getValue(String key) {
        String value = "";
        switch (key) {
            case "类型":
                value = "API";
                break;
            case "时间":
                value = getFormatDate(new Date(mLogfo.getNetOverview().getRequestStartTime()));
                break;
            case "耗时":
                value = getTimeValue();
                break;
            case "状态":
                // Joins the three status fields with " / ". For example, code 404 and phrase "Not
                // Found" give "404 / Not Found / " followed by the status field.
                value =
                        mLogfo.getNetOverview().getStatusCode() + " / " + mLogfo.getNetOverview().getStatusPhrase() + " / " + mLogfo.getNetOverview().getStatus();
                break;
            case "运营商":
                value = DeviceManager.getNetInfo(getActivity());
                break;
            case "网络状态":
                value = mLogfo.getNetOverview().getNetType();
                break;
            case "设备":
                value = DeviceManager.getDevice() + " / Android "
                        + DeviceManager.getDeviceVersion();
                break;
            case "App版本":
                value = DeviceManager.getAppVersion(getContext());
                break;
            case "坐标":
                value = DeviceManager.getLoc(getActivity());
                break;
            case "用户IP":
                value = getHostIP();
                break;
        }
        return value;
    }

    /**
     * Resolves the host on an io thread because a DNS lookup blocks. The result is then added as a
     * new row on the main thread, where the adapter is touched.
     */
    private void getServerIP(final String hostIp) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(getServerIPAddress(hostIp));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                serverIP = s;
                NetOverViewInfo info = new NetOverViewInfo();
                info.setKey("服务器");
                info.setValue(serverIP);
                mAdapter.add(info);
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    private String getServerIPAddress(String hostName) {
        String hostIP = "";
        try {
            InetAddress address = InetAddress.getByName(hostName);
            hostIP = address.getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return hostIP;
    }



    /**
     * For example, latency 120, transmission 30 and duration 150 give "Latency 120 ms /
     * Transmisson 30 ms / Duration 150ms".
     */
    private String getTimeValue() {
        return "Latency " + mLogfo.getNetOverview().getLatency() + " ms / Transmisson " + mLogfo.getNetOverview().getTransmission() + " ms / Duration "
                + (mLogfo.getNetOverview().getDuration()) + "ms";
    }

    private String getFormatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    private String getHostIP(){
        String hostIp = null;
        try {

            Enumeration nis = NetworkInterface.getNetworkInterfaces();
            InetAddress ia = null;
            while (nis.hasMoreElements()) {
                NetworkInterface ni = (NetworkInterface) nis.nextElement();
                Enumeration ias = ni.getInetAddresses();
                while (ias.hasMoreElements()) {
                    ia = (InetAddress) ias.nextElement();
                    if (ia instanceof Inet6Address) {
                        continue;// skip ipv6
                    }
                    String ip = ia.getHostAddress();

                    if (!"127.0.0.1".equals(ip)) {
                        hostIp = ia.getHostAddress();
                        break;
                    }

                }
            }

        } catch (SocketException e) {
            e.printStackTrace();
        }
       return hostIp;
    }


    /**
     * Packs the record key and the host into the arguments that onActivityCreated reads. The
     * Activity only serves as the context for Fragment.instantiate.
     */
    public static NetOverViewFragment newInstance(Activity act, String key, String host) {
        Bundle b = new Bundle();
        b.putString("key", key);
        b.putString("host", host);
        return (NetOverViewFragment) Fragment.instantiate(act, NetOverViewFragment.class.getName(), b);
    }

}
