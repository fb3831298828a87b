/*
 * Carries three values for one ticket entry: a price kept as a String, a list of tag strings and a
 * resource id. There are no initializers, so each getter returns null until its setter runs, and
 * the setters store the given references as is.
 */
package com.torbelio.android.jinnang.bean.map;

import java.util.List;

public class CtripTicketModel {

    private String formula_price;
    private List<String> formula_tags;
    private String formula_resource_id;



    public String getFormula_price() {
        return formula_price;
    }

    public void setFormula_price(String formula_price) {
        this.formula_price = formula_price;
    }

    public List<String> getFormula_tags() {
        return formula_tags;
    }

    public void setFormula_tags(List<String> formula_tags) {
        this.formula_tags = formula_tags;
    }

    public String getFormula_resource_id() {
        return formula_resource_id;
    }

    public void setFormula_resource_id(String formula_resource_id) {
        this.formula_resource_id = formula_resource_id;
    }
}
