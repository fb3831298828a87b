/*
 * Route path constants for the plan screens, each under /plan/, plus whatever RouteDataKey
 * declares.
 */
package com.torbelio.qyrouterlibrary.navigator;

public interface PlanNavigator extends RouteDataKey {
    /**
     * Plan Module ../plan/
     */
    String To_Main = "/plan/main";
    String To_Plan = "/plan/detail";
    String To_Plan_Web = "/plan/web";
    String To_Plan_DeepLink = "/plan/deeplink";
}
