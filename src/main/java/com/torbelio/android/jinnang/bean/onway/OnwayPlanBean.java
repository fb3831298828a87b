/*
 * Deprecated holder for two lists of OnwayPlanItem, one for the city and one for other plans, plus
 * a city name; it has no logic beyond getters and setters.
 */
package com.torbelio.android.jinnang.bean.onway;

import java.util.List;

/**
 * 废弃
 */
@Deprecated
public class OnwayPlanBean {
    /**
     * Package-private with no initializer, so both lists stay null until set, and each getter
     * returns the stored list itself.
     */
    List<OnwayPlanItem> city_plans;
    List<OnwayPlanItem> other_plans;

    private String city_name = "";

    public List<OnwayPlanItem> getCity_plans() {
        return city_plans;
    }

    public void setCity_plans(List<OnwayPlanItem> city_plans) {
        this.city_plans = city_plans;
    }

    public List<OnwayPlanItem> getOther_plans() {
        return other_plans;
    }

    public void setOther_plans(List<OnwayPlanItem> other_plans) {
        this.other_plans = other_plans;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

}
