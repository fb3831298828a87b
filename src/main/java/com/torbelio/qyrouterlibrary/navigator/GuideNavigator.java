/*
 * Route path constants for the guide screens, plus whatever RouteDataKey declares.
 */
package com.torbelio.qyrouterlibrary.navigator;

public interface GuideNavigator extends RouteDataKey {
    /**
     * Guide Module /guide/main
     */
    String To_Main = "/guide/main";
    String To_Guide = "/guide/detail";
    String To_Guide_Web = "/guide/web";
    String To_Guide_DeepLink = "/guide/deeplink";
}
