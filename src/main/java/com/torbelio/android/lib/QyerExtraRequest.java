/*
 * Parses a body carrying status, info, data and extra keys into a QyerResponse. Status and info
 * are copied across, and data is converted with shift only when the response counts as successful.
 * Extra is parsed with fastjson into an ExtraEntity and attached to the resulting data bean.
 */
package com.torbelio.android.lib;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.qyer.QyerResponse;
import com.ixletro.http.volley.Request;
import com.torbelio.android.lib.httptask.ExtraEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取扩展信息的包体结构请求是和别的不同的。这里需要重写一个。 里面有一个data:{}和一个extra:{}
 *
 * @param <T>
 */
public class QyerExtraRequest<T extends BaseBean> extends QyerRequest<T> {

    public QyerExtraRequest(Request.Method method, String url, Class classz) {
        super(method, url, classz);
    }

    @Override
    protected QyerResponse<T> onResponse(String json) throws JSONException, IllegalAccessException, InstantiationException {

        QyerResponse<T> dataResponse = new QyerResponse<T>();
        // A null or empty body yields a new response with nothing set.
        if (TextUtils.isEmpty(json)) {
            return dataResponse;
        }
        JSONObject itemObject = new JSONObject(json);

        // status 用于表明接口请求成功与否
        if (itemObject.has("status")) {
            dataResponse.setStatus(itemObject.getInt("status"));
        }
        // info 作为提示信息
        if (itemObject.has("info")) {
            dataResponse.setMsg(itemObject.getString("info"));
        }
        if (dataResponse.isSuccess()) {
            // With no data key the whole body is handed to shift; for example, a body holding only
            // status and id fields is converted as it stands.
            String dataJson = itemObject.has("data") ? itemObject.getString("data") : json;
            T shift = this.shift(dataJson);
            dataResponse.setData(shift);
        }
        // extra 挂到 data 上
        if (itemObject.has("extra") && dataResponse.getData() != null) {
            String extra = itemObject.getString("extra");
            ExtraEntity extraEntity = JSON.parseObject(extra, ExtraEntity.class);
            dataResponse.getData().setExtra(extraEntity);
        }
        return dataResponse;
    }
}
