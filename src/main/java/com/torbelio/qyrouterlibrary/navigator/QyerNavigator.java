/*
 * Route path constants for the qyer screens under /qyer/, including one test route, plus whatever
 * RouteDataKey declares.
 */
package com.torbelio.qyrouterlibrary.navigator;

public interface QyerNavigator extends RouteDataKey {
    /**
     * Qyer Module ../qyer/
     */
    String To_Main = "/qyer/main";
    String To_Qyer = "/qyer/detail";
    String To_Qyer_Web = "/qyer/web";
    String To_Qyer_DeepLink = "/qyer/deeplink";
    String To_Qyer_Test_Router = "/qyer/test_router";
}
