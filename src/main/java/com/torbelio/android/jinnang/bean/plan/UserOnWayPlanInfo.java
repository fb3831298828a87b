/*
 * Groups a city name with two lists of UserOnWayPlan entries, one for the city and one for other
 * plans.
 */
package com.torbelio.android.jinnang.bean.plan;

import com.rentalor.util.TextUtil;

import java.util.List;

public class UserOnWayPlanInfo {

    private String city_name;
    private List<UserOnWayPlan> city_plans;
    private List<UserOnWayPlan> other_plans;

    /**
     * Only the name gets an empty-string default; both lists start null, so callers must check
     * them before iterating.
     */
    public UserOnWayPlanInfo() {
        city_name = "";
        city_plans = null;
        other_plans = null;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = TextUtil.filterNull(city_name);
    }

    public List<UserOnWayPlan> getCity_plans() {
        return city_plans;
    }

    /**
     * Stores the caller's list reference as given, with no copy or null filtering.
     */
    public void setCity_plans(List<UserOnWayPlan> city_plans) {
        this.city_plans = city_plans;
    }

    public List<UserOnWayPlan> getOther_plans() {
        return other_plans;
    }

    public void setOther_plans(List<UserOnWayPlan> other_plans) {
        this.other_plans = other_plans;
    }
}
