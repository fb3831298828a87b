/*
 * Shared base for the guide module's http services, supplying api urls, auth headers and push-url
 * params. It keeps the application context in a static field, which a later instance fills in if
 * it was still null when the class loaded.
 */
package com.torbelio.android.guide.base.http;

import android.content.Context;
import android.net.Uri;

import com.ixletro.utils.ParamsUtil;
import com.ixletro.utils.TextUtil;
import com.rentalor.context.ExApplication;
import com.torbelio.android.guide.GuideApi;
import com.torbelio.android.guide.prefs.CommonPrefs;
import com.torbelio.android.guide.util.EncryptUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the guide module's http services: the guide api's urls and the signed headers its
 * requests carry (the device token and the signature of the api and its params).
 */
public class BaseHttpService {

    protected static final String sLineSeparator = "\n";

    protected static Context sAppContext = ExApplication.getContext();

    public BaseHttpService() {
        // Covers the case where the class loaded before ExApplication had a context, so later
        // services can still read prefs.
        if (sAppContext == null && ExApplication.getContext() != null) {
            sAppContext = ExApplication.getContext();
        }
    }

    /**
     * The url of a guide api, e.g. "device/register" or "poi-list:poi".
     */
    protected String guideApiUrl(String api) {
        return GuideApi.GUIDE_API_HOST + api;
    }

    protected String getDeviceToken() {
        if (sAppContext == null) {
            // Without a context the prefs can't be read, so the header carries an empty token.
            return "";
        }
        return TextUtil.filterNull(CommonPrefs.getInstance(sAppContext).getDeviceToken());
    }

    /**
     * The device token and the signature of "api, line separator, encoded params".
     */
    protected Map<String, String> createAuthHeader(String api, Map<String, String> params) {
        Map<String, String> header = new HashMap<>();
        header.put("QYER-Token", getDeviceToken());
        // For api "device/register" the signed text is "device/register", a newline, and then
        // ParamsUtil.createUrl(params). Changing the separator or the order of these parts changes
        // every signature.
        header.put("QYER-Authorization", EncryptUtil.encode(api + sLineSeparator + ParamsUtil.createUrl(params)));
        return header;
    }

    /**
     * Copies the query params of the push url (if any) into params.
     */
    protected void addPushParams(Map<String, String> params, String pushUrl) {
        if (TextUtil.isEmpty(pushUrl)) {
            return;
        }
        Uri uri = Uri.parse(pushUrl);
        // Opaque uris such as "mailto:x" don't support getQueryParameterNames, which throws for
        // them, so they are skipped.
        if (uri.isOpaque()) {
            return;
        }
        for (String key : uri.getQueryParameterNames()) {
            // A push param overwrites any param with the same key that is already in the map.
            params.put(key, TextUtil.filterNull(uri.getQueryParameter(key)));
        }
    }
}
