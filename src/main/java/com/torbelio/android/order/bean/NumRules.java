/*
 * Holds one count rule: a numeric value that applies to the listed component keys, with
 * MIN_RULE_KEY and MAX_RULE_KEY as the string names of the two rule kinds. Every field is stored
 * and returned without checks; value defaults to 0 and compon_keys to null.
 */
package com.torbelio.android.order.bean;

import java.util.List;

public class NumRules {

    public static final String MIN_RULE_KEY = "min";
    public static final String MAX_RULE_KEY = "max";

    private String rule_id = ""; //rule_id， 1-最大规则，2-最小规则
    private List<String> compon_keys; //规则对应的部件: adult, kid，rooms
    private int value; //满足规则的数量

    public String getRule_id() {
        return rule_id;
    }

    public void setRule_id(String rule_id) {
        this.rule_id = rule_id;
    }

    public List<String> getCompon_keys() {
        return compon_keys;
    }

    public void setCompon_keys(List<String> compon_keys) {
        this.compon_keys = compon_keys;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
