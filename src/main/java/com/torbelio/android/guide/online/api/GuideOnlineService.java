/*
 * Builds POST requests to the guide API for catalogue page details, purchase status, in-app order
 * creation, POI lists and combined price lookups. Each method fills a string map whose keys are
 * prefixed by an alias. It names the services as comma-separated "service:alias" pairs whose alias
 * matches that prefix. The same service string and map go to both guideApiUrl and
 * createAuthHeader, and GuideReqFactory.newPost wraps them with the bean class the response is
 * parsed into. Several services can share one request, and their results come back in one bean.
 */
package com.torbelio.android.guide.online.api;

import com.ixletro.utils.TextUtil;
import com.torbelio.android.guide.base.http.BaseHttpService;
import com.torbelio.android.guide.base.http.GuideReqFactory;
import com.torbelio.android.guide.base.http.GuideRequest;
import com.torbelio.android.guide.bean.online.GuideOnlineBean;
import com.torbelio.android.guide.bean.poi.PoiMapHtpBean;
import com.torbelio.android.guide.bean.purchase.PayWebAndPurcahseInfo;
import com.torbelio.android.guide.bean.purchase.PurchaseCheckInfo;
import com.torbelio.android.guide.bean.purchase.PurchaseOrderInfo;

import java.util.HashMap;
import java.util.Map;

public class GuideOnlineService extends BaseHttpService {

    /**
     * Asks for two services in one request, both keyed by the same catalogue id. The update
     * service also lists the four cover sizes to return.
     */
    public GuideRequest<GuideOnlineBean> createGuideOnlineRequest(String cataId, String currentPageId) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("pagedetail[id]", cataId);
        params.put("pagedetail[page_cover_size]", "");
        params.put("updateguide[id]", cataId);
        params.put("updateguide[cover_size]", "w260h390,w670h446,w140h210,w670h420");
        return GuideReqFactory.newPost(guideApiUrl("guide-catalogue:pagedetail,guide-update:updateguide"), GuideOnlineBean
                .class, params, createAuthHeader("guide-catalogue:pagedetail,guide-update:updateguide", params));
    }

    /**
     * 检测购买状态和更新页面购买状态
     */
    public GuideRequest<PurchaseCheckInfo> createPurchaseCheckRequest(final String userId, String jnIds) {
        Map<String, String> params = new HashMap<>();
        params.put("purchase[uid]", userId);
        params.put("purchase[jn_ids]", jnIds);
        params.put("purchase[with_pages]", "1");
        // Timestamp in whole seconds, by integer division of milliseconds: 5999 ms gives 5.
        params.put("purchase[t]", "" + System.currentTimeMillis() / 1000);
        return GuideReqFactory.newPost(guideApiUrl("purchase-check:purchase"), PurchaseCheckInfo.class, params,
                createAuthHeader("purchase-check:purchase", params));
    }

    /**
     * 在端内创建订单
     */
    public GuideRequest<PurchaseOrderInfo> createPurchaseOrder(String type, String uid, String jnId, String pageId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("purchaseorder[type]", type);
        params.put("purchaseorder[uid]", uid);
        params.put("purchaseorder[jn_id]", jnId);
        // page_id is sent only when pageId is non-empty; otherwise the key is absent rather than
        // blank.
        if (TextUtil.isNotEmpty(pageId)) {
            params.put("purchaseorder[page_id]", pageId);
        }
        return GuideReqFactory.newPost(guideApiUrl("purchase-create:purchaseorder"), PurchaseOrderInfo.class, params, createAuthHeader
                ("purchase-create:purchaseorder", params));
    }

    /**
     * 获取POI列表
     */
    public GuideRequest<PoiMapHtpBean> createPoiListRequest(String poiId) {
        Map<String, String> params = new HashMap<>();
        params.put("poi[id]", poiId);
        return GuideReqFactory.newPost(guideApiUrl("poi-list:poi"), PoiMapHtpBean.class, params, createAuthHeader
                ("poi-list:poi", params));
    }

    public GuideRequest<PayWebAndPurcahseInfo> getJnAndPagePrcie(String userId, String jnId, String pageId) {
        String serviceName;
        final Map<String, String> params = new HashMap<>();
        // A jnId that is empty or "0" drops the guide-update service and its params. For example,
        // jnId "0" yields only "page-detail:pageprice,purchase-check:purchase", while jnId "12"
        // puts "guide-update:updateguide" first.
        if (TextUtil.isNotEmpty(jnId) && !"0".equals(jnId)) {
            params.put("updateguide[id]", jnId);
            params.put("updateguide[cover_size]", "w260h390,w670h446,w140h210,w670h420");
            serviceName = "guide-update:updateguide,page-detail:pageprice,purchase-check:purchase";
        } else {
            serviceName = "page-detail:pageprice,purchase-check:purchase";
        }
        params.put("pageprice[id]", pageId);
        params.put("pageprice[return_fields]", "id,price");
        // Purchase params are added only for a non-empty userId, but the purchase-check service
        // stays in serviceName either way.
        if (TextUtil.isNotEmpty(userId)) {
            params.put("purchase[uid]", userId);
            params.put("purchase[jn_ids]", jnId);
            params.put("purchase[page_ids]", pageId);
            params.put("purchase[with_pages]", "1");
            params.put("purchase[t]", "" + System.currentTimeMillis() / 1000);
        }
        return GuideReqFactory.newPost(guideApiUrl(serviceName), PayWebAndPurcahseInfo.class, params, createAuthHeader(serviceName,
                params));
    }
}
