/*
 * Builds one in-progress analytics Page from lifecycle and UI calls and hands it to the MMKV store
 * when the page pauses. The resume, title, parameter, push and event methods each create the page
 * if none exists, so they may arrive in any order. recordPageResume fills identity and category
 * fields from the AnalyticsDB page config. recordPagePause stores the page, clears it and closes
 * AnalyticsDB. The recordPage overloads taking plain values bypass the in-progress page and write
 * straight to the store.
 */
package com.torbelio.analytics;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.torbelio.analytics.bean.Event;
import com.torbelio.analytics.bean.Page;
import com.torbelio.analytics.bean.PageInfo;
import com.torbelio.analytics.storage.AnalyticsDB;
import com.torbelio.analytics.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class PageQueue {

    private final QyerStoreMMKV qyerStore_;

    //正在记录的page
    private Page page_;

    PageQueue(final QyerStoreMMKV qyerStore) {
        this.qyerStore_ = qyerStore;
    }

    /**
     * Counts by loading the store's full page list on every call.
     */
    int size() {

        return this.qyerStore_.pagesList().size();
    }

    /**
     * Overwrites the identity fields but keeps any events or title already on an existing page.
     * Without a matching config row, the three category fields keep their earlier values.
     */
    void recordPageResume(int ltt, int vts, String ctp, String ref) {
        if (page_ == null) {
            page_ = new Page();
        }

        page_.ctp = ctp;
        page_.ref = ref;
        page_.seq  = ltt;
        page_.vts = vts;

        //通过ctp查询页面配置
        PageInfo pageInfo = AnalyticsDB.getPageInfoByctp(ctp);

        if (pageInfo != null) {
            page_.p_f_c = pageInfo.realmGet$c_id();
            page_.p_s_c = pageInfo.realmGet$t_id();
            page_.p_t_c = pageInfo.realmGet$p_id();
        }
    }

    /**
     * Uses the activity's simple class name as ctp and sets the same identity fields as the string
     * overload. The categories are filled differently below.
     */
    void recordPageResume(int ltt, int vts, Activity ctaActivity, String ref) {
        if (page_ == null) {
            page_ = new Page();
        }

        page_.ctp = ctaActivity.getClass().getSimpleName();
        page_.ref = ref;
        page_.seq  = ltt;
        page_.vts = vts;

        //获取固定的配置
        PageInfo pageInfo = AnalyticsDB.getPageInfoByctp(page_.ctp);

        if (pageInfo != null) {
            //一级分类
            page_.p_f_c = pageInfo.realmGet$c_id();
            //二级分类
            page_.p_s_c = pageInfo.realmGet$t_id();

            // Unlike the string overload, the third category comes from d_n, and an empty d_n
            // leaves the previous value in place.
            if(!TextUtils.isEmpty(pageInfo.realmGet$d_n())){
                // 三级分类
                page_.p_t_c = pageInfo.realmGet$d_n();
            }

            //取出传递的值
            if(ctaActivity.getIntent().getExtras()!=null){
                // d_v names the intent extra copied into p_t_det. A missing key yields "", which
                // overwrites any earlier value.
                String iid = ctaActivity.getIntent().getExtras().getString(pageInfo.realmGet$d_v(),"");
                page_.p_t_det = iid;
            }

        }
    }

    /**
     * A null p_t_det keeps the existing detail, but tit is always replaced, even with null.
     */
    void recordPageTitle(String p_t_det, String tit) {
        if (page_ == null) {
            page_ = new Page();
        }
        if (p_t_det != null) {
            page_.p_t_det = p_t_det;
        }
        page_.tit = tit;
    }

    void recordPageTitle(String p_f_c, String p_s_c, String p_t_c, String p_t_det, String tit) {
        if (page_ == null) {
            page_ = new Page();
        }

        // The three category fields are overwritten unconditionally, so passing null clears values
        // set by recordPageResume.
        page_.p_f_c = p_f_c;
        page_.p_s_c = p_s_c;
        page_.p_t_c = p_t_c;

        if (p_t_det != null) {
            page_.p_t_det = p_t_det;
        }
        page_.tit = tit;
    }

    void recordPagedpl(String par) {
        if (page_ == null) {
            page_ = new Page();
        }

        page_.setPar(par);
    }

    void recordPagePushInfo(String key, String value) {
        if (page_ == null) {
            page_ = new Page();
        }

        page_.setPushInfo(key, value);
    }

    void recordEvent(Event event) {
        if (page_ == null) {
            page_ = new Page();
        }

        page_.setEvents(event);
    }

    void recordEvent(String name) {
        recordEvent(new Event(name));
    }


    void recordEvent(String name, Map<String, Object> params) {
        recordEvent(new Event(name, params));
    }

    /**
     * Call this after the page has been filled. It stores page_ and clears it so the next resume
     * starts fresh. With no page recorded nothing is stored, but AnalyticsDB is still closed.
     */
    void recordPagePause() {

        if (Analytics.sharedInstance().isLoggingEnabled()) {
            if(page_!=null){
                Log.d("qyer-analytics", "page_=" + GsonUtils.toJson(page_));
            }
        }


        recordPage(page_);

        page_ = null;


        AnalyticsDB.close();
    }




    void recordPage(int ltt, int vts,  String ctp, final String ref, String tit, String iid, String gid, String d_v, String dp, final HashMap<String, Object> segmentation) {

        qyerStore_.addPage(ltt, vts, tit, iid, gid, d_v, dp, ctp, ref, segmentation );
    }


    /**
     * Convenience form that stores a page with empty strings for the title and other text fields
     * and no segmentation.
     */
    void recordPage(int ltt, int vts, String ctp, final String ref) {

        recordPage(ltt, vts, ctp, ref, "", "", "", "", "", null);
    }

    void recordPage(final Page page) {

        if (page == null) {
            return;
        }
        page.setStmp();

        qyerStore_.addPage(page);
    }




}
