package com.torbelio.analytics.bean;

import com.google.gson.annotations.Expose;

import java.util.Map;

/**
 * One analytics event: a domain, optional parameter and extra maps, and ett, the creation time in
 * whole seconds taken when any constructor runs.
 */
public class Event {

    /** 域名 */
    @Expose public String cli_dom ;

    /** 事件发生的时间，单位为秒 */
    @Expose public long ett ;

    /** 事件参数 */
    @Expose public Map<String,Object> cli_parm;

    /** 事件附加属性参数 */
    @Expose public Map<String,Object> cli_ext ;

    public Event(String domain){
        this.cli_dom = domain;
        // Integer division truncates, so 12,999 ms since the epoch gives 12.
        this.ett = System.currentTimeMillis()/1000;
    }

    public Event(String domain, Map<String, Object> parm) {
        this.cli_dom = domain ;
        this.cli_parm = parm ;
        this.ett = System.currentTimeMillis()/1000;
    }

    public Event(String domain,Map<String,Object> parm,Map<String,Object> ext){
        this.cli_dom = domain ;
        this.cli_parm = parm ;
        this.cli_ext = ext ;
        this.ett = System.currentTimeMillis()/1000;
    }
}
