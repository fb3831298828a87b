/*
 * Groups the products of one model under the model's name, together with a web address, and keeps
 * the ModelProduct entries in order.
 */
package com.torbelio.android.jinnang.bean.bbs.ask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ModelProductList as the server sends it; fastjson fills the fields by their JSON names.
 */
public class ModelProductList implements Serializable {

    /**
     * Empty by default, so callers can iterate it even when the JSON has no list. getList hands
     * out this same list, so changes made through it stay in the bean.
     */
    protected List<ModelProduct> list = new ArrayList<>();
    protected String model_name;
    protected String web_url;

    public List<ModelProduct> getList() {
        return list;
    }

    public void setList(List<ModelProduct> list) {
        this.list = list;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

}
