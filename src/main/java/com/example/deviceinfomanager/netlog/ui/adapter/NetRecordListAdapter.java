/*
 * Renders captured network requests (NetDBLog) as list rows. Each row shows the status code,
 * method and path, host, start time, duration and response size, and the status code is colored by
 * its range. Colors are resolved once from the Activity. The same Activity opens
 * NetRecordTabActivity with the tapped row's track id. A null record leaves the row as it was.
 */
package com.example.deviceinfomanager.netlog.ui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.deviceinfomanager.R;
import com.example.deviceinfomanager.netlog.database.NetDBLog;
import com.example.deviceinfomanager.netlog.ui.activity.NetRecordTabActivity;
import com.ixletro.ui.adapter.ExLvAdapter;
import com.ixletro.ui.adapter.ExLvViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class NetRecordListAdapter extends ExLvAdapter<NetRecordListAdapter.MyViewHolder, NetDBLog> {
    Activity mActivity;
    private final int colorDefault;
    private final int colorRequested;
    private final int colorError;
    private final int color500;
    private final int color400;
    private final int color300;

    /**
     * Resolves the six status colors once, so each bind only picks an int. The Activity is kept
     * for launching the detail screen on click.
     */
    public NetRecordListAdapter(Activity context) {

        colorDefault = ContextCompat.getColor(context, R.color.chuck_status_default);
        colorRequested = ContextCompat.getColor(context, R.color.chuck_status_requested);
        colorError = ContextCompat.getColor(context, R.color.chuck_status_error);
        color500 = ContextCompat.getColor(context, R.color.chuck_status_500);
        color400 = ContextCompat.getColor(context, R.color.chuck_status_400);
        color300 = ContextCompat.getColor(context, R.color.chuck_status_300);
        this.mActivity = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflateLayout(parent, R.layout.qydevice_item_net_record));
    }


    class MyViewHolder extends ExLvViewHolder<NetDBLog> {

        private TextView code;
        private TextView path;
        private TextView host;
        private TextView start;
        private TextView duration;
        private TextView size;
        private ImageView ssl;
        private View viewSplit;


        public MyViewHolder(View view) {
            super(view);
            code = view.findViewById(R.id.code);
            path = view.findViewById(R.id.path);
            host = view.findViewById(R.id.host);
            start = view.findViewById(R.id.start);
            duration = view.findViewById(R.id.duration);
            size = view.findViewById(R.id.size);
            ssl = view.findViewById(R.id.ssl);
            viewSplit = view.findViewById(R.id.viewSplit);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Fetches the item at the holder's position when tapped and opens the detail
                    // tabs with its track id.
                    NetRecordTabActivity.startActivity(mActivity,getItem(getPosition()).getTrack_id());
                }
            });
        }


        @Override
        public void invalidateItemView(int i, NetDBLog netDBLog) {
            if (netDBLog == null) {
                return;
            }
            // The divider is reset to visible first because holders are rebound for other rows. It
            // is hidden again only when getPosition() equals getCount() - 1, that is, on the final
            // row.
            viewSplit.setVisibility(View.VISIBLE);
            long statusCode = netDBLog.getNetOverview().getStatusCode();
            // A status code of 0 is shown as "!!!" and takes colorError from getColor.
            code.setText(statusCode == 0 ? "!!!" : String.valueOf(statusCode));
            code.setTextColor(getColor(netDBLog));

            Uri uri = Uri.parse(netDBLog.getNetOverview().getUrl());
            path.setText(netDBLog.getNetOverview().getMethod() + " " + uri.getPath());
            host.setText(uri.getHost());
            start.setText(getFormatDate(new Date(netDBLog.getNetOverview().getRequestStartTime())));
            duration.setText(netDBLog.getNetOverview().getDuration() + "ms");
            // A response stored without headers reads back with a null map.
            Map<String, String> responseHeader = netDBLog.getResponse().getHeaderMap();
            // Size prefers the Content-Length response header. When that header is absent or
            // empty, the stored data size is used instead, and a stored size of 0 is shown as
            // "-1".
            String contentLength = responseHeader == null ? null : responseHeader.get("Content-Length");
            String responseSize = "";
            if (contentLength != null && !"".equals(contentLength)) {
                responseSize = getSize(Long.parseLong(contentLength.trim()), true);
            } else {
                responseSize = netDBLog.getResponse().getData_size() == 0 ? "-1" : getSize(netDBLog.getResponse().getData_size(), true);
            }
            size.setText(responseSize);

            if (getPosition() == getCount() - 1) {
                viewSplit.setVisibility(View.GONE);
            }

        }

        private String getFormatDate(Date date) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return sdf.format(date);
        }

        /**
         * Formats bytes in decimal units (si, base 1000) or binary units (base 1024, "KiB" style).
         * exp is the whole power of the base that fits, and it picks the prefix letter. With si,
         * 1500 gives exp 1 and prefix k, and 1500 / 1000 = 1.5, so the result is "1.5 kB". Values
         * below the base, such as 999, print as "999 B".
         */
        private String getSize(long bytes, boolean si) {
            int unit = si ? 1000 : 1024;

            if (bytes < unit) return bytes + " B";

            int exp = (int) (Math.log(bytes) / Math.log(unit));
            String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
            return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
        }

        /**
         * Ranges are checked from the top: 0 gives colorError and 500 or more gives color500.
         * 400–499 (e.g. 404) gives color400 and 300–399 gives color300. Anything else, such as
         * 200, gives colorDefault.
         */
        private int getColor(NetDBLog netDBLog){
            return netDBLog.getNetOverview().getStatusCode() == 0
                    ? colorError
                    : netDBLog.getNetOverview().getStatusCode() >= 500
                    ? color500
                    : netDBLog.getNetOverview().getStatusCode() >= 400
                    ? color400
                    : netDBLog.getNetOverview().getStatusCode() >= 300
                    ? color300
                    : colorDefault;
        }

    }
}
