/*
 * Flattens a batch of API requests into one request-parameter map. Each put call records a
 * url/prefix pair and stores its key/value pairs as "prefix[key]" entries, and build adds an
 * "apis" entry that lists every recorded pair.
 */
package com.torbelio.android.jinnang.httptask;

import android.util.Pair;

import com.ixletro.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FecthUtil {


    List<Pair<String, String>> pairs = new ArrayList<>();
    Map<String, String> params = new HashMap<>();

    public FecthUtil() {

    }

    public FecthUtil put(String url, String prefix, Pair... pairs) {

        this.pairs.add(Pair.create(url, prefix));

        for (Pair p : pairs) {
            String key = String.valueOf(((Pair<String, String>) p).first);
            String value = ((Pair<String, String>) p).second;
            // The same prefix and key from a later put overwrites the earlier value.
            params.put(prefix + "[" + key + "]", value);
        }

        return this;
    }

    public Map<String, String> build() {
        if (CollectionUtil.isNotEmpty(pairs)) {
            // Joins the entries as "url:prefix,..." with the base URL removed and slashes turned into dashes
            StringBuilder sb = new StringBuilder();
            for (Pair<String, String> p : pairs) {
                sb.append(p.first);
                sb.append(":");
                sb.append(p.second);
                sb.append(",");
            }

            // HttpApi.URL_BASE is used as a regular expression here, and ",$" drops only the final
            // separator.
            String apis = sb.toString().replaceAll(",$", "").replaceAll(HttpApi.URL_BASE, "").replaceAll("/", "-");
            params.put("apis", apis);
            // This returns the builder's own map, so later put calls change it.
            return params;

        } else {
            return params;
        }
    }
}
