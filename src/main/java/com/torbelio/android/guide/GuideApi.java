/*
 * Holds the base url that every guide api path is appended to.
 */
package com.torbelio.android.guide;

/**
 * The guide module's server: combined api calls ("service:key,service:key") and plain paths are
 * both sent to this host.
 */
public interface GuideApi {

    String GUIDE_API_HOST = "https://guide-api.travel-guide.example/";
}
