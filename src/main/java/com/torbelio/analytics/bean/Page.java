package com.torbelio.analytics.bean;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Page {

    public static String KEY_SESSION = "session";

    /**
     * 一级栏目
     */
    @Expose public String p_f_c = "";

    /**
     * 二级栏目
     */
    @Expose public String p_s_c = "";

    /**
     * 三级栏目
     */
    @Expose public String p_t_c = "";

    /**
     * 页面请求参数信息
     */
    @Expose public String p_t_det = "";

    /**
     * 默认为postion
     */
    @Expose public String ctp = "";

    /**
     * 点击来源id
     */
    @Expose public String ref = "";

    /**
     * 1为pv，2为active
     */
    @Expose public int typ = 1 ;

    /**
     * 访问时间
     */
    @Expose public long ltt;

    /**
     * 页面的访问顺序
     */
    @Expose public int seq;

    /**
     * 1为首次访问    0为浏览
     */
    @Expose public int vts;

    /**
     * 页面名称
     */
    @Expose public String tit;

    /**
     * 参数
     */
    @Expose public HashMap<String,Object> par;

    /**
     * 事件集合
     */
    @Expose public List<Event> event;

    @Expose public HashMap<String, Object> ext;


    public void setPar(String channelId) {
        // Only the first call takes effect; later calls keep the earlier channel under "dpl".
        if (this.par == null) {
            this.par = new HashMap();
            this.par.put("dpl", channelId);
        }
    }

    public void setStmp() {
        // Elapsed time divides by 1000, so it is in seconds only when ltt is in milliseconds;
        // all constructors store milliseconds.
        if (this.ltt > 0 && this.ext == null) {
            this.ext = new HashMap();
            // Skipped when ext already exists, such as after setPushInfo or setExt; with ltt 7,500
            // ms before now it stores 7.
            this.ext.put("stmp", (System.currentTimeMillis() - this.ltt) / 1000);
        }
    }

    public void setEvents(Event event) {
        if (this.event == null) {
            this.event = new ArrayList<>();
        }
        this.event.add(event);
    }

    public void setPushInfo(String title, String url) {
        // Does nothing if ext already exists, so after setStmp these push keys are not added.
        if (this.ext == null) {
            this.ext = new HashMap();
            this.ext.put("p_type", 1);
            this.ext.put("p_title", title);
            this.ext.put("p_url", url);
        }
    }

    public void setExt(HashMap<String, Object> ext) {
        this.ext = ext;
    }

    public Page(String p_f_c, String p_s_c, String p_t_c, String p_t_det) {
        this.p_f_c = p_f_c;
        this.p_s_c = p_s_c;
        this.p_t_c = p_t_c;
        this.p_t_det = p_t_det;
        this.typ = 1;
        // ltt here is milliseconds, like the other constructors.
        this.ltt = System.currentTimeMillis();
    }

    public Page(int seq,int vts,String ctp,String ref){
        this.seq = seq ;
        this.vts = vts ;
        this.ctp = ctp ;
        this.ref = ref ;

        this.typ = 1;
        this.ltt = System.currentTimeMillis();
    }

    public Page(String p_t_det) {
        this.p_t_det = p_t_det;
        this.typ = 1;
        this.ltt = System.currentTimeMillis();
    }

    public Page() {
        this.typ = 1;
        this.ltt = System.currentTimeMillis();
    }

    public boolean equals(Object o) {
        if (o == null || !(o instanceof Page)) {
            return false;
        }
        Page che = (Page) o;
        // Two pages created in the same millisecond with equal ctp and ref compare equal even if
        // their titles or categories differ.
        return this.ltt == che.ltt && little(this.ctp, che.ctp) && little(this.ref, che.ref);
    }

    private static boolean little(Object a, Object b) {
        // Null-safe equality: two nulls match, while a null and a non-null do not.
        if (a != null) {
            return a.equals(b);
        }
        return b == null;
    }

    public int hashCode() {
        // Uses the same three fields as equals, so equal pages hash alike; a null field
        // contributes 1, ltt 0 contributes 1, and other ltt values keep only their low 32 bits.
        int hash = this.ref != null ? this.ref.hashCode() : 1;
        hash ^= this.ctp != null ? this.ctp.hashCode() : 1;
        return hash ^ (this.ltt != 0 ? (int) this.ltt : 1);
    }

}
